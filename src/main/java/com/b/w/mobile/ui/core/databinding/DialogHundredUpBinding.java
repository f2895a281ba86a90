/*
 * Checked binding for the dialog_hundred_up layout, whose children include an ATBannerView from
 * the imported ad library. bind looks up each required view in order and throws
 * NullPointerException naming the first absent id. Only when all are present does the private
 * constructor store them. inflate builds the tree from the layout resource and hands its root to
 * bind.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.anythink.banner.api.ATBannerView;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/dialog_hundred_up.xml (no binding generator in this build). */
public final class DialogHundredUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final ATBannerView adView;

  @NonNull
  public final TextView ivClose;

  private DialogHundredUpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReceived, @NonNull TextView tvAmount, @NonNull TextView tvRemaining, @NonNull ATBannerView adView, @NonNull TextView ivClose) {
    this.rootView = rootView;
    this.tvReceived = tvReceived;
    this.tvAmount = tvAmount;
    this.tvRemaining = tvRemaining;
    this.adView = adView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHundredUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHundredUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the inflater's result, which bind requires.
    View root = inflater.inflate(R.layout.dialog_hundred_up, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHundredUpBinding bind(@NonNull View rootView) {
    TextView tvReceived = rootView.findViewById(R.id.tvReceived);
    if (tvReceived == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvReceived));
    }
    TextView tvAmount = rootView.findViewById(R.id.tvAmount);
    if (tvAmount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvAmount));
    }
    TextView tvRemaining = rootView.findViewById(R.id.tvRemaining);
    if (tvRemaining == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRemaining));
    }
    // The assignment casts to ATBannerView, so a view of another class with this id throws
    // ClassCastException at bind time instead of reaching the null check.
    ATBannerView adView = rootView.findViewById(R.id.adView);
    if (adView == null) {
      // getResourceName renders the id as package:type/entry, so the message names the absent
      // view.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adView));
    }
    TextView ivClose = rootView.findViewById(R.id.ivClose);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
    }
    // Requires a LinearLayout root. The cast runs only after all five children are found.
    return new DialogHundredUpBinding((LinearLayout) rootView, tvReceived, tvAmount, tvRemaining, adView, ivClose);
  }
}
