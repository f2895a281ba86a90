/*
 * Connects the dialog_wechat_login_retention layout to four typed child views under a LinearLayout
 * root. inflate builds the tree and passes it to bind. bind looks up titleText, confirmImage,
 * cancelButton and adContainer in that order, throwing a NullPointerException that names the first
 * ID absent. Only after all four are found does it cast the root and build the immutable instance.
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

/** Hand-written view binding for res/layout/dialog_wechat_login_retention.xml (no binding generator in this build). */
public final class DialogWechatLoginRetentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * A TextView ID for the title and an ImageView here: each lookup result is cast to the field's
   * class on assignment in bind, so a view of an unrelated class under this ID throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView confirmImage;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private and called only from bind after every lookup is non-null, so each public field of a
   * bound instance refers to a real view.
   */
  private DialogWechatLoginRetentionBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView confirmImage, @NonNull TextView cancelButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.confirmImage = confirmImage;
    this.cancelButton = cancelButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatLoginRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root unattached and without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatLoginRetentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the layout's own root; with true it would
    // return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_wechat_login_retention, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatLoginRetentionBinding bind(@NonNull View rootView) {
    // getResourceName turns the int ID into its full resource name for the error message; later
    // IDs are not checked once one is missing.
    TextView titleText = rootView.findViewById(R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    ImageView confirmImage = rootView.findViewById(R.id.confirmImage);
    if (confirmImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmImage));
    }
    TextView cancelButton = rootView.findViewById(R.id.cancelButton);
    if (cancelButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelButton));
    }
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
    return new DialogWechatLoginRetentionBinding((LinearLayout) rootView, titleText, confirmImage, cancelButton, adContainer);
  }
}
