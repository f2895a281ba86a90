/*
 * Binds the wallet screen layout to fifteen typed view fields: navigation texts, balance texts,
 * sign-in progress views, the withdraw list, tip and button, and an ad container. inflate creates
 * the activity_d_wallet tree detached, optionally adds it to a parent, and passes the root to
 * bind. bind resolves every view by ID, throws on the first missing one, and only then calls the
 * private constructor. Because construction comes after all checks pass, a returned binding never
 * holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/activity_d_wallet.xml (no binding generator in this build). */
public final class ActivityDWalletBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView webLink;

  @NonNull
  public final TextView withdrawRecord;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final LinearLayout signInLayout;

  /**
   * A plain ProgressBar: its range and current progress come from the layout or from callers,
   * never from this class.
   */
  @NonNull
  public final ProgressBar signInProgress;

  @NonNull
  public final TextView signInDays;

  @NonNull
  public final TextView signInButton;

  /**
   * Like any RecyclerView, it shows no items until a layout manager and an adapter are set on it;
   * this binding only finds it.
   */
  @NonNull
  public final RecyclerView withdrawList;

  @NonNull
  public final LinearLayout withdrawTipLayout;

  @NonNull
  public final ImageView withdrawTipIcon;

  @NonNull
  public final TextView withdrawTip;

  @NonNull
  public final ImageView withdrawButton;

  /**
   * This class adds no children to the container; it only hands out the reference.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityDWalletBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back, @NonNull TextView webLink, @NonNull TextView withdrawRecord, @NonNull TextView balance, @NonNull TextView balanceText, @NonNull LinearLayout signInLayout, @NonNull ProgressBar signInProgress, @NonNull TextView signInDays, @NonNull TextView signInButton, @NonNull RecyclerView withdrawList, @NonNull LinearLayout withdrawTipLayout, @NonNull ImageView withdrawTipIcon, @NonNull TextView withdrawTip, @NonNull ImageView withdrawButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.back = back;
    this.webLink = webLink;
    this.withdrawRecord = withdrawRecord;
    this.balance = balance;
    this.balanceText = balanceText;
    this.signInLayout = signInLayout;
    this.signInProgress = signInProgress;
    this.signInDays = signInDays;
    this.signInButton = signInButton;
    this.withdrawList = withdrawList;
    this.withdrawTipLayout = withdrawTipLayout;
    this.withdrawTipIcon = withdrawTipIcon;
    this.withdrawTip = withdrawTip;
    this.withdrawButton = withdrawButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes cannot be turned into layout params,
    // so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the add explicit below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_d_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDWalletBinding bind(@NonNull View rootView) {
    // Checks run top to bottom; the first missing ID throws and no later view is looked up.
    TextView back = rootView.findViewById(R.id.back);
    if (back == null) {
      // getResourceName returns the qualified entry name, in the form <package>:id/back, so the
      // message points at the exact layout ID that was absent.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.back));
    }
    TextView webLink = rootView.findViewById(R.id.webLink);
    if (webLink == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.webLink));
    }
    TextView withdrawRecord = rootView.findViewById(R.id.withdrawRecord);
    if (withdrawRecord == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawRecord));
    }
    TextView balance = rootView.findViewById(R.id.balance);
    if (balance == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balance));
    }
    TextView balanceText = rootView.findViewById(R.id.balanceText);
    if (balanceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balanceText));
    }
    LinearLayout signInLayout = rootView.findViewById(R.id.signInLayout);
    if (signInLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.signInLayout));
    }
    ProgressBar signInProgress = rootView.findViewById(R.id.signInProgress);
    if (signInProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.signInProgress));
    }
    TextView signInDays = rootView.findViewById(R.id.signInDays);
    if (signInDays == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.signInDays));
    }
    TextView signInButton = rootView.findViewById(R.id.signInButton);
    if (signInButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.signInButton));
    }
    RecyclerView withdrawList = rootView.findViewById(R.id.withdrawList);
    if (withdrawList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawList));
    }
    LinearLayout withdrawTipLayout = rootView.findViewById(R.id.withdrawTipLayout);
    if (withdrawTipLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawTipLayout));
    }
    ImageView withdrawTipIcon = rootView.findViewById(R.id.withdrawTipIcon);
    if (withdrawTipIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawTipIcon));
    }
    TextView withdrawTip = rootView.findViewById(R.id.withdrawTip);
    if (withdrawTip == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawTip));
    }
    ImageView withdrawButton = rootView.findViewById(R.id.withdrawButton);
    if (withdrawButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawButton));
    }
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    // The root must be a ConstraintLayout or the cast throws ClassCastException. Views are passed
    // in the constructor's parameter order, which matches the field order.
    return new ActivityDWalletBinding((ConstraintLayout) rootView, back, webLink, withdrawRecord, balance, balanceText, signInLayout, signInProgress, signInDays, signInButton, withdrawList, withdrawTipLayout, withdrawTipIcon, withdrawTip, withdrawButton, adContainer);
  }
}
