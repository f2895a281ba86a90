/*
 * Appends two looked-up strings and a separator character to a builder the caller supplies, then
 * returns the builder's whole text.
 */
package app.text;

import app.ad.report.StringLookup;

public final class TextJoiner {
    /**
     * The builder is changed in place, so its earlier contents lead the result and repeated calls
     * keep growing it; with "ab" already inside, the result is "ab", then both lookups, then the
     * separator.
     */
    public static String joinPair(String key1, String value1, StringBuilder builder, String key2, String value2, char separator) {
        builder.append(StringLookup.lookup(key1, value1));
        builder.append(StringLookup.lookup(key2, value2));
        builder.append(separator);
        return builder.toString();
    }

    // The same helper under the other names its callers use.
    public static String join(String key1, String value1, StringBuilder builder, String key2, String value2, char separator) {
        return joinPair(key1, value1, builder, key2, value2, separator);
    }

    public static String concat(String key1, String value1, StringBuilder builder, String key2, String value2, char separator) {
        return joinPair(key1, value1, builder, key2, value2, separator);
    }

    public static String build(String key1, String value1, StringBuilder builder, String key2, String value2, char separator) {
        return joinPair(key1, value1, builder, key2, value2, separator);
    }
}
