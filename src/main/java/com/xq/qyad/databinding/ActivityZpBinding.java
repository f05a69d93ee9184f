/*
 * Holds typed references to the views of the activity_zp layout, including an ATNativeAdView and
 * the binding of an included subtree. inflate builds the layout and passes its root to bind. bind
 * looks up each id in a fixed order and throws a NullPointerException with the resource name of
 * the first one missing. Otherwise it returns a single instance whose root is the bound view cast
 * to RelativeLayout.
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

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;

public final class ActivityZpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ATNativeAdView adContainer;

  /**
   * Typed RelativeLayout, so the view with id back must be that class. Another widget under this
   * id fails the cast in bind.
   */
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView dtBg;

  @NonNull
  public final TextView dtCountTv;

  @NonNull
  public final ImageView dtInfo;

  @NonNull
  public final ImageView dtTop;

  /**
   * Binding of the subtree at R.id.self_render_view, so its views are reached through this object.
   */
  @NonNull
  public final ItemNativeAdItemBinding selfRenderView;

  @NonNull
  public final ImageView zpCj;

  @NonNull
  public final ImageView zpZp;

  public ActivityZpBinding(@NonNull RelativeLayout root, @NonNull ATNativeAdView adContainer,
      @NonNull RelativeLayout back, @NonNull ImageView dtBg, @NonNull TextView dtCountTv,
      @NonNull ImageView dtInfo, @NonNull ImageView dtTop,
      @NonNull ItemNativeAdItemBinding selfRenderView, @NonNull ImageView zpCj,
      @NonNull ImageView zpZp) {
    this.root = root;
    this.adContainer = adContainer;
    this.back = back;
    this.dtBg = dtBg;
    this.dtCountTv = dtCountTv;
    this.dtInfo = dtInfo;
    this.dtTop = dtTop;
    this.selfRenderView = selfRenderView;
    this.zpCj = zpCj;
    this.zpZp = zpZp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityZpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the top view of activity_zp is returned. A given parent supplies only
    // layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_zp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      // The typed assignment casts the result, so a view of another class here throws a
      // ClassCastException instead of the missing-view path.
      ATNativeAdView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dt_bg;
      ImageView dtBg = rootView.findViewById(id);
      if (dtBg == null) {
        break missingId;
      }

      id = R.id.dt_count_tv;
      TextView dtCountTv = rootView.findViewById(id);
      if (dtCountTv == null) {
        break missingId;
      }

      id = R.id.dt_info;
      ImageView dtInfo = rootView.findViewById(id);
      if (dtInfo == null) {
        break missingId;
      }

      id = R.id.dt_top;
      ImageView dtTop = rootView.findViewById(id);
      if (dtTop == null) {
        break missingId;
      }

      id = R.id.self_render_view;
      // Looked up as plain View because only the nested binding below uses it.
      View selfRenderView = rootView.findViewById(id);
      if (selfRenderView == null) {
        break missingId;
      }
      // Built before zp_cj and zp_zp are checked, so if this nested bind throws, that comes ahead
      // of a missing later view.
      ItemNativeAdItemBinding binding_selfRenderView = ItemNativeAdItemBinding.bind(selfRenderView);

      id = R.id.zp_cj;
      ImageView zpCj = rootView.findViewById(id);
      if (zpCj == null) {
        break missingId;
      }

      id = R.id.zp_zp;
      ImageView zpZp = rootView.findViewById(id);
      if (zpZp == null) {
        break missingId;
      }

      // All nine lookups succeeded. The bound view is cast and stored as root, which getRoot
      // returns.
      return new ActivityZpBinding((RelativeLayout) rootView, adContainer, back, dtBg, dtCountTv,
          dtInfo, dtTop, binding_selfRenderView, zpCj, zpZp);
    }
    // For example, if dt_info and zp_zp are both absent, id was left at R.id.dt_info, so the
    // message ends in id/dt_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
