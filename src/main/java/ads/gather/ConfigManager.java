/*
 * Loads ad config into two maps of ConfigItem keyed by item type and hands items out by type from
 * a lazily created single instance. init sets up MMKV, skips work while the loaded config is under
 * three hours old, and otherwise applies the locally cached encoded config or fetches a fresh one,
 * falling back to a bundled asset if the fetch fails. Encoded configs are Base64 text of a JSON
 * object that applyJson splits into a primary list, a secondary list and a list of int pairs
 * passed to AdGatherer. Parse errors are swallowed, so a bad config keeps earlier entries and does
 * not advance lastLoadTime.
 */
package ads.gather;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.mediation.AdGatherer;
import app.ad.report.StringLookup;

public class ConfigManager {
    public static ConfigManager instance;

    /**
     * The method is itself synchronized, so the inner check and lock only repeat a guarantee
     * already held.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keys are the boxed itemType, so lookups with an int autobox to an equal Integer; entries are
     * added or replaced but never removed, so types dropped from a newer config stay.
     */
    public HashMap primaryItems = new HashMap<Integer, ConfigItem>();

    public HashMap secondaryItems = new HashMap<Integer, ConfigItem>();

    public AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 1000 × 60 × 60 × 3 = 10,800,000 ms, compared with the age of lastLoadTime.
     */
    public static long refreshIntervalMs = 1000L * 60 * 60 * 3;

    /**
     * Set only when applyJson gets through all three lists; the initial 0 makes the first validity
     * check fail.
     */
    public long lastLoadTime = 0;

    public String readDefaultConfig(Context context) {
        if (context == null){
            return null;
        }
        // This asset is expected in the same Base64 form as a fetched config, since the fetch
        // failure path passes it to applyEncodedConfig; null comes back if it cannot be read.
        return readAsset(context, StringLookup.decode("", ""));
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        if (context == null){
            return;
        }

        // MMKV is initialized once per instance here, before ConfigCache reads from it below.
        if (!initialized.getAndSet(true)) {
            MMKV.initialize(context);
        }

        if (isCacheValid()) {
            return;
        }

        String cached = ConfigCache.getCachedConfig(context);
        if (cached == null) {
            // The callback runs on whichever thread fetchAsync used, so both maps may be written
            // from a background thread; if another fetch is already running, neither callback
            // fires.
            ConfigFetcher.fetchAsync(new ConfigFetcher.FetchCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    applyEncodedConfig(data);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    applyEncodedConfig(readDefaultConfig(context));
                }
            });
        } else {
            applyEncodedConfig(cached);
        }
    }

    /**
     * 从资产文件加载配置
     */
    public void loadFromAsset(Context context, String assetConfig) {
        if (context == null){
            return;
        }

        // Unlike readDefaultConfig, this asset is parsed as plain JSON; a null read makes the
        // JSONObject constructor throw, which is swallowed.
        String defaultByte = readAsset(context, assetConfig);
        try {
            applyJson(new JSONObject(defaultByte));
        } catch (Exception s) {

        }
    }

    /**
     * 应用编码过的配置文件
     */
    public void applyEncodedConfig(String cached) {
        // The value is stored before the emptiness check, so an empty string or the default asset
        // text is cached and timestamped too, and init reuses it for the next 24 hours instead of
        // fetching.
        ConfigCache.saveConfig(cached);
        if (TextUtils.isEmpty(cached)) {
            return;
        }

        try {
            // The decoded bytes become a string in the platform default charset.
            String json = new String(Base64.decode(cached, Base64.DEFAULT));

            applyJson(new JSONObject(json));
        } catch (Exception e) {

        }
    }

    public final void applyJson(JSONObject jsonObject) {
        try {
            // getJSONArray throws when the key is missing or not an array, so the null checks
            // never fire; a missing list stops the method there, keeping entries already added but
            // leaving lastLoadTime unchanged.
            JSONArray primaryConfig = jsonObject.getJSONArray(StringLookup.decode("", ""));
            if (primaryConfig != null) {
                for (int i = 0; i < primaryConfig.length(); i++) {
                    if (primaryConfig.get(i) instanceof JSONObject) {
                        ConfigItem item = ConfigItem.fromJson((JSONObject) primaryConfig.get(i));
                        // A later entry with the same itemType replaces an earlier one.
                        primaryItems.put(item.itemType, item);
                    }
                }
            }

            JSONArray secondaryConfig = jsonObject.getJSONArray(StringLookup.decode("", ""));
            if (secondaryConfig != null) {
                for (int i = 0; i < secondaryConfig.length(); i++) {
                    if (secondaryConfig.get(i) instanceof JSONObject) {
                        ConfigItem item = ConfigItem.fromJson((JSONObject) secondaryConfig.get(i));
                        secondaryItems.put(item.itemType, item);
                    }
                }
            }

            JSONArray sconfig = jsonObject.getJSONArray(StringLookup.decode("", ""));
            if (sconfig != null) {
                for (int i = 0; i < sconfig.length(); i++) {
                    if (sconfig.get(i) instanceof JSONObject) {
                        JSONObject config = (JSONObject) sconfig.get(i);
                        // Both ints are read with optInt, so a missing key passes 0.
                        AdGatherer.registerFirmId(config.optInt(StringLookup.decode("", "")),
                                config.optInt(StringLookup.decode("", "")));
                    }
                }
            }

            lastLoadTime = System.currentTimeMillis();
        } catch (Exception e) {

        }
    }

    /**
     * 读取asset文件
     */
    public final String readAsset(Context context, String filename) {
        BufferedInputStream bis = null;
        String result = null;
        try {
            // Reads in 10,240-byte chunks until read no longer returns a positive count.
            bis = new BufferedInputStream(context.getAssets().open(filename));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] tmp = new byte[1024 * 10];
            int len = 0;
            while ((len = bis.read(tmp)) > 0) {
                baos.write(tmp, 0, len);
            }
            // Decodes with the charset named by the looked-up string; any failure in reading or
            // decoding leaves the result null.
            result = baos.toString(StringLookup.decode("", ""));
        } catch (Exception e) {

        } finally {
            if (bis != null) {
                try {
                    // A close failure is ignored because the result has already been built.
                    bis.close();
                } catch (Exception e) {

                }
            }
        }
        return result;
    }

    /**
     * Returns null when no item of that type has been loaded.
     */
    public ConfigItem getPrimaryItem(int type) {
        return (ConfigItem) primaryItems.get(type);
    }

    public ConfigItem getSecondaryItem(int type) {
        return (ConfigItem) secondaryItems.get(type);
    }

    /**
     * 检查缓存是否有效
     */
    public final boolean isCacheValid() {
        // 距最后加载未超过刷新间隔且已有主配置时有效
        return System.currentTimeMillis() - lastLoadTime < refreshIntervalMs && !primaryItems.isEmpty();
    }
}
