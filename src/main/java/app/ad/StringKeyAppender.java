package app.ad;

import app.ad.report.StringLookup;

public final class StringKeyAppender {

    public static void appendStringAndKey(StringBuilder builder, String value, String appName, String package_name) {
        builder.append(value);
        builder.append(StringLookup.lookup(appName, package_name));
    }
}
