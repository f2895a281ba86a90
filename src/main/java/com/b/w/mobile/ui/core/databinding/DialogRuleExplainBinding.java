/*
 * Binds the dialog_rule_explain layout, requiring one TextView close button under a LinearLayout
 * root. bind looks the button up and throws NullPointerException, with the ID's resource name, if
 * it is absent. It then casts the root and builds the binding through the private constructor.
 * Both inflate overloads end in bind, so the same check applies however the view is created.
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

/** Hand-written view binding for res/layout/dialog_rule_explain.xml (no binding generator in this build). */
public final class DialogRuleExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  /**
   * Called only from bind, after btnClose has been found and checked.
   */
  private DialogRuleExplainBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRuleExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRuleExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params, since attaching is left to the addView
    // below. That call requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rule_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRuleExplainBinding bind(@NonNull View rootView) {
    // A missing btnClose stops binding at once with its full resource name in the message.
    TextView btnClose = rootView.findViewById(R.id.btnClose);
    if (btnClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnClose));
    }
    // Throws ClassCastException if the root is not a LinearLayout, even when btnClose was found.
    return new DialogRuleExplainBinding((LinearLayout) rootView, btnClose);
  }
}
