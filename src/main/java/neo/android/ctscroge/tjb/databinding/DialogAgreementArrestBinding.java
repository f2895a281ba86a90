/*
 * Binds the dialog_agreement_arrest layout, a LinearLayout root with a tvContent text view and
 * btnAgree and btnRefuse text views. inflate builds the tree without attaching, adds it to the
 * parent only on request, then defers to bind. bind verifies that all three IDs resolve before
 * returning.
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

/** Hand-written view binding for layout/dialog_agreement_arrest.xml (no binding generator in this build). */
public final class DialogAgreementArrestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView btnAgree;

    @NonNull
    public final TextView btnRefuse;

    private DialogAgreementArrestBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView btnAgree, @NonNull TextView btnRefuse) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.btnAgree = btnAgree;
        this.btnRefuse = btnRefuse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreementArrestBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreementArrestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while forbidding attachment gives the root correct layout params yet
        // leaves the attach decision to the following check.
        View root = inflater.inflate(R.layout.dialog_agreement_arrest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreementArrestBinding bind(@NonNull View rootView) {
        // Checks run tvContent, btnAgree, btnRefuse; the first one absent is the one reported, and
        // the others are not examined.
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: tvContent");
        }
        TextView btnAgree = rootView.findViewById(R.id.btnAgree);
        if (btnAgree == null) {
            throw new NullPointerException("Missing required view with ID: btnAgree");
        }
        TextView btnRefuse = rootView.findViewById(R.id.btnRefuse);
        if (btnRefuse == null) {
            throw new NullPointerException("Missing required view with ID: btnRefuse");
        }
        // ClassCastException here means the layout root element is not a LinearLayout.
        return new DialogAgreementArrestBinding((LinearLayout) rootView, tvContent, btnAgree, btnRefuse);
    }
}
