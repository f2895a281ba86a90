/*
 * Binds the activity_main layout: a LinearLayout root with a menuButton ImageView, a ViewPager2,
 * an adContainer FrameLayout and a TabLayout, each exposed as a final field. Callers either
 * inflate, which builds the tree and optionally attaches it before calling bind, or call bind on
 * an existing tree. bind checks all four children, so the fields are never null.
 */
package neo.android.ctscroge.tjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/activity_main.xml (no binding generator in this build). */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TabLayout tabLayout;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuButton, @NonNull ViewPager2 viewPager, @NonNull FrameLayout adContainer, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.viewPager = viewPager;
        this.adContainer = adContainer;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached and without layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false here so that the manual addView below is the only attach.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Views are resolved in field order and the first missing ID aborts, so a layout lacking
        // both viewPager and tabLayout reports only viewPager.
        ImageView menuButton = rootView.findViewById(R.id.menuButton);
        if (menuButton == null) {
            throw new NullPointerException("Missing required view with ID: menuButton");
        }
        ViewPager2 viewPager = rootView.findViewById(R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: viewPager");
        }
        FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
        if (adContainer == null) {
            throw new NullPointerException("Missing required view with ID: adContainer");
        }
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: tabLayout");
        }
        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new ActivityMainBinding((LinearLayout) rootView, menuButton, viewPager, adContainer, tabLayout);
    }
}
