// Stand-in for the Tencent GDT (Youlianghui) ad SDK: plain placeholder ads, no network traffic.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adstub.PlaceholderAd;
import com.qq.e.ads.GdtAds;
import com.qq.e.comm.pi.AdData;

/** One express (template) ad: render() draws the placeholder; exposure when attached, click on a tap. */
public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean rendered;
    private boolean exposed;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Rendering here cannot fail, so onRenderFail is never called; the real SDK reports it when
     * rendering fails.
     */
    public void render() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                View ad = PlaceholderAd.view(getContext(), GdtAds.label("express"), GdtAds.COLOR);
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked(NativeExpressADView.this);
                        listener.onADLeftApplication(NativeExpressADView.this);
                    }
                });
                addView(ad);
                rendered = true;
                listener.onRenderSuccess(NativeExpressADView.this);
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
        if (rendered && !exposed && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public AdData getBoundData() {
        return new AdData() {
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
                return GdtAds.label("express");
            }

            @Override
            public String getDesc() {
                return "";
            }
        };
    }

    /**
     * Only clears the children; the real SDK also releases the ad.
     */
    public void destroy() {
        removeAllViews();
    }
}
