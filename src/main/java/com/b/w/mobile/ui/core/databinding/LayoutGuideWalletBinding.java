/*
 * Binds the wallet guide layout, a LinearLayout root with a single guide text view. inflate
 * creates the tree from the layout resource and attaches it only if asked. bind finds the text
 * view by ID and throws a NullPointerException naming the ID when it is absent. A root that is not
 * a LinearLayout makes the cast in bind throw.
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

/** Hand-written view binding for res/layout/layout_guide_wallet.xml (no binding generator in this build). */
public final class LayoutGuideWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guideText;

  private LayoutGuideWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView guideText) {
    this.rootView = rootView;
    this.guideText = guideText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root, not the parent, is passed to bind; addView below
    // handles attaching and throws on a null parent.
    View root = inflater.inflate(R.layout.layout_guide_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideWalletBinding bind(@NonNull View rootView) {
    // The lookup searches the whole subtree under the given root.
    TextView guideText = rootView.findViewById(R.id.guideText);
    if (guideText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.guideText));
    }
    return new LayoutGuideWalletBinding((LinearLayout) rootView, guideText);
  }
}
