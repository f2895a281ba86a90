/*
 * Binds the fragment_withdraw layout. bind looks up eleven required child views by id beneath a
 * FrameLayout root and stops with a NullPointerException naming the first one that is missing. It
 * then hands all of them to the private constructor, which only stores them. Both inflate
 * overloads create the view tree and then call bind, so every path either yields an instance with
 * every field set or throws. Callers reach the image and text views through the public final
 * fields.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/fragment_withdraw.xml (no binding generator in this build). */
public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * scrollView is not a separate child: bind passes the root itself for it, so this field and
   * getRoot() hold the same FrameLayout.
   */
  @NonNull
  public final FrameLayout scrollView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView subLabelText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView settingsButton;

  /**
   * Only assigns; all lookups and null checks have already run in bind before this is called.
   */
  private FragmentWithdrawBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout scrollView, @NonNull ImageView avatarImage, @NonNull TextView labelText, @NonNull TextView subLabelText, @NonNull TextView countText, @NonNull TextView balanceText, @NonNull TextView amountText, @NonNull TextView refreshButton, @NonNull TextView withdrawButton, @NonNull TextView hintText, @NonNull TextView ruleText, @NonNull TextView settingsButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.avatarImage = avatarImage;
    this.labelText = labelText;
    this.subLabelText = subLabelText;
    this.countText = countText;
    this.balanceText = balanceText;
    this.amountText = amountText;
    this.refreshButton = refreshButton;
    this.withdrawButton = withdrawButton;
    this.hintText = hintText;
    this.ruleText = ruleText;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so a given parent only supplies layout
    // params. Attaching is done by hand below, which lets bind run on the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // Lookups run in field order and each one fails fast. If two views are missing, for example
    // avatarImage and settingsButton, only avatarImage is reported.
    ImageView avatarImage = rootView.findViewById(R.id.avatarImage);
    if (avatarImage == null) {
      // getResourceName turns the integer id into its package:type/name form, so the message shows
      // which id the layout lacks.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avatarImage));
    }
    TextView labelText = rootView.findViewById(R.id.labelText);
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelText));
    }
    TextView subLabelText = rootView.findViewById(R.id.subLabelText);
    if (subLabelText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subLabelText));
    }
    TextView countText = rootView.findViewById(R.id.countText);
    if (countText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countText));
    }
    TextView balanceText = rootView.findViewById(R.id.balanceText);
    if (balanceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balanceText));
    }
    TextView amountText = rootView.findViewById(R.id.amountText);
    if (amountText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amountText));
    }
    TextView refreshButton = rootView.findViewById(R.id.refreshButton);
    if (refreshButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshButton));
    }
    TextView withdrawButton = rootView.findViewById(R.id.withdrawButton);
    if (withdrawButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawButton));
    }
    TextView hintText = rootView.findViewById(R.id.hintText);
    if (hintText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hintText));
    }
    TextView ruleText = rootView.findViewById(R.id.ruleText);
    if (ruleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ruleText));
    }
    TextView settingsButton = rootView.findViewById(R.id.settingsButton);
    if (settingsButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.settingsButton));
    }
    // The root is passed twice, for rootView and scrollView. The cast throws ClassCastException if
    // the layout's root is not a FrameLayout.
    return new FragmentWithdrawBinding((FrameLayout) rootView, (FrameLayout) rootView, avatarImage, labelText, subLabelText, countText, balanceText, amountText, refreshButton, withdrawButton, hintText, ruleText, settingsButton);
  }
}
