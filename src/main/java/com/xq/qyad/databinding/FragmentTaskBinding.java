/*
 * Looks up every required view of the fragment_task layout once, checks that each one exists, and
 * keeps typed references so callers can reach the views without searching again. Control enters
 * through inflate, which builds the view tree from R.layout.fragment_task and passes its root to
 * bind, or enters bind directly when a tree already exists. bind walks a fixed list of ids in
 * order and wraps twenty-one included sub-layouts in their own binding objects. It then hands all
 * 89 results to the constructor, which only stores them. The first id that finds no view stops the
 * walk and is reported by resource name in a NullPointerException.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;
import com.xq.qyad.widget.AutoBlackTextView;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot, and exposes every
 * view as a public final field rather than a getter. An instance is tied to the one tree it was
 * bound to. Views added later, or a tree inflated again, need a new call to bind, because no field
 * can be reassigned after construction.
 */
public final class FragmentTaskBinding implements ViewBinding {
  /**
   * Root of the layout. It is typed as RelativeLayout because bind casts the view it receives to
   * that class, and getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * changeDay, changeDay2, changeDay3 and changeDays are four unrelated fields bound from four
   * distinct ids. They are not an array, so code that updates them together must name each one.
   */
  @NonNull
  public final TextView changeDay;

  @NonNull
  public final TextView changeDay2;

  @NonNull
  public final TextView changeDay3;

  @NonNull
  public final TextView changeDays;

  @NonNull
  public final ImageView changeGet;

  /**
   * Declared as plain View, so the layout may use any view class for change_get_bg without this
   * field or its lookup changing. Callers get only View methods through it.
   */
  @NonNull
  public final View changeGetBg;

  /**
   * The RelativeLayout with id change_layout. It is a different object from changeLayout1 to
   * changeLayout7 below, which are binding wrappers and not views.
   */
  @NonNull
  public final RelativeLayout changeLayout;

  /**
   * changeLayout1 to changeLayout7 hold ItemTaskChangeBinding objects, each wrapping the sub-tree
   * found under change_layout_1 to change_layout_7. bind creates them in numeric order,
   * interleaved with their lookups.
   */
  @NonNull
  public final ItemTaskChangeBinding changeLayout1;

  @NonNull
  public final ItemTaskChangeBinding changeLayout2;

  @NonNull
  public final ItemTaskChangeBinding changeLayout3;

  @NonNull
  public final ItemTaskChangeBinding changeLayout4;

  @NonNull
  public final ItemTaskChangeBinding changeLayout5;

  @NonNull
  public final ItemTaskChangeBinding changeLayout6;

  @NonNull
  public final ItemTaskChangeBinding changeLayout7;

  @NonNull
  public final RelativeLayout changeLayoutSignLayout;

  @NonNull
  public final TextView chuangguanBtn;

  @NonNull
  public final TextView chuangguanDes;

  @NonNull
  public final RelativeLayout chuangguanLayout;

  @NonNull
  public final TextView chuangguanTitle;

  @NonNull
  public final TextView coinAllCoin;

  @NonNull
  public final RelativeLayout coinAllLayout;

  @NonNull
  public final TextView coinAllMoney;

  @NonNull
  public final TextView coinAllMoneyDw;

  /**
   * Typed as LinearLayout. If the layout changes this element's class, this field type and the
   * matching local in bind must change together, or the typed assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout coinAllMoneyLine;

  @NonNull
  public final RelativeLayout coinTodayLayout;

  @NonNull
  public final TextView coinTodayShow;

  /**
   * dayLayout1 to dayLayout7 are ItemTaskSignBinding wrappers around the sub-trees at day_layout_1
   * to day_layout_7. They use a different binding class from the changeLayout group, even though
   * both groups have seven members.
   */
  @NonNull
  public final ItemTaskSignBinding dayLayout1;

  @NonNull
  public final ItemTaskSignBinding dayLayout2;

  @NonNull
  public final ItemTaskSignBinding dayLayout3;

  @NonNull
  public final ItemTaskSignBinding dayLayout4;

  @NonNull
  public final ItemTaskSignBinding dayLayout5;

  @NonNull
  public final ItemTaskSignBinding dayLayout6;

  @NonNull
  public final ItemTaskSignBinding dayLayout7;

  @NonNull
  public final TextView hongbaoCoin;

  @NonNull
  public final RelativeLayout hongbaoLayout;

  @NonNull
  public final TextView hongbaoMoney;

  @NonNull
  public final ImageView phoneChuangguan;

  @NonNull
  public final TextView phoneDes;

  /**
   * The RelativeLayout with id phone_layout. Unlike phoneLayout1 to phoneLayout7, which follow it,
   * this field is not wrapped in a binding.
   */
  @NonNull
  public final RelativeLayout phoneLayout;

  /**
   * phoneLayout1 to phoneLayout7 wrap the sub-trees at phone_layout_1 to phone_layout_7 with
   * ItemTaskPhoneBinding. Access to their inner views goes through those wrapper objects.
   */
  @NonNull
  public final ItemTaskPhoneBinding phoneLayout1;

  @NonNull
  public final ItemTaskPhoneBinding phoneLayout2;

  @NonNull
  public final ItemTaskPhoneBinding phoneLayout3;

  @NonNull
  public final ItemTaskPhoneBinding phoneLayout4;

  @NonNull
  public final ItemTaskPhoneBinding phoneLayout5;

  @NonNull
  public final ItemTaskPhoneBinding phoneLayout6;

  @NonNull
  public final ItemTaskPhoneBinding phoneLayout7;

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

  @NonNull
  public final TextView phoneTitle;

  /**
   * This class only locates the RecyclerView. It sets neither an adapter nor a layout manager, so
   * the code that uses the binding must supply both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SwipeRefreshLayout found under the id refresh. The root must pass the RelativeLayout cast in
   * bind, so a successful bind means this view is not the root itself but a descendant of it.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final TextView signDay;

  @NonNull
  public final RelativeLayout signLayout;

  @NonNull
  public final TextView signTitleAmount;

  @NonNull
  public final TextView signTitleDay;

  @NonNull
  public final TextView signTitleDes;

  @NonNull
  public final TextView signTitleDes2;

  @NonNull
  public final TextView signTitleDes3;

  @NonNull
  public final LinearLayout signTitleLayout;

  @NonNull
  public final TextView signTitleLayoutBk;

  @NonNull
  public final TextView taskVideoTxAmountBtn;

  @NonNull
  public final ImageView taskVideoTxAmountFinger;

  @NonNull
  public final RelativeLayout taskVideoTxAmountLayout;

  @NonNull
  public final TextView taskVideoTxAmountShow;

  @NonNull
  public final TextView taskVideoTxCount;

  /**
   * taskVideoTxDes1 to taskVideoTxDes5 and taskVideoTxDesFinish are six separate fields rather
   * than a collection. Code that shows or hides them as a set must reference each one by name.
   */
  @NonNull
  public final TextView taskVideoTxDes1;

  @NonNull
  public final TextView taskVideoTxDes2;

  @NonNull
  public final TextView taskVideoTxDes3;

  @NonNull
  public final TextView taskVideoTxDes4;

  @NonNull
  public final TextView taskVideoTxDes5;

  @NonNull
  public final TextView taskVideoTxDesFinish;

  @NonNull
  public final LinearLayout taskVideoTxDesLayout;

  @NonNull
  public final RelativeLayout taskVideoTxLayout;

  /**
   * Only the reference is stored. Progress and maximum stay whatever the layout or later code
   * sets, because this class never touches them.
   */
  @NonNull
  public final ProgressBar taskVideoTxProgress;

  @NonNull
  public final TextView taskVideoTxTitle;

  /**
   * Typed as the app's AutoBlackTextView. The view with id tips must be that class or a subclass,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoBlackTextView tips;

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

  @NonNull
  public final RelativeLayout redPacketLayout;

  @NonNull
  public final RelativeLayout rewardLayout;

  @NonNull
  public final RelativeLayout videoPrizeLayout;

  public FragmentTaskBinding(@NonNull RelativeLayout rootView, @NonNull TextView changeDay,
      @NonNull TextView changeDay2, @NonNull TextView changeDay3, @NonNull TextView changeDays,
      @NonNull ImageView changeGet, @NonNull View changeGetBg,
      @NonNull RelativeLayout changeLayout, @NonNull ItemTaskChangeBinding changeLayout1,
      @NonNull ItemTaskChangeBinding changeLayout2, @NonNull ItemTaskChangeBinding changeLayout3,
      @NonNull ItemTaskChangeBinding changeLayout4, @NonNull ItemTaskChangeBinding changeLayout5,
      @NonNull ItemTaskChangeBinding changeLayout6, @NonNull ItemTaskChangeBinding changeLayout7,
      @NonNull RelativeLayout changeLayoutSignLayout, @NonNull TextView chuangguanBtn,
      @NonNull TextView chuangguanDes, @NonNull RelativeLayout chuangguanLayout,
      @NonNull TextView chuangguanTitle, @NonNull TextView coinAllCoin,
      @NonNull RelativeLayout coinAllLayout, @NonNull TextView coinAllMoney,
      @NonNull TextView coinAllMoneyDw, @NonNull LinearLayout coinAllMoneyLine,
      @NonNull RelativeLayout coinTodayLayout, @NonNull TextView coinTodayShow,
      @NonNull ItemTaskSignBinding dayLayout1, @NonNull ItemTaskSignBinding dayLayout2,
      @NonNull ItemTaskSignBinding dayLayout3, @NonNull ItemTaskSignBinding dayLayout4,
      @NonNull ItemTaskSignBinding dayLayout5, @NonNull ItemTaskSignBinding dayLayout6,
      @NonNull ItemTaskSignBinding dayLayout7, @NonNull TextView hongbaoCoin,
      @NonNull RelativeLayout hongbaoLayout, @NonNull TextView hongbaoMoney,
      @NonNull ImageView phoneChuangguan, @NonNull TextView phoneDes,
      @NonNull RelativeLayout phoneLayout, @NonNull ItemTaskPhoneBinding phoneLayout1,
      @NonNull ItemTaskPhoneBinding phoneLayout2, @NonNull ItemTaskPhoneBinding phoneLayout3,
      @NonNull ItemTaskPhoneBinding phoneLayout4, @NonNull ItemTaskPhoneBinding phoneLayout5,
      @NonNull ItemTaskPhoneBinding phoneLayout6, @NonNull ItemTaskPhoneBinding phoneLayout7,
      @NonNull TextView phoneShowDes, @NonNull RelativeLayout phoneShowLayout,
      @NonNull TextView phoneShowNum, @NonNull TextView phoneShowNumDw,
      @NonNull LinearLayout phoneShowNumLine, @NonNull TextView phoneTitle,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView signBtn, @NonNull TextView signDay, @NonNull RelativeLayout signLayout,
      @NonNull TextView signTitleAmount, @NonNull TextView signTitleDay,
      @NonNull TextView signTitleDes, @NonNull TextView signTitleDes2,
      @NonNull TextView signTitleDes3, @NonNull LinearLayout signTitleLayout,
      @NonNull TextView signTitleLayoutBk, @NonNull TextView taskVideoTxAmountBtn,
      @NonNull ImageView taskVideoTxAmountFinger, @NonNull RelativeLayout taskVideoTxAmountLayout,
      @NonNull TextView taskVideoTxAmountShow, @NonNull TextView taskVideoTxCount,
      @NonNull TextView taskVideoTxDes1, @NonNull TextView taskVideoTxDes2,
      @NonNull TextView taskVideoTxDes3, @NonNull TextView taskVideoTxDes4,
      @NonNull TextView taskVideoTxDes5, @NonNull TextView taskVideoTxDesFinish,
      @NonNull LinearLayout taskVideoTxDesLayout, @NonNull RelativeLayout taskVideoTxLayout,
      @NonNull ProgressBar taskVideoTxProgress, @NonNull TextView taskVideoTxTitle,
      @NonNull AutoBlackTextView tips, @NonNull TextView txqCoin,
      @NonNull RelativeLayout txqLayout, @NonNull TextView txqMoney, @NonNull TextView txqMoneyDw,
      @NonNull LinearLayout txqMoneyLine, @NonNull RelativeLayout redPacketLayout,
      @NonNull RelativeLayout rewardLayout, @NonNull RelativeLayout videoPrizeLayout) {
    // Each field refers to the very object passed in, with no transformation. Many parameters
    // share the type TextView, so swapping two arguments, such as changeDay and changeDay2, would
    // compile and quietly bind the wrong views.
    this.rootView = rootView;
    this.changeDay = changeDay;
    this.changeDay2 = changeDay2;
    this.changeDay3 = changeDay3;
    this.changeDays = changeDays;
    this.changeGet = changeGet;
    this.changeGetBg = changeGetBg;
    this.changeLayout = changeLayout;
    this.changeLayout1 = changeLayout1;
    this.changeLayout2 = changeLayout2;
    this.changeLayout3 = changeLayout3;
    this.changeLayout4 = changeLayout4;
    this.changeLayout5 = changeLayout5;
    this.changeLayout6 = changeLayout6;
    this.changeLayout7 = changeLayout7;
    this.changeLayoutSignLayout = changeLayoutSignLayout;
    this.chuangguanBtn = chuangguanBtn;
    this.chuangguanDes = chuangguanDes;
    this.chuangguanLayout = chuangguanLayout;
    this.chuangguanTitle = chuangguanTitle;
    this.coinAllCoin = coinAllCoin;
    this.coinAllLayout = coinAllLayout;
    this.coinAllMoney = coinAllMoney;
    this.coinAllMoneyDw = coinAllMoneyDw;
    this.coinAllMoneyLine = coinAllMoneyLine;
    this.coinTodayLayout = coinTodayLayout;
    this.coinTodayShow = coinTodayShow;
    this.dayLayout1 = dayLayout1;
    this.dayLayout2 = dayLayout2;
    this.dayLayout3 = dayLayout3;
    this.dayLayout4 = dayLayout4;
    this.dayLayout5 = dayLayout5;
    this.dayLayout6 = dayLayout6;
    this.dayLayout7 = dayLayout7;
    this.hongbaoCoin = hongbaoCoin;
    this.hongbaoLayout = hongbaoLayout;
    this.hongbaoMoney = hongbaoMoney;
    this.phoneChuangguan = phoneChuangguan;
    this.phoneDes = phoneDes;
    this.phoneLayout = phoneLayout;
    this.phoneLayout1 = phoneLayout1;
    this.phoneLayout2 = phoneLayout2;
    this.phoneLayout3 = phoneLayout3;
    this.phoneLayout4 = phoneLayout4;
    this.phoneLayout5 = phoneLayout5;
    this.phoneLayout6 = phoneLayout6;
    this.phoneLayout7 = phoneLayout7;
    this.phoneShowDes = phoneShowDes;
    this.phoneShowLayout = phoneShowLayout;
    this.phoneShowNum = phoneShowNum;
    this.phoneShowNumDw = phoneShowNumDw;
    this.phoneShowNumLine = phoneShowNumLine;
    this.phoneTitle = phoneTitle;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.signBtn = signBtn;
    this.signDay = signDay;
    this.signLayout = signLayout;
    this.signTitleAmount = signTitleAmount;
    this.signTitleDay = signTitleDay;
    this.signTitleDes = signTitleDes;
    this.signTitleDes2 = signTitleDes2;
    this.signTitleDes3 = signTitleDes3;
    this.signTitleLayout = signTitleLayout;
    this.signTitleLayoutBk = signTitleLayoutBk;
    this.taskVideoTxAmountBtn = taskVideoTxAmountBtn;
    this.taskVideoTxAmountFinger = taskVideoTxAmountFinger;
    this.taskVideoTxAmountLayout = taskVideoTxAmountLayout;
    this.taskVideoTxAmountShow = taskVideoTxAmountShow;
    this.taskVideoTxCount = taskVideoTxCount;
    this.taskVideoTxDes1 = taskVideoTxDes1;
    this.taskVideoTxDes2 = taskVideoTxDes2;
    this.taskVideoTxDes3 = taskVideoTxDes3;
    this.taskVideoTxDes4 = taskVideoTxDes4;
    this.taskVideoTxDes5 = taskVideoTxDes5;
    this.taskVideoTxDesFinish = taskVideoTxDesFinish;
    this.taskVideoTxDesLayout = taskVideoTxDesLayout;
    this.taskVideoTxLayout = taskVideoTxLayout;
    this.taskVideoTxProgress = taskVideoTxProgress;
    this.taskVideoTxTitle = taskVideoTxTitle;
    this.tips = tips;
    this.txqCoin = txqCoin;
    this.txqLayout = txqLayout;
    this.txqMoney = txqMoney;
    this.txqMoneyDw = txqMoneyDw;
    this.txqMoneyLine = txqMoneyLine;
    this.redPacketLayout = redPacketLayout;
    this.rewardLayout = rewardLayout;
    this.videoPrizeLayout = videoPrizeLayout;
  }

  /**
   * The RelativeLayout return type narrows the View declared by ViewBinding, so callers get
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object stored at construction, never a new lookup. It stays the same for the
    // life of the binding even if the view is later detached.
    return rootView;
  }

  /**
   * Inflates fragment_task and binds the result. When attachToParent is true, parent must be
   * non-null, because the method calls addView on it directly without a check.
   */
  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build the root's layout
    // params from its layout attributes for that parent type, while the step below decides whether
    // to attach. With a null parent, those root layout attributes have no parent type to be
    // resolved against.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    // Attachment happens before bind runs. If bind then throws for a missing view, root has
    // already been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result of bind is returned unchanged. Any NullPointerException for a missing id, or
    // ClassCastException for a view of the wrong class, comes from bind and passes straight
    // through.
    return bind(root);
  }

  /**
   * Resolves all required views at or below rootView, since findViewById also tests rootView
   * itself. A non-null result always has every field set. For example, if change_layout_3 is
   * absent, the walk stops at that id and the exception message ends with ":id/change_layout_3"
   * after the resource package name.
   */
  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block. The success path ends with the return at its bottom, so code after the block
    // runs only when a break missingId has left it. The label and the later String local share the
    // name missingId, which Java allows because labels have their own namespace.
    missingId: {
      // First lookup in a fixed sequence. When several views are missing, only the earliest in
      // this order is reported. For example, with both change_day and tips absent, the exception
      // names change_day and the tips lookup never runs.
      id = R.id.change_day;
      // The local's declared type sets the cast applied to findViewById's generic result. A view
      // with this id that is not a TextView fails here with ClassCastException, not with the
      // missing-view exception.
      TextView changeDay = rootView.findViewById(id);
      if (changeDay == null) {
        break missingId;
      }

      id = R.id.change_day2;
      TextView changeDay2 = rootView.findViewById(id);
      if (changeDay2 == null) {
        break missingId;
      }

      id = R.id.change_day3;
      TextView changeDay3 = rootView.findViewById(id);
      if (changeDay3 == null) {
        break missingId;
      }

      id = R.id.change_days;
      TextView changeDays = rootView.findViewById(id);
      if (changeDays == null) {
        break missingId;
      }

      id = R.id.change_get;
      ImageView changeGet = rootView.findViewById(id);
      if (changeGet == null) {
        break missingId;
      }

      id = R.id.change_get_bg;
      View changeGetBg = rootView.findViewById(id);
      if (changeGetBg == null) {
        break missingId;
      }

      id = R.id.change_layout;
      RelativeLayout changeLayout = rootView.findViewById(id);
      if (changeLayout == null) {
        break missingId;
      }

      // Included sub-layouts are found as plain View and wrapped afterwards. The null check comes
      // first, so a missing include is reported under its own id rather than reaching
      // ItemTaskChangeBinding.bind with null.
      id = R.id.change_layout_1;
      View changeLayout1 = rootView.findViewById(id);
      if (changeLayout1 == null) {
        break missingId;
      }
      // The nested binding is created before the next id is looked up. There is no try around it,
      // so anything it throws leaves this method at once, and the later ids are never checked.
      ItemTaskChangeBinding binding_changeLayout1 = ItemTaskChangeBinding.bind(changeLayout1);

      id = R.id.change_layout_2;
      View changeLayout2 = rootView.findViewById(id);
      if (changeLayout2 == null) {
        break missingId;
      }
      ItemTaskChangeBinding binding_changeLayout2 = ItemTaskChangeBinding.bind(changeLayout2);

      id = R.id.change_layout_3;
      View changeLayout3 = rootView.findViewById(id);
      if (changeLayout3 == null) {
        break missingId;
      }
      ItemTaskChangeBinding binding_changeLayout3 = ItemTaskChangeBinding.bind(changeLayout3);

      id = R.id.change_layout_4;
      View changeLayout4 = rootView.findViewById(id);
      if (changeLayout4 == null) {
        break missingId;
      }
      ItemTaskChangeBinding binding_changeLayout4 = ItemTaskChangeBinding.bind(changeLayout4);

      id = R.id.change_layout_5;
      View changeLayout5 = rootView.findViewById(id);
      if (changeLayout5 == null) {
        break missingId;
      }
      ItemTaskChangeBinding binding_changeLayout5 = ItemTaskChangeBinding.bind(changeLayout5);

      id = R.id.change_layout_6;
      View changeLayout6 = rootView.findViewById(id);
      if (changeLayout6 == null) {
        break missingId;
      }
      ItemTaskChangeBinding binding_changeLayout6 = ItemTaskChangeBinding.bind(changeLayout6);

      id = R.id.change_layout_7;
      View changeLayout7 = rootView.findViewById(id);
      if (changeLayout7 == null) {
        break missingId;
      }
      ItemTaskChangeBinding binding_changeLayout7 = ItemTaskChangeBinding.bind(changeLayout7);

      id = R.id.change_layout_sign_layout;
      RelativeLayout changeLayoutSignLayout = rootView.findViewById(id);
      if (changeLayoutSignLayout == null) {
        break missingId;
      }

      id = R.id.chuangguan_btn;
      TextView chuangguanBtn = rootView.findViewById(id);
      if (chuangguanBtn == null) {
        break missingId;
      }

      id = R.id.chuangguan_des;
      TextView chuangguanDes = rootView.findViewById(id);
      if (chuangguanDes == null) {
        break missingId;
      }

      id = R.id.chuangguan_layout;
      RelativeLayout chuangguanLayout = rootView.findViewById(id);
      if (chuangguanLayout == null) {
        break missingId;
      }

      id = R.id.chuangguan_title;
      TextView chuangguanTitle = rootView.findViewById(id);
      if (chuangguanTitle == null) {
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

      // Same find, check and wrap pattern for the seven day layouts, using ItemTaskSignBinding.
      // Here too each wrapper is built before the next lookup.
      id = R.id.day_layout_1;
      View dayLayout1 = rootView.findViewById(id);
      if (dayLayout1 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout1 = ItemTaskSignBinding.bind(dayLayout1);

      id = R.id.day_layout_2;
      View dayLayout2 = rootView.findViewById(id);
      if (dayLayout2 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout2 = ItemTaskSignBinding.bind(dayLayout2);

      id = R.id.day_layout_3;
      View dayLayout3 = rootView.findViewById(id);
      if (dayLayout3 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout3 = ItemTaskSignBinding.bind(dayLayout3);

      id = R.id.day_layout_4;
      View dayLayout4 = rootView.findViewById(id);
      if (dayLayout4 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout4 = ItemTaskSignBinding.bind(dayLayout4);

      id = R.id.day_layout_5;
      View dayLayout5 = rootView.findViewById(id);
      if (dayLayout5 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout5 = ItemTaskSignBinding.bind(dayLayout5);

      id = R.id.day_layout_6;
      View dayLayout6 = rootView.findViewById(id);
      if (dayLayout6 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout6 = ItemTaskSignBinding.bind(dayLayout6);

      id = R.id.day_layout_7;
      View dayLayout7 = rootView.findViewById(id);
      if (dayLayout7 == null) {
        break missingId;
      }
      ItemTaskSignBinding binding_dayLayout7 = ItemTaskSignBinding.bind(dayLayout7);

      id = R.id.hongbao_coin;
      TextView hongbaoCoin = rootView.findViewById(id);
      if (hongbaoCoin == null) {
        break missingId;
      }

      id = R.id.hongbao_layout;
      RelativeLayout hongbaoLayout = rootView.findViewById(id);
      if (hongbaoLayout == null) {
        break missingId;
      }

      id = R.id.hongbao_money;
      TextView hongbaoMoney = rootView.findViewById(id);
      if (hongbaoMoney == null) {
        break missingId;
      }

      id = R.id.phone_chuangguan;
      ImageView phoneChuangguan = rootView.findViewById(id);
      if (phoneChuangguan == null) {
        break missingId;
      }

      id = R.id.phone_des;
      TextView phoneDes = rootView.findViewById(id);
      if (phoneDes == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      RelativeLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      // Same pattern for the phone sub-layouts, using ItemTaskPhoneBinding. phone_layout, looked
      // up just before, is an ordinary RelativeLayout and is not wrapped.
      id = R.id.phone_layout_1;
      View phoneLayout1 = rootView.findViewById(id);
      if (phoneLayout1 == null) {
        break missingId;
      }
      ItemTaskPhoneBinding binding_phoneLayout1 = ItemTaskPhoneBinding.bind(phoneLayout1);

      id = R.id.phone_layout_2;
      View phoneLayout2 = rootView.findViewById(id);
      if (phoneLayout2 == null) {
        break missingId;
      }
      ItemTaskPhoneBinding binding_phoneLayout2 = ItemTaskPhoneBinding.bind(phoneLayout2);

      id = R.id.phone_layout_3;
      View phoneLayout3 = rootView.findViewById(id);
      if (phoneLayout3 == null) {
        break missingId;
      }
      ItemTaskPhoneBinding binding_phoneLayout3 = ItemTaskPhoneBinding.bind(phoneLayout3);

      id = R.id.phone_layout_4;
      View phoneLayout4 = rootView.findViewById(id);
      if (phoneLayout4 == null) {
        break missingId;
      }
      ItemTaskPhoneBinding binding_phoneLayout4 = ItemTaskPhoneBinding.bind(phoneLayout4);

      id = R.id.phone_layout_5;
      View phoneLayout5 = rootView.findViewById(id);
      if (phoneLayout5 == null) {
        break missingId;
      }
      ItemTaskPhoneBinding binding_phoneLayout5 = ItemTaskPhoneBinding.bind(phoneLayout5);

      id = R.id.phone_layout_6;
      View phoneLayout6 = rootView.findViewById(id);
      if (phoneLayout6 == null) {
        break missingId;
      }
      ItemTaskPhoneBinding binding_phoneLayout6 = ItemTaskPhoneBinding.bind(phoneLayout6);

      id = R.id.phone_layout_7;
      View phoneLayout7 = rootView.findViewById(id);
      if (phoneLayout7 == null) {
        break missingId;
      }
      ItemTaskPhoneBinding binding_phoneLayout7 = ItemTaskPhoneBinding.bind(phoneLayout7);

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

      id = R.id.phone_title;
      TextView phoneTitle = rootView.findViewById(id);
      if (phoneTitle == null) {
        break missingId;
      }

      // The id is recyclerview, not split in camel case like the field recyclerView. Renaming
      // either one requires updating this lookup to match, since the two names do not follow each
      // other.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      TextView signBtn = rootView.findViewById(id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.sign_day;
      TextView signDay = rootView.findViewById(id);
      if (signDay == null) {
        break missingId;
      }

      id = R.id.sign_layout;
      RelativeLayout signLayout = rootView.findViewById(id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.sign_title_amount;
      TextView signTitleAmount = rootView.findViewById(id);
      if (signTitleAmount == null) {
        break missingId;
      }

      id = R.id.sign_title_day;
      TextView signTitleDay = rootView.findViewById(id);
      if (signTitleDay == null) {
        break missingId;
      }

      id = R.id.sign_title_des;
      TextView signTitleDes = rootView.findViewById(id);
      if (signTitleDes == null) {
        break missingId;
      }

      id = R.id.sign_title_des2;
      TextView signTitleDes2 = rootView.findViewById(id);
      if (signTitleDes2 == null) {
        break missingId;
      }

      id = R.id.sign_title_des3;
      TextView signTitleDes3 = rootView.findViewById(id);
      if (signTitleDes3 == null) {
        break missingId;
      }

      id = R.id.sign_title_layout;
      LinearLayout signTitleLayout = rootView.findViewById(id);
      if (signTitleLayout == null) {
        break missingId;
      }

      id = R.id.sign_title_layout_bk;
      TextView signTitleLayoutBk = rootView.findViewById(id);
      if (signTitleLayoutBk == null) {
        break missingId;
      }

      id = R.id.task_video_tx_amount_btn;
      TextView taskVideoTxAmountBtn = rootView.findViewById(id);
      if (taskVideoTxAmountBtn == null) {
        break missingId;
      }

      id = R.id.task_video_tx_amount_finger;
      ImageView taskVideoTxAmountFinger = rootView.findViewById(id);
      if (taskVideoTxAmountFinger == null) {
        break missingId;
      }

      id = R.id.task_video_tx_amount_layout;
      RelativeLayout taskVideoTxAmountLayout = rootView.findViewById(id);
      if (taskVideoTxAmountLayout == null) {
        break missingId;
      }

      id = R.id.task_video_tx_amount_show;
      TextView taskVideoTxAmountShow = rootView.findViewById(id);
      if (taskVideoTxAmountShow == null) {
        break missingId;
      }

      id = R.id.task_video_tx_count;
      TextView taskVideoTxCount = rootView.findViewById(id);
      if (taskVideoTxCount == null) {
        break missingId;
      }

      id = R.id.task_video_tx_des_1;
      TextView taskVideoTxDes1 = rootView.findViewById(id);
      if (taskVideoTxDes1 == null) {
        break missingId;
      }

      id = R.id.task_video_tx_des_2;
      TextView taskVideoTxDes2 = rootView.findViewById(id);
      if (taskVideoTxDes2 == null) {
        break missingId;
      }

      id = R.id.task_video_tx_des_3;
      TextView taskVideoTxDes3 = rootView.findViewById(id);
      if (taskVideoTxDes3 == null) {
        break missingId;
      }

      id = R.id.task_video_tx_des_4;
      TextView taskVideoTxDes4 = rootView.findViewById(id);
      if (taskVideoTxDes4 == null) {
        break missingId;
      }

      id = R.id.task_video_tx_des_5;
      TextView taskVideoTxDes5 = rootView.findViewById(id);
      if (taskVideoTxDes5 == null) {
        break missingId;
      }

      id = R.id.task_video_tx_des_finish;
      TextView taskVideoTxDesFinish = rootView.findViewById(id);
      if (taskVideoTxDesFinish == null) {
        break missingId;
      }

      id = R.id.task_video_tx_des_layout;
      LinearLayout taskVideoTxDesLayout = rootView.findViewById(id);
      if (taskVideoTxDesLayout == null) {
        break missingId;
      }

      id = R.id.task_video_tx_layout;
      RelativeLayout taskVideoTxLayout = rootView.findViewById(id);
      if (taskVideoTxLayout == null) {
        break missingId;
      }

      id = R.id.task_video_tx_progress;
      ProgressBar taskVideoTxProgress = rootView.findViewById(id);
      if (taskVideoTxProgress == null) {
        break missingId;
      }

      id = R.id.task_video_tx_title;
      TextView taskVideoTxTitle = rootView.findViewById(id);
      if (taskVideoTxTitle == null) {
        break missingId;
      }

      // The assignment casts the found view to AutoBlackTextView, so this is the one lookup whose
      // success depends on an app-defined class.
      id = R.id.tips;
      AutoBlackTextView tips = rootView.findViewById(id);
      if (tips == null) {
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

      id = R.id.red_packet_layout;
      RelativeLayout redPacketLayout = rootView.findViewById(id);
      if (redPacketLayout == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      RelativeLayout rewardLayout = rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.video_prize_layout;
      RelativeLayout videoPrizeLayout = rootView.findViewById(id);
      if (videoPrizeLayout == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only after every lookup has succeeded. A
      // root of another class therefore passes all the checks and then fails here with
      // ClassCastException. The arguments follow the constructor's parameter order exactly, with
      // the binding_ locals filling the slots for the wrapped groups.
      return new FragmentTaskBinding((RelativeLayout) rootView, changeDay, changeDay2, changeDay3,
          changeDays, changeGet, changeGetBg, changeLayout, binding_changeLayout1,
          binding_changeLayout2, binding_changeLayout3, binding_changeLayout4,
          binding_changeLayout5, binding_changeLayout6, binding_changeLayout7,
          changeLayoutSignLayout, chuangguanBtn, chuangguanDes, chuangguanLayout, chuangguanTitle,
          coinAllCoin, coinAllLayout, coinAllMoney, coinAllMoneyDw, coinAllMoneyLine,
          coinTodayLayout, coinTodayShow, binding_dayLayout1, binding_dayLayout2,
          binding_dayLayout3, binding_dayLayout4, binding_dayLayout5, binding_dayLayout6,
          binding_dayLayout7, hongbaoCoin, hongbaoLayout, hongbaoMoney, phoneChuangguan, phoneDes,
          phoneLayout, binding_phoneLayout1, binding_phoneLayout2, binding_phoneLayout3,
          binding_phoneLayout4, binding_phoneLayout5, binding_phoneLayout6, binding_phoneLayout7,
          phoneShowDes, phoneShowLayout, phoneShowNum, phoneShowNumDw, phoneShowNumLine, phoneTitle,
          recyclerView, refresh, signBtn, signDay, signLayout, signTitleAmount, signTitleDay,
          signTitleDes, signTitleDes2, signTitleDes3, signTitleLayout, signTitleLayoutBk,
          taskVideoTxAmountBtn, taskVideoTxAmountFinger, taskVideoTxAmountLayout,
          taskVideoTxAmountShow, taskVideoTxCount, taskVideoTxDes1, taskVideoTxDes2,
          taskVideoTxDes3, taskVideoTxDes4, taskVideoTxDes5, taskVideoTxDesFinish,
          taskVideoTxDesLayout, taskVideoTxLayout, taskVideoTxProgress, taskVideoTxTitle, tips,
          txqCoin, txqLayout, txqMoney, txqMoneyDw, txqMoneyLine, redPacketLayout, rewardLayout,
          videoPrizeLayout);
    }
    // Reached only through a break. id still holds the failing value, because each step assigns id
    // before searching. getResourceName returns the package:type/entry form, so a missing
    // txq_money_line produces a name ending in ":id/txq_money_line".
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing, so bind has no path that returns null or a partly filled
    // binding, and inflate inherits that rule.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
