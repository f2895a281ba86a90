/*
 * Connects the views of the dialog_wallet layout to typed fields so callers can reach them without
 * their own lookups. Both inflate overloads end in bind, which looks up each of the ten child IDs
 * in field order. It throws a NullPointerException naming the first ID it cannot find, and builds
 * the instance only after all lookups succeed. The result holds final references to the views and
 * no other state, so a caller inflates or binds once and then reads the fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/dialog_wallet.xml (no binding generator in this build). */
public final class DialogWalletBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, typed as the LinearLayout that the whole
   * layout hangs from.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView explainButton;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Only bind calls this, and only after every lookup came back non-null, so an instance obtained
   * through bind never holds a null view field.
   */
  private DialogWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull TextView closeButton, @NonNull TextView explainButton, @NonNull TextView recordButton, @NonNull TextView coinText, @NonNull TextView cashText, @NonNull TextView withdrawButton, @NonNull TextView rewardButton, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.explainButton = explainButton;
    this.recordButton = recordButton;
    this.coinText = coinText;
    this.cashText = cashText;
    this.withdrawButton = withdrawButton;
    this.rewardButton = rewardButton;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is built without any parent's layout params and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching is requested. With true, LayoutInflater returns
    // the parent rather than the layout's own root, and bind would then search and cast the wrong
    // view. A non-null parent still supplies layout params for the new root.
    View root = inflater.inflate(R.layout.dialog_wallet, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletBinding bind(@NonNull View rootView) {
    // getResourceName turns the int ID into its full resource name for the message. Because the
    // checks run one after another, only the first missing ID is reported.
    TextView backButton = rootView.findViewById(R.id.backButton);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
    }
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    TextView explainButton = rootView.findViewById(R.id.explainButton);
    if (explainButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.explainButton));
    }
    TextView recordButton = rootView.findViewById(R.id.recordButton);
    if (recordButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recordButton));
    }
    TextView coinText = rootView.findViewById(R.id.coinText);
    if (coinText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coinText));
    }
    TextView cashText = rootView.findViewById(R.id.cashText);
    if (cashText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cashText));
    }
    TextView withdrawButton = rootView.findViewById(R.id.withdrawButton);
    if (withdrawButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawButton));
    }
    TextView rewardButton = rootView.findViewById(R.id.rewardButton);
    if (rewardButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rewardButton));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
    }
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    // The cast assumes the layout's root is a LinearLayout; any other root type throws
    // ClassCastException here, after all child lookups have already passed.
    return new DialogWalletBinding((LinearLayout) rootView, backButton, closeButton, explainButton, recordButton, coinText, cashText, withdrawButton, rewardButton, recyclerView, adContainer);
  }
}
