package ad.config

data class AdInfo2(
    val platformId: Int,
    val adId: String,
    val model: String,
    val price: Int,
    val enable: Int,
) {
    /** The TopOn placement id (the adId) that ATSDK.setFilterNetworkFirmIdList takes. */
    val networkFirmId: String get() = adId
}
