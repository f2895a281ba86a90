package app.error

import app.ad.report.LookupStrings

class ErrorCode7001 : AdError(-7001, LookupStrings.decode("", "")) {

}
