package app.ad;

import app.ad.report.StringLookup;

public final class PrefixedIntAppender {

    public static void appendIntAndKey(StringBuilder builder, int value, String cat, String key) {
        builder.append(value);
        builder.append(StringLookup.lookup(cat, key));
    }

    // The same helper under the name most of its callers use.
    public static void append(StringBuilder builder, int value, String cat, String key) {
        appendIntAndKey(builder, value, cat, key);
    }
}
