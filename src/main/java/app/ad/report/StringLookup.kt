package app.ad.report

/**
 * The app's hidden-string lookup, under every name and call form the code uses it by.
 * Each call in the code has its arguments blanked, so nothing is decoded: a lookup hands back
 * its first argument unchanged.
 */
object StringLookup {
    @JvmStatic fun lookup(name: String, path: String): String = name
    @JvmStatic fun decode(data: String, key: String): String = data
    @JvmStatic fun resolve(data: String, key: String): String = data
    @JvmStatic fun get(data: String, key: String): String = data
    @JvmStatic fun xor(data: String, key: String): String = data
    @JvmStatic fun getString(data: String, key: String): String = data
    @JvmStatic fun decrypt(data: String, key: String): String = data
    @JvmStatic fun code(data: String, key: String): String = data
    @JvmStatic fun value(data: String, key: String): String = data
    @JvmStatic fun A1nAn313nnn(data: String, key: String): String = data

    /** A hidden list of keys: the lookup hands back its one input as the list. */
    @JvmStatic fun verify(data: String, key: String): List<String> = listOf(data)

    /** The nested form `LookupStrings.StringLookup.lookup(..)` and `LookupStrings.StringLookup(..)`. */
    @JvmStatic val StringLookup: StringLookup get() = this
    operator fun invoke(data: String, key: String): String = data
}

/** The extension form `"".decode("")`. */
fun String.decode(key: String): String = StringLookup.decode(this, key)
