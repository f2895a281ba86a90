/*
 * Checked binding for the dialog_hundred_progress layout. bind resolves each required child in
 * order and throws NullPointerException naming the first id that is absent. It then builds the
 * instance through the private constructor, which stores the views without further checks. inflate
 * inflates the layout resource and routes the root through bind, so both paths apply the same
 * checks.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/dialog_hundred_progress.xml (no binding generator in this build). */
public final class DialogHundredProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView closeButton;

  private DialogHundredProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull ProgressBar progressBar, @NonNull TextView confirmButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.progressBar = progressBar;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHundredProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHundredProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind. Attaching, if requested,
    // happens next.
    View root = inflater.inflate(R.layout.dialog_hundred_progress, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHundredProgressBinding bind(@NonNull View rootView) {
    TextView amountText = rootView.findViewById(R.id.amountText);
    if (amountText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amountText));
    }
    // Assigning to ProgressBar casts the found view, so a view of another class under this id
    // throws ClassCastException instead of reaching the null check.
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    TextView confirmButton = rootView.findViewById(R.id.confirmButton);
    if (confirmButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmButton));
    }
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    // The root cast is last, so every child check completes before the root type is verified.
    return new DialogHundredProgressBinding((LinearLayout) rootView, amountText, progressBar, confirmButton, closeButton);
  }
}
