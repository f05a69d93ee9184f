/*
 * Holds typed references to the views of the activity_wx_read layout, including an ATNativeAdView
 * and the binding of an included subtree. Either inflate overload builds the layout and hands its
 * root to bind, which checks a fixed list of ids in order. The first id that findViewById cannot
 * resolve aborts with a NullPointerException naming that resource. When every lookup succeeds, the
 * views and the nested ItemNativeAdItemBinding are stored in final fields of one instance, whose
 * root is the bound view cast to RelativeLayout.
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

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;

public final class ActivityWxReadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final TextView award;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView needReadCount;

  @NonNull
  public final TextView needReadTime;

  /**
   * Not a view but the binding of the subtree found at R.id.self_render_view, so its views are
   * reached through this object.
   */
  @NonNull
  public final ItemNativeAdItemBinding selfRenderView;

  @NonNull
  public final TextView status;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Typed as plain View, so any widget class under R.id.top_bg satisfies the lookup.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final LinearLayout wxReadGzLayout;

  @NonNull
  public final RelativeLayout wxReadLayout;

  @NonNull
  public final LinearLayout wxReadTop;

  public ActivityWxReadBinding(@NonNull RelativeLayout root, @NonNull ATNativeAdView adContainer,
      @NonNull TextView award, @NonNull ImageView back, @NonNull TextView needReadCount,
      @NonNull TextView needReadTime, @NonNull ItemNativeAdItemBinding selfRenderView,
      @NonNull TextView status, @NonNull RelativeLayout toolbar, @NonNull View topBg,
      @NonNull LinearLayout wxReadGzLayout, @NonNull RelativeLayout wxReadLayout,
      @NonNull LinearLayout wxReadTop) {
    this.root = root;
    this.adContainer = adContainer;
    this.award = award;
    this.back = back;
    this.needReadCount = needReadCount;
    this.needReadTime = needReadTime;
    this.selfRenderView = selfRenderView;
    this.status = status;
    this.toolbar = toolbar;
    this.topBg = topBg;
    this.wxReadGzLayout = wxReadGzLayout;
    this.wxReadLayout = wxReadLayout;
    this.wxReadTop = wxReadTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWxReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's top view gets no layout params from a container and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Adding it to the parent happens in
    // the next step, only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wx_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxReadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      // findViewById's generic result is cast on assignment. A view of another class under this id
      // throws a ClassCastException instead of taking the missing-view path.
      ATNativeAdView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.award;
      TextView award = rootView.findViewById(id);
      if (award == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.need_read_count;
      TextView needReadCount = rootView.findViewById(id);
      if (needReadCount == null) {
        break missingId;
      }

      id = R.id.need_read_time;
      TextView needReadTime = rootView.findViewById(id);
      if (needReadTime == null) {
        break missingId;
      }

      id = R.id.self_render_view;
      // Looked up as plain View because only the nested binding below needs its type.
      View selfRenderView = rootView.findViewById(id);
      if (selfRenderView == null) {
        break missingId;
      }
      // The nested bind runs at this point, before status and the later ids are checked. If it
      // throws, that exception surfaces ahead of any later missing view.
      ItemNativeAdItemBinding binding_selfRenderView = ItemNativeAdItemBinding.bind(selfRenderView);

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.wx_read_gz_layout;
      LinearLayout wxReadGzLayout = rootView.findViewById(id);
      if (wxReadGzLayout == null) {
        break missingId;
      }

      id = R.id.wx_read_layout;
      RelativeLayout wxReadLayout = rootView.findViewById(id);
      if (wxReadLayout == null) {
        break missingId;
      }

      id = R.id.wx_read_top;
      LinearLayout wxReadTop = rootView.findViewById(id);
      if (wxReadTop == null) {
        break missingId;
      }

      // The bound view itself becomes root through this cast, and getRoot returns exactly this
      // object.
      return new ActivityWxReadBinding((RelativeLayout) rootView, adContainer, award, back,
          needReadCount, needReadTime, binding_selfRenderView, status, toolbar, topBg,
          wxReadGzLayout, wxReadLayout, wxReadTop);
    }
    // getResourceName gives the package:type/entry form. For example, a missing R.id.award yields
    // a message ending in id/award.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
