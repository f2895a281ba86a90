/*
 * Binds item_wallet_c_withdraw. bind requires a FrameLayout container and two TextViews, label and
 * amount, under a LinearLayout root, and throws a NullPointerException naming the first missing
 * id. The inflate overloads build the tree and then call bind.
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

/** Hand-written view binding for res/layout/item_wallet_c_withdraw.xml (no binding generator in this build). */
public final class ItemWalletCWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView amount;

  /**
   * Only stores the references; bind has already checked that each view exists.
   */
  private ItemWalletCWithdrawBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull TextView label, @NonNull TextView amount) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.amount = amount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletCWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletCWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so a given parent only supplies layout params.
    // The addView below attaches on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_wallet_c_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletCWithdrawBinding bind(@NonNull View rootView) {
    // Checked in the order container, label, amount. If both container and amount are absent, the
    // message names container.
    FrameLayout container = rootView.findViewById(R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
    }
    TextView label = rootView.findViewById(R.id.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label));
    }
    TextView amount = rootView.findViewById(R.id.amount);
    if (amount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amount));
    }
    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new ItemWalletCWithdrawBinding((LinearLayout) rootView, container, label, amount);
  }
}
