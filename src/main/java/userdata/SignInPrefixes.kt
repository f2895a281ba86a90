/*
 * Holds one looked-up prefix string, resolved once on first access.
 */
package userdata

import app.ad.report.StringLookup

object SignInPrefixes {
    @JvmField val prefix = StringLookup.lookup(
        "",
        ""
    )
}
