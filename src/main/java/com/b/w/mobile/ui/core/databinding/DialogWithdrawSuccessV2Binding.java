/*
 * Binds the views of the withdraw-success dialog layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout through LayoutInflater and
 * hands the new root to bind. bind finds seven required children by id, throws as soon as one is
 * absent, and passes them with the root to the private constructor. The object holds only final
 * references set once, so nothing changes after creation.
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

/** Hand-written view binding for res/layout/dialog_withdraw_success_v2.xml (no binding generator in this build). */
public final class DialogWithdrawSuccessV2Binding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view given to bind, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every later public field are final and set once by the constructor. None can be null,
   * because bind throws before construction when a lookup fails.
   */
  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView fadeView;

  @NonNull
  public final ImageView slideView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView closeButton;

  /**
   * Private, so instances come only from bind. The argument order must match the field order:
   * swapping two TextView arguments such as titleText and amountText would compile yet bind the
   * wrong views.
   */
  private DialogWithdrawSuccessV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView badgeView, @NonNull TextView titleText, @NonNull TextView amountText, @NonNull ImageView fadeView, @NonNull ImageView slideView, @NonNull TextView confirmButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.titleText = titleText;
    this.amountText = amountText;
    this.fadeView = fadeView;
    this.slideView = slideView;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawSuccessV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawSuccessV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because LayoutInflater returns the parent rather than the
    // layout root when attaching. Passing parent still lets the root's layout params be built for
    // that container.
    View root = inflater.inflate(R.layout.dialog_withdraw_success_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawSuccessV2Binding bind(@NonNull View rootView) {
    // Lookups search rootView and its descendants in a fixed order, and the first absent id aborts
    // with its resource name. A layout lacking titleText fails on the second check, after
    // badgeView is found.
    ImageView badgeView = rootView.findViewById(R.id.badgeView);
    if (badgeView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.badgeView));
    }
    TextView titleText = rootView.findViewById(R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    TextView amountText = rootView.findViewById(R.id.amountText);
    if (amountText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amountText));
    }
    ImageView fadeView = rootView.findViewById(R.id.fadeView);
    if (fadeView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fadeView));
    }
    ImageView slideView = rootView.findViewById(R.id.slideView);
    if (slideView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.slideView));
    }
    TextView confirmButton = rootView.findViewById(R.id.confirmButton);
    if (confirmButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmButton));
    }
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    // The cast requires the layout's top element to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new DialogWithdrawSuccessV2Binding((LinearLayout) rootView, badgeView, titleText, amountText, fadeView, slideView, confirmButton, closeButton);
  }
}
