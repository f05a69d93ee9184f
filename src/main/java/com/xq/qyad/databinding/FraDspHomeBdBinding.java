/*
 * Holds typed references to the views of the fra_dsp_home_bd layout, including DramaNumView and
 * DramaPointView widgets. The three-argument inflate builds the layout and passes its root to
 * bind. bind looks up each required id in order, and the first one findViewById cannot resolve
 * ends in a NullPointerException naming that resource. rootLayout is not looked up at all: bind
 * assigns it the bound view itself. On success one instance keeps every reference in final fields,
 * with getRoot returning the root.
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
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;
import com.xq.qyad.ui.v2.drama.DramaNumView;
import com.xq.qyad.ui.v2.drama.DramaPointView;

public final class FraDspHomeBdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout cpuVideoContainer;

  /**
   * The typed assignment in bind casts to this class, so a view of another class under
   * R.id.drama_num_view throws a ClassCastException. The same applies to dramaPoint.
   */
  @NonNull
  public final DramaNumView dramaNumView;

  @NonNull
  public final DramaPointView dramaPoint;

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
   * Not found by id: bind passes the same cast object as for root, so rootLayout and root refer to
   * one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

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
   * The NonNull annotations are not enforced at run time, so a direct caller passing null gets a
   * binding with a null field. bind never does this.
   */
  public FraDspHomeBdBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout cpuVideoContainer, @NonNull DramaNumView dramaNumView,
      @NonNull DramaPointView dramaPoint, @NonNull ImageView pointBg,
      @NonNull RelativeLayout pointLayout, @NonNull TextView pointTitle, @NonNull ImageView rainBg,
      @NonNull RelativeLayout rainBgLayout, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView rpBg, @NonNull ImageView rpClose, @NonNull TextView rpDes,
      @NonNull RelativeLayout rpLayout, @NonNull TextView rpName, @NonNull TextView rpNum) {
    this.root = root;
    this.cpuVideoContainer = cpuVideoContainer;
    this.dramaNumView = dramaNumView;
    this.dramaPoint = dramaPoint;
    this.pointBg = pointBg;
    this.pointLayout = pointLayout;
    this.pointTitle = pointTitle;
    this.rainBg = rainBg;
    this.rainBgLayout = rainBgLayout;
    this.rootLayout = rootLayout;
    this.rpBg = rpBg;
    this.rpClose = rpClose;
    this.rpDes = rpDes;
    this.rpLayout = rpLayout;
    this.rpName = rpName;
    this.rpNum = rpNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FraDspHomeBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout's own top view. A given parent
    // supplies layout params, and attaching waits for the flag below.
    View root = inflater.inflate(R.layout.fra_dsp_home_bd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraDspHomeBdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup searches the whole tree under rootView. If two views share an id, findViewById
      // returns the first one it reaches.
      id = R.id.cpu_video_container;
      RelativeLayout cpuVideoContainer = rootView.findViewById(id);
      if (cpuVideoContainer == null) {
        break missingId;
      }

      id = R.id.drama_num_view;
      DramaNumView dramaNumView = rootView.findViewById(id);
      if (dramaNumView == null) {
        break missingId;
      }

      id = R.id.drama_point;
      DramaPointView dramaPoint = rootView.findViewById(id);
      if (dramaPoint == null) {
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

      // This cast happens before the rp ids are checked. If the top view is not a RelativeLayout,
      // it throws a ClassCastException here even when rp_bg is also missing. A cast never yields
      // null, so no missing-view check follows.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      // rp_layout is checked after its apparent children rp_bg, rp_close and rp_des. The order of
      // checks only decides which name the error reports.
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

      // The same cast object goes in twice, once as root and once as rootLayout.
      return new FraDspHomeBdBinding((RelativeLayout) rootView, cpuVideoContainer, dramaNumView,
          dramaPoint, pointBg, pointLayout, pointTitle, rainBg, rainBgLayout, rootLayout, rpBg,
          rpClose, rpDes, rpLayout, rpName, rpNum);
    }
    // If rain_bg and rp_num are both missing, id was last set to R.id.rain_bg, so the message ends
    // in id/rain_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
