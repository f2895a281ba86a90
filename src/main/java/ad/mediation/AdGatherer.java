/*
 * Extracts the details of the network SDK ad object behind a mediated ad by reflecting into the
 * AnyThink ad info. A subclass supplies the ATAdInfo for its target type and a map from network
 * firm id to candidate SDK ad classes. gather reads an adapter field from that info, searches it
 * for a field of each candidate class, and passes the first non-null value to GatherEntry.gather.
 * A firm id with no mapping falls back to the static sdkClasses list, but only if that id was
 * passed to registerFirmId, and the result map is then tagged with the registered value.
 */
package ad.mediation;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATBaseAdAdapter;
import com.anythink.network.gdt.GDTATSplashEyeAd;
import com.b.w.core.detail.GatherEntry;
import com.b.w.core.detail.IAdsDetailGather;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.components.ad.reward.KsRewardVideoAdControl;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import app.ad.report.StringLookup;
import app.reflect.FieldAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AdGatherer<T> implements IAdsDetailGather<T> {
    /**
     * Firm ids accepted by the fallback path, each mapped to the value that is added to the
     * result. The map is created on the first registration, so it is null until then.
     */
    public static Map<Integer, Integer> registeredFirmIds;
    /**
     * Candidate SDK ad classes for registered firms, searched in insertion order; the static
     * initializer fills it once.
     */
    public static List<Class> sdkClasses = new ArrayList();
    /**
     * Overwritten at the start of every gather call, so it holds the map from the latest call on
     * this instance.
     */
    public HashMap<Integer, List<Class>> classesByFirm;

    /**
     * The first registration wins: registerFirmId(50, 1) followed by registerFirmId(50, 2) keeps
     * 1.
     */
    public static void registerFirmId(Integer key, Integer val) {
        if (registeredFirmIds == null) {
            registeredFirmIds = new HashMap();
        }

        if (!registeredFirmIds.containsKey(key)) {
            registeredFirmIds.put(key, val);
        }

    }

    /**
     * Returns the live map itself, or null if nothing has been registered.
     */
    public static Map<Integer, Integer> getRegisteredFirmIds() {
        return registeredFirmIds;
    }

    public static List<Class> getSdkClasses() {
        return sdkClasses;
    }

    /**
     * Returns null when the info is null, the adapter field is absent, no candidate class holds a
     * non-null value, or any exception is thrown, since the catch below swallows it.
     */
    @Override
    public Map gather(T target) {
        try {
            ATAdInfo info = this.getAdInfo(target);
            if (info == null) {
                return null;
            }

            // Fetched again on every call because the map may depend on the info, as it does in
            // AdInfoGatherer. If a subclass returns null here, the next get throws and the call
            // ends with null.
            this.classesByFirm = this.getClassesByFirm(info);
            int firmId = info.getNetworkFirmId();
            FieldAccess adapterWrapper = FieldAccess.wrap(info);
            // Steps from the ad info to its adapter object through a field whose name comes from
            // StringLookup.
            adapterWrapper = adapterWrapper.getField(StringLookup.lookup("", ""));
            if (adapterWrapper == null) {
                return null;
            }

            Object ad;
            Iterator iterator;
            Class adClass;
            // A firm with a class list always takes this path, even when it is also registered;
            // the fallback is used only when the firm has no list.
            if (this.classesByFirm.get(firmId) != null) {
                iterator = this.classesByFirm.get(firmId).iterator();

                while (iterator.hasNext()) {
                    adClass = (Class) iterator.next();
                    // Candidates are tried in list order and the first one holding a value wins,
                    // so the list order sets the priority.
                    FieldAccess adWrapper = adapterWrapper.findFieldOfType(adClass);
                    if (adWrapper == null || adWrapper.value == null) {
                        // Look again inside the wrapped base ad adapter
                        FieldAccess innerWrapper = adapterWrapper.getField(StringLookup.lookup("", ""));
                        // Second attempt: the inner field is searched for an IATBaseAdAdapter, and
                        // that adapter's own fields are then searched for the same class.
                        FieldAccess baseWrapper = innerWrapper.findFieldOfType(IATBaseAdAdapter.class);
                        adWrapper = baseWrapper == null ? null : baseWrapper.findFieldOfType(adClass);
                    }

                    // A null wrapper or a null value moves on to the next candidate class.
                    if (adWrapper != null) {
                        ad = adWrapper.value;
                        if (ad != null) {
                            return GatherEntry.gather(ad);
                        }
                    }
                }
            } else if (registeredFirmIds != null && registeredFirmIds.containsKey(firmId)) {
                // Networks registered at runtime: try every known SDK ad class and tag the result
                iterator = sdkClasses.iterator();

                while (iterator.hasNext()) {
                    adClass = (Class) iterator.next();
                    // Unlike the firm-mapped path, this path does no second lookup inside a base
                    // adapter.
                    FieldAccess adWrapper = adapterWrapper.findFieldOfType(adClass);
                    if (adWrapper != null) {
                        ad = adWrapper.value;
                        if (ad != null) {
                            Map result = GatherEntry.gather(ad);
                            if (result != null) {
                                // The registered value is stored under a key from StringLookup. A
                                // null result from GatherEntry is returned as it is, without the
                                // tag.
                                result.put(StringLookup.lookup("", ""), registeredFirmIds.get(firmId));
                            }

                            return result;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // Reached when no branch found an ad, or after a caught exception.
        return null;
    }

    /**
     * A null return makes gather return null at once.
     */
    public abstract ATAdInfo getAdInfo(T target);

    /**
     * Keyed by network firm id. A map without the info's firm sends gather to the registered-firm
     * fallback.
     */
    public abstract HashMap<Integer, List<Class>> getClassesByFirm(ATAdInfo info);

    public abstract String getName();

    static {
        // Insertion order is the search order of the fallback path.
        sdkClasses.add(CSJSplashAd.class);
        sdkClasses.add(TTFullScreenVideoAd.class);
        sdkClasses.add(TTRewardVideoAd.class);
        sdkClasses.add(KsFullScreenVideoAd.class);
        sdkClasses.add(KsInterstitialAd.class);
        sdkClasses.add(KsSplashScreenAd.class);
        sdkClasses.add(KsRewardVideoAd.class);
        sdkClasses.add(KsRewardVideoAdControl.class);
        sdkClasses.add(UnifiedInterstitialAD.class);
        sdkClasses.add(RewardVideoAD.class);
        sdkClasses.add(SplashAD.class);
        sdkClasses.add(GDTATSplashEyeAd.class);
        sdkClasses.add(RewardVideoAd.class);
        sdkClasses.add(SplashAd.class);
        sdkClasses.add(FullScreenVideoAd.class);
        sdkClasses.add(ExpressInterstitialAd.class);
        // Two more classes are looked up by name when the class loads, and each is added only if
        // classForName finds it, so the list still builds when those classes are absent.
        Class optionalClass = FieldAccess.classForName(StringLookup.lookup("", ""));
        if (optionalClass != null) {
            sdkClasses.add(optionalClass);
        }

        Class otherOptionalClass = FieldAccess.classForName(StringLookup.lookup("", ""));
        if (otherOptionalClass != null) {
            sdkClasses.add(otherOptionalClass);
        }

    }
}
