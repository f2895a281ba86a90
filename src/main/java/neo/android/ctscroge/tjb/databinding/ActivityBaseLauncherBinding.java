/*
 * Binds the launcher screen's layout to nine final fields: the FrameLayout root and eight
 * children. inflate creates the tree, and bind resolves each child by id in field order. At the
 * first one absent it throws a NullPointerException naming that id, so no field is null after
 * construction.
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
import neo.android.ctscroge.tjb.view.GradientProgressView;

/** Hand-written view binding for layout/activity_base_launcher.xml (no binding generator in this build). */
public final class ActivityBaseLauncherBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView AA362l9llll;

    /**
     * This field and the two others typed View give callers only the View API; anything more needs
     * a cast.
     */
    @NonNull
    public final View AA7lllll701;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout adSlotContainer;

    @NonNull
    public final View A9uu976Auuu;

    /**
     * The app's own GradientProgressView, found under the id named like the field.
     */
    @NonNull
    public final GradientProgressView AAm7290mmmm;

    @NonNull
    public final TextView AAr96rrr9r;

    @NonNull
    public final View A9248ppAppp;

    /**
     * Private, so instances come only from bind, which has checked each argument for null.
     */
    private ActivityBaseLauncherBinding(@NonNull FrameLayout rootView, @NonNull ImageView AA362l9llll, @NonNull View AA7lllll701, @NonNull FrameLayout adContainer, @NonNull FrameLayout adSlotContainer, @NonNull View A9uu976Auuu, @NonNull GradientProgressView AAm7290mmmm, @NonNull TextView AAr96rrr9r, @NonNull View A9248ppAppp) {
        this.rootView = rootView;
        this.AA362l9llll = AA362l9llll;
        this.AA7lllll701 = AA7lllll701;
        this.adContainer = adContainer;
        this.adSlotContainer = adSlotContainer;
        this.A9uu976Auuu = A9uu976Auuu;
        this.AAm7290mmmm = AAm7290mmmm;
        this.AAr96rrr9r = AAr96rrr9r;
        this.A9248ppAppp = A9248ppAppp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added by hand only when attachToParent is set, so the
        // parent's layout params still apply.
        View root = inflater.inflate(R.layout.activity_base_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseLauncherBinding bind(@NonNull View rootView) {
        // Plain findViewById searches the whole tree, the root included, and returns the first
        // view with the id.
        ImageView AA362l9llll = rootView.findViewById(R.id.AA362l9llll);
        if (AA362l9llll == null) {
            // The message carries the id's name as a fixed string, so reporting it needs no
            // resource lookup.
            throw new NullPointerException("Missing required view with ID: AA362l9llll");
        }
        View AA7lllll701 = rootView.findViewById(R.id.AA7lllll701);
        if (AA7lllll701 == null) {
            throw new NullPointerException("Missing required view with ID: AA7lllll701");
        }
        FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
        if (adContainer == null) {
            throw new NullPointerException("Missing required view with ID: adContainer");
        }
        FrameLayout adSlotContainer = rootView.findViewById(R.id.adSlotContainer);
        if (adSlotContainer == null) {
            throw new NullPointerException("Missing required view with ID: adSlotContainer");
        }
        View A9uu976Auuu = rootView.findViewById(R.id.A9uu976Auuu);
        if (A9uu976Auuu == null) {
            throw new NullPointerException("Missing required view with ID: A9uu976Auuu");
        }
        GradientProgressView AAm7290mmmm = rootView.findViewById(R.id.AAm7290mmmm);
        if (AAm7290mmmm == null) {
            throw new NullPointerException("Missing required view with ID: AAm7290mmmm");
        }
        TextView AAr96rrr9r = rootView.findViewById(R.id.AAr96rrr9r);
        if (AAr96rrr9r == null) {
            throw new NullPointerException("Missing required view with ID: AAr96rrr9r");
        }
        View A9248ppAppp = rootView.findViewById(R.id.A9248ppAppp);
        if (A9248ppAppp == null) {
            throw new NullPointerException("Missing required view with ID: A9248ppAppp");
        }
        // The cast requires the layout's root element to be a FrameLayout; otherwise it throws
        // ClassCastException.
        return new ActivityBaseLauncherBinding((FrameLayout) rootView, AA362l9llll, AA7lllll701, adContainer, adSlotContainer, A9uu976Auuu, AAm7290mmmm, AAr96rrr9r, A9248ppAppp);
    }
}
