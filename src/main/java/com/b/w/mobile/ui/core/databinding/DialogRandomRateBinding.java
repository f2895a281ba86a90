/*
 * Connects the dialog_random_rate layout to three required TextViews. Unlike a constructor that
 * looks views up itself, bind finds each view first and throws at the first missing one, so a
 * binding is only ever built with all three fields set. The private constructor just stores what
 * bind found. Both inflate overloads end in bind, which makes it the single point where the layout
 * is checked.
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

/** Hand-written view binding for res/layout/dialog_random_rate.xml (no binding generator in this build). */
public final class DialogRandomRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView okButton;

  /**
   * Only bind calls this, and only after every view has been found and checked, so the constructor
   * does no lookups itself.
   */
  private DialogRandomRateBinding(@NonNull LinearLayout rootView, @NonNull TextView coinText, @NonNull TextView rateText, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.coinText = coinText;
    this.rateText = rateText;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRandomRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRandomRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here, and attaching is done by the explicit addView. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_random_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRandomRateBinding bind(@NonNull View rootView) {
    // Views are checked in field order, and the first missing one aborts. For example, a layout
    // that has coinText and rateText but no okButton passes two checks and then throws, with a
    // message carrying okButton's full resource name.
    TextView coinText = rootView.findViewById(R.id.coinText);
    if (coinText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coinText));
    }
    TextView rateText = rootView.findViewById(R.id.rateText);
    if (rateText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rateText));
    }
    TextView okButton = rootView.findViewById(R.id.okButton);
    if (okButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.okButton));
    }
    // The cast comes after all the checks, so a root that is not a LinearLayout but does contain
    // all three IDs still fails here with ClassCastException.
    return new DialogRandomRateBinding((LinearLayout) rootView, coinText, rateText, okButton);
  }
}
