/*
 * A single-method yes-or-no check, which can be written as a lambda.
 */
package ads.gather

fun interface VerifyChecker {

    fun check(): Boolean
}
