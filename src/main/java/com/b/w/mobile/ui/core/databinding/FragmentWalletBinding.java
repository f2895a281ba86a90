/*
 * Binds the wallet screen layout's twenty-one child views to public final fields: nine text views,
 * two progress bars, a list, seven images and two frame containers. Inflation goes through either
 * inflate overload into bind. bind looks up each child by id in declaration order and throws
 * NullPointerException naming the first missing id. It then casts the root to LinearLayout and
 * calls the private constructor. Nothing here sets text, adapters or listeners; the object only
 * holds references that never change after creation.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/fragment_wallet.xml (no binding generator in this build). */
public final class FragmentWalletBinding implements ViewBinding {
  /**
   * The root is kept private; getRoot returns it for placement in a window or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the element behind this id must be a TextView or subclass, or bind fails
   * with ClassCastException. Only TextView methods are available on it without a further cast.
   */
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView balanceText;

  /**
   * One of two separate ProgressBar fields. pbWithdrawCount and progressBar are found by different
   * ids, so updating one leaves the other unchanged.
   */
  @NonNull
  public final ProgressBar pbWithdrawCount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView targetText;

  /**
   * Only located here; this class gives it no adapter or layout manager, so it displays nothing
   * until one is set.
   */
  @NonNull
  public final RecyclerView rvWithdrawItems;

  @NonNull
  public final ImageView ivDailyReward;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final ImageView actionButton;

  /**
   * Also a TextView, like ivClose, so the same type rule applies to its layout element.
   */
  @NonNull
  public final TextView ivVideoReward;

  @NonNull
  public final ImageView ivWithdraw;

  @NonNull
  public final ImageView ivWithdrawHint;

  @NonNull
  public final ImageView ivGlow;

  @NonNull
  public final ImageView ivFinger;

  /**
   * adContainer and adLayout are two distinct FrameLayouts, each resolved by its own id; child
   * views added to one do not appear in the other.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Twenty-two parameters in a fixed order mirror the field list. Many share the TextView or
   * ImageView type, so a reordered argument compiles silently and binds the wrong view, for
   * example swapping tvTip and targetText.
   */
  private FragmentWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose, @NonNull TextView tvRule, @NonNull TextView tvBalance, @NonNull TextView balanceText, @NonNull ProgressBar pbWithdrawCount, @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull TextView countText, @NonNull TextView tvTip, @NonNull TextView targetText, @NonNull RecyclerView rvWithdrawItems, @NonNull ImageView ivDailyReward, @NonNull ImageView rewardIcon, @NonNull ImageView actionButton, @NonNull TextView ivVideoReward, @NonNull ImageView ivWithdraw, @NonNull ImageView ivWithdrawHint, @NonNull ImageView ivGlow, @NonNull ImageView ivFinger, @NonNull FrameLayout adContainer, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvRule = tvRule;
    this.tvBalance = tvBalance;
    this.balanceText = balanceText;
    this.pbWithdrawCount = pbWithdrawCount;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.countText = countText;
    this.tvTip = tvTip;
    this.targetText = targetText;
    this.rvWithdrawItems = rvWithdrawItems;
    this.ivDailyReward = ivDailyReward;
    this.rewardIcon = rewardIcon;
    this.actionButton = actionButton;
    this.ivVideoReward = ivVideoReward;
    this.ivWithdraw = ivWithdraw;
    this.ivWithdrawHint = ivWithdrawHint;
    this.ivGlow = ivGlow;
    this.ivFinger = ivFinger;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
  }

  /**
   * Returns the same LinearLayout root that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the
    // container decides them when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is this layout's root, then attaches
    // manually. The parent argument still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Lookups run in field order. findViewById searches rootView and its descendants and returns
    // the first match, so if an id occurred twice, the view reached first in traversal would be
    // bound.
    TextView ivClose = rootView.findViewById(R.id.ivClose);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
    }
    TextView tvRule = rootView.findViewById(R.id.tvRule);
    if (tvRule == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRule));
    }
    TextView tvBalance = rootView.findViewById(R.id.tvBalance);
    if (tvBalance == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvBalance));
    }
    TextView balanceText = rootView.findViewById(R.id.balanceText);
    if (balanceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balanceText));
    }
    ProgressBar pbWithdrawCount = rootView.findViewById(R.id.pbWithdrawCount);
    if (pbWithdrawCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pbWithdrawCount));
    }
    // A different id from pbWithdrawCount above; both must be present or bind stops here.
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    TextView tvProgress = rootView.findViewById(R.id.tvProgress);
    if (tvProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvProgress));
    }
    TextView countText = rootView.findViewById(R.id.countText);
    if (countText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countText));
    }
    TextView tvTip = rootView.findViewById(R.id.tvTip);
    if (tvTip == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTip));
    }
    TextView targetText = rootView.findViewById(R.id.targetText);
    if (targetText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.targetText));
    }
    // If the element under this id is another view type, the assignment throws ClassCastException
    // before the null check runs.
    RecyclerView rvWithdrawItems = rootView.findViewById(R.id.rvWithdrawItems);
    if (rvWithdrawItems == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvWithdrawItems));
    }
    ImageView ivDailyReward = rootView.findViewById(R.id.ivDailyReward);
    if (ivDailyReward == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivDailyReward));
    }
    ImageView rewardIcon = rootView.findViewById(R.id.rewardIcon);
    if (rewardIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rewardIcon));
    }
    ImageView actionButton = rootView.findViewById(R.id.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionButton));
    }
    TextView ivVideoReward = rootView.findViewById(R.id.ivVideoReward);
    if (ivVideoReward == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivVideoReward));
    }
    ImageView ivWithdraw = rootView.findViewById(R.id.ivWithdraw);
    if (ivWithdraw == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivWithdraw));
    }
    ImageView ivWithdrawHint = rootView.findViewById(R.id.ivWithdrawHint);
    if (ivWithdrawHint == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivWithdrawHint));
    }
    ImageView ivGlow = rootView.findViewById(R.id.ivGlow);
    if (ivGlow == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivGlow));
    }
    ImageView ivFinger = rootView.findViewById(R.id.ivFinger);
    if (ivFinger == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivFinger));
    }
    // The last two lookups are the frame containers. A layout missing adContainer fails here even
    // when all nineteen earlier views were found.
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    FrameLayout adLayout = rootView.findViewById(R.id.adLayout);
    if (adLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adLayout));
    }
    // Casts the root to LinearLayout, throwing ClassCastException for any other root type, and
    // passes the twenty-one children in constructor order.
    return new FragmentWalletBinding((LinearLayout) rootView, ivClose, tvRule, tvBalance, balanceText, pbWithdrawCount, progressBar, tvProgress, countText, tvTip, targetText, rvWithdrawItems, ivDailyReward, rewardIcon, actionButton, ivVideoReward, ivWithdraw, ivWithdrawHint, ivGlow, ivFinger, adContainer, adLayout);
  }
}
