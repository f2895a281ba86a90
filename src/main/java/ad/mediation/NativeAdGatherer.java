/*
 * Always returns null. For a non-null target it first calls getAdInfo and swallows any Throwable
 * that call raises.
 */
package ad.mediation;

import com.anythink.nativead.api.NativeAd;
import com.b.w.core.detail.IAdsDetailGather;

import java.util.Map;

public class NativeAdGatherer implements IAdsDetailGather<NativeAd> {
    @Override
    public Map gather(NativeAd target) {
        if (target != null) {
            try {
                target.getAdInfo();
            } catch (Throwable e) {
            }
        }

        return null;
    }
}
