package app.tasks

/** One shown ad, as the reward tasks report it: request id, slot, network, ad id, price and show time. */
data class AdRecord(
    val uuid: String,
    val slotId: Int,
    val platformId: Int,
    val adId: String,
    val price: Long,
    val adActivityTime: Long
)
