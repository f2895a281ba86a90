/*
 * Binds item_d_wallet_new_withdraw. bind requires three child views, a FrameLayout and two
 * TextViews, under a LinearLayout root, and throws a NullPointerException naming the first missing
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

/** Hand-written view binding for res/layout/item_d_wallet_new_withdraw.xml (no binding generator in this build). */
public final class ItemDWalletNewWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView cashText;

  /**
   * Only stores the references; bind has already checked that each one is present.
   */
  private ItemDWalletNewWithdrawBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout itemLayout, @NonNull TextView valueText, @NonNull TextView cashText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.valueText = valueText;
    this.cashText = cashText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDWalletNewWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDWalletNewWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a given parent only supplies layout params. The
    // addView below attaches the root when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_d_wallet_new_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDWalletNewWithdrawBinding bind(@NonNull View rootView) {
    // Checked in the order itemLayout, valueText, cashText. A layout lacking both valueText and
    // cashText reports valueText.
    FrameLayout itemLayout = rootView.findViewById(R.id.itemLayout);
    if (itemLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemLayout));
    }
    TextView valueText = rootView.findViewById(R.id.valueText);
    if (valueText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueText));
    }
    TextView cashText = rootView.findViewById(R.id.cashText);
    if (cashText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cashText));
    }
    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new ItemDWalletNewWithdrawBinding((LinearLayout) rootView, itemLayout, valueText, cashText);
  }
}
