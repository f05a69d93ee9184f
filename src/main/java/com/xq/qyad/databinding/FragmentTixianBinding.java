/*
 * Maps the views of the fragment_tixian layout to typed, final fields so callers can reach them
 * without repeated lookups. Callers either pass a LayoutInflater to inflate, which builds the view
 * tree and hands its root to bind, or pass an already-built root straight to bind. bind looks up
 * every required id in a fixed order, casts each view to its field type, and wraps the
 * self_render_view subtree in its own ItemNativeAdItemBinding. If any id is absent, bind throws a
 * NullPointerException naming that id instead of returning a partial binding. The resulting object
 * only holds references; it adds no behaviour to the views.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;
import com.xq.qyad.widget.AutoBlackTextView;

/**
 * Every field is public and final and is assigned exactly once in the constructor, so a binding
 * keeps pointing at the same view objects for its whole life, even if the hierarchy is later
 * changed or views are removed from it.
 */
public final class FragmentTixianBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind passes the same RelativeLayout
   * object here and to container, so the two fields always refer to one instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  /**
   * Typed as ATNativeAdView, so the view with id ad_container must be that class or a subclass;
   * otherwise the cast in bind throws ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView hbGzClose;

  @NonNull
  public final LinearLayout hbGzLayout;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Not a view but a nested binding built from the view with id self_render_view, so the views
   * inside that subtree are reached through this object's own fields.
   */
  @NonNull
  public final ItemNativeAdItemBinding selfRenderView;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView tipFl;

  /**
   * Declared as the AutoBlackTextView widget, so the layout must declare that class (or a
   * subclass) under the id tips for the cast in bind to succeed.
   */
  @NonNull
  public final AutoBlackTextView tips;

  @NonNull
  public final LinearLayout txBottomFinger;

  @NonNull
  public final TextView txBottomMoney;

  @NonNull
  public final TextView txBottomMoneyAll;

  @NonNull
  public final TextView txBottomMoneyBtn;

  @NonNull
  public final RecyclerView txBottomRecycler;

  @NonNull
  public final RelativeLayout txBtnLayout;

  @NonNull
  public final TextView txCgDes;

  @NonNull
  public final TextView txCgName;

  @NonNull
  public final TextView txCoinCoin;

  @NonNull
  public final TextView txCoinCoinZs;

  @NonNull
  public final RelativeLayout txCoinLayout;

  @NonNull
  public final TextView txCoinTxq;

  @NonNull
  public final RelativeLayout txCoinTxqLayout;

  @NonNull
  public final TextView txCoinXj;

  @NonNull
  public final TextView txCoinXjContent;

  @NonNull
  public final TextView txCoinXjZs;

  @NonNull
  public final RelativeLayout txCoinZsLayout;

  @NonNull
  public final LinearLayout txDesLayout;

  @NonNull
  public final TextView txGridCount;

  @NonNull
  public final TextView txGridName;

  @NonNull
  public final TextView txHdDes;

  @NonNull
  public final TextView txHdDes1;

  @NonNull
  public final TextView txHdName;

  @NonNull
  public final RelativeLayout txLayoutMid;

  /**
   * Holds a TextView even though its name contains Layout; bind casts the view with id
   * tx_layout_top to TextView, so changing that element to a container in the layout breaks the
   * cast.
   */
  @NonNull
  public final TextView txLayoutTop;

  @NonNull
  public final RelativeLayout txMoreEmptyLayout;

  @NonNull
  public final TextView txMoreEmptyLayoutNum;

  @NonNull
  public final LinearLayout txMoreLayout;

  @NonNull
  public final TextView txMoreLayoutNum;

  @NonNull
  public final TextView txRecord;

  @NonNull
  public final RecyclerView txRecycler;

  /**
   * Not found by id: bind fills this by casting the root itself, so it is the same object as
   * rootView and any change made through one is seen through the other.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout txTaskLayout;

  @NonNull
  public final TextView txTaskTitle;

  @NonNull
  public final TextView txTaskTxqCount;

  /**
   * Fields ending in 2 come from their own ids with a _2 suffix in bind, so they are distinct
   * views and not aliases of the fields without the suffix.
   */
  @NonNull
  public final TextView txTaskTxqCount2;

  @NonNull
  public final TextView txTaskTxqGet;

  @NonNull
  public final TextView txTaskTxqGet2;

  @NonNull
  public final TextView txTaskTxqNum;

  @NonNull
  public final TextView txTaskTxqNum2;

  @NonNull
  public final ProgressBar txTaskTxqProgress;

  @NonNull
  public final ProgressBar txTaskTxqProgress2;

  @NonNull
  public final TextView txTaskVideoCount;

  @NonNull
  public final TextView txTaskVideoGet;

  @NonNull
  public final TextView txTaskVideoNum;

  @NonNull
  public final ProgressBar txTaskVideoProgress;

  @NonNull
  public final LinearLayout txTopLayout;

  @NonNull
  public final LinearLayout txTxqFinger;

  @NonNull
  public final TextView txTxqFingerDes;

  @NonNull
  public final ImageView txTxqFingerIcon;

  @NonNull
  public final RelativeLayout txTxqLayout;

  @NonNull
  public final RelativeLayout txTxqLayout2;

  @NonNull
  public final TextView txTxqLayout2Title;

  @NonNull
  public final RelativeLayout txTxqLayoutTip;

  @NonNull
  public final RelativeLayout txVideoLayout;

  @NonNull
  public final TextView txWxAccount;

  @NonNull
  public final ImageView txqNotClose;

  @NonNull
  public final LinearLayout txqNotDo;

  @NonNull
  public final ImageView txqNotDoIcon;

  @NonNull
  public final TextView txqNotDoNum;

  @NonNull
  public final RelativeLayout txqNotLayout;

  @NonNull
  public final TextView txqNotNum;

  @NonNull
  public final LinearLayout txqNotSign;

  @NonNull
  public final TextView txzqVideoProgress;

  @NonNull
  public final TextView wxName;

  /**
   * Stores each argument as given, with no checks of its own; the NonNull annotations are not
   * enforced at run time, so bind is the path that guarantees every view reference is non-null
   * before this runs.
   */
  public FragmentTixianBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adBanner,
      @NonNull ATNativeAdView adContainer, @NonNull ImageView back, @NonNull ImageView hbGzClose,
      @NonNull LinearLayout hbGzLayout, @NonNull SwipeRefreshLayout refresh,
      @NonNull ItemNativeAdItemBinding selfRenderView, @NonNull NestedScrollView sv,
      @NonNull TextView tipFl, @NonNull AutoBlackTextView tips,
      @NonNull LinearLayout txBottomFinger, @NonNull TextView txBottomMoney,
      @NonNull TextView txBottomMoneyAll, @NonNull TextView txBottomMoneyBtn,
      @NonNull RecyclerView txBottomRecycler, @NonNull RelativeLayout txBtnLayout,
      @NonNull TextView txCgDes, @NonNull TextView txCgName, @NonNull TextView txCoinCoin,
      @NonNull TextView txCoinCoinZs, @NonNull RelativeLayout txCoinLayout,
      @NonNull TextView txCoinTxq, @NonNull RelativeLayout txCoinTxqLayout,
      @NonNull TextView txCoinXj, @NonNull TextView txCoinXjContent, @NonNull TextView txCoinXjZs,
      @NonNull RelativeLayout txCoinZsLayout, @NonNull LinearLayout txDesLayout,
      @NonNull TextView txGridCount, @NonNull TextView txGridName, @NonNull TextView txHdDes,
      @NonNull TextView txHdDes1, @NonNull TextView txHdName, @NonNull RelativeLayout txLayoutMid,
      @NonNull TextView txLayoutTop, @NonNull RelativeLayout txMoreEmptyLayout,
      @NonNull TextView txMoreEmptyLayoutNum, @NonNull LinearLayout txMoreLayout,
      @NonNull TextView txMoreLayoutNum, @NonNull TextView txRecord,
      @NonNull RecyclerView txRecycler, @NonNull RelativeLayout container,
      @NonNull RelativeLayout txTaskLayout,
      @NonNull TextView txTaskTitle, @NonNull TextView txTaskTxqCount,
      @NonNull TextView txTaskTxqCount2, @NonNull TextView txTaskTxqGet,
      @NonNull TextView txTaskTxqGet2, @NonNull TextView txTaskTxqNum,
      @NonNull TextView txTaskTxqNum2, @NonNull ProgressBar txTaskTxqProgress,
      @NonNull ProgressBar txTaskTxqProgress2, @NonNull TextView txTaskVideoCount,
      @NonNull TextView txTaskVideoGet, @NonNull TextView txTaskVideoNum,
      @NonNull ProgressBar txTaskVideoProgress, @NonNull LinearLayout txTopLayout,
      @NonNull LinearLayout txTxqFinger, @NonNull TextView txTxqFingerDes,
      @NonNull ImageView txTxqFingerIcon, @NonNull RelativeLayout txTxqLayout,
      @NonNull RelativeLayout txTxqLayout2, @NonNull TextView txTxqLayout2Title,
      @NonNull RelativeLayout txTxqLayoutTip, @NonNull RelativeLayout txVideoLayout,
      @NonNull TextView txWxAccount, @NonNull ImageView txqNotClose,
      @NonNull LinearLayout txqNotDo, @NonNull ImageView txqNotDoIcon,
      @NonNull TextView txqNotDoNum, @NonNull RelativeLayout txqNotLayout,
      @NonNull TextView txqNotNum, @NonNull LinearLayout txqNotSign,
      @NonNull TextView txzqVideoProgress, @NonNull TextView wxName) {
    // Plain one-to-one copies, so the order of these assignments has no effect; what matters is
    // that each parameter reaches the field of the same name.
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.adContainer = adContainer;
    this.back = back;
    this.hbGzClose = hbGzClose;
    this.hbGzLayout = hbGzLayout;
    this.refresh = refresh;
    // Keeps the nested binding object, not the raw view, so callers use selfRenderView's fields
    // rather than searching that subtree again.
    this.selfRenderView = selfRenderView;
    this.sv = sv;
    this.tipFl = tipFl;
    this.tips = tips;
    this.txBottomFinger = txBottomFinger;
    this.txBottomMoney = txBottomMoney;
    this.txBottomMoneyAll = txBottomMoneyAll;
    this.txBottomMoneyBtn = txBottomMoneyBtn;
    this.txBottomRecycler = txBottomRecycler;
    this.txBtnLayout = txBtnLayout;
    this.txCgDes = txCgDes;
    this.txCgName = txCgName;
    this.txCoinCoin = txCoinCoin;
    this.txCoinCoinZs = txCoinCoinZs;
    this.txCoinLayout = txCoinLayout;
    this.txCoinTxq = txCoinTxq;
    this.txCoinTxqLayout = txCoinTxqLayout;
    this.txCoinXj = txCoinXj;
    this.txCoinXjContent = txCoinXjContent;
    this.txCoinXjZs = txCoinXjZs;
    this.txCoinZsLayout = txCoinZsLayout;
    this.txDesLayout = txDesLayout;
    this.txGridCount = txGridCount;
    this.txGridName = txGridName;
    this.txHdDes = txHdDes;
    this.txHdDes1 = txHdDes1;
    this.txHdName = txHdName;
    this.txLayoutMid = txLayoutMid;
    this.txLayoutTop = txLayoutTop;
    this.txMoreEmptyLayout = txMoreEmptyLayout;
    this.txMoreEmptyLayoutNum = txMoreEmptyLayoutNum;
    this.txMoreLayout = txMoreLayout;
    this.txMoreLayoutNum = txMoreLayoutNum;
    this.txRecord = txRecord;
    this.txRecycler = txRecycler;
    // Receives the same RelativeLayout passed as rootView, because bind supplies the cast root for
    // both parameters.
    this.container = container;
    this.txTaskLayout = txTaskLayout;
    this.txTaskTitle = txTaskTitle;
    this.txTaskTxqCount = txTaskTxqCount;
    this.txTaskTxqCount2 = txTaskTxqCount2;
    this.txTaskTxqGet = txTaskTxqGet;
    this.txTaskTxqGet2 = txTaskTxqGet2;
    this.txTaskTxqNum = txTaskTxqNum;
    this.txTaskTxqNum2 = txTaskTxqNum2;
    this.txTaskTxqProgress = txTaskTxqProgress;
    this.txTaskTxqProgress2 = txTaskTxqProgress2;
    this.txTaskVideoCount = txTaskVideoCount;
    this.txTaskVideoGet = txTaskVideoGet;
    this.txTaskVideoNum = txTaskVideoNum;
    this.txTaskVideoProgress = txTaskVideoProgress;
    this.txTopLayout = txTopLayout;
    this.txTxqFinger = txTxqFinger;
    this.txTxqFingerDes = txTxqFingerDes;
    this.txTxqFingerIcon = txTxqFingerIcon;
    this.txTxqLayout = txTxqLayout;
    this.txTxqLayout2 = txTxqLayout2;
    this.txTxqLayout2Title = txTxqLayout2Title;
    this.txTxqLayoutTip = txTxqLayoutTip;
    this.txVideoLayout = txVideoLayout;
    this.txWxAccount = txWxAccount;
    this.txqNotClose = txqNotClose;
    this.txqNotDo = txqNotDo;
    this.txqNotDoIcon = txqNotDoIcon;
    this.txqNotDoNum = txqNotDoNum;
    this.txqNotLayout = txqNotLayout;
    this.txqNotNum = txqNotNum;
    this.txqNotSign = txqNotSign;
    this.txzqVideoProgress = txzqVideoProgress;
    this.wxName = wxName;
  }

  /**
   * Narrows the return type from the View declared by ViewBinding to RelativeLayout, so callers
   * get the concrete root type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout's view tree and its binding in one call; when attachToParent is true, parent
   * must be non-null, because the root is added to it directly.
   */
  @NonNull
  public static FragmentTixianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent, when given, only supplies layout
    // parameters for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_tixian, parent, false);
    // Attaches only after inflation has finished, so the root joins parent fully built, and bind
    // still receives the root itself rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds from the new root, so a missing id in the layout resource surfaces here as the
    // exception thrown by bind.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout and that contains every required id among
   * itself and its descendants, as searched by findViewById. It returns a complete binding or
   * throws; it never returns null or a partly filled object.
   */
  @NonNull
  public static FragmentTixianBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails, id still holds the id that was not
    // found, and the code after the block can name it in the error.
    int id;
    // Labelled block used as an early exit: any failed lookup breaks out to the throw below, while
    // the success path returns from inside the block and never reaches the throw.
    missingId: {
      // Lookups run in a fixed order, and only the first missing id is reported; if tx_cg_des and
      // wx_name were both absent, the message would name tx_cg_des alone, because the block is
      // left at that check.
      id = R.id.ad_banner;
      FrameLayout adBanner = (FrameLayout) rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      // A view found under this id but of another class passes the null check and then fails the
      // cast, so a wrong type and a missing id are reported as different exceptions.
      id = R.id.ad_container;
      ATNativeAdView adContainer = (ATNativeAdView) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.hb_gz_close;
      ImageView hbGzClose = (ImageView) rootView.findViewById(id);
      if (hbGzClose == null) {
        break missingId;
      }

      id = R.id.hb_gz_layout;
      LinearLayout hbGzLayout = (LinearLayout) rootView.findViewById(id);
      if (hbGzLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // Fetched as a plain View with no cast, because it is used only as the root handed to
      // ItemNativeAdItemBinding.bind.
      id = R.id.self_render_view;
      View selfRenderView = rootView.findViewById(id);
      if (selfRenderView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null root;
      // how it treats missing ids inside that subtree is decided by ItemNativeAdItemBinding.
      ItemNativeAdItemBinding binding_selfRenderView = ItemNativeAdItemBinding.bind(selfRenderView);

      id = R.id.sv;
      NestedScrollView sv = (NestedScrollView) rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tip_fl;
      TextView tipFl = (TextView) rootView.findViewById(id);
      if (tipFl == null) {
        break missingId;
      }

      // The cast here ties the layout to the AutoBlackTextView class, so swapping it for a plain
      // TextView in the layout makes this line throw ClassCastException.
      id = R.id.tips;
      AutoBlackTextView tips = (AutoBlackTextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tx_bottom_finger;
      LinearLayout txBottomFinger = (LinearLayout) rootView.findViewById(id);
      if (txBottomFinger == null) {
        break missingId;
      }

      id = R.id.tx_bottom_money;
      TextView txBottomMoney = (TextView) rootView.findViewById(id);
      if (txBottomMoney == null) {
        break missingId;
      }

      id = R.id.tx_bottom_money_all;
      TextView txBottomMoneyAll = (TextView) rootView.findViewById(id);
      if (txBottomMoneyAll == null) {
        break missingId;
      }

      id = R.id.tx_bottom_money_btn;
      TextView txBottomMoneyBtn = (TextView) rootView.findViewById(id);
      if (txBottomMoneyBtn == null) {
        break missingId;
      }

      id = R.id.tx_bottom_recycler;
      RecyclerView txBottomRecycler = (RecyclerView) rootView.findViewById(id);
      if (txBottomRecycler == null) {
        break missingId;
      }

      id = R.id.tx_btn_layout;
      RelativeLayout txBtnLayout = (RelativeLayout) rootView.findViewById(id);
      if (txBtnLayout == null) {
        break missingId;
      }

      id = R.id.tx_cg_des;
      TextView txCgDes = (TextView) rootView.findViewById(id);
      if (txCgDes == null) {
        break missingId;
      }

      id = R.id.tx_cg_name;
      TextView txCgName = (TextView) rootView.findViewById(id);
      if (txCgName == null) {
        break missingId;
      }

      id = R.id.tx_coin_coin;
      TextView txCoinCoin = (TextView) rootView.findViewById(id);
      if (txCoinCoin == null) {
        break missingId;
      }

      id = R.id.tx_coin_coin_zs;
      TextView txCoinCoinZs = (TextView) rootView.findViewById(id);
      if (txCoinCoinZs == null) {
        break missingId;
      }

      id = R.id.tx_coin_layout;
      RelativeLayout txCoinLayout = (RelativeLayout) rootView.findViewById(id);
      if (txCoinLayout == null) {
        break missingId;
      }

      id = R.id.tx_coin_txq;
      TextView txCoinTxq = (TextView) rootView.findViewById(id);
      if (txCoinTxq == null) {
        break missingId;
      }

      id = R.id.tx_coin_txq_layout;
      RelativeLayout txCoinTxqLayout = (RelativeLayout) rootView.findViewById(id);
      if (txCoinTxqLayout == null) {
        break missingId;
      }

      id = R.id.tx_coin_xj;
      TextView txCoinXj = (TextView) rootView.findViewById(id);
      if (txCoinXj == null) {
        break missingId;
      }

      id = R.id.tx_coin_xj_content;
      TextView txCoinXjContent = (TextView) rootView.findViewById(id);
      if (txCoinXjContent == null) {
        break missingId;
      }

      id = R.id.tx_coin_xj_zs;
      TextView txCoinXjZs = (TextView) rootView.findViewById(id);
      if (txCoinXjZs == null) {
        break missingId;
      }

      id = R.id.tx_coin_zs_layout;
      RelativeLayout txCoinZsLayout = (RelativeLayout) rootView.findViewById(id);
      if (txCoinZsLayout == null) {
        break missingId;
      }

      id = R.id.tx_des_layout;
      LinearLayout txDesLayout = (LinearLayout) rootView.findViewById(id);
      if (txDesLayout == null) {
        break missingId;
      }

      id = R.id.tx_grid_count;
      TextView txGridCount = (TextView) rootView.findViewById(id);
      if (txGridCount == null) {
        break missingId;
      }

      id = R.id.tx_grid_name;
      TextView txGridName = (TextView) rootView.findViewById(id);
      if (txGridName == null) {
        break missingId;
      }

      id = R.id.tx_hd_des;
      TextView txHdDes = (TextView) rootView.findViewById(id);
      if (txHdDes == null) {
        break missingId;
      }

      id = R.id.tx_hd_des1;
      TextView txHdDes1 = (TextView) rootView.findViewById(id);
      if (txHdDes1 == null) {
        break missingId;
      }

      id = R.id.tx_hd_name;
      TextView txHdName = (TextView) rootView.findViewById(id);
      if (txHdName == null) {
        break missingId;
      }

      id = R.id.tx_layout_mid;
      RelativeLayout txLayoutMid = (RelativeLayout) rootView.findViewById(id);
      if (txLayoutMid == null) {
        break missingId;
      }

      // Cast to TextView to match the field type; the layout element with this id has to stay a
      // TextView or a subclass.
      id = R.id.tx_layout_top;
      TextView txLayoutTop = (TextView) rootView.findViewById(id);
      if (txLayoutTop == null) {
        break missingId;
      }

      id = R.id.tx_more_empty_layout;
      RelativeLayout txMoreEmptyLayout = (RelativeLayout) rootView.findViewById(id);
      if (txMoreEmptyLayout == null) {
        break missingId;
      }

      id = R.id.tx_more_empty_layout_num;
      TextView txMoreEmptyLayoutNum = (TextView) rootView.findViewById(id);
      if (txMoreEmptyLayoutNum == null) {
        break missingId;
      }

      id = R.id.tx_more_layout;
      LinearLayout txMoreLayout = (LinearLayout) rootView.findViewById(id);
      if (txMoreLayout == null) {
        break missingId;
      }

      id = R.id.tx_more_layout_num;
      TextView txMoreLayoutNum = (TextView) rootView.findViewById(id);
      if (txMoreLayoutNum == null) {
        break missingId;
      }

      id = R.id.tx_record;
      TextView txRecord = (TextView) rootView.findViewById(id);
      if (txRecord == null) {
        break missingId;
      }

      // Second RecyclerView looked up; it is separate from tx_bottom_recycler, so each can be
      // given its own adapter by the caller.
      id = R.id.tx_recycler;
      RecyclerView txRecycler = (RecyclerView) rootView.findViewById(id);
      if (txRecycler == null) {
        break missingId;
      }

      // The root is cast here with no id lookup or null check; if it is not a RelativeLayout,
      // ClassCastException is thrown at this point, before the remaining ids are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tx_task_layout;
      RelativeLayout txTaskLayout = (RelativeLayout) rootView.findViewById(id);
      if (txTaskLayout == null) {
        break missingId;
      }

      id = R.id.tx_task_title;
      TextView txTaskTitle = (TextView) rootView.findViewById(id);
      if (txTaskTitle == null) {
        break missingId;
      }

      id = R.id.tx_task_txq_count;
      TextView txTaskTxqCount = (TextView) rootView.findViewById(id);
      if (txTaskTxqCount == null) {
        break missingId;
      }

      // The _2 ids are looked up like any other, so a layout that drops one of them fails bind
      // even if its unsuffixed counterpart is present.
      id = R.id.tx_task_txq_count_2;
      TextView txTaskTxqCount2 = (TextView) rootView.findViewById(id);
      if (txTaskTxqCount2 == null) {
        break missingId;
      }

      id = R.id.tx_task_txq_get;
      TextView txTaskTxqGet = (TextView) rootView.findViewById(id);
      if (txTaskTxqGet == null) {
        break missingId;
      }

      id = R.id.tx_task_txq_get_2;
      TextView txTaskTxqGet2 = (TextView) rootView.findViewById(id);
      if (txTaskTxqGet2 == null) {
        break missingId;
      }

      id = R.id.tx_task_txq_num;
      TextView txTaskTxqNum = (TextView) rootView.findViewById(id);
      if (txTaskTxqNum == null) {
        break missingId;
      }

      id = R.id.tx_task_txq_num_2;
      TextView txTaskTxqNum2 = (TextView) rootView.findViewById(id);
      if (txTaskTxqNum2 == null) {
        break missingId;
      }

      // ProgressBar casts also accept any subclass of ProgressBar declared in the layout, since a
      // Java cast succeeds for subclasses.
      id = R.id.tx_task_txq_progress;
      ProgressBar txTaskTxqProgress = (ProgressBar) rootView.findViewById(id);
      if (txTaskTxqProgress == null) {
        break missingId;
      }

      id = R.id.tx_task_txq_progress_2;
      ProgressBar txTaskTxqProgress2 = (ProgressBar) rootView.findViewById(id);
      if (txTaskTxqProgress2 == null) {
        break missingId;
      }

      id = R.id.tx_task_video_count;
      TextView txTaskVideoCount = (TextView) rootView.findViewById(id);
      if (txTaskVideoCount == null) {
        break missingId;
      }

      id = R.id.tx_task_video_get;
      TextView txTaskVideoGet = (TextView) rootView.findViewById(id);
      if (txTaskVideoGet == null) {
        break missingId;
      }

      id = R.id.tx_task_video_num;
      TextView txTaskVideoNum = (TextView) rootView.findViewById(id);
      if (txTaskVideoNum == null) {
        break missingId;
      }

      id = R.id.tx_task_video_progress;
      ProgressBar txTaskVideoProgress = (ProgressBar) rootView.findViewById(id);
      if (txTaskVideoProgress == null) {
        break missingId;
      }

      id = R.id.tx_top_layout;
      LinearLayout txTopLayout = (LinearLayout) rootView.findViewById(id);
      if (txTopLayout == null) {
        break missingId;
      }

      id = R.id.tx_txq_finger;
      LinearLayout txTxqFinger = (LinearLayout) rootView.findViewById(id);
      if (txTxqFinger == null) {
        break missingId;
      }

      id = R.id.tx_txq_finger_des;
      TextView txTxqFingerDes = (TextView) rootView.findViewById(id);
      if (txTxqFingerDes == null) {
        break missingId;
      }

      id = R.id.tx_txq_finger_icon;
      ImageView txTxqFingerIcon = (ImageView) rootView.findViewById(id);
      if (txTxqFingerIcon == null) {
        break missingId;
      }

      id = R.id.tx_txq_layout;
      RelativeLayout txTxqLayout = (RelativeLayout) rootView.findViewById(id);
      if (txTxqLayout == null) {
        break missingId;
      }

      // tx_txq_layout_2 and its title below are checked one after another; the title is still
      // looked up from the root rather than inside this layout, so it is found wherever it sits in
      // the tree.
      id = R.id.tx_txq_layout_2;
      RelativeLayout txTxqLayout2 = (RelativeLayout) rootView.findViewById(id);
      if (txTxqLayout2 == null) {
        break missingId;
      }

      id = R.id.tx_txq_layout_2_title;
      TextView txTxqLayout2Title = (TextView) rootView.findViewById(id);
      if (txTxqLayout2Title == null) {
        break missingId;
      }

      id = R.id.tx_txq_layout_tip;
      RelativeLayout txTxqLayoutTip = (RelativeLayout) rootView.findViewById(id);
      if (txTxqLayoutTip == null) {
        break missingId;
      }

      id = R.id.tx_video_layout;
      RelativeLayout txVideoLayout = (RelativeLayout) rootView.findViewById(id);
      if (txVideoLayout == null) {
        break missingId;
      }

      id = R.id.tx_wx_account;
      TextView txWxAccount = (TextView) rootView.findViewById(id);
      if (txWxAccount == null) {
        break missingId;
      }

      id = R.id.txq_not_close;
      ImageView txqNotClose = (ImageView) rootView.findViewById(id);
      if (txqNotClose == null) {
        break missingId;
      }

      id = R.id.txq_not_do;
      LinearLayout txqNotDo = (LinearLayout) rootView.findViewById(id);
      if (txqNotDo == null) {
        break missingId;
      }

      id = R.id.txq_not_do_icon;
      ImageView txqNotDoIcon = (ImageView) rootView.findViewById(id);
      if (txqNotDoIcon == null) {
        break missingId;
      }

      id = R.id.txq_not_do_num;
      TextView txqNotDoNum = (TextView) rootView.findViewById(id);
      if (txqNotDoNum == null) {
        break missingId;
      }

      id = R.id.txq_not_layout;
      RelativeLayout txqNotLayout = (RelativeLayout) rootView.findViewById(id);
      if (txqNotLayout == null) {
        break missingId;
      }

      id = R.id.txq_not_num;
      TextView txqNotNum = (TextView) rootView.findViewById(id);
      if (txqNotNum == null) {
        break missingId;
      }

      id = R.id.txq_not_sign;
      LinearLayout txqNotSign = (LinearLayout) rootView.findViewById(id);
      if (txqNotSign == null) {
        break missingId;
      }

      id = R.id.txzq_video_progress;
      TextView txzqVideoProgress = (TextView) rootView.findViewById(id);
      if (txzqVideoProgress == null) {
        break missingId;
      }

      // Last check in the chain; getting past it means every required id was found with the
      // expected type.
      id = R.id.wx_name;
      TextView wxName = (TextView) rootView.findViewById(id);
      if (wxName == null) {
        break missingId;
      }

      // Arguments are matched by position, and many neighbours share the type TextView, so
      // swapping two of them here would compile and silently bind the wrong views; this order must
      // track the constructor's parameter list exactly.
      return new FragmentTixianBinding((RelativeLayout) rootView, adBanner, adContainer, back,
          hbGzClose, hbGzLayout, refresh, binding_selfRenderView, sv, tipFl, tips, txBottomFinger,
          txBottomMoney, txBottomMoneyAll, txBottomMoneyBtn, txBottomRecycler, txBtnLayout, txCgDes,
          txCgName, txCoinCoin, txCoinCoinZs, txCoinLayout, txCoinTxq, txCoinTxqLayout, txCoinXj,
          txCoinXjContent, txCoinXjZs, txCoinZsLayout, txDesLayout, txGridCount, txGridName,
          txHdDes, txHdDes1, txHdName, txLayoutMid, txLayoutTop, txMoreEmptyLayout,
          txMoreEmptyLayoutNum, txMoreLayout, txMoreLayoutNum, txRecord, txRecycler, container,
          txTaskLayout, txTaskTitle, txTaskTxqCount, txTaskTxqCount2, txTaskTxqGet, txTaskTxqGet2,
          txTaskTxqNum, txTaskTxqNum2, txTaskTxqProgress, txTaskTxqProgress2, txTaskVideoCount,
          txTaskVideoGet, txTaskVideoNum, txTaskVideoProgress, txTopLayout, txTxqFinger,
          txTxqFingerDes, txTxqFingerIcon, txTxqLayout, txTxqLayout2, txTxqLayout2Title,
          txTxqLayoutTip, txVideoLayout, txWxAccount, txqNotClose, txqNotDo, txqNotDoIcon,
          txqNotDoNum, txqNotLayout, txqNotNum, txqNotSign, txzqVideoProgress, wxName);
    }
    // Reached only through a break, and then id is the id that failed. getResourceName turns the
    // int id into its full resource name, in the package:type/entry form; for example, a missing
    // tx_cg_des is reported by its entry name tx_cg_des. The local variable shares its name with
    // the block label, which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException carrying the resource name, so the
    // failure points at the layout id instead of surfacing later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
