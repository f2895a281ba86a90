/*
 * Reads the top ad info from an ATRewardVideoAd and gathers with the candidate classes that
 * AdClassRegistry lists for ad type 1, whatever the info's own type is.
 */
package ad.mediation;

import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import app.ad.report.StringLookup;

import java.util.HashMap;
import java.util.List;

public class RewardVideoGatherer extends AdGatherer<ATRewardVideoAd> {
    @Override
    public String getName() {
        return StringLookup.lookup("", "");
    }

    @Override
    public HashMap<Integer, List<Class>> getClassesByFirm(ATAdInfo info) {
        return AdClassRegistry.classesByType(1);
    }

    @Override
    public ATAdInfo getAdInfo(ATRewardVideoAd target) {
        return target.checkAdStatus().getATTopAdInfo();
    }
}
