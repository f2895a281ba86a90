/*
 * Binds the withdraw-wait dialog layout's spinner image, three text views, pulse image and
 * progress bar to typed final fields. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * resolves all six children by id and throws on the first one missing before building the object.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/dialog_withdraw_wait.xml (no binding generator in this build). */
public final class DialogWithdrawWaitBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, and narrowed to LinearLayout by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView spinnerView;

  @NonNull
  public final TextView fadeFirstView;

  @NonNull
  public final TextView fadeSecondView;

  @NonNull
  public final TextView fadeThirdView;

  @NonNull
  public final ImageView pulseView;

  /**
   * Declared as a ProgressBar, so the element with this id in the layout must be a ProgressBar or
   * a subclass. Otherwise the assignment from findViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private DialogWithdrawWaitBinding(@NonNull LinearLayout rootView, @NonNull ImageView spinnerView, @NonNull TextView fadeFirstView, @NonNull TextView fadeSecondView, @NonNull TextView fadeThirdView, @NonNull ImageView pulseView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.spinnerView = spinnerView;
    this.fadeFirstView = fadeFirstView;
    this.fadeSecondView = fadeSecondView;
    this.fadeThirdView = fadeThirdView;
    this.pulseView = pulseView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent, so the root's layout_ attributes produce
    // no layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the inflater returns the layout root rather than the parent; the
    // root is added to parent separately below.
    View root = inflater.inflate(R.layout.dialog_withdraw_wait, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawWaitBinding bind(@NonNull View rootView) {
    // Each lookup is checked right away, so at most one missing-view error is reported: the first
    // absent id in this order.
    ImageView spinnerView = rootView.findViewById(R.id.spinnerView);
    if (spinnerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.spinnerView));
    }
    TextView fadeFirstView = rootView.findViewById(R.id.fadeFirstView);
    if (fadeFirstView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fadeFirstView));
    }
    TextView fadeSecondView = rootView.findViewById(R.id.fadeSecondView);
    if (fadeSecondView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fadeSecondView));
    }
    TextView fadeThirdView = rootView.findViewById(R.id.fadeThirdView);
    if (fadeThirdView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fadeThirdView));
    }
    ImageView pulseView = rootView.findViewById(R.id.pulseView);
    if (pulseView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pulseView));
    }
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    // Throws ClassCastException if the layout's top element is not a LinearLayout.
    return new DialogWithdrawWaitBinding((LinearLayout) rootView, spinnerView, fadeFirstView, fadeSecondView, fadeThirdView, pulseView, progressBar);
  }
}
