/*
 * Reads the top ad info from an ATSplashAd and gathers with the candidate classes that
 * AdClassRegistry lists for ad type 4, whatever the info's own type is.
 */
package ad.mediation;

import com.anythink.core.api.ATAdInfo;
import com.anythink.splashad.api.ATSplashAd;
import app.ad.report.StringLookup;

import java.util.HashMap;
import java.util.List;

public class SplashGatherer extends AdGatherer<ATSplashAd> {
    @Override
    public String getName() {
        return StringLookup.lookup("", "");
    }

    @Override
    public HashMap<Integer, List<Class>> getClassesByFirm(ATAdInfo info) {
        return AdClassRegistry.classesByType(4);
    }

    @Override
    public ATAdInfo getAdInfo(ATSplashAd target) {
        return target.checkAdStatus().getATTopAdInfo();
    }
}
