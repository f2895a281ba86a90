package app.settings;

import app.ad.report.StringLookup;
import app.reflect.FieldAccess;

public final class ValueLookup {
    public static String readString(String group,
                                    String key,
                                    FieldAccess base) {
        String lookup = StringLookup.lookup(group, key);
        return base.getField(lookup).asString();
    }
}
