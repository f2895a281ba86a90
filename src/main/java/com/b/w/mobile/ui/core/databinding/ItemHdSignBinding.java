/*
 * Binds item_hd_sign. bind requires a single child, signButton, and reuses the LinearLayout root
 * as signItem. A missing signButton throws a NullPointerException carrying the id's resource name,
 * and both inflate overloads build the tree before calling bind.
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

/** Hand-written view binding for res/layout/item_hd_sign.xml (no binding generator in this build). */
public final class ItemHdSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root, because bind passes the root for both fields.
   */
  @NonNull
  public final LinearLayout signItem;

  @NonNull
  public final TextView signButton;

  private ItemHdSignBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout signItem, @NonNull TextView signButton) {
    this.rootView = rootView;
    this.signItem = signItem;
    this.signButton = signButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when requested, is the separate
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_hd_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdSignBinding bind(@NonNull View rootView) {
    TextView signButton = rootView.findViewById(R.id.signButton);
    if (signButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.signButton));
    }
    // Both casts fail with ClassCastException unless the root is a LinearLayout.
    return new ItemHdSignBinding((LinearLayout) rootView, (LinearLayout) rootView, signButton);
  }
}
