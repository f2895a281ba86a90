/*
 * Gathers ad details when the caller already holds an ATAdInfo. The info is used as it is, and the
 * candidate classes come from AdClassRegistry, keyed by the info's own ad source type instead of a
 * fixed type number.
 */
package ad.mediation;

import com.anythink.core.api.ATAdInfo;
import app.ad.report.StringLookup;

import java.util.HashMap;
import java.util.List;

public class AdInfoGatherer extends AdGatherer<ATAdInfo> {
    @Override
    public String getName() {
        return StringLookup.lookup("", "");
    }

    @Override
    public HashMap<Integer, List<Class>> getClassesByFirm(ATAdInfo info) {
        return AdClassRegistry.classesByType(info.getAdSourceAdType());
    }

    @Override
    public ATAdInfo getAdInfo(ATAdInfo target) {
        return target;
    }
}
