/*
 * Finds the request id of the network ad behind an ATAdInfo, using the same reflective walk as
 * AdGatherer but returning GatherEntry.getRequestId for the first non-null ad field. Candidate
 * classes come from its own static NETWORK_CLASSES table, keyed by firm id. A firm missing from
 * that table falls back to AdGatherer's sdkClasses, but only when it was registered there. A null
 * input, a missing adapter, no match or any exception gives null.
 */
package ad.mediation;

import com.anythink.core.api.ATAdInfo;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AdInfoRequestIdGatherer implements Aggregator<ATAdInfo> {
    /**
     * Maps a firm id to its candidate classes; the keys match NetworkFirmIds, so 8 is FIRM_GDT and
     * 28 is FIRM_KS.
     */
    public static HashMap<Integer, List<Class>> NETWORK_CLASSES = new HashMap();

    @Override
    public String gather(ATAdInfo target) {
        if (target != null) {
            try {
                int firmId = target.getNetworkFirmId();
                FieldAccess adapterWrapper = FieldAccess.wrap(target);
                adapterWrapper = adapterWrapper.getField(StringLookup.lookup("", ""));
                if (adapterWrapper == null) {
                    return null;
                }

                // There is no retry inside a base adapter here, unlike AdGatherer.gather, so only
                // the adapter's own fields are searched.
                if (NETWORK_CLASSES.get(firmId) != null) {
                    Iterator iterator = NETWORK_CLASSES.get(firmId).iterator();

                    while (iterator.hasNext()) {
                        Class adClass = (Class) iterator.next();
                        FieldAccess adWrapper = adapterWrapper.findFieldOfType(adClass);
                        if (adWrapper != null) {
                            Object ad = adWrapper.value;
                            if (ad != null) {
                                return GatherEntry.getRequestId(ad);
                            }
                        }
                    }
                } else if (AdGatherer.getRegisteredFirmIds() != null && AdGatherer.registeredFirmIds.containsKey(firmId)) {
                    Iterator iterator = AdGatherer.sdkClasses.iterator();

                    while (iterator.hasNext()) {
                        Class adClass = (Class) iterator.next();
                        FieldAccess adWrapper = adapterWrapper.findFieldOfType(adClass);
                        if (adWrapper != null) {
                            Object ad = adWrapper.value;
                            if (ad != null) {
                                return GatherEntry.getRequestId(ad);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        return null;
    }

    static {
        NETWORK_CLASSES.put(15, Arrays.asList(new Class[]{TTRewardVideoAd.class}));
        // For firm 8 the reward video class is tried before the interstitial class, so an adapter
        // holding both returns the reward video's id.
        NETWORK_CLASSES.put(8, Arrays.asList(new Class[]{RewardVideoAD.class, UnifiedInterstitialAD.class}));
        NETWORK_CLASSES.put(22, Arrays.asList(new Class[]{RewardVideoAd.class}));
        NETWORK_CLASSES.put(28, Arrays.asList(new Class[]{KsRewardVideoAd.class, KsRewardVideoAdControl.class}));
        // Firm 46 (FIRM_CSJ_ALT) uses the same single class as firm 15.
        NETWORK_CLASSES.put(46, Arrays.asList(new Class[]{TTRewardVideoAd.class}));
    }
}
