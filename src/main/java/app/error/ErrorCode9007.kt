/*
 * Fixes the error code at -9007 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode9007 : AdError(-9007, LookupStrings.decode("", "")) {

}
