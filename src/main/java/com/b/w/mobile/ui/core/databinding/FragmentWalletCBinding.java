/*
 * Binds the fragment_wallet_c layout's eight children to typed final fields: six text views, a
 * list and a frame container. Calls flow from either inflate overload into bind. bind requires
 * every id, reports the first missing one by resource name, and builds the instance with the root
 * cast to LinearLayout. No field changes after construction.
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

/** Hand-written view binding for res/layout/fragment_wallet_c.xml (no binding generator in this build). */
public final class FragmentWalletCBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so text and click calls work on it directly; the layout element must be a
   * TextView or subclass.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView btnCoin;

  /**
   * Located only; this class attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A TextView like the others; its element must be a TextView or subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView pulseTarget;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Only bind constructs instances. Six of the eight child parameters are TextViews, so their
   * order must match the fields exactly, or views end up swapped without a compile error.
   */
  private FragmentWalletCBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack, @NonNull TextView btnClose, @NonNull TextView balanceText, @NonNull TextView cashText, @NonNull TextView btnCoin, @NonNull RecyclerView recyclerView, @NonNull TextView pulseTarget, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.balanceText = balanceText;
    this.cashText = cashText;
    this.btnCoin = btnCoin;
    this.recyclerView = recyclerView;
    this.pulseTarget = pulseTarget;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletCBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's XML layout params unapplied until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root; the parent, if given, only informs
    // the layout params here.
    View root = inflater.inflate(R.layout.fragment_wallet_c, parent, false);
    if (attachToParent) {
      // parent must not be null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletCBinding bind(@NonNull View rootView) {
    // Checks run in order. With btnBack present but btnClose absent, the exception names btnClose
    // and the remaining lookups never run.
    TextView btnBack = rootView.findViewById(R.id.btnBack);
    if (btnBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnBack));
    }
    TextView btnClose = rootView.findViewById(R.id.btnClose);
    if (btnClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnClose));
    }
    TextView balanceText = rootView.findViewById(R.id.balanceText);
    if (balanceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balanceText));
    }
    TextView cashText = rootView.findViewById(R.id.cashText);
    if (cashText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cashText));
    }
    TextView btnCoin = rootView.findViewById(R.id.btnCoin);
    if (btnCoin == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnCoin));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
    }
    TextView pulseTarget = rootView.findViewById(R.id.pulseTarget);
    if (pulseTarget == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pulseTarget));
    }
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    // Throws ClassCastException unless the layout root is a LinearLayout.
    return new FragmentWalletCBinding((LinearLayout) rootView, btnBack, btnClose, balanceText, cashText, btnCoin, recyclerView, pulseTarget, adContainer);
  }
}
