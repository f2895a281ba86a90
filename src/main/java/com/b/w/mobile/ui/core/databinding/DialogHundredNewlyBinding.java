/*
 * Binds the dialog_hundred_newly layout, whose root is a FrameLayout holding two Lottie animation
 * views. bind looks up both views and throws NullPointerException naming the first id it cannot
 * find. It then passes the views to the private constructor, which stores them. inflate builds the
 * tree and routes it through bind.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/dialog_hundred_newly.xml (no binding generator in this build). */
public final class DialogHundredNewlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView mainAnimationView;

  @NonNull
  public final LottieAnimationView introAnimationView;

  private DialogHundredNewlyBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView mainAnimationView, @NonNull LottieAnimationView introAnimationView) {
    this.rootView = rootView;
    this.mainAnimationView = mainAnimationView;
    this.introAnimationView = introAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHundredNewlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHundredNewlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the FrameLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_hundred_newly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHundredNewlyBinding bind(@NonNull View rootView) {
    // The lookup casts to LottieAnimationView at assignment, so a view of another class under this
    // id fails with ClassCastException instead of at the null check.
    LottieAnimationView mainAnimationView = rootView.findViewById(R.id.mainAnimationView);
    if (mainAnimationView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mainAnimationView));
    }
    LottieAnimationView introAnimationView = rootView.findViewById(R.id.introAnimationView);
    if (introAnimationView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.introAnimationView));
    }
    // The root must be a FrameLayout, matching the type getRoot returns. Any other root throws
    // ClassCastException after both children have been found.
    return new DialogHundredNewlyBinding((FrameLayout) rootView, mainAnimationView, introAnimationView);
  }
}
