/*
 * Binds item_wallet_new_withdraw. bind requires five views under a LinearLayout root: a
 * FrameLayout container, three TextViews and an ImageView. It throws a NullPointerException naming
 * the first missing id, or else hands the views to the private constructor, which only stores
 * them. Both inflate overloads create the tree and then call bind, so every instance that is
 * returned has all five fields set.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/item_wallet_new_withdraw.xml (no binding generator in this build). */
public final class ItemWalletNewWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Only assigns; every presence check has already run in bind.
   */
  private ItemWalletNewWithdrawBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView badgeText, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.valueText = valueText;
    this.badgeText = badgeText;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletNewWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletNewWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only supplies layout params. The addView
    // below attaches on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_wallet_new_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletNewWithdrawBinding bind(@NonNull View rootView) {
    // Checks run in the order container, titleText, valueText, badgeText, selectedIcon, and only
    // the first missing id is reported. For example, if both badgeText and selectedIcon are
    // absent, the message names badgeText.
    FrameLayout container = rootView.findViewById(R.id.container);
    if (container == null) {
      // getResourceName turns the integer id into its resource name for the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
    }
    TextView titleText = rootView.findViewById(R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    TextView valueText = rootView.findViewById(R.id.valueText);
    if (valueText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueText));
    }
    TextView badgeText = rootView.findViewById(R.id.badgeText);
    if (badgeText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.badgeText));
    }
    ImageView selectedIcon = rootView.findViewById(R.id.selectedIcon);
    if (selectedIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.selectedIcon));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemWalletNewWithdrawBinding((LinearLayout) rootView, container, titleText, valueText, badgeText, selectedIcon);
  }
}
