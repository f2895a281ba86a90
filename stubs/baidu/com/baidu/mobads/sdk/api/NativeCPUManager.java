// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adstub.PlaceholderAd;

/** The content feed: each page is a list of placeholder items of the channel. */
public class NativeCPUManager {
    private static final int PAGE_SIZE = 10;
    private final String appsid;
    private final CPUAdListener listener;
    private CPUAdRequest request;
    private int timeoutMillis;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.appsid = appsid;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * The request and timeout are stored but unused, and each page is made locally. It has ten
     * items, the sixth an ad when showAd is set, named by channel, page and index. The SDK fetches
     * its pages from its server.
     */
    public void loadAd(final int page, final int channelId, final boolean showAd) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (appsid == null || appsid.isEmpty()) {
                    listener.onAdError("appsid is empty", 1001);
                    return;
                }
                List<IBasicCPUData> items = new ArrayList<>();
                for (int i = 0; i < PAGE_SIZE; i++) {
                    items.add(new Item(channelId, page, i, showAd && i == PAGE_SIZE / 2));
                }
                listener.onAdLoaded(items);
            }
        });
    }

    private static final class Item implements IBasicCPUData {
        final String title;
        final boolean isAd;

        Item(int channel, int page, int index, boolean isAd) {
            this.isAd = isAd;
            this.title = (isAd ? "Baidu feed ad" : "Baidu content") + " " + channel + "-" + page + "-" + index;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    public interface DataPostBackListener {
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int code);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpCustomEventCallBack(HashMap<String, Object> params, DataPostBackListener listener);

        void onExitLp();

        void onDisLikeAdClick(int position, String reason);
    }
}
