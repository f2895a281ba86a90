/*
 * Binds the charge-home layout: the progress ring, a loading text, three reward-state texts and a
 * container for an ad banner, under a FrameLayout root. inflate builds the tree and bind finds the
 * six views by id, failing on the first missing one. Only then does the private constructor keep
 * them in final fields. The binding shows, hides or fills none of them; that is left to the screen
 * using it.
 */
package com.b.w.mob.ui.home.normal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

/** Hand-written view binding for layout/mobile_frag_charge_home.xml (no binding generator in this build). */
public final class MobileFragChargeHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The HomeProgressView from this package; its spinner and progress are driven through this
     * reference.
     */
    @NonNull
    public final HomeProgressView progressView;

    @NonNull
    public final TextView loadingView;

    @NonNull
    public final TextView rewardAvailableView;

    @NonNull
    public final TextView rewardPendingView;

    @NonNull
    public final TextView rewardClaimedView;

    @NonNull
    public final FrameLayout adBanner;

    /**
     * Reached only through bind, once every view has been found.
     */
    private MobileFragChargeHomeBinding(@NonNull FrameLayout rootView, @NonNull HomeProgressView progressView, @NonNull TextView loadingView, @NonNull TextView rewardAvailableView, @NonNull TextView rewardPendingView, @NonNull TextView rewardClaimedView, @NonNull FrameLayout adBanner) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.loadingView = loadingView;
        this.rewardAvailableView = rewardAvailableView;
        this.rewardPendingView = rewardPendingView;
        this.rewardClaimedView = rewardClaimedView;
        this.adBanner = adBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileFragChargeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MobileFragChargeHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root keeps its layout_ attributes and
        // is returned itself. It is added by hand only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.mobile_frag_charge_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MobileFragChargeHomeBinding bind(@NonNull View rootView) {
        // The layout must declare HomeProgressView under this id; a view of another class makes
        // this assignment throw ClassCastException before the null check.
        HomeProgressView progressView = rootView.findViewById(R.id.progressView);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: progressView");
        }
        TextView loadingView = rootView.findViewById(R.id.loadingView);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: loadingView");
        }
        // The three reward-state texts are separate views, each checked in turn; the first missing
        // id stops binding with a NullPointerException naming it.
        TextView rewardAvailableView = rootView.findViewById(R.id.rewardAvailableView);
        if (rewardAvailableView == null) {
            throw new NullPointerException("Missing required view with ID: rewardAvailableView");
        }
        TextView rewardPendingView = rootView.findViewById(R.id.rewardPendingView);
        if (rewardPendingView == null) {
            throw new NullPointerException("Missing required view with ID: rewardPendingView");
        }
        TextView rewardClaimedView = rootView.findViewById(R.id.rewardClaimedView);
        if (rewardClaimedView == null) {
            throw new NullPointerException("Missing required view with ID: rewardClaimedView");
        }
        // Only the empty container is found here; nothing in the binding adds content to it.
        FrameLayout adBanner = rootView.findViewById(R.id.adBanner);
        if (adBanner == null) {
            throw new NullPointerException("Missing required view with ID: adBanner");
        }
        // The layout's root element must be a FrameLayout or this cast throws ClassCastException.
        return new MobileFragChargeHomeBinding((FrameLayout) rootView, progressView, loadingView, rewardAvailableView, rewardPendingView, rewardClaimedView, adBanner);
    }
}
