/*
 * Gives typed access to the title and OK button of the dialog_reward5_complete layout. bind looks
 * up both TextViews and throws NullPointerException, naming the resource, if either one is
 * missing. Only then does it cast the root and call the private constructor, which simply stores
 * the references it is given. Every inflate path goes through bind, so no instance can exist with
 * a missing view.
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
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/dialog_reward5_complete.xml (no binding generator in this build). */
public final class DialogReward5CompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView okButton;

  /**
   * Private and check-free. Its callers must already have verified the views, which bind does.
   */
  private DialogReward5CompleteBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReward5CompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReward5CompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays outside the inflater call, so the root is added only when attachToParent is
    // true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_reward5_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReward5CompleteBinding bind(@NonNull View rootView) {
    // The titleText check runs first, so a layout missing both views reports titleText. The
    // message comes from getResourceName, which gives the full package:type/name form.
    TextView titleText = rootView.findViewById(R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    TextView okButton = rootView.findViewById(R.id.okButton);
    if (okButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.okButton));
    }
    // The cast runs after both checks and throws ClassCastException if the root is not a
    // LinearLayout.
    return new DialogReward5CompleteBinding((LinearLayout) rootView, titleText, okButton);
  }
}
