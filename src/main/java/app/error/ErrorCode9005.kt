package app.error

import app.ad.report.LookupStrings

class ErrorCode9005 : AdError(-9005, LookupStrings.decode("", "")) {

}
