/*
 * Binds the dialog_wechat_empower layout's title and two buttons to final fields. bind looks up
 * titleText, empowerButton and cancelButton in that order. It throws a NullPointerException naming
 * the first absent ID, and otherwise casts the root to LinearLayout and builds the instance.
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

/** Hand-written view binding for res/layout/dialog_wechat_empower.xml (no binding generator in this build). */
public final class DialogWechatEmpowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView empowerButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * Reached only through bind after all three lookups succeed, so none of these fields holds null.
   */
  private DialogWechatEmpowerBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView empowerButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.empowerButton = empowerButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatEmpowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatEmpowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, which bind needs for its lookups
    // and cast. Attaching, if asked for, happens through addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_wechat_empower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatEmpowerBinding bind(@NonNull View rootView) {
    // Checks run in field order; the exception message carries the full resource name that
    // getResourceName produces from the int ID.
    TextView titleText = rootView.findViewById(R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    TextView empowerButton = rootView.findViewById(R.id.empowerButton);
    if (empowerButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empowerButton));
    }
    TextView cancelButton = rootView.findViewById(R.id.cancelButton);
    if (cancelButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelButton));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new DialogWechatEmpowerBinding((LinearLayout) rootView, titleText, empowerButton, cancelButton);
  }
}
