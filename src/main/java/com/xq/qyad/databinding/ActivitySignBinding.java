/*
 * Binds the views of the activity_sign layout to typed fields so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods or
 * passes an existing root view to bind, and both paths end in bind. bind looks up forty IDs, wraps
 * the seven included day rows and the one included ad view in their own binding classes, and
 * builds the holder. If any ID is absent, bind stops at the first one and throws, so a returned
 * binding always has every field set to a non-null view or child binding.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;

/**
 * Immutable holder: every field is final and assigned once in the constructor, so a binding stays
 * tied to the one view tree it was built from; inflate the layout again to get a fresh binding.
 */
public final class ActivitySignBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  /**
   * Typed as the ad library's native ad view class, so the view at ad_container must be of that
   * class or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final TextView day;

  /**
   * The seven dayLayout fields hold child bindings, not views, and map one-to-one to day_layout_1
   * through day_layout_7; bind finds each included row by ID and hands it to
   * ItemTaskSignBinding.bind, so views inside a row are reached through these objects.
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
  public final TextView des;

  @NonNull
  public final TextView des2;

  @NonNull
  public final TextView des3;

  /**
   * numUnBanner, tomorrowBanner and adBanner are all FrameLayouts that bind only finds; nothing in
   * this class adds content to them.
   */
  @NonNull
  public final FrameLayout numUnBanner;

  @NonNull
  public final ImageView numUnBg;

  @NonNull
  public final RelativeLayout numUnBgLayout;

  @NonNull
  public final ImageView numUnClose;

  @NonNull
  public final TextView numUnDes;

  @NonNull
  public final View numUnDo;

  @NonNull
  public final RelativeLayout numUnLayout;

  /**
   * Only found here: this class sets no adapter or layout manager, so the caller must attach them
   * before the list can show anything.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView rule;

  /**
   * Child binding for the included view at self_render_view, built by ItemNativeAdItemBinding.bind
   * rather than stored as a raw view.
   */
  @NonNull
  public final ItemNativeAdItemBinding selfRenderView;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final TextView signDay;

  @NonNull
  public final RelativeLayout signLayout;

  @NonNull
  public final LinearLayout signTitleDes;

  /**
   * Looked up with an ID taken from a different package's R class than the other fields, so the
   * layout must give this TextView that same ID.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout tomorrowBanner;

  @NonNull
  public final ImageView tomorrowBg;

  @NonNull
  public final RelativeLayout tomorrowBgLayout;

  @NonNull
  public final ImageView tomorrowClose;

  @NonNull
  public final TextView tomorrowDes;

  @NonNull
  public final View tomorrowDo;

  @NonNull
  public final RelativeLayout tomorrowLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final View topBg;

  public ActivitySignBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adBanner,
      @NonNull ATNativeAdView adContainer, @NonNull TextView amount, @NonNull ImageView back,
      @NonNull View bottomBg, @NonNull TextView day, @NonNull ItemTaskSignBinding dayLayout1,
      @NonNull ItemTaskSignBinding dayLayout2, @NonNull ItemTaskSignBinding dayLayout3,
      @NonNull ItemTaskSignBinding dayLayout4, @NonNull ItemTaskSignBinding dayLayout5,
      @NonNull ItemTaskSignBinding dayLayout6, @NonNull ItemTaskSignBinding dayLayout7,
      @NonNull TextView des, @NonNull TextView des2, @NonNull TextView des3,
      @NonNull FrameLayout numUnBanner, @NonNull ImageView numUnBg,
      @NonNull RelativeLayout numUnBgLayout, @NonNull ImageView numUnClose,
      @NonNull TextView numUnDes, @NonNull View numUnDo, @NonNull RelativeLayout numUnLayout,
      @NonNull RecyclerView recycler, @NonNull TextView rule,
      @NonNull ItemNativeAdItemBinding selfRenderView, @NonNull TextView signBtn,
      @NonNull TextView signDay, @NonNull RelativeLayout signLayout,
      @NonNull LinearLayout signTitleDes, @NonNull TextView title,
      @NonNull FrameLayout tomorrowBanner, @NonNull ImageView tomorrowBg,
      @NonNull RelativeLayout tomorrowBgLayout, @NonNull ImageView tomorrowClose,
      @NonNull TextView tomorrowDes, @NonNull View tomorrowDo,
      @NonNull RelativeLayout tomorrowLayout, @NonNull RelativeLayout toolbar,
      @NonNull View topBg) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.adContainer = adContainer;
    this.amount = amount;
    this.back = back;
    this.bottomBg = bottomBg;
    this.day = day;
    this.dayLayout1 = dayLayout1;
    this.dayLayout2 = dayLayout2;
    this.dayLayout3 = dayLayout3;
    this.dayLayout4 = dayLayout4;
    this.dayLayout5 = dayLayout5;
    this.dayLayout6 = dayLayout6;
    this.dayLayout7 = dayLayout7;
    this.des = des;
    this.des2 = des2;
    this.des3 = des3;
    this.numUnBanner = numUnBanner;
    this.numUnBg = numUnBg;
    this.numUnBgLayout = numUnBgLayout;
    this.numUnClose = numUnClose;
    this.numUnDes = numUnDes;
    this.numUnDo = numUnDo;
    this.numUnLayout = numUnLayout;
    this.recycler = recycler;
    this.rule = rule;
    this.selfRenderView = selfRenderView;
    this.signBtn = signBtn;
    this.signDay = signDay;
    this.signLayout = signLayout;
    this.signTitleDes = signTitleDes;
    this.title = title;
    this.tomorrowBanner = tomorrowBanner;
    this.tomorrowBg = tomorrowBg;
    this.tomorrowBgLayout = tomorrowBgLayout;
    this.tomorrowClose = tomorrowClose;
    this.tomorrowDes = tomorrowDes;
    this.tomorrowDo = tomorrowDo;
    this.tomorrowLayout = tomorrowLayout;
    this.toolbar = toolbar;
    this.topBg = topBg;
  }

  /**
   * Returns the same view that was passed to bind, typed as the layout's root class, so callers
   * can attach or show it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_sign and binds it; when attachToParent is true the parent must be non-null,
   * since it is used to add the root.
   */
  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true, so LayoutInflater returns
    // the layout's own root rather than the parent; with a non-null parent the root still gets
    // layout params built by that parent.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the inflated view, which bind needs to
      // cast and search.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and builds the binding; the first
   * ID not found ends the search and is reported by name in a NullPointerException, so later IDs
   * are never checked.
   */
  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is set before each findViewById so that, after a
    // break, it names the view that was missing.
    int id;
    // Labeled block used as a single exit for all failed lookups: each break skips to the error
    // code after the block, while success returns from inside it.
    missingId: {
      id = R.id.ad_banner;
      // findViewById searches rootView and its descendants, so a match on rootView itself would
      // also count.
      FrameLayout adBanner = rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.ad_container;
      ATNativeAdView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_bg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_layout_1;
      // Included layouts are found as plain View, because only their root is looked up here and
      // the typed child views come from the child binding.
      View dayLayout1 = rootView.findViewById(id);
      if (dayLayout1 == null) {
        break missingId;
      }
      // The child binding is created only after the null check, so ItemTaskSignBinding.bind never
      // receives null.
      ItemTaskSignBinding binddayLayout1 = ItemTaskSignBinding.bind(dayLayout1);

      id = R.id.day_layout_2;
      View dayLayout2 = rootView.findViewById(id);
      if (dayLayout2 == null) {
        break missingId;
      }
      ItemTaskSignBinding binddayLayout2 = ItemTaskSignBinding.bind(dayLayout2);

      id = R.id.day_layout_3;
      View dayLayout3 = rootView.findViewById(id);
      if (dayLayout3 == null) {
        break missingId;
      }
      ItemTaskSignBinding binddayLayout3 = ItemTaskSignBinding.bind(dayLayout3);

      id = R.id.day_layout_4;
      View dayLayout4 = rootView.findViewById(id);
      if (dayLayout4 == null) {
        break missingId;
      }
      ItemTaskSignBinding binddayLayout4 = ItemTaskSignBinding.bind(dayLayout4);

      id = R.id.day_layout_5;
      View dayLayout5 = rootView.findViewById(id);
      if (dayLayout5 == null) {
        break missingId;
      }
      ItemTaskSignBinding binddayLayout5 = ItemTaskSignBinding.bind(dayLayout5);

      id = R.id.day_layout_6;
      View dayLayout6 = rootView.findViewById(id);
      if (dayLayout6 == null) {
        break missingId;
      }
      ItemTaskSignBinding binddayLayout6 = ItemTaskSignBinding.bind(dayLayout6);

      id = R.id.day_layout_7;
      View dayLayout7 = rootView.findViewById(id);
      if (dayLayout7 == null) {
        break missingId;
      }
      ItemTaskSignBinding binddayLayout7 = ItemTaskSignBinding.bind(dayLayout7);

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.des2;
      TextView des2 = rootView.findViewById(id);
      if (des2 == null) {
        break missingId;
      }

      id = R.id.des3;
      TextView des3 = rootView.findViewById(id);
      if (des3 == null) {
        break missingId;
      }

      id = R.id.num_un_banner;
      FrameLayout numUnBanner = rootView.findViewById(id);
      if (numUnBanner == null) {
        break missingId;
      }

      id = R.id.num_un_bg;
      ImageView numUnBg = rootView.findViewById(id);
      if (numUnBg == null) {
        break missingId;
      }

      id = R.id.num_un_bg_layout;
      RelativeLayout numUnBgLayout = rootView.findViewById(id);
      if (numUnBgLayout == null) {
        break missingId;
      }

      id = R.id.num_un_clsoe;
      ImageView numUnClose = rootView.findViewById(id);
      if (numUnClose == null) {
        break missingId;
      }

      id = R.id.num_un_des;
      TextView numUnDes = rootView.findViewById(id);
      if (numUnDes == null) {
        break missingId;
      }

      id = R.id.num_un_do;
      View numUnDo = rootView.findViewById(id);
      if (numUnDo == null) {
        break missingId;
      }

      id = R.id.num_un_layout;
      RelativeLayout numUnLayout = rootView.findViewById(id);
      if (numUnLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = rootView.findViewById(id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.self_render_view;
      View selfRenderView = rootView.findViewById(id);
      if (selfRenderView == null) {
        break missingId;
      }
      // The included ad view is wrapped before the next lookup, so an exception from
      // ItemNativeAdItemBinding.bind propagates before any later ID is checked.
      ItemNativeAdItemBinding bindselfRenderView = ItemNativeAdItemBinding.bind(selfRenderView);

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

      id = R.id.sign_title_des;
      LinearLayout signTitleDes = rootView.findViewById(id);
      if (signTitleDes == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID comes from another package's R class; the layout's title
      // view must carry exactly this ID or bind fails here.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tomorrow_banner;
      FrameLayout tomorrowBanner = rootView.findViewById(id);
      if (tomorrowBanner == null) {
        break missingId;
      }

      id = R.id.tomorrow_bg;
      ImageView tomorrowBg = rootView.findViewById(id);
      if (tomorrowBg == null) {
        break missingId;
      }

      id = R.id.tomorrow_bg_layout;
      RelativeLayout tomorrowBgLayout = rootView.findViewById(id);
      if (tomorrowBgLayout == null) {
        break missingId;
      }

      id = R.id.tomorrow_clsoe;
      ImageView tomorrowClose = rootView.findViewById(id);
      if (tomorrowClose == null) {
        break missingId;
      }

      id = R.id.tomorrow_des;
      TextView tomorrowDes = rootView.findViewById(id);
      if (tomorrowDes == null) {
        break missingId;
      }

      id = R.id.tomorrow_do;
      View tomorrowDo = rootView.findViewById(id);
      if (tomorrowDo == null) {
        break missingId;
      }

      id = R.id.tomorrow_layout;
      RelativeLayout tomorrowLayout = rootView.findViewById(id);
      if (tomorrowLayout == null) {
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

      // The cast requires the layout's root element to be a RelativeLayout; any other root class
      // throws ClassCastException here, after all forty lookups have passed.
      return new ActivitySignBinding((RelativeLayout) rootView, adBanner, adContainer, amount,
          back, bottomBg, day, binddayLayout1, binddayLayout2, binddayLayout3, binddayLayout4,
          binddayLayout5, binddayLayout6, binddayLayout7, des, des2, des3, numUnBanner, numUnBg,
          numUnBgLayout, numUnClose, numUnDes, numUnDo, numUnLayout, recycler, rule,
          bindselfRenderView, signBtn, signDay, signLayout, signTitleDes, title, tomorrowBanner,
          tomorrowBg, tomorrowBgLayout, tomorrowClose, tomorrowDes, tomorrowDo, tomorrowLayout,
          toolbar, topBg);
    }
    // Reached only through a break, so id holds the missing view's ID; getResourceName turns it
    // into the full name, for example a missing des2 gives a message ending in <package>:id/des2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
