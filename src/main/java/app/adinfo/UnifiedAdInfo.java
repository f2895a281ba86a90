/*
 * Wraps unified native ad data and extends the base map with its pattern label, eCPM level and
 * picture size.
 */
package app.adinfo;

import app.ad.report.StringLookup;

import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.HashMap;

public class UnifiedAdInfo extends AdInfoBase {
    /**
     * Must be non-null before toMap runs, because toMap reads it without a check.
     */
    public NativeUnifiedADData unifiedData;

    @Override
    public HashMap toMap() {
        HashMap map = super.toMap();
        map.put(StringLookup.lookup("",""), AdInfoBase.patternName(this.unifiedData.getAdPatternType()));
        String ecpmLevel = this.unifiedData.getECPMLevel();
        if (!TextUtils.isEmpty(ecpmLevel)) {
            map.put(StringLookup.lookup("",""),ecpmLevel);
        }
        // Width and height are always added as boxed integers, even when they are 0.
        map.put(StringLookup.lookup("",""), this.unifiedData.getPictureWidth());
        map.put(StringLookup.lookup("",""), this.unifiedData.getPictureHeight());
        return map;
    }

    public UnifiedAdInfo(NativeUnifiedADData nativeUnifiedADData) {
        this.unifiedData = nativeUnifiedADData;
    }
}
