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

/** Hand-written view binding for layout/item_charge_task.xml (no binding generator in this build). */
public final class ItemChargeTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFruitName;

    @NonNull
    public final TextView tvFruitCount;

    private ItemChargeTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFruitName, @NonNull TextView tvFruitCount) {
        this.rootView = rootView;
        this.tvFruitName = tvFruitName;
        this.tvFruitCount = tvFruitCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChargeTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChargeTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_charge_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChargeTaskBinding bind(@NonNull View rootView) {
        TextView tvFruitName = rootView.findViewById(R.id.tvFruitName);
        if (tvFruitName == null) {
            throw new NullPointerException("Missing required view with ID: tvFruitName");
        }
        TextView tvFruitCount = rootView.findViewById(R.id.tvFruitCount);
        if (tvFruitCount == null) {
            throw new NullPointerException("Missing required view with ID: tvFruitCount");
        }
        return new ItemChargeTaskBinding((LinearLayout) rootView, tvFruitName, tvFruitCount);
    }
}
