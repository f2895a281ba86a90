package app.settings;

import app.ad.report.StringLookup;
import app.reflect.FieldAccess;

import java.util.List;

public class SettingsReader extends BaseSettings {
    @Override
    public void load(Object base) {
        super.load(base);
        FieldAccess wrapped = FieldAccess.wrap(base);
        wrapped = wrapped.getField(
                StringLookup.lookup(
                        "",
                        ""
                )
        );
        FieldAccess entries = wrapped.getField(
                StringLookup.lookup(
                        "",
                        ""
                )
        );
        // only the first entry of the list is read
        if (wrapped.wrapped != null &&
                entries.wrapped != null &&
                !((List) entries.wrapped).isEmpty()) {
            entries = FieldAccess.wrap(((List) entries.wrapped).get(0));
            entryName = ValueLookup.readString(
                    "",
                    "",
                    entries
            );
            entryDescription = ValueLookup.readString(
                    "",
                    "",
                    entries
            );
            entryWidth = (Integer) entries.getField(
                    StringLookup.lookup(
                            "",
                            ""
                    )
            ).wrapped;
            entryHeight = (Integer) entries.getField(
                    StringLookup.lookup(
                            "",
                            ""
                    )
            ).wrapped;
        }
        entries = wrapped.getField(
                StringLookup.lookup(
                        "",
                        ""
                )
        );
        if (entries.wrapped != null) {
            headerText = ValueLookup.readString(
                    "",
                    "",
                    entries
            );
            headerSubtitle = ValueLookup.readString(
                    "",
                    "",
                    entries
            );
            headerIcon = ValueLookup.readString(
                    "",
                    "",
                    entries
            );
        }
        entries = wrapped.getField(
                StringLookup.lookup(
                        "",
                        ""
                )
        );
        if (entries.wrapped != null) {
            footerText = ValueLookup.readString(
                    "",
                    "",
                    entries
            );
        }
        entries = wrapped.getField(
                StringLookup.lookup(
                        "",
                        ""
                )
        );
        if (entries.wrapped != null) {
            headerText = ValueLookup.readString(
                    "",
                    "",
                    entries
            );
        }
    }
}
