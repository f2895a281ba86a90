/*
 * Builds a detail map for a KsSplashScreenAd from the first AdInfo of a list reached through two
 * reflective fields, together with the ad's interaction type; failures give null.
 */
package gatherer;

import app.ad.report.StringLookup;

import app.reflect.FieldAccess;

import app.settings.ExtendedSettings;

import com.b.w.core.detail.IAdsDetailGather;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;
import java.util.Map;

public class SplashDetailGatherer implements IAdsDetailGather<KsSplashScreenAd> {

    @Override
    public Map gather(KsSplashScreenAd ad) {
        try {
            ArrayList<AdInfo> adInfos = (ArrayList<AdInfo>) FieldAccess.wrap(ad).getField(StringLookup.lookup("","")).getField(StringLookup.lookup("","")).cast(ArrayList.class);
            // Only null is tested, so an empty list makes get(0) throw IndexOutOfBoundsException,
            // which the catch turns into a null result.
            if (adInfos != null) {
                AdInfo adInfo = adInfos.get(0);
                if (adInfo != null) {
                    ExtendedSettings adDetail = new ExtendedSettings();
                    adDetail.interactionType = ad.getInteractionType();
                    adDetail.fillFrom(adInfo);
                    return adDetail.toMap();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
