/*
 * Binds the dialog_reward5_rp layout, a LinearLayout root holding a FrameLayout, four ImageViews
 * and three TextViews. bind resolves all eight children by ID, checks each one right after its
 * lookup, and stops at the first missing ID with a NullPointerException carrying that ID's
 * resource name. Only when all eight are found does bind cast the root and call the private
 * constructor, which stores the references unchanged. Both inflate overloads run inflation and
 * then bind, so every binding that exists has all nine fields non-null, and fields are never
 * reassigned afterwards.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/dialog_reward5_rp.xml (no binding generator in this build). */
public final class DialogReward5RpBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot. It is a separate view from rootLayout, which is a
   * FrameLayout found inside it by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView rewardLayer;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final ImageView handLeft;

  @NonNull
  public final ImageView handRight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView watchAdButton;

  @NonNull
  public final TextView closeButton;

  /**
   * Receives views that bind has already found and checked. The argument order must match the
   * field order bind passes them in, because several arguments share a type, so swapping two
   * ImageViews or TextViews would still compile.
   */
  private DialogReward5RpBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rootLayout, @NonNull ImageView rewardLayer, @NonNull ImageView rewardIcon, @NonNull ImageView handLeft, @NonNull ImageView handRight, @NonNull TextView titleText, @NonNull TextView watchAdButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rewardLayer = rewardLayer;
    this.rewardIcon = rewardIcon;
    this.handLeft = handLeft;
    this.handRight = handRight;
    this.titleText = titleText;
    this.watchAdButton = watchAdButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReward5RpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent. The
    // caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReward5RpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent to build fitting layout params, because attachToRoot is always
    // false. The addView that follows attaches the root when requested and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_reward5_rp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReward5RpBinding bind(@NonNull View rootView) {
    // Checks run in declaration order, from rootLayout through closeButton, and the first miss
    // ends bind. For example, if handLeft and closeButton were both missing, the error would name
    // handLeft, since it is the fourth lookup and closeButton is the eighth.
    FrameLayout rootLayout = rootView.findViewById(R.id.rootLayout);
    if (rootLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rootLayout));
    }
    // rewardLayer and rewardIcon are both ImageViews, so it is the ID alone that tells them apart.
    ImageView rewardLayer = rootView.findViewById(R.id.rewardLayer);
    if (rewardLayer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rewardLayer));
    }
    ImageView rewardIcon = rootView.findViewById(R.id.rewardIcon);
    if (rewardIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rewardIcon));
    }
    ImageView handLeft = rootView.findViewById(R.id.handLeft);
    if (handLeft == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.handLeft));
    }
    ImageView handRight = rootView.findViewById(R.id.handRight);
    if (handRight == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.handRight));
    }
    // The three TextViews are looked up last. A layout missing only one of them still passes all
    // five earlier checks before failing.
    TextView titleText = rootView.findViewById(R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    TextView watchAdButton = rootView.findViewById(R.id.watchAdButton);
    if (watchAdButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchAdButton));
    }
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    // The cast is made only after all eight checks pass. A root that is not a LinearLayout but
    // does contain every ID throws ClassCastException here, not NullPointerException.
    return new DialogReward5RpBinding((LinearLayout) rootView, rootLayout, rewardLayer, rewardIcon, handLeft, handRight, titleText, watchAdButton, closeButton);
  }
}
