/*
 * Binds ten child views of the dialog_c_withdraw_ad_progress layout, among them a ProgressBar, a
 * Lottie tips view, close and continue buttons and two ad FrameLayouts. It refuses to build when
 * any of them is absent. bind looks up each ID in turn and throws on the first null, so a returned
 * binding holds a non-null reference in every field. The private constructor only stores what bind
 * found, and inflate creates the tree and routes its root through bind.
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

/** Hand-written view binding for res/layout/dialog_c_withdraw_ad_progress.xml (no binding generator in this build). */
public final class DialogCWithdrawAdProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView stepCountText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView indicatorView;

  @NonNull
  public final LottieAnimationView tipsView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Takes views that bind has already found and null-checked. The constructor does no lookups
   * itself, so every instance is created through bind.
   */
  private DialogCWithdrawAdProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull TextView hintText, @NonNull TextView stepCountText, @NonNull TextView totalText, @NonNull ProgressBar progressBar, @NonNull ImageView indicatorView, @NonNull LottieAnimationView tipsView, @NonNull TextView continueButton, @NonNull FrameLayout adContainer, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.stepCountText = stepCountText;
    this.totalText = totalText;
    this.progressBar = progressBar;
    this.indicatorView = indicatorView;
    this.tipsView = tipsView;
    this.continueButton = continueButton;
    this.adContainer = adContainer;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the layout_* attributes of the layout root are not applied as layout
   * params.
   */
  @NonNull
  public static DialogCWithdrawAdProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout root rather than the
   * parent, then attaches it by hand when asked. parent must be non-null whenever attachToParent
   * is true. If bind then throws, the root stays added to parent.
   */
  @NonNull
  public static DialogCWithdrawAdProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_c_withdraw_ad_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children one by one in the order below. The first missing ID ends the method with a
   * NullPointerException, and no binding is created. For example, with no closeButton in the
   * layout, the message is "Missing required view with ID: " followed by the
   * package:id/closeButton name.
   */
  @NonNull
  public static DialogCWithdrawAdProgressBinding bind(@NonNull View rootView) {
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      // getResourceName turns the integer ID back into its full package:type/entry name, so the
      // message names the view that is missing.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    TextView hintText = rootView.findViewById(R.id.hintText);
    if (hintText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hintText));
    }
    TextView stepCountText = rootView.findViewById(R.id.stepCountText);
    if (stepCountText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.stepCountText));
    }
    TextView totalText = rootView.findViewById(R.id.totalText);
    if (totalText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalText));
    }
    // findViewById is generic, so the cast to ProgressBar happens at this assignment. A view of an
    // unrelated class under this ID would throw ClassCastException here.
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    ImageView indicatorView = rootView.findViewById(R.id.indicatorView);
    if (indicatorView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.indicatorView));
    }
    LottieAnimationView tipsView = rootView.findViewById(R.id.tipsView);
    if (tipsView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tipsView));
    }
    TextView continueButton = rootView.findViewById(R.id.continueButton);
    if (continueButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.continueButton));
    }
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    FrameLayout bannerContainer = rootView.findViewById(R.id.bannerContainer);
    if (bannerContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bannerContainer));
    }
    // The root is cast only after all child checks, so a non-LinearLayout root throws
    // ClassCastException only when every child was found.
    return new DialogCWithdrawAdProgressBinding((LinearLayout) rootView, closeButton, hintText, stepCountText, totalText, progressBar, indicatorView, tipsView, continueButton, adContainer, bannerContainer);
  }
}
