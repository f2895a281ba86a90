package ads.gather

/**
 * [VerifyChecker] that always answers `false`.
 */
class NeverVerifiedCallback : VerifyChecker {

    override fun check(): Boolean = false
}
