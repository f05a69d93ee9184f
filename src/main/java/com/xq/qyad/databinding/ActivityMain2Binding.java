/*
 * Holds typed references to the views of the activity_main2 layout, including an ad view, a bottom
 * tab strip and a nested binding for an included item layout. The inflate methods build the tree
 * and pass its root to bind, which resolves each id in turn and throws on the first absent one.
 * Otherwise bind constructs the object, whose getRoot returns the top RelativeLayout.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final TextView closeCancel;

  @NonNull
  public final TextView closeSure;

  @NonNull
  public final RelativeLayout finishLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final PageNavigationView pagerBottomTab;

  /**
   * A nested binding rather than a view: its own fields reach the views inside the included item
   * layout, and its root is the view found under self_render_view.
   */
  @NonNull
  public final ItemNativeAdItemBinding selfRenderView;

  public ActivityMain2Binding(@NonNull RelativeLayout rootView, @NonNull ATNativeAdView adContainer,
      @NonNull TextView closeCancel, @NonNull TextView closeSure,
      @NonNull RelativeLayout finishLayout, @NonNull FrameLayout frameLayout,
      @NonNull PageNavigationView pagerBottomTab, @NonNull ItemNativeAdItemBinding selfRenderView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeCancel = closeCancel;
    this.closeSure = closeSure;
    this.finishLayout = finishLayout;
    this.frameLayout = frameLayout;
    this.pagerBottomTab = pagerBottomTab;
    this.selfRenderView = selfRenderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added by hand below, so attachToParent true needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      ATNativeAdView adContainer = (ATNativeAdView) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.close_cancel;
      TextView closeCancel = (TextView) rootView.findViewById(id);
      if (closeCancel == null) {
        break missingId;
      }

      id = R.id.close_sure;
      TextView closeSure = (TextView) rootView.findViewById(id);
      if (closeSure == null) {
        break missingId;
      }

      id = R.id.finish_layout;
      RelativeLayout finishLayout = (RelativeLayout) rootView.findViewById(id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.pager_bottom_tab;
      PageNavigationView pagerBottomTab = (PageNavigationView) rootView.findViewById(id);
      if (pagerBottomTab == null) {
        break missingId;
      }

      id = R.id.self_render_view;
      // Fetched as a plain View with no cast, since only the nested binding gives typed access to
      // what lies inside it.
      View selfRenderView = rootView.findViewById(id);
      if (selfRenderView == null) {
        break missingId;
      }
      // Any error raised inside the item binding's own lookups is not caught here and leaves this
      // method directly, without producing the missing-id message below.
      ItemNativeAdItemBinding binding_selfRenderView = ItemNativeAdItemBinding.bind(selfRenderView);

      return new ActivityMain2Binding((RelativeLayout) rootView, adContainer, closeCancel,
          closeSure, finishLayout, frameLayout, pagerBottomTab, binding_selfRenderView);
    }
    // Only reached after a break. id still holds the failing lookup's id, for example
    // R.id.finish_layout if that view is absent, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
