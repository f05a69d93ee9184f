/*
 * Wraps a view tree from the fra_step_news layout, whose root is a RelativeLayout, in an object
 * whose final fields hold each required child view, so callers reach them without repeated
 * lookups. Callers either call inflate, which creates the tree and passes it to bind, or call bind
 * directly on a tree they already have. bind looks up every required id in a fixed order and wraps
 * the six step_rp_layout_N children in ItemFraStepRpBinding objects. It then passes everything to
 * the constructor. If any lookup fails, no binding is built and a NullPointerException names the
 * first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

/**
 * Every field is final and set once in the constructor, so an instance cannot be pointed at a
 * different tree; binding another tree needs a new bind call.
 */
public final class FraStepNewsBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind stores the same object here and in
   * container.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView coin;

  @NonNull
  public final RelativeLayout coinLayout;

  @NonNull
  public final FrameLayout fraStepNewFrame;

  @NonNull
  public final RelativeLayout newsStepRpLayout;

  @NonNull
  public final RelativeLayout newsTopLayout;

  @NonNull
  public final TextView money;

  /**
   * point1 through point4 each come as a group of four fields: an ImageView, its RelativeLayout,
   * and two TextViews ending in Num and Time. They are found under ids such as point1,
   * point1_layout, point1_num and point1_time.
   */
  @NonNull
  public final ImageView point1;

  @NonNull
  public final RelativeLayout point1Layout;

  @NonNull
  public final TextView point1Num;

  @NonNull
  public final TextView point1Time;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final RelativeLayout point2Layout;

  @NonNull
  public final TextView point2Num;

  @NonNull
  public final TextView point2Time;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final RelativeLayout point3Layout;

  @NonNull
  public final TextView point3Num;

  @NonNull
  public final TextView point3Time;

  @NonNull
  public final ImageView point4;

  @NonNull
  public final RelativeLayout point4Layout;

  @NonNull
  public final TextView point4Num;

  @NonNull
  public final TextView point4Time;

  @NonNull
  public final ImageView pointBg;

  @NonNull
  public final RelativeLayout pointLayout;

  @NonNull
  public final TextView pointTitle;

  @NonNull
  public final ImageView rainBg;

  @NonNull
  public final RelativeLayout rainBgLayout;

  /**
   * Not looked up by id: bind casts the root view itself to RelativeLayout, so this field and
   * rootView refer to the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView rpBg;

  @NonNull
  public final ImageView rpClose;

  @NonNull
  public final TextView rpDes;

  @NonNull
  public final RelativeLayout rpLayout;

  @NonNull
  public final TextView rpName;

  @NonNull
  public final TextView rpNum;

  @NonNull
  public final ImageView sign;

  @NonNull
  public final CardView signBtn;

  @NonNull
  public final LinearLayout signLayout;

  @NonNull
  public final RelativeLayout stepLayout;

  @NonNull
  public final TextView stepNumCurrent;

  @NonNull
  public final TextView stepNumLeft;

  @NonNull
  public final ProgressBar stepNumProgress;

  @NonNull
  public final TextView stepNumRight;

  @NonNull
  public final LinearLayout stepRpBottomLayout;

  /**
   * Unlike the plain view fields, stepRpItem1 to stepRpItem6 are nested bindings, each built by
   * ItemFraStepRpBinding.bind on the view with id step_rp_layout_1 to step_rp_layout_6.
   */
  @NonNull
  public final ItemFraStepRpBinding stepRpItem1;

  @NonNull
  public final ItemFraStepRpBinding stepRpItem2;

  @NonNull
  public final ItemFraStepRpBinding stepRpItem3;

  @NonNull
  public final ItemFraStepRpBinding stepRpItem4;

  @NonNull
  public final ItemFraStepRpBinding stepRpItem5;

  @NonNull
  public final ItemFraStepRpBinding stepRpItem6;

  @NonNull
  public final TextView stepRpTitle;

  @NonNull
  public final CardView tixianBtn;

  public FraStepNewsBinding(@NonNull RelativeLayout rootView, @NonNull TextView coin,
      @NonNull RelativeLayout coinLayout, @NonNull FrameLayout fraStepNewFrame,
      @NonNull RelativeLayout newsStepRpLayout, @NonNull RelativeLayout newsTopLayout,
      @NonNull TextView money, @NonNull ImageView point1, @NonNull RelativeLayout point1Layout,
      @NonNull TextView point1Num, @NonNull TextView point1Time, @NonNull ImageView point2,
      @NonNull RelativeLayout point2Layout, @NonNull TextView point2Num,
      @NonNull TextView point2Time, @NonNull ImageView point3, @NonNull RelativeLayout point3Layout,
      @NonNull TextView point3Num, @NonNull TextView point3Time, @NonNull ImageView point4,
      @NonNull RelativeLayout point4Layout, @NonNull TextView point4Num,
      @NonNull TextView point4Time, @NonNull ImageView pointBg, @NonNull RelativeLayout pointLayout,
      @NonNull TextView pointTitle, @NonNull ImageView rainBg, @NonNull RelativeLayout rainBgLayout,
      @NonNull RelativeLayout container, @NonNull ImageView rpBg, @NonNull ImageView rpClose,
      @NonNull TextView rpDes, @NonNull RelativeLayout rpLayout, @NonNull TextView rpName,
      @NonNull TextView rpNum, @NonNull ImageView sign, @NonNull CardView signBtn,
      @NonNull LinearLayout signLayout, @NonNull RelativeLayout stepLayout,
      @NonNull TextView stepNumCurrent, @NonNull TextView stepNumLeft,
      @NonNull ProgressBar stepNumProgress, @NonNull TextView stepNumRight,
      @NonNull LinearLayout stepRpBottomLayout, @NonNull ItemFraStepRpBinding stepRpItem1,
      @NonNull ItemFraStepRpBinding stepRpItem2, @NonNull ItemFraStepRpBinding stepRpItem3,
      @NonNull ItemFraStepRpBinding stepRpItem4, @NonNull ItemFraStepRpBinding stepRpItem5,
      @NonNull ItemFraStepRpBinding stepRpItem6, @NonNull TextView stepRpTitle,
      @NonNull CardView tixianBtn) {
    this.rootView = rootView;
    this.coin = coin;
    this.coinLayout = coinLayout;
    this.fraStepNewFrame = fraStepNewFrame;
    this.newsStepRpLayout = newsStepRpLayout;
    this.newsTopLayout = newsTopLayout;
    this.money = money;
    this.point1 = point1;
    this.point1Layout = point1Layout;
    this.point1Num = point1Num;
    this.point1Time = point1Time;
    this.point2 = point2;
    this.point2Layout = point2Layout;
    this.point2Num = point2Num;
    this.point2Time = point2Time;
    this.point3 = point3;
    this.point3Layout = point3Layout;
    this.point3Num = point3Num;
    this.point3Time = point3Time;
    this.point4 = point4;
    this.point4Layout = point4Layout;
    this.point4Num = point4Num;
    this.point4Time = point4Time;
    this.pointBg = pointBg;
    this.pointLayout = pointLayout;
    this.pointTitle = pointTitle;
    this.rainBg = rainBg;
    this.rainBgLayout = rainBgLayout;
    this.container = container;
    this.rpBg = rpBg;
    this.rpClose = rpClose;
    this.rpDes = rpDes;
    this.rpLayout = rpLayout;
    this.rpName = rpName;
    this.rpNum = rpNum;
    this.sign = sign;
    this.signBtn = signBtn;
    this.signLayout = signLayout;
    this.stepLayout = stepLayout;
    this.stepNumCurrent = stepNumCurrent;
    this.stepNumLeft = stepNumLeft;
    this.stepNumProgress = stepNumProgress;
    this.stepNumRight = stepNumRight;
    this.stepRpBottomLayout = stepRpBottomLayout;
    this.stepRpItem1 = stepRpItem1;
    this.stepRpItem2 = stepRpItem2;
    this.stepRpItem3 = stepRpItem3;
    this.stepRpItem4 = stepRpItem4;
    this.stepRpItem5 = stepRpItem5;
    this.stepRpItem6 = stepRpItem6;
    this.stepRpTitle = stepRpTitle;
    this.tixianBtn = tixianBtn;
  }

  /**
   * Returns the stored root typed as RelativeLayout rather than View, so callers can use
   * RelativeLayout methods on it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraStepNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while setting attach to false lets the inflater build the root's layout
    // params for that parent, but leaves the choice of adding it to the check below.
    View root = inflater.inflate(R.layout.fra_step_news, parent, false);
    // The root is added before bind runs, so if bind then throws for a missing view, the root is
    // already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches the root's own subtree, so the lookups work the same whether or not
    // the root was just attached.
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree. rootView must be a RelativeLayout, because the root
   * is cast to that type further down and the cast throws ClassCastException otherwise.
   */
  @NonNull
  public static FraStepNewsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Each lookup assigns id before calling findViewById, so when a check breaks out of this
    // block, id still names the view that was not found. Success returns from inside the block and
    // never reaches the code after it.
    missingId: {
      id = R.id.coin;
      // findViewById's generic result is cast to the declared type on assignment. A view with the
      // right id but another class therefore throws ClassCastException rather than being reported
      // as missing.
      TextView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      RelativeLayout coinLayout = rootView.findViewById(id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.fra_step_new_frame;
      FrameLayout fraStepNewFrame = rootView.findViewById(id);
      if (fraStepNewFrame == null) {
        break missingId;
      }

      id = R.id.fra_step_news_step_rp_layout;
      RelativeLayout newsStepRpLayout = rootView.findViewById(id);
      if (newsStepRpLayout == null) {
        break missingId;
      }

      id = R.id.fra_step_news_top_layout;
      RelativeLayout newsTopLayout = rootView.findViewById(id);
      if (newsTopLayout == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      // Example: if the layout has point1 but not point1_layout, the point1 lookup passes and id
      // becomes R.id.point1_layout. The check below then breaks out, and the message thrown after
      // the block ends in id/point1_layout.
      id = R.id.point1;
      ImageView point1 = rootView.findViewById(id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point1_layout;
      RelativeLayout point1Layout = rootView.findViewById(id);
      if (point1Layout == null) {
        break missingId;
      }

      id = R.id.point1_num;
      TextView point1Num = rootView.findViewById(id);
      if (point1Num == null) {
        break missingId;
      }

      id = R.id.point1_time;
      TextView point1Time = rootView.findViewById(id);
      if (point1Time == null) {
        break missingId;
      }

      id = R.id.point2;
      ImageView point2 = rootView.findViewById(id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point2_layout;
      RelativeLayout point2Layout = rootView.findViewById(id);
      if (point2Layout == null) {
        break missingId;
      }

      id = R.id.point2_num;
      TextView point2Num = rootView.findViewById(id);
      if (point2Num == null) {
        break missingId;
      }

      id = R.id.point2_time;
      TextView point2Time = rootView.findViewById(id);
      if (point2Time == null) {
        break missingId;
      }

      id = R.id.point3;
      ImageView point3 = rootView.findViewById(id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point3_layout;
      RelativeLayout point3Layout = rootView.findViewById(id);
      if (point3Layout == null) {
        break missingId;
      }

      id = R.id.point3_num;
      TextView point3Num = rootView.findViewById(id);
      if (point3Num == null) {
        break missingId;
      }

      id = R.id.point3_time;
      TextView point3Time = rootView.findViewById(id);
      if (point3Time == null) {
        break missingId;
      }

      id = R.id.point4;
      ImageView point4 = rootView.findViewById(id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.point4_layout;
      RelativeLayout point4Layout = rootView.findViewById(id);
      if (point4Layout == null) {
        break missingId;
      }

      id = R.id.point4_num;
      TextView point4Num = rootView.findViewById(id);
      if (point4Num == null) {
        break missingId;
      }

      id = R.id.point4_time;
      TextView point4Time = rootView.findViewById(id);
      if (point4Time == null) {
        break missingId;
      }

      id = R.id.point_bg;
      ImageView pointBg = rootView.findViewById(id);
      if (pointBg == null) {
        break missingId;
      }

      id = R.id.point_layout;
      RelativeLayout pointLayout = rootView.findViewById(id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.point_title;
      TextView pointTitle = rootView.findViewById(id);
      if (pointTitle == null) {
        break missingId;
      }

      id = R.id.rain_bg;
      ImageView rainBg = rootView.findViewById(id);
      if (rainBg == null) {
        break missingId;
      }

      id = R.id.rain_bg_layout;
      RelativeLayout rainBgLayout = rootView.findViewById(id);
      if (rainBgLayout == null) {
        break missingId;
      }

      // The root is taken as it is, with no id lookup and no null check, so this step can never
      // break out of the block; it sits between rain_bg_layout and rp_bg in the lookup order.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.rp_bg;
      ImageView rpBg = rootView.findViewById(id);
      if (rpBg == null) {
        break missingId;
      }

      id = R.id.rp_close;
      ImageView rpClose = rootView.findViewById(id);
      if (rpClose == null) {
        break missingId;
      }

      id = R.id.rp_des;
      TextView rpDes = rootView.findViewById(id);
      if (rpDes == null) {
        break missingId;
      }

      id = R.id.rp_layout;
      RelativeLayout rpLayout = rootView.findViewById(id);
      if (rpLayout == null) {
        break missingId;
      }

      id = R.id.rp_name;
      TextView rpName = rootView.findViewById(id);
      if (rpName == null) {
        break missingId;
      }

      id = R.id.rp_num;
      TextView rpNum = rootView.findViewById(id);
      if (rpNum == null) {
        break missingId;
      }

      id = R.id.sign;
      ImageView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      CardView signBtn = rootView.findViewById(id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.sign_layout;
      LinearLayout signLayout = rootView.findViewById(id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.step_layout;
      RelativeLayout stepLayout = rootView.findViewById(id);
      if (stepLayout == null) {
        break missingId;
      }

      // The step_num views are looked up in the order current, left, progress, right; when several
      // are absent, only the first of these in that order is named.
      id = R.id.step_num_current;
      TextView stepNumCurrent = rootView.findViewById(id);
      if (stepNumCurrent == null) {
        break missingId;
      }

      id = R.id.step_num_left;
      TextView stepNumLeft = rootView.findViewById(id);
      if (stepNumLeft == null) {
        break missingId;
      }

      id = R.id.step_num_progress;
      ProgressBar stepNumProgress = rootView.findViewById(id);
      if (stepNumProgress == null) {
        break missingId;
      }

      id = R.id.step_num_right;
      TextView stepNumRight = rootView.findViewById(id);
      if (stepNumRight == null) {
        break missingId;
      }

      id = R.id.step_rp_bottom_layout;
      LinearLayout stepRpBottomLayout = rootView.findViewById(id);
      if (stepRpBottomLayout == null) {
        break missingId;
      }

      // Each included item is found as a plain View and then wrapped. The null check runs before
      // ItemFraStepRpBinding.bind, so a missing include is reported here under its step_rp_layout
      // id.
      id = R.id.step_rp_layout_1;
      View stepRpItem1 = rootView.findViewById(id);
      if (stepRpItem1 == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its view is found, so it is built before the later
      // lookups such as step_rp_title and tixian_btn.
      ItemFraStepRpBinding binding_stepRpItem1 = ItemFraStepRpBinding.bind(stepRpItem1);

      id = R.id.step_rp_layout_2;
      View stepRpItem2 = rootView.findViewById(id);
      if (stepRpItem2 == null) {
        break missingId;
      }
      ItemFraStepRpBinding binding_stepRpItem2 = ItemFraStepRpBinding.bind(stepRpItem2);

      id = R.id.step_rp_layout_3;
      View stepRpItem3 = rootView.findViewById(id);
      if (stepRpItem3 == null) {
        break missingId;
      }
      ItemFraStepRpBinding binding_stepRpItem3 = ItemFraStepRpBinding.bind(stepRpItem3);

      id = R.id.step_rp_layout_4;
      View stepRpItem4 = rootView.findViewById(id);
      if (stepRpItem4 == null) {
        break missingId;
      }
      ItemFraStepRpBinding binding_stepRpItem4 = ItemFraStepRpBinding.bind(stepRpItem4);

      id = R.id.step_rp_layout_5;
      View stepRpItem5 = rootView.findViewById(id);
      if (stepRpItem5 == null) {
        break missingId;
      }
      ItemFraStepRpBinding binding_stepRpItem5 = ItemFraStepRpBinding.bind(stepRpItem5);

      id = R.id.step_rp_layout_6;
      View stepRpItem6 = rootView.findViewById(id);
      if (stepRpItem6 == null) {
        break missingId;
      }
      // All six nested bindings exist at this point. If a later lookup fails, they are dropped
      // with the other locals and never reach a FraStepNewsBinding.
      ItemFraStepRpBinding binding_stepRpItem6 = ItemFraStepRpBinding.bind(stepRpItem6);

      id = R.id.step_rp_title;
      TextView stepRpTitle = rootView.findViewById(id);
      if (stepRpTitle == null) {
        break missingId;
      }

      id = R.id.tixian_btn;
      CardView tixianBtn = rootView.findViewById(id);
      if (tixianBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView argument
      // and passed a second time as container, following the constructor's parameter order.
      return new FraStepNewsBinding((RelativeLayout) rootView, coin, coinLayout, fraStepNewFrame,
          newsStepRpLayout, newsTopLayout, money, point1, point1Layout, point1Num, point1Time,
          point2, point2Layout, point2Num, point2Time, point3, point3Layout, point3Num, point3Time,
          point4, point4Layout, point4Num, point4Time, pointBg, pointLayout, pointTitle, rainBg,
          rainBgLayout, container, rpBg, rpClose, rpDes, rpLayout, rpName, rpNum, sign, signBtn,
          signLayout, stepLayout, stepNumCurrent, stepNumLeft, stepNumProgress, stepNumRight,
          stepRpBottomLayout, binding_stepRpItem1, binding_stepRpItem2, binding_stepRpItem3,
          binding_stepRpItem4, binding_stepRpItem5, binding_stepRpItem6, stepRpTitle, tixianBtn);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full resource
    // name of the form package:type/entry, so a missing point2_num gives a message ending in
    // id/point2_num.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's @NonNull return true for callers, and
    // no partly filled binding is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
