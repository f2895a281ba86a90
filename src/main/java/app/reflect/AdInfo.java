package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * The details gathered from one ad (title, link, entry, header and footer texts, interaction type):
 * filled by a subclass's load() from the ad SDK's object, and handed on as a map of the fields that
 * are set, keyed by field name.
 */
public class AdInfo {
    public String title2;
    public String url2;
    public String path;
    public String label;
    public String type;
    public String value;
    public String extra;
    public String entryName;
    public String entryDescription;
    public Integer entryWidth;
    public Integer entryHeight;
    public String headerText;
    public String headerSubtitle;
    public String headerIcon;
    public String footerText;
    public int interactionType;

    /** Reads the details from the SDK's object; the subclasses know where they are. */
    public void load(Object base) {
    }

    public void fillFrom(Object base) {
        load(base);
    }

    public HashMap toMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Field field : AdInfo.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object v = field.get(this);
                if (v != null) {
                    map.put(field.getName(), v);
                }
            } catch (IllegalAccessException ignored) {
                // public fields only
            }
        }
        return map;
    }
}
