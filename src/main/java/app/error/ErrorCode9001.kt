/*
 * Fixes the error code at -9001 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode9001 : AdError(-9001, LookupStrings.decode("", "")) {

}
