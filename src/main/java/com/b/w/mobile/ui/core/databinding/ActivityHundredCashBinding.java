/*
 * Binds the hundred-cash screen layout to typed fields for a back button, day title, balance,
 * progress bar, remaining text, a flipping marquee, a sign-in list, a card count and two action
 * buttons. inflate creates the activity_hundred_cash tree detached, optionally adds it to a
 * parent, and passes its root to bind. bind resolves ten views by ID and throws on the first one
 * missing. It then builds the binding with the root passed both as rootView and as scrollView.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/activity_hundred_cash.xml (no binding generator in this build). */
public final class ActivityHundredCashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root FrameLayout itself, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final FrameLayout scrollView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView dayTitleText;

  @NonNull
  public final TextView balanceText;

  /**
   * Range and current progress come from the layout or from callers; this class sets neither.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView remainingText;

  /**
   * An AdapterViewFlipper shows one child from its adapter at a time. It flips only once an
   * adapter is set and flipping is started, and this class does neither.
   */
  @NonNull
  public final AdapterViewFlipper marqueeFlipper;

  /**
   * Lists nothing until a layout manager and an adapter are attached; the binding only locates it.
   */
  @NonNull
  public final RecyclerView signRecycler;

  @NonNull
  public final TextView cardCountText;

  @NonNull
  public final TextView signButton;

  @NonNull
  public final TextView claimButton;

  private ActivityHundredCashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout scrollView, @NonNull TextView backButton, @NonNull TextView dayTitleText, @NonNull TextView balanceText, @NonNull ProgressBar progressBar, @NonNull TextView remainingText, @NonNull AdapterViewFlipper marqueeFlipper, @NonNull RecyclerView signRecycler, @NonNull TextView cardCountText, @NonNull TextView signButton, @NonNull TextView claimButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.backButton = backButton;
    this.dayTitleText = dayTitleText;
    this.balanceText = balanceText;
    this.progressBar = progressBar;
    this.remainingText = remainingText;
    this.marqueeFlipper = marqueeFlipper;
    this.signRecycler = signRecycler;
    this.cardCountText = cardCountText;
    this.signButton = signButton;
    this.claimButton = claimButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHundredCashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are dropped because no layout params can
    // be generated for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHundredCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the add below stays explicit; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_hundred_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHundredCashBinding bind(@NonNull View rootView) {
    // Lookups follow field order. The first missing ID throws NullPointerException with its
    // qualified name, such as <package>:id/backButton, and later IDs are not checked.
    TextView backButton = rootView.findViewById(R.id.backButton);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
    }
    TextView dayTitleText = rootView.findViewById(R.id.dayTitleText);
    if (dayTitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dayTitleText));
    }
    TextView balanceText = rootView.findViewById(R.id.balanceText);
    if (balanceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balanceText));
    }
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    TextView remainingText = rootView.findViewById(R.id.remainingText);
    if (remainingText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.remainingText));
    }
    AdapterViewFlipper marqueeFlipper = rootView.findViewById(R.id.marqueeFlipper);
    if (marqueeFlipper == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.marqueeFlipper));
    }
    RecyclerView signRecycler = rootView.findViewById(R.id.signRecycler);
    if (signRecycler == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.signRecycler));
    }
    TextView cardCountText = rootView.findViewById(R.id.cardCountText);
    if (cardCountText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardCountText));
    }
    TextView signButton = rootView.findViewById(R.id.signButton);
    if (signButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.signButton));
    }
    TextView claimButton = rootView.findViewById(R.id.claimButton);
    if (claimButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.claimButton));
    }
    // The same root is passed twice, once as rootView and once as scrollView. A root that is not a
    // FrameLayout throws ClassCastException at the first cast.
    return new ActivityHundredCashBinding((FrameLayout) rootView, (FrameLayout) rootView, backButton, dayTitleText, balanceText, progressBar, remainingText, marqueeFlipper, signRecycler, cardCountText, signButton, claimButton);
  }
}
