/*
 * Inflates or wraps the activity_ccy layout and keeps typed references to its root and thirty-two
 * children. These children include two native ad container views, eight ask text views, an error
 * panel, a mask view and a RecyclerView. Two of the children are included sub-layouts. For those,
 * bind finds the included root as a plain View and hands it to ItemNativeAdItemBinding.bind,
 * storing the nested binding rather than the view. Both inflate overloads end in bind. bind checks
 * every id in a fixed order, throws naming the first one missing, and builds the immutable binding
 * only when all are present.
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

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;

/**
 * Every reference is final and non-null once construction finishes, because bind reaches the
 * constructor only after all lookups succeed.
 */
public final class ActivityCcyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final ATNativeAdView adContainerEx;

  @NonNull
  public final TextView ask1;

  @NonNull
  public final TextView ask2;

  @NonNull
  public final TextView ask3;

  @NonNull
  public final TextView ask4;

  @NonNull
  public final TextView ask5;

  @NonNull
  public final TextView ask6;

  @NonNull
  public final TextView ask7;

  @NonNull
  public final TextView ask8;

  /**
   * backLayout is a RelativeLayout bound from the id back, so code expecting an image view under
   * that id does not apply to this layout.
   */
  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView before;

  @NonNull
  public final ImageView dtBg;

  @NonNull
  public final TextView dtCountText;

  @NonNull
  public final RelativeLayout dtInfo;

  @NonNull
  public final ImageView dtTop;

  @NonNull
  public final TextView errorAnswer;

  @NonNull
  public final TextView errorAnswerCc;

  @NonNull
  public final TextView errorButton;

  @NonNull
  public final ImageView errorClose;

  @NonNull
  public final RelativeLayout errorContentLayout;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final View errorLine;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView gzIcon;

  @NonNull
  public final ImageView gzInfo;

  @NonNull
  public final RelativeLayout gzLayout;

  /**
   * The mask field holds the plain View found under the id mengban.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final ImageView next;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a nested binding for the included item layout, not the view itself. Its own views are
   * reached through this object.
   */
  @NonNull
  public final ItemNativeAdItemBinding selfRenderView;

  /**
   * Second nested binding of the same item layout, bound from the id self_render_viewex. It is
   * separate from selfRenderView, so the two copies never share view references.
   */
  @NonNull
  public final ItemNativeAdItemBinding selfRenderViewEx;

  public ActivityCcyBinding(@NonNull RelativeLayout rootView, @NonNull ATNativeAdView adContainer,
      @NonNull ATNativeAdView adContainerEx, @NonNull TextView ask1, @NonNull TextView ask2,
      @NonNull TextView ask3, @NonNull TextView ask4, @NonNull TextView ask5, @NonNull TextView ask6,
      @NonNull TextView ask7, @NonNull TextView ask8, @NonNull RelativeLayout backLayout,
      @NonNull ImageView before, @NonNull ImageView dtBg, @NonNull TextView dtCountText,
      @NonNull RelativeLayout dtInfo, @NonNull ImageView dtTop, @NonNull TextView errorAnswer,
      @NonNull TextView errorAnswerCc, @NonNull TextView errorButton,
      @NonNull ImageView errorClose, @NonNull RelativeLayout errorContentLayout,
      @NonNull RelativeLayout errorLayout, @NonNull View errorLine, @NonNull TextView errorTitle,
      @NonNull ImageView gzIcon, @NonNull ImageView gzInfo, @NonNull RelativeLayout gzLayout,
      @NonNull View mask, @NonNull ImageView next, @NonNull RecyclerView recyclerView,
      @NonNull ItemNativeAdItemBinding selfRenderView,
      @NonNull ItemNativeAdItemBinding selfRenderViewEx) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerEx = adContainerEx;
    this.ask1 = ask1;
    this.ask2 = ask2;
    this.ask3 = ask3;
    this.ask4 = ask4;
    this.ask5 = ask5;
    this.ask6 = ask6;
    this.ask7 = ask7;
    this.ask8 = ask8;
    this.backLayout = backLayout;
    this.before = before;
    this.dtBg = dtBg;
    this.dtCountText = dtCountText;
    this.dtInfo = dtInfo;
    this.dtTop = dtTop;
    this.errorAnswer = errorAnswer;
    this.errorAnswerCc = errorAnswerCc;
    this.errorButton = errorButton;
    this.errorClose = errorClose;
    this.errorContentLayout = errorContentLayout;
    this.errorLayout = errorLayout;
    this.errorLine = errorLine;
    this.errorTitle = errorTitle;
    this.gzIcon = gzIcon;
    this.gzInfo = gzInfo;
    this.gzLayout = gzLayout;
    this.mask = mask;
    this.next = next;
    this.recyclerView = recyclerView;
    this.selfRenderView = selfRenderView;
    this.selfRenderViewEx = selfRenderViewEx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so any attach is done by the explicit addView. That
    // call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ccy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if ask_3 is absent, the two ad containers, ask_1 and ask_2 are found,
    // then the break fires with id equal to R.id.ask_3.
    missingId: {
      id = R.id.ad_container;
      ATNativeAdView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // The second ad container comes from the id ad_containerex and is stored as adContainerEx.
      id = R.id.ad_containerex;
      ATNativeAdView adContainerEx = rootView.findViewById(id);
      if (adContainerEx == null) {
        break missingId;
      }

      // The eight ask views are looked up one by one from ask_1 to ask_8. Each is checked
      // separately, so a missing one is reported by its own id.
      id = R.id.ask_1;
      TextView ask1 = rootView.findViewById(id);
      if (ask1 == null) {
        break missingId;
      }

      id = R.id.ask_2;
      TextView ask2 = rootView.findViewById(id);
      if (ask2 == null) {
        break missingId;
      }

      id = R.id.ask_3;
      TextView ask3 = rootView.findViewById(id);
      if (ask3 == null) {
        break missingId;
      }

      id = R.id.ask_4;
      TextView ask4 = rootView.findViewById(id);
      if (ask4 == null) {
        break missingId;
      }

      id = R.id.ask_5;
      TextView ask5 = rootView.findViewById(id);
      if (ask5 == null) {
        break missingId;
      }

      id = R.id.ask_6;
      TextView ask6 = rootView.findViewById(id);
      if (ask6 == null) {
        break missingId;
      }

      id = R.id.ask_7;
      TextView ask7 = rootView.findViewById(id);
      if (ask7 == null) {
        break missingId;
      }

      id = R.id.ask_8;
      TextView ask8 = rootView.findViewById(id);
      if (ask8 == null) {
        break missingId;
      }

      // The id back is looked up as a RelativeLayout here, so the layout's view with that id must
      // be of that class or the assignment cast fails.
      id = R.id.back;
      RelativeLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.before;
      ImageView before = rootView.findViewById(id);
      if (before == null) {
        break missingId;
      }

      id = R.id.dt_bg;
      ImageView dtBg = rootView.findViewById(id);
      if (dtBg == null) {
        break missingId;
      }

      // The text view dt_count_tv is stored as dtCountText, and error_btn is stored further down
      // as errorButton.
      id = R.id.dt_count_tv;
      TextView dtCountText = rootView.findViewById(id);
      if (dtCountText == null) {
        break missingId;
      }

      id = R.id.dt_info;
      RelativeLayout dtInfo = rootView.findViewById(id);
      if (dtInfo == null) {
        break missingId;
      }

      id = R.id.dt_top;
      ImageView dtTop = rootView.findViewById(id);
      if (dtTop == null) {
        break missingId;
      }

      id = R.id.error_answer;
      TextView errorAnswer = rootView.findViewById(id);
      if (errorAnswer == null) {
        break missingId;
      }

      id = R.id.error_answer_cc;
      TextView errorAnswerCc = rootView.findViewById(id);
      if (errorAnswerCc == null) {
        break missingId;
      }

      id = R.id.error_btn;
      TextView errorButton = rootView.findViewById(id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_close;
      ImageView errorClose = rootView.findViewById(id);
      if (errorClose == null) {
        break missingId;
      }

      id = R.id.error_content_layout;
      RelativeLayout errorContentLayout = rootView.findViewById(id);
      if (errorContentLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_line;
      View errorLine = rootView.findViewById(id);
      if (errorLine == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.gz_icon;
      ImageView gzIcon = rootView.findViewById(id);
      if (gzIcon == null) {
        break missingId;
      }

      id = R.id.gz_info;
      ImageView gzInfo = rootView.findViewById(id);
      if (gzInfo == null) {
        break missingId;
      }

      id = R.id.gz_layout;
      RelativeLayout gzLayout = rootView.findViewById(id);
      if (gzLayout == null) {
        break missingId;
      }

      // Only View is required for the mask and for errorLine, so any view class under these ids is
      // accepted.
      id = R.id.mengban;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      // The list is bound from the id recyclerview and stored as recyclerView.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Found as a plain View first, so a missing include is reported here under the outer id
      // self_render_view before any nested lookup runs.
      id = R.id.self_render_view;
      View selfRenderView = rootView.findViewById(id);
      if (selfRenderView == null) {
        break missingId;
      }
      // ItemNativeAdItemBinding.bind runs its own lookups inside the included view. Nothing here
      // catches what it throws, so its failure leaves this bind without building the binding.
      ItemNativeAdItemBinding binding_selfRenderView = ItemNativeAdItemBinding.bind(selfRenderView);

      // Same two steps for the second included copy: check presence under self_render_viewex, then
      // bind its item layout.
      id = R.id.self_render_viewex;
      View selfRenderViewEx = rootView.findViewById(id);
      if (selfRenderViewEx == null) {
        break missingId;
      }
      ItemNativeAdItemBinding binding_selfRenderViewEx = ItemNativeAdItemBinding.bind(selfRenderViewEx);

      // Reached only after all thirty-two child lookups and both nested binds succeed. The
      // argument order must match the constructor's parameter order exactly, since many arguments
      // share a type and a swap would still compile.
      return new ActivityCcyBinding((RelativeLayout) rootView, adContainer, adContainerEx, ask1,
          ask2, ask3, ask4, ask5, ask6, ask7, ask8, backLayout, before, dtBg, dtCountText, dtInfo,
          dtTop, errorAnswer, errorAnswerCc, errorButton, errorClose, errorContentLayout,
          errorLayout, errorLine, errorTitle, gzIcon, gzInfo, gzLayout, mask, next, recyclerView,
          binding_selfRenderView, binding_selfRenderViewEx);
    }
    // id holds the lookup that came back null, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
