/*
 * Binds the fragment_flop layout: a LinearLayout root holding a count label, a SwitchCompat
 * toggle, a RecyclerView and two FrameLayouts. Callers either inflate it, which creates the view
 * tree and passes it to bind, or hand an existing tree to bind directly. After that, the public
 * fields give direct access to each view, and getRoot returns the LinearLayout to install as the
 * view.
 */
package com.b.w.mobile.ui.flop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.b.w.mobile.ui.flop.R;

/** Hand-written view binding for layout/fragment_flop.xml (no binding generator in this build). */
public final class FragmentFlopBinding implements ViewBinding {
    /**
     * Kept private so callers go through getRoot, whose return type is narrowed from the
     * interface's View to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final SwitchCompat flopSwitch;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout adFrame;

    private FragmentFlopBinding(@NonNull LinearLayout rootView, @NonNull TextView countText, @NonNull SwitchCompat flopSwitch, @NonNull RecyclerView recycler, @NonNull FrameLayout adContainer, @NonNull FrameLayout adFrame) {
        this.rootView = rootView;
        this.countText = countText;
        this.flopSwitch = flopSwitch;
        this.recycler = recycler;
        this.adContainer = adContainer;
        this.adFrame = adFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from it
        // without adding the view, so a container can attach it later. The explicit addView covers
        // callers that ask to attach now.
        View root = inflater.inflate(R.layout.fragment_flop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlopBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, and the first one to return null breaks out with id
        // still set to that view's ID. The resource name of that ID becomes the exception text.
        // For example, a layout lacking ad_frame fails only after the other four views were found.
        missingId: {
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.flop_switch;
            SwitchCompat flopSwitch = ViewBindings.findChildViewById(rootView, id);
            if (flopSwitch == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.ad_frame;
            FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }
            return new FragmentFlopBinding((LinearLayout) rootView, countText, flopSwitch, recycler, adContainer, adFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
