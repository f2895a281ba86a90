/*
 * Builds a detail map for a KsInterstitialAd from the first AdInfo in a list two reflective fields
 * deep, adding the ad's interaction type; returns null on any failure.
 */
package gatherer;

import app.ad.report.StringLookup;

import app.reflect.FieldAccess;

import app.settings.ExtendedSettings;

import com.b.w.core.detail.IAdsDetailGather;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;
import java.util.Map;

public class InterstitialDetailGatherer implements IAdsDetailGather<KsInterstitialAd> {

    @Override
    public Map gather(KsInterstitialAd ad) {
        try {
            ArrayList<AdInfo> mAdInfo = (ArrayList<AdInfo>) FieldAccess.wrap(ad).getField(StringLookup.lookup("","")).getField(StringLookup.lookup("","")).cast(ArrayList.class);
            // A null or empty list skips to null instead of calling get(0) on nothing; only the
            // first entry is used.
            if (mAdInfo != null && mAdInfo.size() > 0) {
                AdInfo item = mAdInfo.get(0);
                ExtendedSettings adDetail = new ExtendedSettings();
                adDetail.interactionType = ad.getInteractionType();
                adDetail.fillFrom(item);
                return adDetail.toMap();
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
