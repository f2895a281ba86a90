/*
 * Carries one read-only flag saying whether the user is a novice.
 */
package E8bbbbbE773

class NoviceState(
    val isNovice: Boolean
)
