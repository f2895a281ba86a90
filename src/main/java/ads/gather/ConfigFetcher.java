/*
 * Downloads the remote config over HTTP with OkHttp, parses the reply as a JSON envelope and
 * reports either a nested payload string or an error code through a callback. fetchAsync moves the
 * blocking request off the main thread, and one shared flag lets only one request run at a time
 * across all callers. Failures never throw out of fetchSync; they reach onFailed with a code from
 * the envelope or one of two local codes.
 */
package ads.gather;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import app.ad.report.StringLookup;

public class ConfigFetcher {

    /**
     * Set for the length of one fetchSync call; a call that finds it already set returns without
     * invoking its callback at all.
     */
    public static AtomicBoolean isLoading = new AtomicBoolean(false);

    public static String configUrl = StringLookup.decode("", "");

    public interface FetchCallback<T> {
        void onSuccess(T data);

        void onFailed(int errorCode, String errorMsg);
    }

    public static class BodyFetcher {

        public OkHttpClient client = new OkHttpClient();

        public BodyFetcher() {

        }

        /**
         * Blocks the calling thread until the whole body is read; try-with-resources closes the
         * response once the body has been read into a string.
         */
        public String fetchBody(String url) throws IOException {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            try (Response response = client.newCall(request).execute()) {
                return response.body().string();
            }
        }
    }

    /**
     * Runs on the caller's thread; fetchAsync's worker thread goes through here.
     */
    public static void fetch(FetchCallback<String> callback) {
        fetchSync(callback);
    }

    public static void fetchSync(FetchCallback<String> callback) {
        // 已有请求进行中时直接返回
        if (isLoading.getAndSet(true)) {
            return;
        }

        try {
            BodyFetcher fetcher = new BodyFetcher();
            String body = fetcher.fetchBody(configUrl);
            JSONObject object = new JSONObject(body);
            // 110111 is reported when the envelope lacks the expected status key; 110110 when
            // anything in the try block throws, such as a network error, invalid JSON or a missing
            // nested payload object.
            if (object.has(StringLookup.decode("", ""))) {
                int errorCode = object.optInt(StringLookup.decode("", ""));
                if (errorCode != 200) {
                    int faCode = object.optInt(StringLookup.decode("", ""));
                    String faMsg = object.optString(StringLookup.decode("", ""));
                    callback.onFailed(faCode, faMsg);
                } else {
                    callback.onSuccess(object.optJSONObject(StringLookup.decode("", "")).optString(StringLookup.decode("", "")));
                }
            } else {
                callback.onFailed(110111, StringLookup.decode("", ""));
            }
        } catch (Exception e) {
            callback.onFailed(110110, StringLookup.decode("", "") + e.toString());
        }

        // The flag is cleared only after the callback returns, so a callback that starts another
        // fetch from inside itself is ignored.
        isLoading.set(false);
    }

    public static void fetchAsync(FetchCallback<String> callback) {
        // 在主线程调用时另起线程请求
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            fetchSync(callback);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetch(callback);
                }
            }).start();
        }
    }

}
