package neo.android.ctscroge.tjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/fragment_settings.xml (no binding generator in this build). */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAbout;

    @NonNull
    public final LinearLayout llVersion;

    @NonNull
    public final LinearLayout llClear;

    private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAbout, @NonNull LinearLayout llVersion, @NonNull LinearLayout llClear) {
        this.rootView = rootView;
        this.llAbout = llAbout;
        this.llVersion = llVersion;
        this.llClear = llClear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        LinearLayout llAbout = rootView.findViewById(R.id.llAbout);
        if (llAbout == null) {
            throw new NullPointerException("Missing required view with ID: llAbout");
        }
        LinearLayout llVersion = rootView.findViewById(R.id.llVersion);
        if (llVersion == null) {
            throw new NullPointerException("Missing required view with ID: llVersion");
        }
        LinearLayout llClear = rootView.findViewById(R.id.llClear);
        if (llClear == null) {
            throw new NullPointerException("Missing required view with ID: llClear");
        }
        return new FragmentSettingsBinding((LinearLayout) rootView, llAbout, llVersion, llClear);
    }
}
