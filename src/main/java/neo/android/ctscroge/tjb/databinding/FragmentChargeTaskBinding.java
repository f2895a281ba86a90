/*
 * Binds the fragment_charge_task layout, a LinearLayout root with nine required children: a
 * btnSetTask LinearLayout, four text views, three images and a recyclerView, all exposed as final
 * fields. inflate creates the tree using the parent for layout params, attaches it only when
 * asked, and passes it to bind. bind resolves the nine IDs in field order and builds the binding
 * only if all succeed, so callers can use every field without null checks.
 */
package neo.android.ctscroge.tjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/fragment_charge_task.xml (no binding generator in this build). */
public final class FragmentChargeTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnSetTask;

    @NonNull
    public final TextView taskNameText;

    @NonNull
    public final ImageView btnDecrease;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView btnIncrease;

    @NonNull
    public final ImageView btnToggle;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    private FragmentChargeTaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSetTask, @NonNull TextView taskNameText, @NonNull ImageView btnDecrease, @NonNull TextView timeText, @NonNull ImageView btnIncrease, @NonNull ImageView btnToggle, @NonNull TextView actionText, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.btnSetTask = btnSetTask;
        this.taskNameText = taskNameText;
        this.btnDecrease = btnDecrease;
        this.timeText = timeText;
        this.btnIncrease = btnIncrease;
        this.btnToggle = btnToggle;
        this.actionText = actionText;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChargeTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a detached root; with no parent the inflater has no container from which to
        // derive layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChargeTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so the addView below is the only
        // place the root joins the parent.
        View root = inflater.inflate(R.layout.fragment_charge_task, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChargeTaskBinding bind(@NonNull View rootView) {
        // btnSetTask is typed as a LinearLayout, so its layout element must be that class or a
        // subclass; otherwise the assignment throws ClassCastException.
        LinearLayout btnSetTask = rootView.findViewById(R.id.btnSetTask);
        if (btnSetTask == null) {
            throw new NullPointerException("Missing required view with ID: btnSetTask");
        }
        TextView taskNameText = rootView.findViewById(R.id.taskNameText);
        if (taskNameText == null) {
            throw new NullPointerException("Missing required view with ID: taskNameText");
        }
        // btnDecrease, btnIncrease and btnToggle must all be ImageView instances for their typed
        // assignments to succeed.
        ImageView btnDecrease = rootView.findViewById(R.id.btnDecrease);
        if (btnDecrease == null) {
            throw new NullPointerException("Missing required view with ID: btnDecrease");
        }
        TextView timeText = rootView.findViewById(R.id.timeText);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: timeText");
        }
        ImageView btnIncrease = rootView.findViewById(R.id.btnIncrease);
        if (btnIncrease == null) {
            throw new NullPointerException("Missing required view with ID: btnIncrease");
        }
        ImageView btnToggle = rootView.findViewById(R.id.btnToggle);
        if (btnToggle == null) {
            throw new NullPointerException("Missing required view with ID: btnToggle");
        }
        TextView actionText = rootView.findViewById(R.id.actionText);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: actionText");
        }
        // Failures report one ID at a time: if recyclerView and emptyView were both absent, only
        // recyclerView appears in the message, and emptyView is reported only once recyclerView is
        // present.
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        TextView emptyView = rootView.findViewById(R.id.emptyView);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: emptyView");
        }
        // Constructor arguments follow field order; the root cast to LinearLayout throws
        // ClassCastException for any other root element.
        return new FragmentChargeTaskBinding((LinearLayout) rootView, btnSetTask, taskNameText, btnDecrease, timeText, btnIncrease, btnToggle, actionText, recyclerView, emptyView);
    }
}
