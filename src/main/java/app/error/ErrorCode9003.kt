/*
 * Fixes the error code at -9003 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode9003 : AdError(-9003, LookupStrings.decode("", "")) {

}
