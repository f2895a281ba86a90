/*
 * Gathers details of the banner currently shown by an ATBannerView. It reads the adapter from the
 * top ad info and, depending on the adapter's concrete class, reads one named field that holds the
 * network banner object. Only two adapter kinds are handled and any other gives null; any
 * Throwable, not just an Exception, is caught and also gives null.
 */
package ad.mediation;

import com.alex.AlexGromoreBannerAdapter;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.network.gdt.GDTATBannerAdapter;
import com.b.w.core.detail.GatherEntry;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import app.ad.report.StringLookup;
import app.reflect.FieldAccess;

import java.util.Map;

public class BannerAdGatherer implements IAdsDetailGather<ATBannerView> {
    @Override
    public Map gather(ATBannerView target) {
        if (target != null) {
            try {
                ATAdInfo topAdInfo = target.checkAdStatus().getATTopAdInfo();
                if (topAdInfo != null) {
                    FieldAccess adapterWrapper = FieldAccess.wrap(topAdInfo).getField(StringLookup.lookup("", ""));
                    Object adapter = adapterWrapper.value;
                    if (adapter instanceof GDTATBannerAdapter) {
                        // The instanceof check on the field value also rejects null, so an empty
                        // field ends in null.
                        Object bannerView = adapterWrapper.getField(StringLookup.lookup("", "")).value;
                        if (bannerView instanceof UnifiedBannerView) {
                            return GatherEntry.gather(bannerView);
                        }
                    } else if (adapter instanceof AlexGromoreBannerAdapter) {
                        FieldAccess expressAdWrapper = adapterWrapper.getField(StringLookup.lookup("", ""));
                        // Checking the wrapper for null lets a missing field end in null without
                        // reaching the catch.
                        if (expressAdWrapper != null && expressAdWrapper.value instanceof TTNativeExpressAd) {
                            return GatherEntry.gather(expressAdWrapper.value);
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }

        return null;
    }
}
