package app.settings;

import app.ad.report.StringLookup;
import app.reflect.AdInfo;
import app.reflect.FieldAccess;

import java.util.HashMap;

public class BaseSettings extends AdInfo {
    public static final String KEY_TITLE = StringLookup.lookup(
            "",
            ""
    );
    public static final String KEY_URL = StringLookup.lookup(
            "",
            ""
    );
    public static final String KEY_PATH = StringLookup.lookup(
            "",
            ""
    );
    public static final String KEY_LABEL = StringLookup.lookup(
            "",
            ""
    );
    public static final String KEY_TYPE = StringLookup.lookup(
            "",
            ""
    );
    public static final String KEY_VALUE = StringLookup.lookup(
            "",
            ""
    );
    public static final String KEY_EXTRA = StringLookup.lookup(
            "",
            ""
    );
    public static final String KEY_NAME = StringLookup.lookup(
            "",
            ""
    );

    @Override
    public HashMap toMap() {
        return super.toMap();
    }

    public void load(Object base) {
        FieldAccess wrapped = FieldAccess.wrap(base);
        wrapped = wrapped.getField(
                StringLookup.lookup(
                        "",
                        ""
                )
        );
        if (wrapped != null) {
            title2 = ValueLookup.readString(
                    "",
                    "",
                    wrapped
            );
            url2 = ValueLookup.readString(
                    "",
                    "",
                    wrapped
            );
            path = ValueLookup.readString(
                    "",
                    "",
                    wrapped
            );
            label = ValueLookup.readString(
                    "",
                    "",
                    wrapped
            );
            type = ValueLookup.readString(
                    "",
                    "",
                    wrapped
            );
            value = ValueLookup.readString(
                    "",
                    "",
                    wrapped
            );
            extra = ValueLookup.readString(
                    "",
                    "",
                    wrapped
            );
        }
    }
}
