/*
 * Holds two integers, parallelSize and parallelTime, and an optional AdInfo2 list. toString writes
 * a looked-up prefix, both numbers via PrefixedIntAppender, then the list via appendItems.
 */
package ad.config

import text.TextBuilderHelper as CollectionAppender
import app.ad.PrefixedIntAppender
import app.ad.report.StringLookup as LookupStrings

data class ParallelConfig(

    val parallelSize: Int,
    val parallelTime: Int,
    val waterfall: List<AdInfo2>?
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(LookupStrings.lookup("", ""))
        // Size is appended before time, and the text keeps the order of these two calls.
        PrefixedIntAppender.appendIntAndKey(builder, parallelSize, "", "")
        PrefixedIntAppender.appendIntAndKey(builder, parallelTime, "", "")
        return CollectionAppender.appendItems(builder, waterfall, ')')
    }

}
