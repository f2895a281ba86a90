/*
 * Inflates or wraps the actiivty_flop layout and keeps direct references to its title bar and
 * fragment container, so callers reach them without repeated lookups. Both static inflate
 * overloads funnel into bind. bind resolves each required child by ID and either builds the
 * binding or throws, naming the first ID it could not find.
 */
package com.b.w.mobile.ui.flop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.b.w.mobile.ui.core.view.TitleBar;
import com.b.w.mobile.ui.flop.R;

/** Hand-written view binding for layout/actiivty_flop.xml (no binding generator in this build). */
public final class ActiivtyFlopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TitleBar topBar;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ActiivtyFlopBinding(@NonNull FrameLayout rootView, @NonNull TitleBar topBar, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiivtyFlopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActiivtyFlopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Passing false
        // keeps attaching as a separate, explicit step below.
        View root = inflater.inflate(R.layout.actiivty_flop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiivtyFlopBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the ID just
        // tried, so the exception after it names exactly that view. top_bar is checked before
        // fragment_container.
        missingId: {
            id = R.id.top_bar;
            TitleBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a FrameLayout; any other root type fails here
            // with a ClassCastException.
            return new ActiivtyFlopBinding((FrameLayout) rootView, topBar, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
