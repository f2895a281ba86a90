// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

public enum ActionBarColorTheme {
    ACTION_BAR_WHITE_THEME, ACTION_BAR_BLACK_THEME
}
