// Stand-in for the TopOn (AnyThink) mediation SDK: plain placeholder ads, no network traffic.
package com.anythink.core.api;

import adstub.PlaceholderAd;

/** The load step every TopOn stand-in ad shares: source attempt, then filled or failed. */
public abstract class ATLoader {
    protected final String placementId;
    private final int adSourceAdType;
    private ATAdSourceStatusListener statusListener;
    protected ATAdInfo loaded;
    private boolean loading;

    protected ATLoader(String placementId, int adSourceAdType) {
        this.placementId = placementId;
        this.adSourceAdType = adSourceAdType;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        statusListener = listener;
    }

    public void startLoad() {
        if (loading) return;
        loading = true;
        // This stub resolves every load locally through ATSDK.fill and ATSDK.noFill and makes no
        // network request, while TopOn loads each placement over the network.
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                ATAdInfo info = ATSDK.fill(placementId, adSourceAdType);
                // Only the attempt and load fill or fail callbacks fire here, and the bidding
                // callbacks never do, unlike TopOn, which reports them for bidding sources.
                if (statusListener != null) statusListener.onAdSourceAttempt(info);
                AdError error = ATSDK.noFill(placementId);
                if (error != null) {
                    if (statusListener != null) statusListener.onAdSourceLoadFail(info, error);
                    onFailed(error);
                    return;
                }
                loaded = info;
                if (statusListener != null) statusListener.onAdSourceLoadFilled(info);
                onFilled(info);
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, loaded != null, loaded);
    }

    protected abstract void onFilled(ATAdInfo info);

    protected abstract void onFailed(AdError error);
}
