/*
 * Binds the second wallet guide layout: a LinearLayout root with a guide text and a guide button.
 * inflate builds the tree from the layout resource, optionally attaches it, and calls bind. bind
 * resolves both views by ID in order, so a missing ID stops binding with a NullPointerException
 * that names it. Because of this, the object exists only when both views are present.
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

/** Hand-written view binding for res/layout/layout_guide_wallet_2.xml (no binding generator in this build). */
public final class LayoutGuideWallet2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guideText;

  /**
   * The button is typed as a TextView, so bind accepts any TextView subclass under this ID, and
   * callers get only the TextView API from it.
   */
  @NonNull
  public final TextView guideButton;

  private LayoutGuideWallet2Binding(@NonNull LinearLayout rootView, @NonNull TextView guideText, @NonNull TextView guideButton) {
    this.rootView = rootView;
    this.guideText = guideText;
    this.guideButton = guideButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideWallet2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideWallet2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the guide root itself; attaching, if wanted, is done by
    // the addView below.
    View root = inflater.inflate(R.layout.layout_guide_wallet_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideWallet2Binding bind(@NonNull View rootView) {
    // The guide text is checked first, so when both views are missing, the error names the guide
    // text ID.
    TextView guideText = rootView.findViewById(R.id.guideText);
    if (guideText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.guideText));
    }
    TextView guideButton = rootView.findViewById(R.id.guideButton);
    if (guideButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.guideButton));
    }
    return new LayoutGuideWallet2Binding((LinearLayout) rootView, guideText, guideButton);
  }
}
