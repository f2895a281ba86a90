/*
 * One slot entry; any of its three nested configurations may be absent.
 */
package ad.config

data class AdSlot2(
    val slotId: Int,
    val name: String,
    val enable: Int,
    val index: Int,
    val biddingAd: BiddingConfig?,
    val priceAd: ParallelConfig?,
    val bottomAd: WaterfallConfig?
)
