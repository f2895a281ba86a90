/*
 * Fixes the error code at -4001 with a message from LookupStrings.
 */
package app.error

import app.ad.report.StringLookup as LookupStrings

class ErrorCode4001 : AdError(-4001, LookupStrings.decode("", "")) {

}
