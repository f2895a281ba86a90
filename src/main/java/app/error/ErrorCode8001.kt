/*
 * Fixes the error code at -8001 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode8001 : AdError(-8001, LookupStrings.decode("", "")) {

}
