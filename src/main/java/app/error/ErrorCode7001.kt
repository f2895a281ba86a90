/*
 * Fixes the error code at -7001 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode7001 : AdError(-7001, LookupStrings.decode("", "")) {

}
