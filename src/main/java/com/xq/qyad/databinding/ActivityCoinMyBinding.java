/*
 * Inflates or wraps the activity_coin_my layout and keeps typed references to its root and ten
 * child views. These include a coin text view, a rules text view, an empty-state LinearLayout and
 * a RecyclerView. Both inflate overloads hand the inflated tree to bind. bind looks up each view
 * by id in a fixed order and throws with the resource name of the first one missing. The binding
 * is created only when all ten lookups succeed, and its fields never change afterwards.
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

public final class ActivityCoinMyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView coinRule;

  /**
   * The empty-state container is a LinearLayout, unlike the RelativeLayout containers around it,
   * and the lookup below must find that class under empty_layout.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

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

  public ActivityCoinMyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView coin, @NonNull TextView coinRule, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView topTitle, @NonNull RelativeLayout topTitleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.coin = coin;
    this.coinRule = coinRule;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.topTitle = topTitle;
    this.topTitleLayout = topTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so only the layout's own params apply to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. addView below performs the attach and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coin_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinMyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A null result at any step breaks out with id naming that view, so the exception always
    // reports the earliest missing id. With both coin_rule and top_title absent, coin_rule is
    // named.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_rule;
      TextView coinRule = rootView.findViewById(id);
      if (coinRule == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id constant is read from another package's R class rather than com.rslkj.ssld.R.
      // findViewById matches only the integer value, so the title view is found only when its id
      // in this layout carries that same value.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_title_layout;
      RelativeLayout topTitleLayout = rootView.findViewById(id);
      if (topTitleLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The root must itself be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new ActivityCoinMyBinding((RelativeLayout) rootView, back, coin, coinRule, emptyLayout,
          recyclerView, title, titleLayout, topLayout, topTitle, topTitleLayout);
    }
    // getResourceName maps the failing id to its package:type/entry name, giving a readable
    // message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
