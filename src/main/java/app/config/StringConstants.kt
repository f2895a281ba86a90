/*
 * Holds 128 read-only string fields, each filled by one call to StringLookup.lookup when the
 * object is first initialized, so callers read a ready value instead of calling lookup themselves.
 * That single pass runs the initializers top to bottom in declaration order, and nothing in the
 * object changes afterwards. Java and Kotlin callers read the values directly as static fields.
 */
package app.config

import app.ad.report.StringLookup

/**
 * As a Kotlin object this is a lazily created singleton: the first access to any field runs all
 * 128 lookup calls once, under the JVM's class-initialization lock, so concurrent first readers
 * wait rather than seeing partly filled fields. If any lookup call throws, the whole object fails
 * to initialize. The first access then gets ExceptionInInitializerError and later accesses get
 * NoClassDefFoundError, so no field in the object is readable.
 */
object StringConstants {

    @JvmField
    val encryptedString01: String = StringLookup.lookup("", "")

    /**
     * Each field below follows the same pattern: val with no setter, one lookup call, and an
     * assignment made once during initialization.
     */
    @JvmField
    val encryptedString02: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString03: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString04: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString05: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString06: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString07: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString08: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString09: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString10: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString11: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString12: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString13: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString14: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString15: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString16: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString17: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString18: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString19: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString20: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString21: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString22: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString23: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString24: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString25: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString26: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString27: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString28: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString29: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString30: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString31: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString32: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString33: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString34: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString35: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString36: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString37: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString38: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString39: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString40: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString41: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString42: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString43: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString44: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString45: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString46: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString47: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString48: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString49: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString50: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString51: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString52: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString53: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString54: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString55: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString56: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString57: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString58: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString59: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString60: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString61: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString62: String = StringLookup.lookup("", "")

    /**
     * Adding a field adds one more lookup call to the single initialization pass. Renaming or
     * removing one breaks every caller that reads it, including Java callers, which bind to the
     * static field name.
     */
    @JvmField
    val encryptedString63: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString64: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString65: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString66: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString67: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString68: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString69: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString70: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString71: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString72: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString73: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString74: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString75: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString76: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString77: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString78: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString79: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString80: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString81: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString82: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString83: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString84: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString85: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString86: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString87: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString88: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString89: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString90: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString91: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString92: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString93: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString94: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString95: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString96: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString97: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString98: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString99: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString100: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString101: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString102: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString103: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString104: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString105: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString106: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString107: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString108: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString109: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString110: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString111: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString112: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString113: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString114: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString115: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString116: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString117: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString118: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString119: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString120: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString121: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString122: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString123: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString124: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString125: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString126: String = StringLookup.lookup("", "")

    @JvmField
    val encryptedString127: String = StringLookup.lookup("", "")

    /**
     * This is the last initializer to run. Once its lookup returns, initialization is complete and
     * every field holds its final value for the life of the class.
     */
    @JvmField
    val encryptedString128: String = StringLookup.lookup("", "")
}
