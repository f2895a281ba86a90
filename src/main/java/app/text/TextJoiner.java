package app.text;

import app.ad.report.StringLookup;

public final class TextJoiner {
    public static String joinPair(String key1, String value1, StringBuilder builder, String key2, String value2, char separator) {
        builder.append(StringLookup.lookup(key1, value1));
        builder.append(StringLookup.lookup(key2, value2));
        builder.append(separator);
        return builder.toString();
    }
}
