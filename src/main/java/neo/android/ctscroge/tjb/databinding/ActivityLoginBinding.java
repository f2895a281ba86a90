/*
 * Gives typed access to the activity_login layout, a FrameLayout root holding a loginButton
 * TextView. Both inflate overloads end in bind, which resolves the button by ID and builds a
 * binding only when it is found, so every returned instance has its field set.
 */
package neo.android.ctscroge.tjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/activity_login.xml (no binding generator in this build). */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView loginButton;

    private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView loginButton) {
        this.rootView = rootView;
        this.loginButton = loginButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so inflate returns the layout root itself, which bind needs; with
        // true the inflater would return the parent instead. The parent is passed only so the root
        // gets layout params from it.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent; the one-argument overload avoids this
            // by passing null with false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        TextView loginButton = rootView.findViewById(R.id.loginButton);
        if (loginButton == null) {
            throw new NullPointerException("Missing required view with ID: loginButton");
        }
        // Fails with ClassCastException if the layout root is not a FrameLayout.
        return new ActivityLoginBinding((FrameLayout) rootView, loginButton);
    }
}
