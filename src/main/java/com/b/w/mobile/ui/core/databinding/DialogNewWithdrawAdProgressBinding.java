/*
 * Binds the dialog_new_withdraw_ad_progress layout and checks it as it goes. bind looks up each of
 * ten children by id and stops at the first absent one with a NullPointerException naming that
 * id's resource. Only when all are present does it cast the root to LinearLayout and hand every
 * view to the constructor, which does no lookups and just stores what it is given. Both inflate
 * overloads end in bind, so every binding this class returns has all ten fields non-null.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/dialog_new_withdraw_ad_progress.xml (no binding generator in this build). */
public final class DialogNewWithdrawAdProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView progressCountText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView completeIcon;

  @NonNull
  public final TextView hourLabel;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView adButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private and called only from bind, after each argument has passed its null check, so the
   * arguments are already known to be non-null when they are stored.
   */
  private DialogNewWithdrawAdProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull TextView hintText, @NonNull TextView progressCountText, @NonNull TextView totalText, @NonNull ProgressBar progressBar, @NonNull ImageView completeIcon, @NonNull TextView hourLabel, @NonNull LottieAnimationView loadingAnimation, @NonNull TextView adButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.progressCountText = progressCountText;
    this.totalText = totalText;
    this.progressBar = progressBar;
    this.completeIcon = completeIcon;
    this.hourLabel = hourLabel;
    this.loadingAnimation = loadingAnimation;
    this.adButton = adButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewWithdrawAdProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewWithdrawAdProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies the root's layout parameters here. inflate still returns
    // the layout root, which bind needs, and attaching is done separately.
    View root = inflater.inflate(R.layout.dialog_new_withdraw_ad_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewWithdrawAdProgressBinding bind(@NonNull View rootView) {
    // Lookups run in this fixed order. For example, if closeButton is found but hintText is not,
    // the method throws at the hintText check and never looks up the remaining eight ids, so no
    // partial binding is ever built.
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      // getResourceName converts the numeric id into its package:type/entry form, so the message
      // names the missing view readably.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    TextView hintText = rootView.findViewById(R.id.hintText);
    if (hintText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hintText));
    }
    TextView progressCountText = rootView.findViewById(R.id.progressCountText);
    if (progressCountText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressCountText));
    }
    TextView totalText = rootView.findViewById(R.id.totalText);
    if (totalText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalText));
    }
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    ImageView completeIcon = rootView.findViewById(R.id.completeIcon);
    if (completeIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.completeIcon));
    }
    TextView hourLabel = rootView.findViewById(R.id.hourLabel);
    if (hourLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hourLabel));
    }
    // The typed local is an assignment-time cast: a view under this id that is not a
    // LottieAnimationView throws ClassCastException here, before the null check runs.
    LottieAnimationView loadingAnimation = rootView.findViewById(R.id.loadingAnimation);
    if (loadingAnimation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingAnimation));
    }
    TextView adButton = rootView.findViewById(R.id.adButton);
    if (adButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adButton));
    }
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    // The root cast happens only after all ten lookups succeed. A non-LinearLayout root with every
    // child present therefore fails here with ClassCastException rather than earlier.
    return new DialogNewWithdrawAdProgressBinding((LinearLayout) rootView, closeButton, hintText, progressCountText, totalText, progressBar, completeIcon, hourLabel, loadingAnimation, adButton, adContainer);
  }
}
