/*
 * Fixes the error code at -7005 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode7005 : AdError(-7005, LookupStrings.decode("", "")) {

}
