package BriroVex;

import app.ad.report.StringLookup;

public final class QueryBuilder {

    public static String buildKeyedString(String category, String name, StringBuilder stringBuilder, int value) {
        stringBuilder.append(StringLookup.lookup(category, name));
        stringBuilder.append(value);
        return stringBuilder.toString();
    }
}
