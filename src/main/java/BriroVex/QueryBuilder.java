/*
 * Appends a looked-up label and then an integer to a caller's builder and returns the builder's
 * full text; all three methods act the same.
 */
package BriroVex;

import app.ad.report.StringLookup;

public final class QueryBuilder {

    /**
     * The builder is changed in place, so earlier content leads: a builder holding X, label L and
     * value 7 give XL7.
     */
    public static String buildKeyedString(String category, String name, StringBuilder stringBuilder, int value) {
        stringBuilder.append(StringLookup.lookup(category, name));
        stringBuilder.append(value);
        return stringBuilder.toString();
    }

    // The same helper under the other names its callers use.
    public static String build(String category, String name, StringBuilder stringBuilder, int value) {
        return buildKeyedString(category, name, stringBuilder, value);
    }

    public static String concat(String category, String name, StringBuilder stringBuilder, int value) {
        return buildKeyedString(category, name, stringBuilder, value);
    }
}
