/*
 * Binds the fragment_wallet_d layout's fourteen children to final fields. These include two nested
 * LinearLayout groups, an AppCompatTextView, a progress bar, a list and a frame container. The
 * inflate overloads build the view tree and pass its root to bind. bind finds each child by id,
 * throws on the first absent one, and wraps the results with the root cast to LinearLayout.
 * Instances only hold references; putting data into the views is left to callers.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/fragment_wallet_d.xml (no binding generator in this build). */
public final class FragmentWalletDBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to reach the top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView webLinkView;

  @NonNull
  public final TextView recordButton;

  /**
   * Typed as AppCompatTextView rather than TextView, so the element under this id must be an
   * AppCompatTextView or subclass. A plain TextView there makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView balanceText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView coinIcon;

  /**
   * progressRoot and progressGroup are separate LinearLayouts with their own ids. bind does not
   * check that one contains the other or the progressBar.
   */
  @NonNull
  public final LinearLayout progressRoot;

  @NonNull
  public final LinearLayout progressGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressCount;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An ImageView, unlike the TextView buttons above, so image methods apply to it rather than text
   * ones.
   */
  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Parameter order must match the fields. Several parameters share the TextView or LinearLayout
   * type, so swapping progressRoot with progressGroup compiles and binds them crosswise.
   */
  private FragmentWalletDBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull TextView webLinkView, @NonNull TextView recordButton, @NonNull AppCompatTextView balanceText, @NonNull TextView amountText, @NonNull ImageView coinIcon, @NonNull LinearLayout progressRoot, @NonNull LinearLayout progressGroup, @NonNull ProgressBar progressBar, @NonNull TextView progressCount, @NonNull TextView shareButton, @NonNull RecyclerView recyclerView, @NonNull ImageView withdrawButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.webLinkView = webLinkView;
    this.recordButton = recordButton;
    this.balanceText = balanceText;
    this.amountText = amountText;
    this.coinIcon = coinIcon;
    this.progressRoot = progressRoot;
    this.progressGroup = progressGroup;
    this.progressBar = progressBar;
    this.progressCount = progressCount;
    this.shareButton = shareButton;
    this.recyclerView = recyclerView;
    this.withdrawButton = withdrawButton;
    this.adContainer = adContainer;
  }

  /**
   * Returns the root narrowed to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletDBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletDBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is this layout's root, which bind needs; attaching
    // is done below.
    View root = inflater.inflate(R.layout.fragment_wallet_d, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletDBinding bind(@NonNull View rootView) {
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    TextView webLinkView = rootView.findViewById(R.id.webLinkView);
    if (webLinkView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.webLinkView));
    }
    TextView recordButton = rootView.findViewById(R.id.recordButton);
    if (recordButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recordButton));
    }
    // The assignment casts to AppCompatTextView before the null check, so a wrong view type fails
    // with ClassCastException rather than the missing-view message.
    AppCompatTextView balanceText = rootView.findViewById(R.id.balanceText);
    if (balanceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balanceText));
    }
    TextView amountText = rootView.findViewById(R.id.amountText);
    if (amountText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amountText));
    }
    ImageView coinIcon = rootView.findViewById(R.id.coinIcon);
    if (coinIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coinIcon));
    }
    // The two LinearLayout lookups; each is required even though both are plain containers.
    LinearLayout progressRoot = rootView.findViewById(R.id.progressRoot);
    if (progressRoot == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressRoot));
    }
    LinearLayout progressGroup = rootView.findViewById(R.id.progressGroup);
    if (progressGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressGroup));
    }
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    TextView progressCount = rootView.findViewById(R.id.progressCount);
    if (progressCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressCount));
    }
    TextView shareButton = rootView.findViewById(R.id.shareButton);
    if (shareButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shareButton));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
    }
    ImageView withdrawButton = rootView.findViewById(R.id.withdrawButton);
    if (withdrawButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawButton));
    }
    // Last check; reaching it means the thirteen views before it were all found.
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    // Casts the root to LinearLayout; any other root type throws ClassCastException.
    return new FragmentWalletDBinding((LinearLayout) rootView, closeButton, webLinkView, recordButton, balanceText, amountText, coinIcon, progressRoot, progressGroup, progressBar, progressCount, shareButton, recyclerView, withdrawButton, adContainer);
  }
}
