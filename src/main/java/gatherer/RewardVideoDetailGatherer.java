/*
 * Same flow as the full-screen gatherer for a KsRewardVideoAd: read an internal field, require an
 * exact class name, then map it with the interaction type, or return null.
 */
package gatherer;

import app.ad.report.StringLookup;

import app.reflect.FieldAccess;

import app.settings.ExtendedSettings;

import com.b.w.core.detail.IAdsDetailGather;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Map;

public class RewardVideoDetailGatherer implements IAdsDetailGather<KsRewardVideoAd> {

    @Override
    public Map gather(KsRewardVideoAd setting) {
        try {
            Object mNativeAdExt = FieldAccess.wrap(setting).getField(StringLookup.lookup("","")).raw;
            if (mNativeAdExt != null) {
                if (mNativeAdExt.getClass().getName().equals(StringLookup.lookup("",""))) {
                    ExtendedSettings adDetail = new ExtendedSettings();
                    adDetail.interactionType = setting.getInteractionType();
                    // The value keeps static type Object, so Java binds this call to a fillFrom
                    // overload accepting Object.
                    adDetail.fillFrom(mNativeAdExt);
                    return adDetail.toMap();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
