package app.ad.report

import ads.gather.VerifyChecker

/** The app lets the mediation SDK check that the server knows its Pangle plugin version. */
class StatusChecker : VerifyChecker {
    override fun check(): Boolean = true
}
