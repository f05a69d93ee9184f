/*
 * Holds typed, final references to the views of the fragment_mine layout, whose root is a
 * SwipeRefreshLayout. inflate builds that view tree and hands it to bind. bind looks up each child
 * by id in a fixed order and binds the nested self_render_view through its own
 * ItemNativeAdItemBinding. It builds the object only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first id it could not find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind fills it with the same object as
   * swipeLayout.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * Declared as ATNativeAdView, so the view under ad_container must be of that type or one
   * assignable to it.
   */
  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final TextView coinAllCoin;

  @NonNull
  public final RelativeLayout coinAllLayout;

  @NonNull
  public final TextView coinAllMoney;

  @NonNull
  public final TextView coinAllMoneyDw;

  @NonNull
  public final LinearLayout coinAllMoneyLine;

  @NonNull
  public final RelativeLayout coinTodayLayout;

  @NonNull
  public final TextView coinTodayShow;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView invite;

  @NonNull
  public final TextView inviteCopy;

  @NonNull
  public final TextView login;

  @NonNull
  public final LinearLayout myJbLayout;

  @NonNull
  public final LinearLayout myKfLayout;

  @NonNull
  public final LinearLayout mySetLayout;

  @NonNull
  public final LinearLayout mySpLayout;

  @NonNull
  public final LinearLayout myTxjLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneShowDes;

  @NonNull
  public final RelativeLayout phoneShowLayout;

  @NonNull
  public final TextView phoneShowNum;

  @NonNull
  public final TextView phoneShowNumDw;

  @NonNull
  public final LinearLayout phoneShowNumLine;

  /**
   * Filled from the root itself rather than from an id lookup, so after bind it is the same
   * instance as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * A child binding for the layout included under self_render_view, not a plain View. Its own
   * fields are reached through this object.
   */
  @NonNull
  public final ItemNativeAdItemBinding selfRenderView;

  @NonNull
  public final ImageView sign;

  @NonNull
  public final TextView txqCoin;

  @NonNull
  public final RelativeLayout txqLayout;

  @NonNull
  public final TextView txqMoney;

  @NonNull
  public final TextView txqMoneyDw;

  @NonNull
  public final LinearLayout txqMoneyLine;

  public FragmentMineBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ATNativeAdView adContainer,
      @NonNull TextView coinAllCoin, @NonNull RelativeLayout coinAllLayout,
      @NonNull TextView coinAllMoney, @NonNull TextView coinAllMoneyDw,
      @NonNull LinearLayout coinAllMoneyLine, @NonNull RelativeLayout coinTodayLayout,
      @NonNull TextView coinTodayShow, @NonNull ImageView head, @NonNull TextView invite,
      @NonNull TextView inviteCopy, @NonNull TextView login, @NonNull LinearLayout myJbLayout,
      @NonNull LinearLayout myKfLayout, @NonNull LinearLayout mySetLayout,
      @NonNull LinearLayout mySpLayout, @NonNull LinearLayout myTxjLayout, @NonNull TextView name,
      @NonNull TextView phoneShowDes, @NonNull RelativeLayout phoneShowLayout,
      @NonNull TextView phoneShowNum, @NonNull TextView phoneShowNumDw,
      @NonNull LinearLayout phoneShowNumLine, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull ItemNativeAdItemBinding selfRenderView, @NonNull ImageView sign,
      @NonNull TextView txqCoin, @NonNull RelativeLayout txqLayout, @NonNull TextView txqMoney,
      @NonNull TextView txqMoneyDw, @NonNull LinearLayout txqMoneyLine) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.coinAllCoin = coinAllCoin;
    this.coinAllLayout = coinAllLayout;
    this.coinAllMoney = coinAllMoney;
    this.coinAllMoneyDw = coinAllMoneyDw;
    this.coinAllMoneyLine = coinAllMoneyLine;
    this.coinTodayLayout = coinTodayLayout;
    this.coinTodayShow = coinTodayShow;
    this.head = head;
    this.invite = invite;
    this.inviteCopy = inviteCopy;
    this.login = login;
    this.myJbLayout = myJbLayout;
    this.myKfLayout = myKfLayout;
    this.mySetLayout = mySetLayout;
    this.mySpLayout = mySpLayout;
    this.myTxjLayout = myTxjLayout;
    this.name = name;
    this.phoneShowDes = phoneShowDes;
    this.phoneShowLayout = phoneShowLayout;
    this.phoneShowNum = phoneShowNum;
    this.phoneShowNumDw = phoneShowNumDw;
    this.phoneShowNumLine = phoneShowNumLine;
    this.swipeLayout = swipeLayout;
    this.selfRenderView = selfRenderView;
    this.sign = sign;
    this.txqCoin = txqCoin;
    this.txqLayout = txqLayout;
    this.txqMoney = txqMoney;
    this.txqMoneyDw = txqMoneyDw;
    this.txqMoneyLine = txqMoneyLine;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root with its concrete
   * SwipeRefreshLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a fresh view tree from fragment_mine on every call and binds it. parent may be null
   * only when attachToParent is false, because the attach step calls parent.addView.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without attaching the root yet. Attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree whose root must be the fragment_mine root. Each lookup searches
   * the whole subtree under rootView, so a matching id anywhere below it is accepted.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error message.
    int id;
    // Every failed lookup breaks out of this labelled block. Control then skips the return and
    // reaches the error path with id still set to the view that was not found. For example, if
    // txq_money is absent, the lookups before it succeed, id is R.id.txq_money at the break, and
    // the message names that id.
    missingId: {
      id = R.id.ad_container;
      // findViewById returns null both when the id is absent and when nothing in the tree carries
      // it, and the check below treats both cases the same way.
      ATNativeAdView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.coin_all_coin;
      TextView coinAllCoin = rootView.findViewById(id);
      if (coinAllCoin == null) {
        break missingId;
      }

      id = R.id.coin_all_layout;
      RelativeLayout coinAllLayout = rootView.findViewById(id);
      if (coinAllLayout == null) {
        break missingId;
      }

      id = R.id.coin_all_money;
      TextView coinAllMoney = rootView.findViewById(id);
      if (coinAllMoney == null) {
        break missingId;
      }

      id = R.id.coin_all_money_dw;
      TextView coinAllMoneyDw = rootView.findViewById(id);
      if (coinAllMoneyDw == null) {
        break missingId;
      }

      id = R.id.coin_all_money_line;
      LinearLayout coinAllMoneyLine = rootView.findViewById(id);
      if (coinAllMoneyLine == null) {
        break missingId;
      }

      id = R.id.coin_today_layout;
      RelativeLayout coinTodayLayout = rootView.findViewById(id);
      if (coinTodayLayout == null) {
        break missingId;
      }

      id = R.id.coin_today_show;
      TextView coinTodayShow = rootView.findViewById(id);
      if (coinTodayShow == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.invite;
      TextView invite = rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.invite_copy;
      TextView inviteCopy = rootView.findViewById(id);
      if (inviteCopy == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.my_jb_layout;
      LinearLayout myJbLayout = rootView.findViewById(id);
      if (myJbLayout == null) {
        break missingId;
      }

      id = R.id.my_kf_layout;
      LinearLayout myKfLayout = rootView.findViewById(id);
      if (myKfLayout == null) {
        break missingId;
      }

      id = R.id.my_set_layout;
      LinearLayout mySetLayout = rootView.findViewById(id);
      if (mySetLayout == null) {
        break missingId;
      }

      id = R.id.my_sp_layout;
      LinearLayout mySpLayout = rootView.findViewById(id);
      if (mySpLayout == null) {
        break missingId;
      }

      id = R.id.my_txj_layout;
      LinearLayout myTxjLayout = rootView.findViewById(id);
      if (myTxjLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_show_des;
      TextView phoneShowDes = rootView.findViewById(id);
      if (phoneShowDes == null) {
        break missingId;
      }

      id = R.id.phone_show_layout;
      RelativeLayout phoneShowLayout = rootView.findViewById(id);
      if (phoneShowLayout == null) {
        break missingId;
      }

      id = R.id.phone_show_num;
      TextView phoneShowNum = rootView.findViewById(id);
      if (phoneShowNum == null) {
        break missingId;
      }

      id = R.id.phone_show_num_dw;
      TextView phoneShowNumDw = rootView.findViewById(id);
      if (phoneShowNumDw == null) {
        break missingId;
      }

      id = R.id.phone_show_num_line;
      LinearLayout phoneShowNumLine = rootView.findViewById(id);
      if (phoneShowNumLine == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root of any other type fails here with a
      // ClassCastException rather than the missing-view error.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      id = R.id.self_render_view;
      // Looked up as a plain View because only its subtree matters; the next steps hand it to the
      // child binding.
      View selfRenderView = rootView.findViewById(id);
      if (selfRenderView == null) {
        break missingId;
      }
      // The nested bind applies its own required-view checks, so a view missing inside the
      // included layout can throw from there even when every id in this method was found.
      ItemNativeAdItemBinding binding_selfRenderView = ItemNativeAdItemBinding.bind(selfRenderView);

      id = R.id.sign;
      ImageView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.txq_coin;
      TextView txqCoin = rootView.findViewById(id);
      if (txqCoin == null) {
        break missingId;
      }

      id = R.id.txq_layout;
      RelativeLayout txqLayout = rootView.findViewById(id);
      if (txqLayout == null) {
        break missingId;
      }

      id = R.id.txq_money;
      TextView txqMoney = rootView.findViewById(id);
      if (txqMoney == null) {
        break missingId;
      }

      id = R.id.txq_money_dw;
      TextView txqMoneyDw = rootView.findViewById(id);
      if (txqMoneyDw == null) {
        break missingId;
      }

      id = R.id.txq_money_line;
      LinearLayout txqMoneyLine = rootView.findViewById(id);
      if (txqMoneyLine == null) {
        break missingId;
      }

      // swipeLayout is passed twice, as the root and as the swipeLayout field, which is why those
      // two fields always hold the same object after bind.
      return new FragmentMineBinding(swipeLayout, adContainer, coinAllCoin,
          coinAllLayout, coinAllMoney, coinAllMoneyDw, coinAllMoneyLine, coinTodayLayout,
          coinTodayShow, head, invite, inviteCopy, login, myJbLayout, myKfLayout, mySetLayout,
          mySpLayout, myTxjLayout, name, phoneShowDes, phoneShowLayout, phoneShowNum, phoneShowNumDw,
          phoneShowNumLine, swipeLayout, binding_selfRenderView, sign, txqCoin, txqLayout, txqMoney,
          txqMoneyDw, txqMoneyLine);
    }
    // Turns the numeric id into its full resource name, in the form package:id/name, so the
    // message is readable. This line runs only after a break, because the successful path has
    // already returned.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never get a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
