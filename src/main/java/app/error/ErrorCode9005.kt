/*
 * Fixes the error code at -9005 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode9005 : AdError(-9005, LookupStrings.decode("", "")) {

}
