// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAd;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * The request parameters go unused and a fill always yields one response, whereas the SDK
     * sends them and may return several.
     */
    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (!BaiduAds.canFill(adPlaceId)) {
                    listener.onNoAd(3040002, "no fill", null);
                    return;
                }
                List<ExpressResponse> list = new ArrayList<>();
                list.add(new ExpressResponse(context, adPlaceId));
                listener.onNativeLoad(list);
            }
        });
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNoAd(int code, String message, ExpressResponse response);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
