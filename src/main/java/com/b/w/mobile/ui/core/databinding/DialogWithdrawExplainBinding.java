/*
 * Binds the dialog_withdraw_explain layout's explainText and closeButton to final fields. bind
 * checks both IDs in that order, throws a NullPointerException naming the first absent one, and
 * otherwise casts the root to LinearLayout and builds the instance.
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

/** Hand-written view binding for res/layout/dialog_withdraw_explain.xml (no binding generator in this build). */
public final class DialogWithdrawExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView closeButton;

  /**
   * Private and reached only from bind once both lookups are non-null.
   */
  private DialogWithdrawExplainBinding(@NonNull LinearLayout rootView, @NonNull TextView explainText, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.explainText = explainText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root for bind's lookups and cast. Attachment,
    // when requested, uses addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_withdraw_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawExplainBinding bind(@NonNull View rootView) {
    // getResourceName turns the missing int ID into its resource name for the message.
    TextView explainText = rootView.findViewById(R.id.explainText);
    if (explainText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.explainText));
    }
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new DialogWithdrawExplainBinding((LinearLayout) rootView, explainText, closeButton);
  }
}
