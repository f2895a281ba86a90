/*
 * Binds the fragment_wallet_new layout, whose root is a ConstraintLayout, to twenty-four final
 * child fields. These are seventeen text views, two lists, two LinearLayouts, two progress bars
 * and a frame container. Either inflate overload produces the view tree and hands its root to
 * bind. bind resolves every id in field order, throws on the first one absent, casts the root to
 * ConstraintLayout and calls the private constructor. Several fields share a type, so each is told
 * apart only by its id.
 */
package com.b.w.mobile.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.core.R;

/** Hand-written view binding for res/layout/fragment_wallet_new.xml (no binding generator in this build). */
public final class FragmentWalletNewBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout, which getRoot returns without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * back and closeButton are separate TextViews with their own ids; finding one never supplies the
   * other.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView webButton;

  @NonNull
  public final TextView records;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final TextView coinCountView;

  /**
   * list and recyclerView are two distinct RecyclerViews; this class sets no adapter or layout
   * manager on either.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A public TextView field: binding.tag gives this view, not any object stored with View.setTag.
   */
  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView hintView;

  /**
   * watchAdContainer and progressGroup are LinearLayout groups found by id; bind does not check
   * which children they hold.
   */
  @NonNull
  public final LinearLayout watchAdContainer;

  @NonNull
  public final LinearLayout progressGroup;

  /**
   * progress and progressBar are two ProgressBars with different ids, so a value set on one leaves
   * the other unchanged.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView watchAd;

  @NonNull
  public final TextView collectButton;

  @NonNull
  public final TextView withdraw;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Twenty-five parameters in field order. With seventeen TextViews among them, swapping for
   * example withdraw and withdrawButton compiles and silently binds the wrong views.
   */
  private FragmentWalletNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back, @NonNull TextView closeButton, @NonNull TextView help, @NonNull TextView webButton, @NonNull TextView records, @NonNull TextView recordButton, @NonNull TextView balance, @NonNull TextView balanceText, @NonNull TextView goldText, @NonNull TextView coinCountView, @NonNull RecyclerView list, @NonNull RecyclerView recyclerView, @NonNull TextView tag, @NonNull TextView hintView, @NonNull LinearLayout watchAdContainer, @NonNull LinearLayout progressGroup, @NonNull ProgressBar progress, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView watchAd, @NonNull TextView collectButton, @NonNull TextView withdraw, @NonNull TextView withdrawButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.back = back;
    this.closeButton = closeButton;
    this.help = help;
    this.webButton = webButton;
    this.records = records;
    this.recordButton = recordButton;
    this.balance = balance;
    this.balanceText = balanceText;
    this.goldText = goldText;
    this.coinCountView = coinCountView;
    this.list = list;
    this.recyclerView = recyclerView;
    this.tag = tag;
    this.hintView = hintView;
    this.watchAdContainer = watchAdContainer;
    this.progressGroup = progressGroup;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.watchAd = watchAd;
    this.collectButton = collectButton;
    this.withdraw = withdraw;
    this.withdrawButton = withdrawButton;
    this.adContainer = adContainer;
  }

  /**
   * Covariant override: returns ConstraintLayout rather than View, so constraint-specific calls
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the root's layout_ attributes yield no layout params until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as this layout's root; the parent, when given, only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_wallet_new, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletNewBinding bind(@NonNull View rootView) {
    // Twenty-four checks follow in field order. With back and closeButton found but help absent,
    // the message names help and the later lookups are skipped.
    TextView back = rootView.findViewById(R.id.back);
    if (back == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.back));
    }
    TextView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    TextView help = rootView.findViewById(R.id.help);
    if (help == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.help));
    }
    TextView webButton = rootView.findViewById(R.id.webButton);
    if (webButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.webButton));
    }
    TextView records = rootView.findViewById(R.id.records);
    if (records == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.records));
    }
    TextView recordButton = rootView.findViewById(R.id.recordButton);
    if (recordButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recordButton));
    }
    TextView balance = rootView.findViewById(R.id.balance);
    if (balance == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balance));
    }
    TextView balanceText = rootView.findViewById(R.id.balanceText);
    if (balanceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balanceText));
    }
    TextView goldText = rootView.findViewById(R.id.goldText);
    if (goldText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.goldText));
    }
    TextView coinCountView = rootView.findViewById(R.id.coinCountView);
    if (coinCountView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coinCountView));
    }
    // Each generic lookup casts to the declared type at assignment, so a view of another class
    // under this id throws ClassCastException before the null check.
    RecyclerView list = rootView.findViewById(R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
    }
    TextView tag = rootView.findViewById(R.id.tag);
    if (tag == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tag));
    }
    TextView hintView = rootView.findViewById(R.id.hintView);
    if (hintView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hintView));
    }
    LinearLayout watchAdContainer = rootView.findViewById(R.id.watchAdContainer);
    if (watchAdContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchAdContainer));
    }
    LinearLayout progressGroup = rootView.findViewById(R.id.progressGroup);
    if (progressGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressGroup));
    }
    // Both ProgressBar ids are required; a layout that has only progressBar still fails here on
    // progress.
    ProgressBar progress = rootView.findViewById(R.id.progress);
    if (progress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress));
    }
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    TextView progressText = rootView.findViewById(R.id.progressText);
    if (progressText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressText));
    }
    TextView watchAd = rootView.findViewById(R.id.watchAd);
    if (watchAd == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchAd));
    }
    TextView collectButton = rootView.findViewById(R.id.collectButton);
    if (collectButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.collectButton));
    }
    TextView withdraw = rootView.findViewById(R.id.withdraw);
    if (withdraw == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdraw));
    }
    TextView withdrawButton = rootView.findViewById(R.id.withdrawButton);
    if (withdrawButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdrawButton));
    }
    // Final lookup; reaching it means all twenty-three earlier children were found.
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.adContainer));
    }
    // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
    return new FragmentWalletNewBinding((ConstraintLayout) rootView, back, closeButton, help, webButton, records, recordButton, balance, balanceText, goldText, coinCountView, list, recyclerView, tag, hintView, watchAdContainer, progressGroup, progress, progressBar, progressText, watchAd, collectButton, withdraw, withdrawButton, adContainer);
  }
}
