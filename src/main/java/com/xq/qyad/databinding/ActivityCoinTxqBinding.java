/*
 * Holds typed references to the views of the activity_coin_txq layout, so callers can reach them
 * without their own lookups. An instance comes from inflate, which builds the layout and hands it
 * to bind, or from bind on a tree that already exists. bind looks up each required child and
 * either builds the object or throws. Every field is final and set once in the constructor, so the
 * references stay tied to the tree they were found in.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ActivityCoinTxqBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to RelativeLayout, so a root of another type
   * fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView coinRule;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final RelativeLayout topTitleLayout;

  public ActivityCoinTxqBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView coin, @NonNull TextView coinRule, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView recyclerview, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView topTitle, @NonNull RelativeLayout topTitleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.coin = coin;
    this.coinRule = coinRule;
    this.emptyLayout = emptyLayout;
    this.recyclerview = recyclerview;
    this.title = title;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.topTitle = topTitle;
    this.topTitleLayout = topTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root held since construction, which callers pass to setContentView or to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityCoinTxqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinTxqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach and adds the view by hand below, while the parent
    // still supplies the root's layout params. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_coin_txq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinTxqBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id still names
    // the view that was not found. For example, a null for R.id.coin_rule reports coin_rule, and
    // only the first missing view in this order is reported.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = (TextView) rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_rule;
      TextView coinRule = (TextView) rootView.findViewById(id);
      if (coinRule == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = (TextView) rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_title_layout;
      RelativeLayout topTitleLayout = (RelativeLayout) rootView.findViewById(id);
      if (topTitleLayout == null) {
        break missingId;
      }

      return new ActivityCoinTxqBinding((RelativeLayout) rootView, back, coin, coinRule,
          emptyLayout, recyclerview, title, titleLayout, topLayout, topTitle, topTitleLayout);
    }
    // getResourceName gives the "package:id/name" form for the message, and it throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
