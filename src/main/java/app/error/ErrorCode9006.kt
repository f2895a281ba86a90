/*
 * Fixes the error code at -9006 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode9006 : AdError(-9006, LookupStrings.decode("", "")) {

}
