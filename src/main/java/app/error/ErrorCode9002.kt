/*
 * Fixes the error code at -9002 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode9002 : AdError(-9002, LookupStrings.decode("", "")) {

}
