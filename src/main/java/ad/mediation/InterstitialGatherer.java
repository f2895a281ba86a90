/*
 * Reads the top ad info from an ATInterstitial and gathers with the candidate classes that
 * AdClassRegistry lists for ad type 3, whatever the info's own type is.
 */
package ad.mediation;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitial;
import app.ad.report.StringLookup;

import java.util.HashMap;
import java.util.List;

public class InterstitialGatherer extends AdGatherer<ATInterstitial> {
    @Override
    public String getName() {
        return StringLookup.lookup("", "");
    }

    @Override
    public HashMap<Integer, List<Class>> getClassesByFirm(ATAdInfo info) {
        return AdClassRegistry.classesByType(3);
    }

    @Override
    public ATAdInfo getAdInfo(ATInterstitial target) {
        return target.checkAdStatus().getATTopAdInfo();
    }
}
