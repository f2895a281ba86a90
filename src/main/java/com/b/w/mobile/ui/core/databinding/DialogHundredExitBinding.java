/*
 * Gives checked, typed access to the children of the dialog_hundred_exit layout, including a
 * TitleBar from the ui.core view package. Every factory path funnels into bind, which looks up
 * each child in declaration order. At the first absent one it throws NullPointerException with
 * that id's resource name. The private constructor runs only after all lookups succeed and just
 * stores the views, so a built instance never holds a null field.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;
import com.b.w.mobile.ui.core.view.TitleBar;

/** Hand-written view binding for res/layout/dialog_hundred_exit.xml (no binding generator in this build). */
public final class DialogHundredExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView videoCountText;

  @NonNull
  public final TextView pulseView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView closeButton;

  /**
   * Receives views that bind has already verified. It does no lookups of its own.
   */
  private DialogHundredExitBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView videoCountText, @NonNull TextView pulseView, @NonNull TextView cancelButton, @NonNull TextView exitButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.videoCountText = videoCountText;
    this.pulseView = pulseView;
    this.cancelButton = cancelButton;
    this.exitButton = exitButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHundredExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHundredExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hundred_exit, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then throws NullPointerException.
      // The root is attached before bind, so a bind failure leaves it in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHundredExitBinding bind(@NonNull View rootView) {
    // findViewById casts to TitleBar at this assignment, so a view of another class under this id
    // throws ClassCastException before the null check. The same applies to each TextView lookup
    // below.
    TitleBar titleBar = rootView.findViewById(R.id.titleBar);
    if (titleBar == null) {
      // getResourceName expands the id into its full package:type/entry name for the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleBar));
    }
    TextView videoCountText = rootView.findViewById(R.id.videoCountText);
    if (videoCountText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.videoCountText));
    }
    TextView pulseView = rootView.findViewById(R.id.pulseView);
    if (pulseView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pulseView));
    }
    TextView cancelButton = rootView.findViewById(R.id.cancelButton);
    if (cancelButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelButton));
    }
    TextView exitButton = rootView.findViewById(R.id.exitButton);
    if (exitButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.exitButton));
    }
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    // The root must be a LinearLayout. This cast is checked only after all six children are found.
    return new DialogHundredExitBinding((LinearLayout) rootView, titleBar, videoCountText, pulseView, cancelButton, exitButton, closeButton);
  }
}
