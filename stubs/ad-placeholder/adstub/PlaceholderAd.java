// Stand-in helper shared by the ad-network stand-ins in stubs/ (GDT, Pangle, Kuaishou, Baidu, TopOn):
// the plain placeholder an ad shows (a coloured block with a label), the price a placement bids,
// main-thread callbacks, and a full-screen "player" (a dialog) for interstitial and video ads.
// Nothing is fetched: no network traffic.
package adstub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PlaceholderAd {
    /** How long a stand-in video plays before it counts as complete (and a reward is earned). */
    public static final long PLAY_MS = 3000;
    /** How long a splash stays before it dismisses itself. */
    public static final long SPLASH_MS = 5000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    /** The bid of a placement in cents per thousand: fixed per placement id, 100..999. */
    public static int ecpmOf(String placementId) {
        return 100 + (placementId == null ? 0 : (placementId.hashCode() & 0x7fffffff) % 900);
    }

    /** A placement the SDK cannot serve: a stand-in fills every placement that has an id. */
    public static boolean canFill(String placementId) {
        return placementId != null && !placementId.isEmpty();
    }

    /** The plain placeholder: a solid block of the network's colour with a readable label. */
    public static TextView view(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** What a full-screen ad tells its SDK while it plays. */
    public interface PlayerListener {
        void onShow();

        void onClick();

        void onComplete();

        void onClose(boolean completed);
    }

    /**
     * Plays a full-screen placeholder over the activity: onShow at once, onComplete after
     * {@link #PLAY_MS}, onClose when the viewer presses the close button. A tap on the ad is a click.
     */
    public static Dialog play(Activity activity, String label, int color, final PlayerListener listener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final boolean[] completed = {false};
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        Button close = new Button(activity);
        close.setText("Close");
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView ad = view(activity, label, color);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        root.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        dialog.setContentView(root);
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing() && !completed[0]) {
                    completed[0] = true;
                    listener.onComplete();
                }
            }
        };
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel(finish);
                dialog.dismiss();
                listener.onClose(completed[0]);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        listener.onShow();
        postDelayed(finish, PLAY_MS);
        return dialog;
    }
}
