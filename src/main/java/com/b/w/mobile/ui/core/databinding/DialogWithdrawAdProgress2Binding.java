/*
 * Binds the dialog_withdraw_ad_progress2 layout: a close button, a hint, current and max texts, a
 * ProgressBar, a withdraw button and an ad container under a LinearLayout root. bind checks the
 * seven child IDs in that order and throws a NullPointerException naming the first absent one. It
 * then casts the root and calls the private constructor, which only copies the references into
 * final fields. Callers obtain an instance through inflate or bind and then set the texts and
 * progress through the public fields.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/dialog_withdraw_ad_progress2.xml (no binding generator in this build). */
public final class DialogWithdrawAdProgress2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final TextView maxText;

  /**
   * Typed as ProgressBar; the lookup in bind casts to this class on assignment, so a view of
   * another class under this ID throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView withdrawButton;

  /**
   * The FrameLayout found under R.id.adContainer, held like the other fields as a final reference.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Reached only from bind after all seven lookups return non-null, so every public field of a
   * bound instance is set.
   */
  private DialogWithdrawAdProgress2Binding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull TextView hintText, @NonNull TextView currentText, @NonNull TextView maxText, @NonNull ProgressBar progressBar, @NonNull TextView withdrawButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.currentText = currentText;
    this.maxText = maxText;
    this.progressBar = progressBar;
    this.withdrawButton = withdrawButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawAdProgress2Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view without a parent or its layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawAdProgress2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own LinearLayout root, which bind searches and
    // casts. With true the parent would come back instead and the cast in bind would target the
    // wrong view.
    View root = inflater.inflate(R.layout.dialog_withdraw_ad_progress2, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawAdProgress2Binding bind(@NonNull View rootView) {
    // Lookups stop at the first missing ID, so the exception reports one name even if several are
    // absent. getResourceName supplies the full resource name for the message.
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    TextView hintText = rootView.findViewById(R.id.hintText);
    if (hintText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hintText));
    }
    TextView currentText = rootView.findViewById(R.id.currentText);
    if (currentText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currentText));
    }
    TextView maxText = rootView.findViewById(R.id.maxText);
    if (maxText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.maxText));
    }
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    TextView withdrawButton = rootView.findViewById(R.id.withdrawButton);
    if (withdrawButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawButton));
    }
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    // The cast demands a LinearLayout root; anything else throws ClassCastException after the
    // child checks.
    return new DialogWithdrawAdProgress2Binding((LinearLayout) rootView, closeButton, hintText, currentText, maxText, progressBar, withdrawButton, adContainer);
  }
}
