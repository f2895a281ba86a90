/*
 * Fixes the error code at -7003 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode7003 : AdError(-7003, LookupStrings.decode("", "")) {

}
