/*
 * Binds the withdraw card layout to typed references to its card, two text views and two image
 * views. inflate builds the tree from the layout resource with the given parent's layout params
 * and optionally attaches it. It then calls bind, which is also the entry point for an already
 * inflated view, such as one reused by a list. bind resolves every child by ID before building the
 * object, so a caller never gets a partly filled binding; a missing ID ends in a
 * NullPointerException naming it.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/item_wallet_withdraw.xml (no binding generator in this build). */
public final class ItemWalletWithdrawBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout because bind casts it; getRoot hands out this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView withdrawButton;

  private ItemWalletWithdrawBinding(@NonNull LinearLayout rootView, @NonNull CardView cvCard, @NonNull TextView amountText, @NonNull TextView coinText, @NonNull ImageView statusIcon, @NonNull ImageView withdrawButton) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.amountText = amountText;
    this.coinText = coinText;
    this.statusIcon = statusIcon;
    this.withdrawButton = withdrawButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the method return the inflated item itself, so bind gets
    // the item's root and not the parent.
    View root = inflater.inflate(R.layout.item_wallet_withdraw, parent, false);
    // Adding the view here has the same effect as inflating with attach true, but keeps the return
    // value on the item; a true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletWithdrawBinding bind(@NonNull View rootView) {
    // The lookup goes through the layout's whole subtree, so the card may sit at any depth below
    // the root.
    CardView cvCard = rootView.findViewById(R.id.cvCard);
    if (cvCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cvCard));
    }
    TextView amountText = rootView.findViewById(R.id.amountText);
    if (amountText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amountText));
    }
    TextView coinText = rootView.findViewById(R.id.coinText);
    if (coinText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coinText));
    }
    ImageView statusIcon = rootView.findViewById(R.id.statusIcon);
    if (statusIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statusIcon));
    }
    ImageView withdrawButton = rootView.findViewById(R.id.withdrawButton);
    if (withdrawButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawButton));
    }
    // This line is reached only after all five lookups succeeded, which is what keeps every public
    // field non-null.
    return new ItemWalletWithdrawBinding((LinearLayout) rootView, cvCard, amountText, coinText, statusIcon, withdrawButton);
  }
}
