package app.error

import app.ad.report.LookupStrings

class ErrorCode7003 : AdError(-7003, LookupStrings.decode("", "")) {

}
