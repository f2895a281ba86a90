/*
 * Binds the activity_meditation layout, a FrameLayout root holding backButton and ringView images
 * plus timeText and toggleButton text views. The inflate overloads build the view tree and hand it
 * to bind, which looks up each child by ID and constructs the binding only when all four are
 * found. The resulting fields are final and fixed for the life of the binding.
 */
package neo.android.ctscroge.tjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/activity_meditation.xml (no binding generator in this build). */
public final class ActivityMeditationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView ringView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView toggleButton;

    private ActivityMeditationBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton, @NonNull ImageView ringView, @NonNull TextView timeText, @NonNull TextView toggleButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.ringView = ringView;
        this.timeText = timeText;
        this.toggleButton = toggleButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMeditationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMeditationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_meditation, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMeditationBinding bind(@NonNull View rootView) {
        // findViewById searches the root and its descendants; a null here means the layout has no
        // view with this ID, and the message names it.
        ImageView backButton = rootView.findViewById(R.id.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: backButton");
        }
        ImageView ringView = rootView.findViewById(R.id.ringView);
        if (ringView == null) {
            throw new NullPointerException("Missing required view with ID: ringView");
        }
        // The result is cast to the declared type on assignment, so an ID that exists but belongs
        // to a different widget class throws ClassCastException rather than returning null.
        TextView timeText = rootView.findViewById(R.id.timeText);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: timeText");
        }
        TextView toggleButton = rootView.findViewById(R.id.toggleButton);
        if (toggleButton == null) {
            throw new NullPointerException("Missing required view with ID: toggleButton");
        }
        // The root must be a FrameLayout for this cast to succeed.
        return new ActivityMeditationBinding((FrameLayout) rootView, backButton, ringView, timeText, toggleButton);
    }
}
