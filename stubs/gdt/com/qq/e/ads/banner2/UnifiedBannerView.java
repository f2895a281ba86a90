// Stand-in for the Tencent GDT (Youlianghui) ad SDK: plain placeholder ads, no network traffic.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import adstub.PlaceholderAd;
import com.qq.e.ads.GdtAds;
import com.qq.e.comm.util.AdError;

/** A banner that shows the placeholder once loaded; exposure when it is attached, click on a tap. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private UnifiedBannerADListener listener;
    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                AdError error = GdtAds.noFill(posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                removeAllViews();
                View ad = PlaceholderAd.view(getContext(), GdtAds.label("banner"), GdtAds.COLOR);
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onADClicked();
                            listener.onADLeftApplication();
                        }
                    }
                });
                addView(ad);
                loaded = true;
                listener.onADReceive();
                exposeIfShown();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        exposeIfShown();
    }

    private void exposeIfShown() {
        if (loaded && !exposed && isAttachedToWindow() && listener != null) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public String getECPMLevel() {
        return String.valueOf(GdtAds.ecpm(posId));
    }

    public int getECPM() {
        return GdtAds.ecpm(posId);
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
