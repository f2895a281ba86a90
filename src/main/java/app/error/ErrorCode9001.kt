package app.error

import app.ad.report.LookupStrings

class ErrorCode9001 : AdError(-9001, LookupStrings.decode("", "")) {

}
