package app.error

import app.ad.report.LookupStrings

class ErrorCode7002 : AdError(-7002, LookupStrings.decode("", "")) {

}
