/*
 * Binds the dialog_new_withdraw_success layout with checked lookups. bind resolves three
 * ImageViews and four TextViews by id and throws a NullPointerException naming the first absent
 * one. Only then does it cast the root to LinearLayout and pass everything to the private
 * constructor, which just stores the views. Both inflate overloads route through bind, so a
 * returned binding never holds a null child.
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
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/dialog_new_withdraw_success.xml (no binding generator in this build). */
public final class DialogNewWithdrawSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView ringView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView continueButton;

  /**
   * Only bind calls this, and only after all seven lookups have passed their null checks. Adding a
   * field means adding both a parameter here and a checked lookup in bind.
   */
  private DialogNewWithdrawSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull ImageView ringView, @NonNull ImageView badgeView, @NonNull TextView titleView, @NonNull TextView nicknameView, @NonNull TextView subtitleView, @NonNull TextView continueButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.ringView = ringView;
    this.badgeView = badgeView;
    this.titleView = titleView;
    this.nicknameView = nicknameView;
    this.subtitleView = subtitleView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters without the root being attached, so the call
    // returns the layout root itself for bind.
    View root = inflater.inflate(R.layout.dialog_new_withdraw_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewWithdrawSuccessBinding bind(@NonNull View rootView) {
    // Order matters only for which error is reported: with iconView and badgeView both absent, the
    // exception names iconView, since the method stops at the first failed check.
    ImageView iconView = rootView.findViewById(R.id.iconView);
    if (iconView == null) {
      // The message embeds the id's package:type/entry name from getResourceName, which identifies
      // the missing view without a bare numeric id.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconView));
    }
    ImageView ringView = rootView.findViewById(R.id.ringView);
    if (ringView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ringView));
    }
    ImageView badgeView = rootView.findViewById(R.id.badgeView);
    if (badgeView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.badgeView));
    }
    // A view under this id that is not a TextView throws ClassCastException on assignment, before
    // the null check is reached.
    TextView titleView = rootView.findViewById(R.id.titleView);
    if (titleView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleView));
    }
    TextView nicknameView = rootView.findViewById(R.id.nicknameView);
    if (nicknameView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nicknameView));
    }
    TextView subtitleView = rootView.findViewById(R.id.subtitleView);
    if (subtitleView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleView));
    }
    TextView continueButton = rootView.findViewById(R.id.continueButton);
    if (continueButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.continueButton));
    }
    // Reached only when all seven children exist; a root that is not a LinearLayout then throws
    // ClassCastException here.
    return new DialogNewWithdrawSuccessBinding((LinearLayout) rootView, iconView, ringView, badgeView, titleView, nicknameView, subtitleView, continueButton);
  }
}
