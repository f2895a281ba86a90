package app.ad;

import app.ad.report.StringLookup;

public final class StringKeyAppender {

    public static void appendStringAndKey(StringBuilder builder, String value, String appName, String package_name) {
        builder.append(value);
        builder.append(StringLookup.lookup(appName, package_name));
    }

    // The same helper under the other name its callers use.
    public static void append(StringBuilder builder, String value, String appName, String package_name) {
        appendStringAndKey(builder, value, appName, package_name);
    }

    // A value followed by a separator and a looked-up label.
    public static void appendSegment(StringBuilder builder, String value, char separator, String cat, String key) {
        builder.append(value);
        builder.append(separator);
        builder.append(StringLookup.lookup(cat, key));
    }
}
