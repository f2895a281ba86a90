// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.banner.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import adstub.PlaceholderAd;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATLoader;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/** A banner: shows the placeholder once loaded; shown when attached, click on a tap. */
public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;
    private Loader loader;
    private boolean shown;

    private String scene;
    private boolean paused;

    public ATBannerView(Context context) {
        super(context);
    }

    /** As inflated from a layout. */
    public ATBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The scene (the app's place for the banner) the shows are counted under. */
    public void setScene(String scene) {
        this.scene = scene;
    }

    /** Stops counting shows while the page is paused; a later attach shows again. */
    public void pause() {
        paused = true;
    }

    public void setPlacementId(String placementId) {
        loader = new Loader(placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (loader != null) loader.startLoad();
    }

    public ATAdStatusInfo checkAdStatus() {
        return loader == null ? new ATAdStatusInfo(false, false, null) : loader.checkAdStatus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showIfAttached();
    }

    private void showIfAttached() {
        ATAdInfo info = loader == null ? null : loader.checkAdStatus().getATTopAdInfo();
        if (info != null && !shown && !paused && isAttachedToWindow() && listener != null) {
            shown = true;
            listener.onBannerShow(info);
        }
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }

    private final class Loader extends ATLoader {
        Loader(String placementId) {
            super(placementId, 2);
        }

        @Override
        protected void onFilled(final ATAdInfo info) {
            removeAllViews();
            View ad = PlaceholderAd.view(getContext(), ATSDK.label("banner"), ATSDK.color());
            ad.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onBannerClicked(info);
                }
            });
            addView(ad);
            if (listener != null) listener.onBannerLoaded();
            showIfAttached();
        }

        @Override
        protected void onFailed(AdError error) {
            if (listener != null) listener.onBannerFailed(error);
        }
    }
}
