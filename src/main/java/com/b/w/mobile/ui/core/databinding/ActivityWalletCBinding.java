/*
 * Binds the activity_wallet_c layout, whose root is a LinearLayout, to an object exposing eight
 * children: seven TextViews plus a RecyclerView and a FrameLayout. bind finds every child first
 * and throws before any object exists if one is missing. A returned instance therefore has all
 * fields filled. The constructor only stores what bind passes in, and both inflate overloads route
 * through bind, so the checks always run.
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

/** Hand-written view binding for res/layout/activity_wallet_c.xml (no binding generator in this build). */
public final class ActivityWalletCBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backView;

  @NonNull
  public final TextView ruleView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TextView withdrawView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Takes views that bind has already found and checked; it does no lookups of its own.
   */
  private ActivityWalletCBinding(@NonNull LinearLayout rootView, @NonNull TextView backView, @NonNull TextView ruleView, @NonNull TextView balanceText, @NonNull TextView amountView, @NonNull RecyclerView recyclerView, @NonNull TextView tipView, @NonNull TextView withdrawView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backView = backView;
    this.ruleView = ruleView;
    this.balanceText = balanceText;
    this.amountView = amountView;
    this.recyclerView = recyclerView;
    this.tipView = tipView;
    this.withdrawView = withdrawView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. With attachToParent true, the
    // root is added before bind checks its children, so a missing child throws after the view is
    // already attached. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_wallet_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletCBinding bind(@NonNull View rootView) {
    // Checks run in field order, so when several views are missing the message names only the
    // first. For example, a layout lacking both ruleView and tipView reports ruleView.
    TextView backView = rootView.findViewById(R.id.backView);
    if (backView == null) {
      // getResourceName turns the numeric id into its package:type/name form, so the message shows
      // which layout entry is absent.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backView));
    }
    TextView ruleView = rootView.findViewById(R.id.ruleView);
    if (ruleView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ruleView));
    }
    TextView balanceText = rootView.findViewById(R.id.balanceText);
    if (balanceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balanceText));
    }
    TextView amountView = rootView.findViewById(R.id.amountView);
    if (amountView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amountView));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
    }
    TextView tipView = rootView.findViewById(R.id.tipView);
    if (tipView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tipView));
    }
    TextView withdrawView = rootView.findViewById(R.id.withdrawView);
    if (withdrawView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawView));
    }
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    // The cast comes after the child checks, so a root that is not a LinearLayout throws
    // ClassCastException only once all eight children were found.
    return new ActivityWalletCBinding((LinearLayout) rootView, backView, ruleView, balanceText, amountView, recyclerView, tipView, withdrawView, adContainer);
  }
}
