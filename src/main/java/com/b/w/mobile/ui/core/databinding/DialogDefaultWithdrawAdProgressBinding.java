/*
 * Binds the dialog_default_withdraw_ad_progress layout with checked lookups. bind looks up each
 * required child in a fixed order and fails fast, naming the id, if any is absent. Only when all
 * are found does it pass them to the private constructor. The constructor just stores the views it
 * is given, so every field of a successfully built instance holds a real view. Both inflate
 * overloads build the tree from the layout resource and route it through bind, so they get the
 * same checks.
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

/** Hand-written view binding for res/layout/dialog_default_withdraw_ad_progress.xml (no binding generator in this build). */
public final class DialogDefaultWithdrawAdProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView completeView;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Takes views that bind has already resolved and checked. It performs no lookups, so it cannot
   * fail on an absent id.
   */
  private DialogDefaultWithdrawAdProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull TextView titleText, @NonNull FrameLayout contentLayout, @NonNull TextView countText, @NonNull TextView maxText, @NonNull ProgressBar progressBar, @NonNull ImageView completeView, @NonNull TextView hourText, @NonNull LottieAnimationView loadingView, @NonNull TextView confirmButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.maxText = maxText;
    this.progressBar = progressBar;
    this.completeView = completeView;
    this.hourText = hourText;
    this.loadingView = loadingView;
    this.confirmButton = confirmButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultWithdrawAdProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultWithdrawAdProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind expects. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.dialog_default_withdraw_ad_progress, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent. The root is
      // added before bind runs, so if a child id is absent the exception is thrown after the view
      // is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultWithdrawAdProgressBinding bind(@NonNull View rootView) {
    // Lookups run in field order and each is checked at once. The first absent id stops binding,
    // and later ids are not examined.
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      // getResourceName turns the numeric id into its package:type/entry name, so the message
      // identifies the absent view. It throws Resources.NotFoundException if the id cannot be
      // resolved.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    TextView titleText = rootView.findViewById(R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    FrameLayout contentLayout = rootView.findViewById(R.id.contentLayout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentLayout));
    }
    TextView countText = rootView.findViewById(R.id.countText);
    if (countText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countText));
    }
    TextView maxText = rootView.findViewById(R.id.maxText);
    if (maxText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.maxText));
    }
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    ImageView completeView = rootView.findViewById(R.id.completeView);
    if (completeView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.completeView));
    }
    TextView hourText = rootView.findViewById(R.id.hourText);
    if (hourText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hourText));
    }
    // The declared type is LottieAnimationView, so a view of another class under this id throws
    // ClassCastException at this assignment, before the null check is reached.
    LottieAnimationView loadingView = rootView.findViewById(R.id.loadingView);
    if (loadingView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingView));
    }
    TextView confirmButton = rootView.findViewById(R.id.confirmButton);
    if (confirmButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmButton));
    }
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    // The root cast runs last, after all child checks. A layout that has a non-LinearLayout root
    // and also lacks a child fails on the child first.
    return new DialogDefaultWithdrawAdProgressBinding((LinearLayout) rootView, closeButton, titleText, contentLayout, countText, maxText, progressBar, completeView, hourText, loadingView, confirmButton, adContainer);
  }
}
