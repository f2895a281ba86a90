/*
 * Fixes the error code at -9004 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode9004 : AdError(-9004, LookupStrings.decode("", "")) {

}
