/*
 * Binds item_level_ratio. bind requires levelText, ratioText and a divider under a LinearLayout
 * root, and throws a NullPointerException naming the first missing id in that order. The inflate
 * overloads build the tree and then call bind.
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

/** Hand-written view binding for res/layout/item_level_ratio.xml (no binding generator in this build). */
public final class ItemLevelRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView ratioText;

  /**
   * Typed as a plain View, so any view class with this id passes the lookup, and callers get only
   * View methods.
   */
  @NonNull
  public final View divider;

  /**
   * Only assigns; bind has already checked that each view is present.
   */
  private ItemLevelRatioBinding(@NonNull LinearLayout rootView, @NonNull TextView levelText, @NonNull TextView ratioText, @NonNull View divider) {
    this.rootView = rootView;
    this.levelText = levelText;
    this.ratioText = ratioText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With a parent, the root takes that parent's layout
    // params, and the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.item_level_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelRatioBinding bind(@NonNull View rootView) {
    TextView levelText = rootView.findViewById(R.id.levelText);
    if (levelText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.levelText));
    }
    TextView ratioText = rootView.findViewById(R.id.ratioText);
    if (ratioText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ratioText));
    }
    // The message uses getResourceName so it shows the id's name rather than its integer value.
    View divider = rootView.findViewById(R.id.divider);
    if (divider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider));
    }
    return new ItemLevelRatioBinding((LinearLayout) rootView, levelText, ratioText, divider);
  }
}
