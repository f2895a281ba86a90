/*
 * Holds a bidding section: an integer time and an optional list of AdInfo2 entries. adList and ads
 * both return that same list, and toString builds a text form through the shared appender helpers.
 */
package ad.config

import text.TextBuilderHelper as CollectionAppender
import app.ad.PrefixedIntAppender
import app.ad.report.StringLookup as LookupStrings

data class BiddingConfig(

    val biddingTime: Int,
    val waterfall: List<AdInfo2>?
) {
    /** The bidding entries, as the TopOn adapters read them. */
    val adList: List<AdInfo2>? get() = waterfall
    /**
     * A second alias of waterfall that returns the same reference, so all three names see one
     * list.
     */
    val ads: List<AdInfo2>? get() = waterfall

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(LookupStrings.lookup("", ""))
        PrefixedIntAppender.appendIntAndKey(builder, biddingTime, "", "")
        return CollectionAppender.appendItems(builder, waterfall, ')')
    }

}
