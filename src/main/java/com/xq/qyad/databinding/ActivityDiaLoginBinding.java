/*
 * Gives typed access to the views of the activity_dia_login layout. These include a background,
 * close buttons, coin and money text, a red-packet panel, show layouts, a tips view of the app's
 * AutoTextView class, and a txq area. inflate creates the tree and delegates to bind. bind checks
 * the required views one by one in a fixed order and returns a fully populated object only when
 * all of them are present. The fields are final, so a binding always refers to the single tree it
 * was created from.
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
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;
import com.xq.qyad.widget.AutoTextView;

public final class ActivityDiaLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the incoming view to RelativeLayout, so the layout root
   * must be that class.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView coin;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final TextView coinMoney;

  @NonNull
  public final ImageView rpBg;

  @NonNull
  public final ImageView rpClose;

  @NonNull
  public final TextView rpContent;

  @NonNull
  public final TextView rpCount;

  @NonNull
  public final RelativeLayout showAmountLayout;

  @NonNull
  public final LinearLayout showLayout;

  @NonNull
  public final RelativeLayout showRpLayout;

  /**
   * Declared with the app's own AutoTextView type, so the view with id tips must be that class or
   * a subclass, or the cast in bind fails.
   */
  @NonNull
  public final AutoTextView tips;

  @NonNull
  public final TextView todo;

  @NonNull
  public final TextView txq;

  @NonNull
  public final LinearLayout txqLayout;

  /**
   * Plain assignment of each argument. bind is the normal caller and passes views all found under
   * one root.
   */
  public ActivityDiaLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView close, @NonNull TextView coin, @NonNull LinearLayout coinLayout,
      @NonNull TextView coinMoney, @NonNull ImageView rpBg, @NonNull ImageView rpClose,
      @NonNull TextView rpContent, @NonNull TextView rpCount,
      @NonNull RelativeLayout showAmountLayout, @NonNull LinearLayout showLayout,
      @NonNull RelativeLayout showRpLayout, @NonNull AutoTextView tips, @NonNull TextView todo,
      @NonNull TextView txq, @NonNull LinearLayout txqLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.coin = coin;
    this.coinLayout = coinLayout;
    this.coinMoney = coinMoney;
    this.rpBg = rpBg;
    this.rpClose = rpClose;
    this.rpContent = rpContent;
    this.rpCount = rpCount;
    this.showAmountLayout = showAmountLayout;
    this.showLayout = showLayout;
    this.showRpLayout = showRpLayout;
    this.tips = tips;
    this.todo = todo;
    this.txq = txq;
    this.txqLayout = txqLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root kept from construction, which the caller sets as content or adds to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityDiaLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below when
    // requested. The parent is still used to produce layout params. attachToParent true with a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dia_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a view is null the break exits with id still naming
    // it. For example, if close is absent, id holds R.id.close and the later lookups never run.
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = (TextView) rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      LinearLayout coinLayout = (LinearLayout) rootView.findViewById(id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.coin_money;
      TextView coinMoney = (TextView) rootView.findViewById(id);
      if (coinMoney == null) {
        break missingId;
      }

      id = R.id.rp_bg;
      ImageView rpBg = (ImageView) rootView.findViewById(id);
      if (rpBg == null) {
        break missingId;
      }

      id = R.id.rp_close;
      ImageView rpClose = (ImageView) rootView.findViewById(id);
      if (rpClose == null) {
        break missingId;
      }

      id = R.id.rp_content;
      TextView rpContent = (TextView) rootView.findViewById(id);
      if (rpContent == null) {
        break missingId;
      }

      id = R.id.rp_count;
      TextView rpCount = (TextView) rootView.findViewById(id);
      if (rpCount == null) {
        break missingId;
      }

      id = R.id.show_amount_layout;
      RelativeLayout showAmountLayout = (RelativeLayout) rootView.findViewById(id);
      if (showAmountLayout == null) {
        break missingId;
      }

      id = R.id.show_layout;
      LinearLayout showLayout = (LinearLayout) rootView.findViewById(id);
      if (showLayout == null) {
        break missingId;
      }

      id = R.id.show_rp_layout;
      RelativeLayout showRpLayout = (RelativeLayout) rootView.findViewById(id);
      if (showRpLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      // findViewById matches by id only, so the cast checks the class. A plain TextView under this
      // id throws a ClassCastException here rather than breaking to the missing-view path.
      AutoTextView tips = (AutoTextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.todo;
      TextView todo = (TextView) rootView.findViewById(id);
      if (todo == null) {
        break missingId;
      }

      id = R.id.txq;
      TextView txq = (TextView) rootView.findViewById(id);
      if (txq == null) {
        break missingId;
      }

      id = R.id.txq_layout;
      LinearLayout txqLayout = (LinearLayout) rootView.findViewById(id);
      if (txqLayout == null) {
        break missingId;
      }

      // The root cast comes last, after every child has been found.
      return new ActivityDiaLoginBinding((RelativeLayout) rootView, bg, close, coin, coinLayout,
          coinMoney, rpBg, rpClose, rpContent, rpCount, showAmountLayout, showLayout, showRpLayout,
          tips, todo, txq, txqLayout);
    }
    // The stored id becomes its "package:id/name" text for the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
