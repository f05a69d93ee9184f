/*
 * Binds the activity_dati layout into one object of typed view references. These include two ad
 * containers, the counters and text of the show panel, an error panel, an overlay view, and two
 * nested bindings for included native-ad item layouts. inflate builds the tree and passes its root
 * to bind, which finds each required view in a fixed order and fails fast on the first absent one.
 * Because the nested bindings are built inside bind, one call checks both the outer layout and the
 * included layouts before any object is returned.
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

public final class ActivityDatiBinding implements ViewBinding {
  /**
   * The root that getRoot returns. bind casts the passed view to RelativeLayout, so a different
   * root type fails there.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as the ad SDK's native view container, so the layout must declare that exact class (or a
   * subclass) under ad_container, or the cast in bind throws.
   */
  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final ATNativeAdView adContainerEx;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout dtCountLayout;

  @NonNull
  public final TextView dtCountLeftTv;

  @NonNull
  public final TextView dtCountTv;

  @NonNull
  public final ImageView dtGz;

  @NonNull
  public final TextView dtShowAns1;

  @NonNull
  public final TextView dtShowAns2;

  @NonNull
  public final TextView dtShowCount;

  @NonNull
  public final RelativeLayout dtShowLayout;

  @NonNull
  public final TextView dtShowTitle;

  @NonNull
  public final ImageView dtTop;

  @NonNull
  public final ImageView dyCountIc;

  @NonNull
  public final TextView errorAnswer;

  @NonNull
  public final TextView errorBtn;

  @NonNull
  public final ImageView errorClose;

  @NonNull
  public final LinearLayout errorContentLayout;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView errorTitle;

  /**
   * Kept as a plain View, with no cast in bind, so the layout may use any view class for this id.
   */
  @NonNull
  public final View mengban;

  /**
   * Holds a nested binding rather than a view, built by ItemNativeAdItemBinding.bind on the view
   * with id self_render_view. Its own fields reach the children of that included layout.
   */
  @NonNull
  public final ItemNativeAdItemBinding selfRenderView;

  /**
   * Second nested binding of the same item type, bound from self_render_viewex, so the two
   * included copies keep separate view references.
   */
  @NonNull
  public final ItemNativeAdItemBinding selfRenderViewex;

  /**
   * Only stores the arguments. Callers normally get an instance from bind, which guarantees that
   * every argument was found in the same tree.
   */
  public ActivityDatiBinding(@NonNull RelativeLayout rootView,
      @NonNull ATNativeAdView adContainer, @NonNull ATNativeAdView adContainerEx,
      @NonNull RelativeLayout back, @NonNull LinearLayout dtCountLayout,
      @NonNull TextView dtCountLeftTv, @NonNull TextView dtCountTv, @NonNull ImageView dtGz,
      @NonNull TextView dtShowAns1, @NonNull TextView dtShowAns2, @NonNull TextView dtShowCount,
      @NonNull RelativeLayout dtShowLayout, @NonNull TextView dtShowTitle,
      @NonNull ImageView dtTop, @NonNull ImageView dyCountIc, @NonNull TextView errorAnswer,
      @NonNull TextView errorBtn, @NonNull ImageView errorClose,
      @NonNull LinearLayout errorContentLayout, @NonNull RelativeLayout errorLayout,
      @NonNull TextView errorTitle, @NonNull View mengban,
      @NonNull ItemNativeAdItemBinding selfRenderView,
      @NonNull ItemNativeAdItemBinding selfRenderViewex) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerEx = adContainerEx;
    this.back = back;
    this.dtCountLayout = dtCountLayout;
    this.dtCountLeftTv = dtCountLeftTv;
    this.dtCountTv = dtCountTv;
    this.dtGz = dtGz;
    this.dtShowAns1 = dtShowAns1;
    this.dtShowAns2 = dtShowAns2;
    this.dtShowCount = dtShowCount;
    this.dtShowLayout = dtShowLayout;
    this.dtShowTitle = dtShowTitle;
    this.dtTop = dtTop;
    this.dyCountIc = dyCountIc;
    this.errorAnswer = errorAnswer;
    this.errorBtn = errorBtn;
    this.errorClose = errorClose;
    this.errorContentLayout = errorContentLayout;
    this.errorLayout = errorLayout;
    this.errorTitle = errorTitle;
    this.mengban = mengban;
    this.selfRenderView = selfRenderView;
    this.selfRenderViewex = selfRenderViewex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given at construction, for setContentView or for adding to a container.
    return rootView;
  }

  @NonNull
  public static ActivityDatiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent size the layout params without
    // the inflater attaching the view. With attachToParent true and a null parent, addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dati, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatiBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so a break out of this labeled block leaves it holding
    // the id that was not found. The lookups run in field order, so the first absent view decides
    // the reported name.
    missingId: {
      id = R.id.ad_container;
      ATNativeAdView adContainer = (ATNativeAdView) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_containerex;
      ATNativeAdView adContainerEx = (ATNativeAdView) rootView.findViewById(id);
      if (adContainerEx == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = (RelativeLayout) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dt_count_layout;
      LinearLayout dtCountLayout = (LinearLayout) rootView.findViewById(id);
      if (dtCountLayout == null) {
        break missingId;
      }

      id = R.id.dt_count_left_tv;
      TextView dtCountLeftTv = (TextView) rootView.findViewById(id);
      if (dtCountLeftTv == null) {
        break missingId;
      }

      id = R.id.dt_count_tv;
      TextView dtCountTv = (TextView) rootView.findViewById(id);
      if (dtCountTv == null) {
        break missingId;
      }

      id = R.id.dt_gz;
      ImageView dtGz = (ImageView) rootView.findViewById(id);
      if (dtGz == null) {
        break missingId;
      }

      id = R.id.dt_show_ans1;
      TextView dtShowAns1 = (TextView) rootView.findViewById(id);
      if (dtShowAns1 == null) {
        break missingId;
      }

      id = R.id.dt_show_ans2;
      TextView dtShowAns2 = (TextView) rootView.findViewById(id);
      if (dtShowAns2 == null) {
        break missingId;
      }

      id = R.id.dt_show_count;
      TextView dtShowCount = (TextView) rootView.findViewById(id);
      if (dtShowCount == null) {
        break missingId;
      }

      id = R.id.dt_show_layout;
      RelativeLayout dtShowLayout = (RelativeLayout) rootView.findViewById(id);
      if (dtShowLayout == null) {
        break missingId;
      }

      id = R.id.dt_show_title;
      TextView dtShowTitle = (TextView) rootView.findViewById(id);
      if (dtShowTitle == null) {
        break missingId;
      }

      id = R.id.dt_top;
      ImageView dtTop = (ImageView) rootView.findViewById(id);
      if (dtTop == null) {
        break missingId;
      }

      id = R.id.dy_count_ic;
      ImageView dyCountIc = (ImageView) rootView.findViewById(id);
      if (dyCountIc == null) {
        break missingId;
      }

      id = R.id.error_answer;
      TextView errorAnswer = (TextView) rootView.findViewById(id);
      if (errorAnswer == null) {
        break missingId;
      }

      id = R.id.error_btn;
      TextView errorBtn = (TextView) rootView.findViewById(id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.error_close;
      ImageView errorClose = (ImageView) rootView.findViewById(id);
      if (errorClose == null) {
        break missingId;
      }

      id = R.id.error_content_layout;
      LinearLayout errorContentLayout = (LinearLayout) rootView.findViewById(id);
      if (errorContentLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = (RelativeLayout) rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = (TextView) rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.mengban;
      // findViewById already returns View, so no cast is needed, and a wrong view class here can
      // never cause a ClassCastException.
      View mengban = rootView.findViewById(id);
      if (mengban == null) {
        break missingId;
      }

      id = R.id.self_render_view;
      View selfRenderView = rootView.findViewById(id);
      if (selfRenderView == null) {
        break missingId;
      }
      // The nested bind runs that layout's own required-view checks right away. A missing child
      // there throws before self_render_viewex is even looked up, and the message names the inner
      // id.
      ItemNativeAdItemBinding binding_selfRenderView = ItemNativeAdItemBinding.bind(selfRenderView);

      id = R.id.self_render_viewex;
      View selfRenderViewex = rootView.findViewById(id);
      if (selfRenderViewex == null) {
        break missingId;
      }
      // Same step for the second included layout. It runs only after the first nested binding has
      // succeeded.
      ItemNativeAdItemBinding binding_selfRenderViewex = ItemNativeAdItemBinding.bind(selfRenderViewex);

      // The root cast happens only here, after all lookups have passed, so a wrong root type is
      // reported only when every required view exists.
      return new ActivityDatiBinding((RelativeLayout) rootView, adContainer, adContainerEx, back,
          dtCountLayout, dtCountLeftTv, dtCountTv, dtGz, dtShowAns1, dtShowAns2, dtShowCount,
          dtShowLayout, dtShowTitle, dtTop, dyCountIc, errorAnswer, errorBtn, errorClose,
          errorContentLayout, errorLayout, errorTitle, mengban, binding_selfRenderView, binding_selfRenderViewex);
    }
    // getResourceName turns the stored id into its "package:id/name" text. It throws
    // Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
