/*
 * Fixes the error code at -7002 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode7002 : AdError(-7002, LookupStrings.decode("", "")) {

}
