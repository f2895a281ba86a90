// Stand-in for the Pangle (CSJ) ad SDK with its mediation (GroMore) layer: plain placeholder ads, no network traffic.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstub.PlaceholderAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** A feed ad (template-rendered): render() draws the placeholder; shown when attached, click on a tap. */
public class TTFeedAd {
    private final Context context;
    private final MediationBaseManager mediationManager;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTFeedAd(Context context, MediationBaseManager mediationManager) {
        this.context = context;
        this.mediationManager = mediationManager;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    /**
     * The activity is ignored and this callback is never called in this stub, whereas the SDK
     * calls it when the user closes the ad through its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public View getAdView() {
        return view;
    }

    public void render() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    view = PlaceholderAd.view(context, PangleAds.label("feed"), PangleAds.COLOR);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (renderListener != null) renderListener.onAdClick();
                        }
                    });
                    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        private boolean shown;

                        @Override
                        public void onViewAttachedToWindow(View v) {
                            if (!shown && renderListener != null) {
                                shown = true;
                                renderListener.onAdShow();
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                        }
                    });
                }
                if (renderListener != null) {
                    // Rendering always succeeds here, unlike the SDK, which can call onRenderFail;
                    // the view was just made and is not laid out, so the size sent is 0 by 0.
                    renderListener.onRenderSuccess(view, view.getWidth(), view.getHeight(), true);
                }
            }
        });
    }

    public void destroy() {
        mediationManager.destroy();
        renderListener = null;
        dislikeCallback = null;
    }
}
