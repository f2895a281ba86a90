package ad.gdt

import app.ads2.AdSlot as AdInfo

abstract class BaseAd(adInfo: AdInfo) : app.ads2.BaseAd(adInfo)

/** The GDT adapters name their base GdtBaseAd. */
typealias GdtBaseAd = BaseAd
