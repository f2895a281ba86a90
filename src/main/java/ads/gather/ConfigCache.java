/*
 * Keeps one config string in the default MMKV store along with the time it was saved, and returns
 * it only while that save is younger than the lifetime below; MMKV must already be initialized,
 * which ConfigManager.init does before reading.
 */
package ads.gather;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.ad.report.StringLookup;

public class ConfigCache {

    public static String cacheValueKey = StringLookup.decode("", "");
    public static String timestampKey = StringLookup.decode("", "");

    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms.
     */
    public static long cacheTtlMillis = 1000L * 60 * 60 * 24; // 24 小时

    public static String getCachedConfig(Context context) {
        // With no saved timestamp the default 0 makes the age the whole epoch time, so null is
        // returned; the context argument is not used.
        long lastTs = MMKV.defaultMMKV().getLong(timestampKey, 0);
        if (System.currentTimeMillis() - lastTs < cacheTtlMillis) {
            return MMKV.defaultMMKV().getString(cacheValueKey, "");
        }
        return null;
    }

    public static void saveConfig(String value) {
        MMKV.defaultMMKV().encode(cacheValueKey, value);
        updateTimestamp();
    }

    public static void updateTimestamp() {
        MMKV.defaultMMKV().encode(timestampKey, System.currentTimeMillis());
    }

}
