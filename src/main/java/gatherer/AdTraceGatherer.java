/*
 * Reads the trace string of an AdInfo reached through an ad object's internal fields by
 * reflection, trying a direct field first and else the first entry of a nested list; any exception
 * or missing data gives null.
 */
package gatherer;

import app.ad.report.StringLookup;

import app.reflect.Aggregator;
import app.reflect.FieldAccess;

import com.kwad.sdk.api.BaseKSAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;

public class AdTraceGatherer implements Aggregator<BaseKSAd> {

    @Override
    public String gather(BaseKSAd ad) {
        try {
            FieldAccess mNativeAdExt = FieldAccess.wrap(ad).getField(StringLookup.lookup("",""));
            // Falls back to the first entry of the nested list when the direct field is absent
            if (mNativeAdExt == null || mNativeAdExt.raw == null) {
                // Any exception thrown along this chain ends in the catch, so the method returns
                // null.
                ArrayList<AdInfo> mAdInfo = (ArrayList<AdInfo>) FieldAccess.wrap(ad).getField(StringLookup.lookup("","")).getField(StringLookup.lookup("","")).cast(ArrayList.class);
                if (mAdInfo != null && mAdInfo.size() > 0) {
                    mNativeAdExt = FieldAccess.wrap(mAdInfo.get(0));
                }
            }
            // If the list was absent or empty, the original wrapper is still kept here even though
            // its raw value was null.
            if (mNativeAdExt != null) {
                AdInfo adInfo = ((AdInfo) mNativeAdExt.cast(AdInfo.class));
                return adInfo.trace;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
