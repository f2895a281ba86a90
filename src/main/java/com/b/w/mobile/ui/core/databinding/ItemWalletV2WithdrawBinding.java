/*
 * Binds the withdraw item layout to typed view references. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up four child views by ID and wraps them,
 * together with the root, in one immutable object. Callers then read getRoot and the public
 * fields. If a child view is missing, binding stops with a NullPointerException that names the
 * absent ID, so any change to the layout's IDs or view types must be matched here.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/item_wallet_v2_withdraw.xml (no binding generator in this build). */
public final class ItemWalletV2WithdrawBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose top element is another type fails with
   * a ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView badgeText;

  private ItemWalletV2WithdrawBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull TextView valueText, @NonNull TextView labelText, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.container = container;
    this.valueText = valueText;
    this.labelText = labelText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletV2WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletV2WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false so that the call returns the inflated root rather
    // than the parent, while the parent still supplies layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_wallet_v2_withdraw, parent, false);
    // Passing true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletV2WithdrawBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole subtree under rootView, and the checks run in field order, so
    // only the first missing ID is reported.
    FrameLayout container = rootView.findViewById(R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
    }
    TextView valueText = rootView.findViewById(R.id.valueText);
    if (valueText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueText));
    }
    TextView labelText = rootView.findViewById(R.id.labelText);
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelText));
    }
    TextView badgeText = rootView.findViewById(R.id.badgeText);
    if (badgeText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.badgeText));
    }
    return new ItemWalletV2WithdrawBinding((LinearLayout) rootView, container, valueText, labelText, badgeText);
  }
}
