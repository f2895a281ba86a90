/*
 * Wraps an optional AdInfo2 list, and toString appends it after a looked-up prefix using
 * appendItems.
 */
package ad.config

import text.TextBuilderHelper as CollectionAppender
import app.ad.report.StringLookup as LookupStrings

data class WaterfallConfig(

    val waterfall: List<AdInfo2>?
) {
    override fun toString(): String {
        return CollectionAppender.appendItems(StringBuilder().append(LookupStrings.lookup("", "")), waterfall, ')')
    }
}
