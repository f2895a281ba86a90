/*
 * Binds a withdraw record row to its amount, time and status text views. inflate builds the row
 * from the layout resource, attaches it only when asked, and passes the root to bind. bind finds
 * each text view by ID in order and throws a NullPointerException naming the first ID that is
 * absent. Only a fully resolved set of views is wrapped in the returned object.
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

/** Hand-written view binding for res/layout/item_withdraw_record.xml (no binding generator in this build). */
public final class ItemWithdrawRecordBinding implements ViewBinding {
  /**
   * This field is the view bind received, cast to LinearLayout; a row layout with another root
   * type throws a ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  private ItemWithdrawRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull TextView timeText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root, which is what bind needs; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawRecordBinding bind(@NonNull View rootView) {
    // The error message is built from the resource name of the ID, so it reads as the layout's ID
    // rather than a bare number.
    TextView amountText = rootView.findViewById(R.id.amountText);
    if (amountText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amountText));
    }
    TextView timeText = rootView.findViewById(R.id.timeText);
    if (timeText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.timeText));
    }
    TextView statusText = rootView.findViewById(R.id.statusText);
    if (statusText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statusText));
    }
    // This line is reached only after all three lookups found a view.
    return new ItemWithdrawRecordBinding((LinearLayout) rootView, amountText, timeText, statusText);
  }
}
