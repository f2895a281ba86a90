// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.TextView;

import adstub.PlaceholderAd;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

/** One loaded native ad: rendered into an ATNativeAdView; impression when attached, click on a tap. */
public class NativeAd {
    private final ATAdInfo adInfo;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView container;
    private boolean impressed;

    NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    /**
     * The selfRenderView argument is ignored and a placeholder text fills the container, whereas
     * TopOn renders the ad into the app's self-render view.
     */
    public void renderAdContainer(final ATNativeAdView view, View selfRenderView) {
        container = view;
        view.removeAllViews();
        TextView ad = PlaceholderAd.view(view.getContext(), ATSDK.label("native"), ATSDK.color());
        view.addView(ad);
    }

    public void prepare(final ATNativeAdView view, ATNativePrepareInfo info) {
        // The prepare info is ignored and the whole container plus its first child take clicks,
        // while TopOn uses that info to pick the clickable views.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) eventListener.onAdClicked(view, adInfo);
            }
        });
        if (view.getChildCount() > 0) {
            view.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) eventListener.onAdClicked(view, adInfo);
                }
            });
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                impress(view);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (view.isAttachedToWindow()) impress(view);
    }

    private void impress(ATNativeAdView view) {
        if (!impressed && eventListener != null) {
            impressed = true;
            eventListener.onAdImpressed(view, adInfo);
        }
    }

    public void destory() {
        if (container != null) container.removeAllViews();
        eventListener = null;
        dislikeListener = null;
    }
}
