/*
 * Gives typed, non-null access to every view in the R.layout.fragment_news tree, so callers skip
 * repeated lookups and casts. A fragment calls inflate, or bind on a view it already has; bind
 * walks a fixed list of ids with findViewById and passes every match to the constructor, which
 * only stores them. The lookups run in declaration order and stop at the first id that is absent.
 * In that case an exception names that id and no instance is created. An instance therefore always
 * holds all sixty child views plus the root, each fixed for its lifetime.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;
import com.xq.qyad.widget.MinSpacingTabLayout;
import com.xq.qyad.widget.NoScrollViewPager;

/**
 * Holds references to views owned by the inflated layout. It never copies or detaches them, so any
 * change made through a field shows up directly on screen.
 */
public final class FragmentNewsBinding implements ViewBinding {
  /**
   * The layout's top-level view, which is the same object passed to bind. It is typed
   * RelativeLayout because bind casts rootView to that class.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView bottomCoin;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView coinNum;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView fl;

  @NonNull
  public final TextView get;

  @NonNull
  public final ImageView howBg;

  @NonNull
  public final ImageView howClose;

  @NonNull
  public final RelativeLayout howLayout;

  @NonNull
  public final ImageView howSure;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView money;

  @NonNull
  public final ImageView newHow;

  /**
   * The four point groups each hold an image, a container, a number text and a time text, with ids
   * following the pattern pointN, pointN_layout, pointN_num and pointN_time. Code that loops over
   * them must name each field, because they are separate fields and not an array.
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
  public final TextView progress;

  @NonNull
  public final ImageView rainBg;

  @NonNull
  public final RelativeLayout rainBgLayout;

  @NonNull
  public final ImageView rp;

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

  /**
   * A RecyclerView looked up by the id rv. Its adapter and layout manager are not set here, so
   * callers must set them before it can show rows.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RelativeLayout rvLayout;

  @NonNull
  public final ImageView sign;

  @NonNull
  public final ImageView signMoney;

  @NonNull
  public final TextView signTitle;

  /**
   * A MinSpacingTabLayout, so the layout file must declare this exact class at R.id.tab. Otherwise
   * the assignment in bind fails with a ClassCastException and not with the missing-id exception.
   */
  @NonNull
  public final MinSpacingTabLayout tab;

  @NonNull
  public final RelativeLayout taskLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tx;

  @NonNull
  public final TextView voiceTitle;

  /**
   * Bound from the id vp and not from an id named view_pager. Renaming either the field or the id
   * means updating the lookup in bind.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final ImageView zxydBg;

  @NonNull
  public final ImageView zxydCircle;

  @NonNull
  public final ImageView zxydFinger;

  @NonNull
  public final RelativeLayout zxydLayout;

  /**
   * Bound from the id zz. The field is zzImage, which keeps it distinct from zzTitle at zz_title.
   */
  @NonNull
  public final ImageView zzImage;

  @NonNull
  public final TextView zzTitle;

  /**
   * Takes each argument and assigns it to the field of the same name, without checks or lookups.
   * The argument order must match the call at the end of bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  public FragmentNewsBinding(@NonNull RelativeLayout root, @NonNull ImageView bottomCoin,
      @NonNull TextView coin, @NonNull TextView coinNum, @NonNull TextView content,
      @NonNull ImageView fl, @NonNull TextView get, @NonNull ImageView howBg,
      @NonNull ImageView howClose, @NonNull RelativeLayout howLayout, @NonNull ImageView howSure,
      @NonNull ImageView icon, @NonNull TextView money, @NonNull ImageView newHow,
      @NonNull ImageView point1, @NonNull RelativeLayout point1Layout, @NonNull TextView point1Num,
      @NonNull TextView point1Time, @NonNull ImageView point2, @NonNull RelativeLayout point2Layout,
      @NonNull TextView point2Num, @NonNull TextView point2Time, @NonNull ImageView point3,
      @NonNull RelativeLayout point3Layout, @NonNull TextView point3Num,
      @NonNull TextView point3Time, @NonNull ImageView point4,
      @NonNull RelativeLayout point4Layout, @NonNull TextView point4Num,
      @NonNull TextView point4Time, @NonNull ImageView pointBg,
      @NonNull RelativeLayout pointLayout, @NonNull TextView pointTitle,
      @NonNull TextView progress, @NonNull ImageView rainBg, @NonNull RelativeLayout rainBgLayout,
      @NonNull ImageView rp, @NonNull ImageView rpBg, @NonNull ImageView rpClose,
      @NonNull TextView rpDes, @NonNull RelativeLayout rpLayout, @NonNull TextView rpName,
      @NonNull TextView rpNum, @NonNull RecyclerView rv, @NonNull RelativeLayout rvLayout,
      @NonNull ImageView sign, @NonNull ImageView signMoney, @NonNull TextView signTitle,
      @NonNull MinSpacingTabLayout tab, @NonNull RelativeLayout taskLayout,
      @NonNull TextView title, @NonNull RelativeLayout topLayout, @NonNull TextView tx,
      @NonNull TextView voiceTitle, @NonNull NoScrollViewPager viewPager,
      @NonNull ImageView zxydBg, @NonNull ImageView zxydCircle, @NonNull ImageView zxydFinger,
      @NonNull RelativeLayout zxydLayout, @NonNull ImageView zzImage, @NonNull TextView zzTitle) {
    this.root = root;
    this.bottomCoin = bottomCoin;
    this.coin = coin;
    this.coinNum = coinNum;
    this.content = content;
    this.fl = fl;
    this.get = get;
    this.howBg = howBg;
    this.howClose = howClose;
    this.howLayout = howLayout;
    this.howSure = howSure;
    this.icon = icon;
    this.money = money;
    this.newHow = newHow;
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
    this.progress = progress;
    this.rainBg = rainBg;
    this.rainBgLayout = rainBgLayout;
    this.rp = rp;
    this.rpBg = rpBg;
    this.rpClose = rpClose;
    this.rpDes = rpDes;
    this.rpLayout = rpLayout;
    this.rpName = rpName;
    this.rpNum = rpNum;
    this.rv = rv;
    this.rvLayout = rvLayout;
    this.sign = sign;
    this.signMoney = signMoney;
    this.signTitle = signTitle;
    this.tab = tab;
    this.taskLayout = taskLayout;
    this.title = title;
    this.topLayout = topLayout;
    this.tx = tx;
    this.voiceTitle = voiceTitle;
    this.viewPager = viewPager;
    this.zxydBg = zxydBg;
    this.zxydCircle = zxydCircle;
    this.zxydFinger = zxydFinger;
    this.zxydLayout = zxydLayout;
    this.zzImage = zzImage;
    this.zzTitle = zzTitle;
  }

  /**
   * Returns the root stored at construction, so every call gives the same instance. It is the view
   * a fragment hands back as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws a NullPointerException there. When attachToParent is false, parent
   * may be null, and the root is then inflated without layout params from a parent.
   */
  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater.inflate returns the parent and
    // not the layout's root, and bind would then search and cast the wrong view. The parent is
    // still passed so that the root's layout_ attributes are turned into layout params for that
    // parent type.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      // Attaches the view before bind runs. A missing id therefore throws after the view is
      // already a child of parent.
      parent.addView(root);
    }
    // Passes the freshly inflated root, so every id lookup searches only this layout's tree.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all sixty ids, for example a view inflated elsewhere. The
   * root itself must be a RelativeLayout, or the cast in the constructor call throws a
   * ClassCastException after every lookup has passed. findViewById also matches the root itself
   * and returns the first hit in its search. If an id occurs twice, only one of those views is
   * bound.
   */
  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress. After a break it names exactly the view that
    // was not found, and the error message reads it from here.
    int id;
    // Every break leaves this labeled block and jumps to the exception below. The return inside
    // the block is reached only if all sixty lookups succeed.
    missingId: {
      id = R.id.bottom_coin;
      ImageView bottomCoin = rootView.findViewById(id);
      if (bottomCoin == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_num;
      TextView coinNum = rootView.findViewById(id);
      if (coinNum == null) {
        break missingId;
      }

      // This id comes from another package's R class and not from the app's own R. The layout must
      // declare the view with that same id value, or the lookup fails here.
      id = com.kwad.sdk.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fl;
      ImageView fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.get;
      TextView get = rootView.findViewById(id);
      if (get == null) {
        break missingId;
      }

      id = R.id.how_bg;
      ImageView howBg = rootView.findViewById(id);
      if (howBg == null) {
        break missingId;
      }

      id = R.id.how_close;
      ImageView howClose = rootView.findViewById(id);
      if (howClose == null) {
        break missingId;
      }

      id = R.id.how_layout;
      RelativeLayout howLayout = rootView.findViewById(id);
      if (howLayout == null) {
        break missingId;
      }

      id = R.id.how_sure;
      ImageView howSure = rootView.findViewById(id);
      if (howSure == null) {
        break missingId;
      }

      // Like content, icon uses an id from the other package's R class, so both declarations must
      // agree on the id value.
      id = com.kwad.sdk.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.new_how;
      ImageView newHow = rootView.findViewById(id);
      if (newHow == null) {
        break missingId;
      }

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

      id = R.id.progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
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

      id = R.id.rp;
      ImageView rp = rootView.findViewById(id);
      if (rp == null) {
        break missingId;
      }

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

      // The order of these checks decides which id is reported when several are missing. For
      // example, if both rv and tab were absent, only rv would be named, because it is checked
      // first.
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RelativeLayout rvLayout = rootView.findViewById(id);
      if (rvLayout == null) {
        break missingId;
      }

      id = R.id.sign;
      ImageView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.sign_money;
      ImageView signMoney = rootView.findViewById(id);
      if (signMoney == null) {
        break missingId;
      }

      id = R.id.sign_title;
      TextView signTitle = rootView.findViewById(id);
      if (signTitle == null) {
        break missingId;
      }

      id = R.id.tab;
      MinSpacingTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.task_layout;
      RelativeLayout taskLayout = rootView.findViewById(id);
      if (taskLayout == null) {
        break missingId;
      }

      // title is the third view resolved through the other package's R class. The ids coin, get
      // and progress, by contrast, come from the app's own R.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tx;
      TextView tx = rootView.findViewById(id);
      if (tx == null) {
        break missingId;
      }

      id = R.id.voice_title;
      TextView voiceTitle = rootView.findViewById(id);
      if (voiceTitle == null) {
        break missingId;
      }

      // This lookup assigns to viewPager, the field that maps to the vp id.
      id = R.id.vp;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zxyd_bg;
      ImageView zxydBg = rootView.findViewById(id);
      if (zxydBg == null) {
        break missingId;
      }

      id = R.id.zxyd_circle;
      ImageView zxydCircle = rootView.findViewById(id);
      if (zxydCircle == null) {
        break missingId;
      }

      id = R.id.zxyd_finger;
      ImageView zxydFinger = rootView.findViewById(id);
      if (zxydFinger == null) {
        break missingId;
      }

      id = R.id.zxyd_layout;
      RelativeLayout zxydLayout = rootView.findViewById(id);
      if (zxydLayout == null) {
        break missingId;
      }

      id = R.id.zz;
      ImageView zzImage = rootView.findViewById(id);
      if (zzImage == null) {
        break missingId;
      }

      id = R.id.zz_title;
      TextView zzTitle = rootView.findViewById(id);
      if (zzTitle == null) {
        break missingId;
      }

      // Casts rootView only at this point, so a wrong root type is found only after all lookups
      // have succeeded. The arguments follow the constructor's parameter order one for one.
      return new FragmentNewsBinding((RelativeLayout) rootView, bottomCoin, coin, coinNum, content,
          fl, get, howBg, howClose, howLayout, howSure, icon, money, newHow, point1, point1Layout,
          point1Num, point1Time, point2, point2Layout, point2Num, point2Time, point3, point3Layout,
          point3Num, point3Time, point4, point4Layout, point4Num, point4Time, pointBg, pointLayout,
          pointTitle, progress, rainBg, rainBgLayout, rp, rpBg, rpClose, rpDes, rpLayout, rpName,
          rpNum, rv, rvLayout, sign, signMoney, signTitle, tab, taskLayout, title, topLayout, tx,
          voiceTitle, viewPager, zxydBg, zxydCircle, zxydFinger, zxydLayout, zzImage, zzTitle);
    }
    // Converts the integer id stored in id into its full resource name, in the form
    // package:type/entry. For example, a missing rv would be reported with a name ending in id/rv,
    // which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails as soon as the binding is created, instead of leaving a null field to fail on some
    // later access. This keeps every @NonNull field truly non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
