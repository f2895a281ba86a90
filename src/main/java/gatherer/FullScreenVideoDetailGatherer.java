/*
 * Builds a detail map for a KsFullScreenVideoAd by reading an internal field reflectively,
 * checking its exact runtime class name, and copying it plus the ad's interaction type into an
 * ExtendedSettings; otherwise returns null.
 */
package gatherer;

import app.ad.report.StringLookup;

import app.reflect.FieldAccess;

import app.settings.ExtendedSettings;

import com.b.w.core.detail.IAdsDetailGather;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.Map;

public class FullScreenVideoDetailGatherer implements IAdsDetailGather<KsFullScreenVideoAd> {

    @Override
    public Map gather(KsFullScreenVideoAd ad) {
        try {
            Object mNativeAdExt = FieldAccess.wrap(ad).getField(StringLookup.lookup("","")).raw;
            
            if (mNativeAdExt != null) {
                // getName compares the exact class, so a subclass is rejected; this check guards
                // the AdInfo cast below.
                if (mNativeAdExt.getClass().getName().equals(StringLookup.lookup("",""))) {
                    ExtendedSettings adDetail = new ExtendedSettings();
                    adDetail.interactionType = ad.getInteractionType();
                    adDetail.fillFrom(((AdInfo) (Object) mNativeAdExt));
                    return adDetail.toMap();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
