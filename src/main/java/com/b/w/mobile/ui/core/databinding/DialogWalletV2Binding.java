/*
 * Maps the dialog_wallet_v2 layout onto typed fields whose root is a ConstraintLayout. inflate
 * builds the tree and bind checks the thirteen child IDs in declaration order, from titleBar to
 * layout. It throws a NullPointerException naming the first ID it cannot find. Only when every
 * view is present does bind cast the root and call the private constructor, which copies the
 * references into final fields. The instance keeps no other state, so callers read the fields
 * directly after a single inflate or bind.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;
import com.b.w.mobile.ui.core.view.TitleBar;

/** Hand-written view binding for res/layout/dialog_wallet_v2.xml (no binding generator in this build). */
public final class DialogWalletV2Binding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ConstraintLayout to match the cast done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the module's TitleBar view, so the lookup result is cast to that class when it is
   * assigned in bind.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final TextView ruleButton;

  /**
   * Held as an AdapterViewFlipper, so the check in bind only rejects a missing view; a view of
   * another class under this ID fails the cast on assignment instead.
   */
  @NonNull
  public final AdapterViewFlipper flipper;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ImageView rewardButton;

  @NonNull
  public final ImageView cashButton;

  @NonNull
  public final ImageView pulseView;

  @NonNull
  public final ImageView translateView;

  @NonNull
  public final FrameLayout layout;

  /**
   * Private, reached only from bind once all thirteen lookups are non-null, so the public fields
   * of a bound instance are never null.
   */
  private DialogWalletV2Binding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView recordButton, @NonNull TextView ruleButton, @NonNull AdapterViewFlipper flipper, @NonNull TextView balanceText, @NonNull TextView amountView, @NonNull RecyclerView recyclerView, @NonNull ImageView refreshButton, @NonNull ImageView rewardButton, @NonNull ImageView cashButton, @NonNull ImageView pulseView, @NonNull ImageView translateView, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recordButton = recordButton;
    this.ruleButton = ruleButton;
    this.flipper = flipper;
    this.balanceText = balanceText;
    this.amountView = amountView;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.rewardButton = rewardButton;
    this.cashButton = cashButton;
    this.pulseView = pulseView;
    this.translateView = translateView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives an unattached root without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the ConstraintLayout root itself; with true
    // it would return the parent, and the cast in bind would then fail.
    View root = inflater.inflate(R.layout.dialog_wallet_v2, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletV2Binding bind(@NonNull View rootView) {
    // Each failed lookup aborts bind at once, so a layout missing several IDs reports only the
    // first one in this order.
    TitleBar titleBar = rootView.findViewById(R.id.titleBar);
    if (titleBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleBar));
    }
    TextView recordButton = rootView.findViewById(R.id.recordButton);
    if (recordButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recordButton));
    }
    TextView ruleButton = rootView.findViewById(R.id.ruleButton);
    if (ruleButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ruleButton));
    }
    AdapterViewFlipper flipper = rootView.findViewById(R.id.flipper);
    if (flipper == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flipper));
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
    ImageView refreshButton = rootView.findViewById(R.id.refreshButton);
    if (refreshButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshButton));
    }
    ImageView rewardButton = rootView.findViewById(R.id.rewardButton);
    if (rewardButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rewardButton));
    }
    ImageView cashButton = rootView.findViewById(R.id.cashButton);
    if (cashButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cashButton));
    }
    ImageView pulseView = rootView.findViewById(R.id.pulseView);
    if (pulseView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pulseView));
    }
    ImageView translateView = rootView.findViewById(R.id.translateView);
    if (translateView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.translateView));
    }
    // Uses the resource ID named layout, typed as a FrameLayout.
    FrameLayout layout = rootView.findViewById(R.id.layout);
    if (layout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout));
    }
    // The root must be a ConstraintLayout; any other type throws ClassCastException after the
    // child checks have passed.
    return new DialogWalletV2Binding((ConstraintLayout) rootView, titleBar, recordButton, ruleButton, flipper, balanceText, amountView, recyclerView, refreshButton, rewardButton, cashButton, pulseView, translateView, layout);
  }
}
