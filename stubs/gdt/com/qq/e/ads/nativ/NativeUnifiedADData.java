// Stand-in for the Tencent GDT (Youlianghui) ad SDK: plain placeholder ads, no network traffic.
package com.qq.e.ads.nativ;

/** The data of one self-rendered ad; the app draws it. */
public interface NativeUnifiedADData {
    void setNativeAdEventListener(NativeADEventListener listener);

    void destroy();

    void resume();

    int getAdPatternType();

    String getECPMLevel();

    int getECPM();

    String getTitle();

    String getDesc();

    int getPictureWidth();

    int getPictureHeight();
}
