// Stand-in for the Kuaishou (KS / kwad) ad SDK: plain placeholder ads, no network traffic.
package com.kwad.sdk.api;

import android.graphics.Color;

import adstub.PlaceholderAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;
import java.util.List;

/** What every KS stand-in ad shares: its placement, its bid and the ad info it carries. */
public abstract class BaseKSAd {
    static final int COLOR = Color.rgb(0xF2, 0x6B, 0x1D);

    final long posId;
    final List<AdInfo> mAdInfo = new ArrayList<>();

    BaseKSAd(long posId) {
        this.posId = posId;
        AdInfo info = new AdInfo();
        info.trace = "ks:" + posId;
        mAdInfo.add(info);
    }

    public int getECPM() {
        return PlaceholderAd.ecpmOf("ks" + posId);
    }

    public int getInteractionType() {
        return 1;
    }

    static String label(String kind) {
        return "Kuaishou " + kind + " (placeholder ad)";
    }
}
