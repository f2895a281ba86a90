package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * The creative details of one shown ad, as the gatherers fill them in from an SDK object.
 * toMap() gives every field that has a value, keyed by the field name.
 */
public class AdInfo {
    public String title;
    public String description;
    public String subtitle;
    public String summary;
    public String extraText;
    public String extraInfo;
    public String extraDetail;
    public String extraTag;
    public String brand;
    public String appName;
    public String packageName;
    public String version;
    public String buttonText;
    public String ctaText;
    public String imageUrl;
    public String mediaUrl;
    public String url;
    public String downloadUrl;
    public String deepLink;
    public String reportUrl;
    public String sourceName;
    public String channel;
    public String adId;
    public String platform;
    public int interactionType;
    public int rating;
    public int width;
    public int height;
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

    /** Reads the details out of an SDK object; the subclasses for each SDK know where they are. */
    public void load(Object base) {
    }

    public void fillFrom(Object base) {
        load(base);
    }

    public HashMap toMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Field f : AdInfo.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                Object v = f.get(this);
                if (v == null || (v instanceof String && ((String) v).isEmpty())
                        || (v instanceof Integer && (Integer) v == 0)) {
                    continue;
                }
                map.put(f.getName(), v);
            } catch (IllegalAccessException ignored) {
                // public fields only
            }
        }
        return map;
    }
}
