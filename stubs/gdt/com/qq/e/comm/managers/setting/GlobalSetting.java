// Stand-in for the Tencent GDT (Youlianghui) ad SDK: plain placeholder ads, no network traffic.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static int personalizedState;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }
}
