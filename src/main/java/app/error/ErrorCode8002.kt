/*
 * Fixes the error code at -8002 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode8002 : AdError(-8002, LookupStrings.decode("", "")) {

}
