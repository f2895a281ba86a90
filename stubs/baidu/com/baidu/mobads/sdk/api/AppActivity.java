// Stand-in for the Baidu Mobads ad SDK: plain placeholder ads, no network traffic.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import adstub.PlaceholderAd;

/**
 * The SDK's own screen: the stand-in plays full-screen and rewarded videos in it (they are shown
 * from a plain Context), then finishes. The app declares it in its manifest, as with the SDK.
 */
public class AppActivity extends Activity {
    private static final String EXTRA_SESSION = "baidu_stub_session";
    private static final Map<Integer, Session> SESSIONS = new HashMap<>();
    private static int nextSession;
    private static ActionBarColorTheme actionBarColorTheme = ActionBarColorTheme.ACTION_BAR_WHITE_THEME;
    private static boolean lpShowWhenLocked;

    /**
     * Only stored here and read nowhere in this stub, while the SDK applies the theme to the
     * action bar of its landing pages.
     */
    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
        actionBarColorTheme = theme;
    }

    /**
     * Also only stored here, while the SDK uses it to let its landing pages show over the lock
     * screen.
     */
    public static void canLpShowWhenLocked(boolean show) {
        lpShowWhenLocked = show;
    }

    static final class Session {
        final String label;
        final PlaceholderAd.PlayerListener listener;

        Session(String label, PlaceholderAd.PlayerListener listener) {
            this.label = label;
            this.listener = listener;
        }
    }

    static void play(Context context, String label, PlaceholderAd.PlayerListener listener) {
        int id = ++nextSession;
        SESSIONS.put(id, new Session(label, listener));
        Intent intent = new Intent(context, AppActivity.class);
        intent.putExtra(EXTRA_SESSION, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Session session = SESSIONS.remove(getIntent().getIntExtra(EXTRA_SESSION, 0));
        if (session == null) {
            finish();
            return;
        }
        PlaceholderAd.play(this, session.label, BaiduAds.COLOR, new PlaceholderAd.PlayerListener() {
            @Override
            public void onShow() {
                session.listener.onShow();
            }

            @Override
            public void onClick() {
                session.listener.onClick();
            }

            @Override
            public void onComplete() {
                session.listener.onComplete();
            }

            @Override
            public void onClose(boolean completed) {
                finish();
                session.listener.onClose(completed);
            }
        });
    }
}
