/*
 * Binds the dialog_novice_internal_tip layout, whose root element is itself a TextView with no
 * child views to resolve, so the binding holds nothing but that root.
 */
package neo.android.ctscroge.tjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/dialog_novice_internal_tip.xml (no binding generator in this build). */
public final class DialogNoviceInternalTipBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private DialogNoviceInternalTipBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoviceInternalTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoviceInternalTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params; attachment is done below when requested, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_novice_internal_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoviceInternalTipBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit check is the only validation; a null view
        // fails with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any class other than TextView throws ClassCastException.
        return new DialogNoviceInternalTipBinding((TextView) rootView);
    }
}
