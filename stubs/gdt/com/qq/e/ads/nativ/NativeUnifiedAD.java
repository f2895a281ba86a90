// Stand-in for the Tencent GDT (Youlianghui) ad SDK: plain placeholder ads, no network traffic.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAd;
import com.qq.e.ads.GdtAds;
import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                AdError error = GdtAds.noFill(posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                List<NativeUnifiedADData> list = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    list.add(new Data(posId));
                }
                listener.onADLoaded(list);
            }
        });
    }

    /**
     * Nothing here reports exposure, click or error to the event listener; in the real SDK those
     * follow binding the data to a view.
     */
    private static final class Data implements NativeUnifiedADData {
        private final String posId;
        private NativeADEventListener listener;

        Data(String posId) {
            this.posId = posId;
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void destroy() {
            listener = null;
        }

        @Override
        public void resume() {
            if (listener != null) {
                listener.onADStatusChanged();
            }
        }

        @Override
        public int getAdPatternType() {
            return 1;
        }

        @Override
        public String getECPMLevel() {
            return String.valueOf(GdtAds.ecpm(posId));
        }

        @Override
        public int getECPM() {
            return GdtAds.ecpm(posId);
        }

        @Override
        public String getTitle() {
            return GdtAds.label("native");
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public int getPictureWidth() {
            // Fixed at 1280 by 720 here; the real SDK reports the ad image's own size.
            return 1280;
        }

        @Override
        public int getPictureHeight() {
            return 720;
        }
    }
}
