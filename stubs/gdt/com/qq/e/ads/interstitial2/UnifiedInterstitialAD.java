// Stand-in for the Tencent GDT (Youlianghui) ad SDK: plain placeholder ads, no network traffic.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import adstub.PlaceholderAd;
import com.qq.e.ads.GdtAds;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

/** Interstitial (half or full screen): loads, renders, then plays in the placeholder player. */
public class UnifiedInterstitialAD {
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean loaded;
    private Dialog player;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    /**
     * The option is stored but never read in this stub, whereas GDT applies its autoplay and mute
     * settings to the ad's video.
     */
    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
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
                loaded = true;
                listener.onADReceive();
                if (mediaListener != null) {
                    mediaListener.onVideoInit();
                    mediaListener.onVideoLoading();
                    mediaListener.onVideoReady(PlaceholderAd.PLAY_MS);
                }
                listener.onVideoCached();
                listener.onRenderSuccess();
            }
        });
    }

    public void show(Activity activity) {
        play(activity, "interstitial");
    }

    public void showFullScreenAD(Activity activity) {
        play(activity, "full-screen interstitial");
    }

    private void play(Activity activity, String kind) {
        final UnifiedInterstitialADListener l = listener;
        final UnifiedInterstitialMediaListener media = mediaListener;
        if (!loaded || l == null) {
            return;
        }
        loaded = false;
        player = PlaceholderAd.play(activity, GdtAds.label(kind), GdtAds.COLOR, new PlaceholderAd.PlayerListener() {
            @Override
            public void onShow() {
                l.onADOpened();
                l.onADExposure();
                if (media != null) {
                    media.onVideoStart();
                }
            }

            @Override
            public void onClick() {
                l.onADClicked();
                l.onADLeftApplication();
            }

            @Override
            public void onComplete() {
                if (media != null) {
                    media.onVideoComplete();
                }
            }

            @Override
            public void onClose(boolean completed) {
                player = null;
                l.onADClosed();
            }
        });
    }

    public String getAdNetWorkName() {
        return "gdt";
    }

    public String getECPMLevel() {
        return String.valueOf(GdtAds.ecpm(posId));
    }

    public int getECPM() {
        return GdtAds.ecpm(posId);
    }

    /**
     * Fixed at 2 in this stub, whatever was loaded; GDT's own reports the pattern type of the ad
     * it received.
     */
    public int getAdPatternType() {
        return 2;
    }

    public void destroy() {
        if (player != null) {
            player.dismiss();
            player = null;
        }
        listener = null;
        mediaListener = null;
    }
}
