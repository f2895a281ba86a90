/*
 * Binds the fragment_common_web_tab layout, whose FrameLayout root has no child views bound by ID,
 * so the binding exposes only the root.
 */
package neo.android.ctscroge.tjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/fragment_common_web_tab.xml (no binding generator in this build). */
public final class FragmentCommonWebTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentCommonWebTabBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonWebTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonWebTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used just for layout params here; attaching happens below when requested
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_common_web_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonWebTabBinding bind(@NonNull View rootView) {
        // No lookups are made, so the cast to FrameLayout is the only check applied to the given
        // view.
        return new FragmentCommonWebTabBinding((FrameLayout) rootView);
    }
}
