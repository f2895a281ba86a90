/*
 * Binds the dialog_charge_task layout: a LinearLayout root with an etTaskName EditText and
 * btnCancel and btnConfirm text views. Instances come only from bind, which finds each child by ID
 * and throws NullPointerException naming the first missing one, so every exposed field is
 * non-null. The inflate overloads just build the tree and optionally attach it first.
 */
package neo.android.ctscroge.tjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/dialog_charge_task.xml (no binding generator in this build). */
public final class DialogChargeTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etTaskName;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    private DialogChargeTaskBinding(@NonNull LinearLayout rootView, @NonNull EditText etTaskName, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.etTaskName = etTaskName;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChargeTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach; the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChargeTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding manually means bind always receives the
        // layout root, never the parent.
        View root = inflater.inflate(R.layout.dialog_charge_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChargeTaskBinding bind(@NonNull View rootView) {
        // Since etTaskName is an EditText, a view with this ID of another type fails with
        // ClassCastException at this assignment, not at the null check.
        EditText etTaskName = rootView.findViewById(R.id.etTaskName);
        if (etTaskName == null) {
            throw new NullPointerException("Missing required view with ID: etTaskName");
        }
        TextView btnCancel = rootView.findViewById(R.id.btnCancel);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: btnCancel");
        }
        TextView btnConfirm = rootView.findViewById(R.id.btnConfirm);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: btnConfirm");
        }
        return new DialogChargeTaskBinding((LinearLayout) rootView, etTaskName, btnCancel, btnConfirm);
    }
}
