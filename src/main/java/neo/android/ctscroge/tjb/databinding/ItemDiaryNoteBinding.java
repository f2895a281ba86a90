package neo.android.ctscroge.tjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/item_diary_note.xml (no binding generator in this build). */
public final class ItemDiaryNoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView btnCharge;

    private ItemDiaryNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvContent, @NonNull TextView tvCount, @NonNull TextView btnCharge) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvCount = tvCount;
        this.btnCharge = btnCharge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiaryNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiaryNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_diary_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiaryNoteBinding bind(@NonNull View rootView) {
        ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: ivIcon");
        }
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: tvContent");
        }
        TextView tvCount = rootView.findViewById(R.id.tvCount);
        if (tvCount == null) {
            throw new NullPointerException("Missing required view with ID: tvCount");
        }
        TextView btnCharge = rootView.findViewById(R.id.btnCharge);
        if (btnCharge == null) {
            throw new NullPointerException("Missing required view with ID: btnCharge");
        }
        return new ItemDiaryNoteBinding((LinearLayout) rootView, ivIcon, tvContent, tvCount, btnCharge);
    }
}
