/*
 * Wraps the activity_wechat_reward layout, whose FrameLayout root is the only view it exposes; no
 * children are looked up. inflate loads the resource, optionally adds it to a parent, and passes
 * it to bind. bind casts it and builds the object.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/activity_wechat_reward.xml (no binding generator in this build). */
public final class ActivityWechatRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityWechatRewardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters during inflation; attachment is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_wechat_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatRewardBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException here.
    return new ActivityWechatRewardBinding((FrameLayout) rootView);
  }
}
