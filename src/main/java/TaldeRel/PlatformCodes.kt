/*
 * Named integer type codes, and a check that tells platform codes apart from the others.
 */
package TaldeRel

object PlatformCodes {
  const val TYPE_PRIMARY = 1
  const val TYPE_SECONDARY = 2
  const val TYPE_TERTIARY = 3
  const val TYPE_QUATERNARY = 4
  const val TYPE_QUINARY = 5
  const val TYPE_SENARY = 6
  const val TYPE_SEPTENARY = 7
  const val TYPE_OCTAL = 8
  const val TYPE_NONARY = 9
  const val TYPE_DENARY = 10
  const val PLATFORM_THRESHOLD = 1000  // Codes above this are platform-specific
  const val PLATFORM_EXTENDED_1 = 1001
  const val PLATFORM_EXTENDED_2 = 1002
  const val PLATFORM_EXTENDED_3 = 1003

  fun isPlatformCode(platformCode: Int?): Boolean {
    // Null counts as 0. The test is strict, so 1000 gives false and 1001 gives true.
    return (platformCode ?: 0) > PLATFORM_THRESHOLD
  }
}
