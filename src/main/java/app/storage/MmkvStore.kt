/*
 * Wraps one MMKV instance in typed reads and writes, so callers of LocalStore never touch MMKV
 * directly. Several members are other names for the same read or write, and put chooses the typed
 * setter from the runtime type of its value.
 */
package app.storage

import com.tencent.mmkv.MMKV

/** The store behind LocalStore: typed reads and writes on one MMKV instance. */
class MmkvStore(private val mmkv: MMKV) {
    fun getBoolean(key: String, default: Boolean): Boolean = mmkv.decodeBool(key, default)
    fun putBoolean(key: String, value: Boolean): Boolean = mmkv.encode(key, value)
    fun getFlag(key: String, default: Boolean): Boolean = getBoolean(key, default)
    fun getInt(key: String, default: Int): Int = mmkv.decodeInt(key, default)
    /**
     * Unlike the other setters, the Int write drops MMKV's boolean result, so putInt and putCount
     * return Unit.
     */
    fun putInt(key: String, value: Int) { mmkv.encode(key, value) }
    fun putCount(key: String, value: Int) = putInt(key, value)
    fun getLong(key: String, default: Long): Long = mmkv.decodeLong(key, default)
    fun putLong(key: String, value: Long): Boolean = mmkv.encode(key, value)
    /** The stored text, or [default]; a non-null default gives a non-null result. */
    @Suppress("UNCHECKED_CAST")
    fun <T : String?> getString(key: String, default: T): T = (mmkv.decodeString(key, default) ?: default) as T
    fun putString(key: String, value: String?): Boolean = mmkv.encode(key, value)
    /**
     * The default set is used when the key is absent, and toMutableSet always returns a new set,
     * so changing it does not touch the store until putStringSet is called.
     */
    fun getStringSet(key: String, default: Set<String>): MutableSet<String> = (mmkv.decodeStringSet(key, default) ?: default).toMutableSet()
    fun putStringSet(key: String, value: Set<String>?): Boolean = mmkv.encode(key, value)
    fun getBytes(key: String, default: ByteArray?): ByteArray? = mmkv.decodeBytes(key, default)
    fun putBytes(key: String, value: ByteArray?): Boolean = mmkv.encode(key, value)
    fun contains(key: String): Boolean = mmkv.containsKey(key)
    fun hasKey(key: String): Boolean = contains(key)
    fun remove(key: String) { mmkv.removeValueForKey(key) }
    fun clear() { mmkv.clearAll() }

    /** Stores a value of any of the kinds above under its own type. */
    fun put(key: String, value: Any?) {
        // A Set's elements are stored as strings, so put(k, setOf(1, 2)) saves {"1", "2"}. Any
        // type not listed, such as a Float, is saved as its toString text.
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is ByteArray -> putBytes(key, value)
            is Set<*> -> putStringSet(key, value.map { it.toString() }.toSet())
            // A null value deletes the key instead of storing null.
            null -> remove(key)
            else -> putString(key, value.toString())
        }
    }

    fun saveData(key: String, value: Any?) = put(key, value)
}
