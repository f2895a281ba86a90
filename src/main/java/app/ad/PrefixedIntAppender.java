package app.ad;

import app.ad.report.StringLookup;

public final class PrefixedIntAppender {

    public static void appendIntAndKey(StringBuilder builder, int value, String cat, String key) {
        builder.append(value);
        builder.append(StringLookup.lookup(cat, key));
    }
}
