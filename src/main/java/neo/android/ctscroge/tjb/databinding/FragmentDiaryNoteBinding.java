/*
 * Binds the fragment_diary_note layout, a NestedScrollView root containing countText and dateText
 * text views, a calendarView from the com.othershe calendar library and a recycler RecyclerView.
 * inflate produces the tree, attaches it to a parent only on request, and then calls bind. bind
 * resolves all four children by ID and throws before construction if any cannot be found.
 */
package neo.android.ctscroge.tjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.othershe.calendarview.weiget.CalendarView;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/fragment_diary_note.xml (no binding generator in this build). */
public final class FragmentDiaryNoteBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final RecyclerView recycler;

    private FragmentDiaryNoteBinding(@NonNull NestedScrollView rootView, @NonNull TextView countText, @NonNull TextView dateText, @NonNull CalendarView calendarView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.countText = countText;
        this.dateText = dateText;
        this.calendarView = calendarView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiaryNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned without a parent and without layout params derived from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiaryNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attach false in the inflater and adding the view manually means bind always
        // receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_diary_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiaryNoteBinding bind(@NonNull View rootView) {
        TextView countText = rootView.findViewById(R.id.countText);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: countText");
        }
        TextView dateText = rootView.findViewById(R.id.dateText);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: dateText");
        }
        // CalendarView comes from the imported library, so the view at this ID must be that class
        // or a subclass for the typed assignment to succeed.
        CalendarView calendarView = rootView.findViewById(R.id.calendarView);
        if (calendarView == null) {
            throw new NullPointerException("Missing required view with ID: calendarView");
        }
        RecyclerView recycler = rootView.findViewById(R.id.recycler);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: recycler");
        }
        // The cast requires the layout root to be a NestedScrollView; another root class throws
        // ClassCastException.
        return new FragmentDiaryNoteBinding((NestedScrollView) rootView, countText, dateText, calendarView, recycler);
    }
}
