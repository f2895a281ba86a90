package app.ads2

import app.platform2.PlatformConfig

/** What to load for a slot: one entry of the slot's waterfall (platform, its ad id, the model id). */
data class ByteTransform(
    val slotId: Int,
    val platformConfig: PlatformConfig?,
    val platformAdId: String?,
    val platformInfo: String?
)
