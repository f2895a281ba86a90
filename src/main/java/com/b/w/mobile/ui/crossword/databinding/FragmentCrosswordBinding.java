/*
 * Binds the crossword fragment layout to typed fields so callers reach its ten child views without
 * searching for them. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up each child id in a fixed order and either returns a binding holding every view or
 * throws. A NullPointerException names the first id it could not find. Every field is final and
 * set once by the private constructor, so a binding never holds a partial set of views.
 */
package com.b.w.mobile.ui.crossword.databinding;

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
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.b.w.mobile.ui.crossword.CrosswordView;
import com.b.w.mobile.ui.crossword.R;

/** Hand-written view binding for layout/fragment_crossword.xml (no binding generator in this build). */
public final class FragmentCrosswordBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which is the view that ViewBinding users attach
     * to a container or return from a fragment.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView coinCountText;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final LottieAnimationView animView;

    @NonNull
    public final RecyclerView levelList;

    @NonNull
    public final CrosswordView crosswordView;

    @NonNull
    public final RecyclerView optionsList;

    @NonNull
    public final LinearLayout countdownView;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final ImageView hintButton;

    @NonNull
    public final TextView hintCountText;

    /**
     * Private, so the only way to get an instance is through bind, after all ten lookups have
     * succeeded.
     */
    private FragmentCrosswordBinding(@NonNull LinearLayout rootView, @NonNull TextView coinCountText, @NonNull TextView countdownText, @NonNull LottieAnimationView animView, @NonNull RecyclerView levelList, @NonNull CrosswordView crosswordView, @NonNull RecyclerView optionsList, @NonNull LinearLayout countdownView, @NonNull TextView coinText, @NonNull ImageView hintButton, @NonNull TextView hintCountText) {
        this.rootView = rootView;
        this.coinCountText = coinCountText;
        this.countdownText = countdownText;
        this.animView = animView;
        this.levelList = levelList;
        this.crosswordView = crosswordView;
        this.optionsList = optionsList;
        this.countdownView = countdownView;
        this.coinText = coinText;
        this.hintButton = hintButton;
        this.hintCountText = hintCountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCrosswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent type to turn the root's layout attributes
        // into layout params, so the caller must size the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCrosswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false but still passes the parent, so the root gets
        // layout params built for that parent type. Attaching, when asked for, is done separately
        // just below.
        View root = inflater.inflate(R.layout.fragment_crossword, parent, false);
        // When attachToParent is true, the parent must be non-null, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCrosswordBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so after a break it names the view that was
        // missing.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw at its end; only a full
        // run reaches the return inside it.
        missingId: {
            id = R.id.coin_count_text;
            // findChildViewById searches the views under rootView and returns null when the id is
            // absent, which makes the break below the failure path.
            TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
            if (coinCountText == null) {
                break missingId;
            }
            // Lookups run in field order. For example, if both countdown_text and hint_button are
            // missing, the exception names countdown_text, because it is checked first and the
            // later ids are never reached.
            id = R.id.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }
            id = R.id.anim_view;
            LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }
            id = R.id.level_list;
            RecyclerView levelList = ViewBindings.findChildViewById(rootView, id);
            if (levelList == null) {
                break missingId;
            }
            id = R.id.crossword_view;
            CrosswordView crosswordView = ViewBindings.findChildViewById(rootView, id);
            if (crosswordView == null) {
                break missingId;
            }
            id = R.id.options_list;
            RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
            if (optionsList == null) {
                break missingId;
            }
            id = R.id.countdown_view;
            LinearLayout countdownView = ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) {
                break missingId;
            }
            id = R.id.coin_text;
            TextView coinText = ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }
            id = R.id.hint_button;
            ImageView hintButton = ViewBindings.findChildViewById(rootView, id);
            if (hintButton == null) {
                break missingId;
            }
            id = R.id.hint_count_text;
            TextView hintCountText = ViewBindings.findChildViewById(rootView, id);
            if (hintCountText == null) {
                break missingId;
            }
            // Casts the root to LinearLayout, so inflating a layout whose top element is another
            // view type throws ClassCastException here, after all the children were found.
            return new FragmentCrosswordBinding((LinearLayout) rootView, coinCountText, countdownText, animView, levelList, crosswordView, optionsList, countdownView, coinText, hintButton, hintCountText);
        }
        // getResourceName turns the numeric id into its package-qualified resource name, which
        // makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
