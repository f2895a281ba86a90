/*
 * Wraps an express ad view. toMap adds data bound to that view to the base map: a pattern label,
 * the eCPM level and value, and fallback title and description.
 */
package app.adinfo;

import app.ad.report.StringLookup;

import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;

import java.util.HashMap;

public class ExpressAdInfo extends AdInfoBase {
    /**
     * May be null. In that case toMap returns only the base map and leaves title and description
     * untouched.
     */
    public NativeExpressADView expressView;

    @Override
    public HashMap toMap() {
        NativeExpressADView nativeExpressADView = this.expressView;

        HashMap map = super.toMap();

        if(nativeExpressADView != null){
            AdData adData = nativeExpressADView.getBoundData();
            map.put(StringLookup.lookup("",""), AdInfoBase.patternName(adData.getAdPatternType()));
            String ecpmLevel = adData.getECPMLevel();
            if(!TextUtils.isEmpty(ecpmLevel)){
                map.put(StringLookup.lookup("",""),ecpmLevel);
            }
            // Only negative values are skipped, so -1 is left out and 0 is kept.
            if(adData.getECPM() >= 0){
                map.put(StringLookup.lookup("",""),adData.getECPM());
            }
            // toMap changes this object as a side effect. It fills title and description only when
            // they are empty, so values parsed earlier take priority.
            if(TextUtils.isEmpty(this.title)){
                this.title = adData.getTitle();
            }
            if(TextUtils.isEmpty(this.description)){
                this.description = adData.getDesc();
            }
        }
        return map;
    }

    public ExpressAdInfo(NativeExpressADView nativeExpressADView) {
        this.expressView = nativeExpressADView;
    }
}
