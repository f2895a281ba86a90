/*
 * Binds the dialog_hundred_caption layout with checked lookups. bind resolves each required child
 * and throws NullPointerException naming the first id it cannot find. Only then does it build the
 * instance through the private constructor, which simply stores the views. inflate builds the tree
 * from the layout resource and routes it through bind.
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

/** Hand-written view binding for res/layout/dialog_hundred_caption.xml (no binding generator in this build). */
public final class DialogHundredCaptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView closeButton;

  private DialogHundredCaptionBinding(@NonNull LinearLayout rootView, @NonNull TextView countdownText, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHundredCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHundredCaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. A given parent supplies only its
    // layout params.
    View root = inflater.inflate(R.layout.dialog_hundred_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHundredCaptionBinding bind(@NonNull View rootView) {
    // Checked in order: if countdownText is absent, closeButton is never looked up.
    TextView countdownText = rootView.findViewById(R.id.countdownText);
    if (countdownText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countdownText));
    }
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    // The root is cast only after both children are found.
    return new DialogHundredCaptionBinding((LinearLayout) rootView, countdownText, closeButton);
  }
}
