/*
 * Fixes the error code at -7006 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode7006 : AdError(-7006, LookupStrings.decode("", "")) {

}
