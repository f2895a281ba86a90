// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.PlaceholderAd;

/** One express (template) feed ad; render() draws it, exposure when attached, click on a tap. */
public class ExpressResponse {
    private final Context context;
    private final String adPlaceId;
    private ExpressInteractionListener listener;
    private View view;

    ExpressResponse(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = PlaceholderAd.view(context, BaiduAds.label("feed"), BaiduAds.COLOR);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private boolean exposed;

                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!exposed && listener != null) {
                        exposed = true;
                        listener.onAdExposed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    public void render() {
        final View v = getExpressAdView();
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Gives the view's current size, which is zero before layout. Unlike the SDK,
                    // whose rendering can fail, this stub never calls onAdRenderFail.
                    listener.onAdRenderSuccess(v, v.getWidth(), v.getHeight());
                }
            }
        });
    }

    public String getECPMLevel() {
        return BaiduAds.ecpmLevel(adPlaceId);
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String message, int code);

        void onAdUnionClick();
    }
}
