/*
 * Gets the request id for the top ad of an ATRewardVideoAd. It checks the concrete class of the
 * mediation adapter on the ATAdInfo and searches that adapter's fields for the SDK ad type that
 * network uses. Four adapter kinds are handled, each with its own candidate classes and order. Any
 * other adapter, a missing field, a null value or an exception gives null. It chooses by adapter
 * class instead of firm id and has no fallback for registered firms.
 */
package ad.mediation;

import com.alex.AlexGromoreRewardedVideoAdapter;
import com.anythink.core.api.ATAdInfo;
import com.anythink.network.baidu.BaiduATRewardedVideoAdapter;
import com.anythink.network.gdt.GDTATRewardedVideoAdapter;
import com.anythink.network.ks.KSATRewardedVideoAdapter;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.b.w.core.detail.GatherEntry;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.components.ad.reward.KsRewardVideoAdControl;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import app.ad.report.StringLookup;
import app.reflect.Aggregator;
import app.reflect.FieldAccess;

public class RewardVideoRequestIdGatherer implements Aggregator<ATRewardVideoAd> {
    @Override
    public String gather(ATRewardVideoAd target) {
        if (target != null) {
            try {
                ATAdInfo topAdInfo = target.checkAdStatus().getATTopAdInfo();
                if (topAdInfo != null) {
                    // The adapter is reached through a field named by StringLookup, as in
                    // AdGatherer.
                    FieldAccess adapterWrapper = FieldAccess.wrap(topAdInfo).getField(StringLookup.lookup("", ""));
                    Object adapter = adapterWrapper.value;
                    FieldAccess adWrapper;
                    // The reward video field is tried first and the interstitial field second, so
                    // an adapter holding only the interstitial object still yields that object's
                    // id.
                    if (adapter instanceof GDTATRewardedVideoAdapter) {
                        adWrapper = adapterWrapper.findFieldOfType(RewardVideoAD.class);
                        if (adWrapper != null) {
                            Object ad = adWrapper.value;
                            if (ad != null) {
                                return GatherEntry.getRequestId(ad);
                            }
                        }

                        adWrapper = adapterWrapper.findFieldOfType(UnifiedInterstitialAD.class);
                        if (adWrapper != null) {
                            Object ad = adWrapper.value;
                            if (ad != null) {
                                return GatherEntry.getRequestId(ad);
                            }
                        }
                    } else if (adapter instanceof AlexGromoreRewardedVideoAdapter) {
                        // Only a TTRewardVideoAd value is accepted, and the instanceof check also
                        // rejects null.
                        adWrapper = adapterWrapper.findFieldOfType(TTRewardVideoAd.class);
                        if (adWrapper != null) {
                            Object ad = adWrapper.value;
                            if (ad instanceof TTRewardVideoAd) {
                                return GatherEntry.getRequestId(ad);
                            }
                        }
                    } else if (adapter instanceof KSATRewardedVideoAdapter) {
                        adWrapper = adapterWrapper.findFieldOfType(KsRewardVideoAd.class);
                        // The control class is tried only when no KsRewardVideoAd field is found
                        // at all. A found field with a null value ends in null without trying the
                        // control class.
                        if (adWrapper == null) {
                            adWrapper = adapterWrapper.findFieldOfType(KsRewardVideoAdControl.class);
                        }

                        if (adWrapper != null) {
                            Object ad = adWrapper.value;
                            if (ad != null) {
                                return GatherEntry.getRequestId(ad);
                            }
                        }
                    } else if (adapter instanceof BaiduATRewardedVideoAdapter) {
                        // The instanceof check repeats the null test, so either way a null value
                        // ends in null.
                        adWrapper = adapterWrapper.findFieldOfType(RewardVideoAd.class);
                        if (adWrapper != null) {
                            Object ad = adWrapper.value;
                            if (ad != null && ad instanceof RewardVideoAd) {
                                return GatherEntry.getRequestId(ad);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // Reached for unknown adapter kinds, for empty fields, and after a caught exception.
        return null;
    }
}
