/*
 * Binds the fragment_meditation layout, a LinearLayout root with three text views: minutesText,
 * sessionCountText and launchButton. bind resolves the three by ID in declaration order and
 * creates the binding only when all exist. Both inflate overloads end in bind after inflating the
 * root and, if asked, attaching it to a parent.
 */
package neo.android.ctscroge.tjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/fragment_meditation.xml (no binding generator in this build). */
public final class FragmentMeditationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView minutesText;

    @NonNull
    public final TextView sessionCountText;

    @NonNull
    public final TextView launchButton;

    private FragmentMeditationBinding(@NonNull LinearLayout rootView, @NonNull TextView minutesText, @NonNull TextView sessionCountText, @NonNull TextView launchButton) {
        this.rootView = rootView;
        this.minutesText = minutesText;
        this.sessionCountText = sessionCountText;
        this.launchButton = launchButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeditationBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, so the caller is responsible for adding it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeditationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_meditation, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeditationBinding bind(@NonNull View rootView) {
        // The first missing ID stops binding; for a layout without minutesText and launchButton,
        // the message names minutesText.
        TextView minutesText = rootView.findViewById(R.id.minutesText);
        if (minutesText == null) {
            throw new NullPointerException("Missing required view with ID: minutesText");
        }
        TextView sessionCountText = rootView.findViewById(R.id.sessionCountText);
        if (sessionCountText == null) {
            throw new NullPointerException("Missing required view with ID: sessionCountText");
        }
        TextView launchButton = rootView.findViewById(R.id.launchButton);
        if (launchButton == null) {
            throw new NullPointerException("Missing required view with ID: launchButton");
        }
        // ClassCastException here means the layout root is not a LinearLayout.
        return new FragmentMeditationBinding((LinearLayout) rootView, minutesText, sessionCountText, launchButton);
    }
}
