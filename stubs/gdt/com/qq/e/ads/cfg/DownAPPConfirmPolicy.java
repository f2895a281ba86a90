// Stand-in for the Tencent GDT (Youlianghui) ad SDK: plain placeholder ads, no network traffic.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
