/*
 * Holds one config entry and fills it from a JSON object by reflection: each field tagged with
 * ConfigCodec names its JSON key and one of four parse types, and populateFields reads that key
 * with the matching org.json getter. The same annotations drive toString, so a new field with one
 * of these four types needs only the annotation. ConfigManager builds items through fromJson and
 * files them by itemType. Missing keys do not fail the parse: ints become 0, strings become empty,
 * and list or map fields stay null.
 */
package ads.gather;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ad.report.StringLookup;

import static ads.gather.ConfigFieldType.PARSE_TYPE_INTEGER;
import static ads.gather.ConfigFieldType.PARSE_TYPE_LIST_STRING;
import static ads.gather.ConfigFieldType.PARSE_TYPE_MAP_STRING;
import static ads.gather.ConfigFieldType.PARSE_TYPE_STRING;

public class ConfigItem {

    /**
     * ConfigManager uses this as the map key; an entry without this key gets 0, so several such
     * entries overwrite one another there.
     */
    @ConfigCodec(fieldName = "v", fieldType = PARSE_TYPE_INTEGER)
    public int itemType;

    /**
     * 品牌列表
     */
    @ConfigCodec(fieldName = "br", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> brandList;

    /**
     * 第二品牌列表
     */
    @ConfigCodec(fieldName = "br2", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> brandList2;

    /**
     * 广告跳转链接列表
     */
    @ConfigCodec(fieldName = "dl", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> deepLinks;

    /**
     * 应用包名
     */
    @ConfigCodec(fieldName = "apn", fieldType = PARSE_TYPE_STRING)
    public String appPackageName;

    /**
     * 应用名字
     */
    @ConfigCodec(fieldName = "aan", fieldType = PARSE_TYPE_STRING)
    public String appName;

    /**
     * 广告信息，用于广告的匹配标识
     */
    @ConfigCodec(fieldName = "a", fieldType = PARSE_TYPE_STRING)
    public String adKey;

    /**
     * 广告标题
     */
    @ConfigCodec(fieldName = "aman", fieldType = PARSE_TYPE_STRING)
    public String adName;

    /**
     * 广告包名
     */
    @ConfigCodec(fieldName = "ampn", fieldType = PARSE_TYPE_STRING)
    public String adPackageName;

    /**
     * 广告版本号
     */
    @ConfigCodec(fieldName = "amav", fieldType = PARSE_TYPE_STRING)
    public String adAppVersion;

    /**
     * 广告图片
     */
    @ConfigCodec(fieldName = "am", fieldType = PARSE_TYPE_STRING)
    public String adMaterial;

    /**
     * 创意Id
     */
    @ConfigCodec(fieldName = "amc", fieldType = PARSE_TYPE_STRING)
    public String adCreative;

    /**
     * 下载链接
     */
    @ConfigCodec(fieldName = "amdl", fieldType = PARSE_TYPE_STRING)
    public String adDownloadLink;

    /**
     * 广告深度链接
     */
    @ConfigCodec(fieldName = "adl", fieldType = PARSE_TYPE_STRING)
    public String adDeeplink;

    /**
     * 视频切片连接
     */
    @ConfigCodec(fieldName = "vicu", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> videoCuts;

    /**
     * 广告视频链接列表
     */
    @ConfigCodec(fieldName = "viu", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> videoUrls;

    /**
     * 视频结束上报链接
     */
    @ConfigCodec(fieldName = "vie", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> videoEndUrls;

    /**
     * 图片链接
     */
    @ConfigCodec(fieldName = "iu", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> imageUrls;

    /**
     * 落地页
     */
    @ConfigCodec(fieldName = "lp", fieldType = PARSE_TYPE_STRING)
    public String landingPage;

    /**
     * 落地页链接列表
     */
    @ConfigCodec(fieldName = "lp2", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> landingPageUrls;

    /**
     * 落地页广告结束跟踪链接
     */
    @ConfigCodec(fieldName = "lae", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> landingAdEndUrls;

    /**
     * 落地页广告深度链接
     */
    @ConfigCodec(fieldName = "lad", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> landingAdDeeplinks;

    /**
     * 落地页视频链接
     */
    @ConfigCodec(fieldName = "lavl", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> landingAdVideoUrls;

    /**
     * 落地页广告视频连接
     */
    @ConfigCodec(fieldName = "lacu", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> landingAdCutUrls;

    /**
     * 落地页广告图片链接
     */
    @ConfigCodec(fieldName = "laiu", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> landingAdImageUrls;

    /**
     * 落地页广告尺寸宽度
     */
    @ConfigCodec(fieldName = "law", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> landingAdWidths;

    /**
     * 落地页广告尺寸高度
     */
    @ConfigCodec(fieldName = "lah", fieldType = PARSE_TYPE_LIST_STRING)
    public List<String> landingAdHeights;

    /**
     * 广告标题
     */
    @ConfigCodec(fieldName = "ti", fieldType = PARSE_TYPE_STRING)
    public String title;

    /**
     * 广告描述
     */
    @ConfigCodec(fieldName = "de", fieldType = PARSE_TYPE_STRING)
    public String description;

    /**
     * 广告按钮文案
     */
    @ConfigCodec(fieldName = "bt", fieldType = PARSE_TYPE_STRING)
    public String buttonText;

    /**
     * 曝光链接
     */
    @ConfigCodec(fieldName = "il", fieldType = PARSE_TYPE_STRING)
    public String impressionLinks;

    /**
     * 曝光跟踪链接
     */
    @ConfigCodec(fieldName = "icu", fieldType = PARSE_TYPE_STRING)
    public String impressionCutUrl;

    /**
     * 图片尺寸宽度
     */
    @ConfigCodec(fieldName = "iw", fieldType = PARSE_TYPE_STRING)
    public String impressionWidth;

    /**
     * 图片尺寸高度
     */
    @ConfigCodec(fieldName = "ih", fieldType = PARSE_TYPE_STRING)
    public String impressionHeight;

    /**
     * 广告请求链接
     */
    @ConfigCodec(fieldName = "rq", fieldType = PARSE_TYPE_STRING)
    public String requestUrl;

    /**
     * 键值配置
     */
    @ConfigCodec(fieldName = "kyc", fieldType = PARSE_TYPE_MAP_STRING)
    public Map<String, String> keyValueConfig;

    /**
     * Returns an item in every case; after a parse failure the fields set so far keep their values
     * and the rest keep their defaults.
     */
    public static ConfigItem fromJson(JSONObject jsonObject) {
        ConfigItem item = new ConfigItem();
        try {
            item.populateFields(jsonObject);
        } catch (Exception e) {

        }
        return item;
    }

    /**
     * Refills this instance in place; int and string fields are overwritten on every call, but
     * list and map fields whose keys are absent keep the values from an earlier fill.
     */
    public final void populateQuietly(JSONObject jsonObject) {
        try {
            populateFields(jsonObject);
        } catch (Exception e) {

        }
    }

    /**
     * 按注解声明的字段名和类型从JSON填充字段
     */
    public final void populateFields(JSONObject jsonObject) throws IllegalAccessException {
        try {
            // getDeclaredFields covers only this class's own fields, not inherited ones, and its
            // order is unspecified, which matters because an exception stops the loop partway.
            Field[] declaredFields = this.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                if (field.isAnnotationPresent(ConfigCodec.class)) {
                    // Lets reflection write fields whatever their access modifier.
                    field.setAccessible(true);
                    ConfigCodec annotation = field.getAnnotation(ConfigCodec.class);
                    if (annotation.fieldType() == PARSE_TYPE_INTEGER) {
                        // optInt gives 0 for a missing key or a value it cannot read as a number;
                        // a numeric string such as "12" is coerced to 12.
                        field.set(this, jsonObject.optInt(annotation.fieldName()));
                    } else if (annotation.fieldType() == PARSE_TYPE_STRING) {
                        // optString gives "" for a missing key and turns other values into their
                        // text, so the number 5 becomes "5".
                        field.set(this, jsonObject.optString(annotation.fieldName()));
                    } else if (annotation.fieldType() == PARSE_TYPE_LIST_STRING) {
                        // A missing key or a non-array value yields null here, which leaves the
                        // field untouched.
                        JSONArray jsonArray = jsonObject.optJSONArray(annotation.fieldName());
                        if (jsonArray != null) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Non-string elements are converted to text; if this throws, the
                                // surrounding catch ends the whole fill, not just this field.
                                list.add(jsonArray.getString(i));
                            }
                            field.set(this, list);
                        }
                    } else if (annotation.fieldType() == PARSE_TYPE_MAP_STRING) {
                        JSONObject jsonMap = jsonObject.optJSONObject(annotation.fieldName());
                        if (jsonMap != null) {
                            Map<String, String> map = new HashMap<>();
                            // The raw iterator yields the keys; String.valueOf keeps the map
                            // typed, and a nested object value is stored as its JSON text.
                            Iterator keys = jsonMap.keys();
                            while (keys.hasNext()) {
                                Object key = keys.next();
                                map.put(String.valueOf(key), jsonMap.getString(String.valueOf(key)));
                            }
                            field.set(this, map);
                        }
                    }
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * The decoded formatter is written once before the first field, after every field and once
     * more at the end, so the output starts with it and ends with it twice; a null list or map
     * prints as "null".
     */
    @NonNull
    @Override
    public String toString() {
        String formatter = StringLookup.decode("", "");
        StringBuilder builder = new StringBuilder().append(formatter);
        try {
            Field[] declaredFields = this.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                if (field.isAnnotationPresent(ConfigCodec.class)) {
                    field.setAccessible(true);
                    ConfigCodec annotation = field.getAnnotation(ConfigCodec.class);
                    builder.append(annotation.fieldName()).append(StringLookup.decode("", "")).append(field.get(this)).append(formatter);
                }
            }
        } catch (Exception e) {

        }
        return builder.append(formatter).toString();
    }

}
