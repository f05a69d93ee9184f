/*
 * Gives typed access to the views of the activity_loading layout so callers do not have to look
 * each one up by ID. Both inflate methods inflate that layout and pass the result to bind, and
 * bind can also be called directly on a root that is already inflated. bind searches for all
 * sixteen child views in a fixed order and builds the binding only when every one is found, so
 * once construction succeeds no field is null. The root itself must be a RelativeLayout, because
 * bind casts it to that type.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.rslkj.ssld.R;
import com.xq.qyad.widget.AutoTextView;

public final class ActivityLoadingBinding implements ViewBinding {
  /**
   * This is the view that was handed to bind, kept as the binding's root. It is not looked up by
   * ID, and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bgMb;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final QMUISpanTouchFixTextView des1;

  @NonNull
  public final TextView des2;

  @NonNull
  public final TextView preCancel;

  @NonNull
  public final RelativeLayout preLayout;

  @NonNull
  public final TextView preSure;

  @NonNull
  public final TextView preTitle;

  @NonNull
  public final TextView quanxianTitle;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final NestedScrollView scrollToastLayout;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView sure;

  @NonNull
  public final AutoTextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toastLayout;

  /**
   * Stores each view exactly as passed and checks none of them. The guarantee that no field is
   * null comes from bind, which only calls this after every lookup has succeeded.
   */
  public ActivityLoadingBinding(@NonNull RelativeLayout rootView, @NonNull View bgMb,
      @NonNull TextView cancel, @NonNull QMUISpanTouchFixTextView des1, @NonNull TextView des2,
      @NonNull TextView preCancel, @NonNull RelativeLayout preLayout, @NonNull TextView preSure,
      @NonNull TextView preTitle, @NonNull TextView quanxianTitle,
      @NonNull NestedScrollView scrollLayout, @NonNull NestedScrollView scrollToastLayout,
      @NonNull FrameLayout splashContainer, @NonNull TextView sure, @NonNull AutoTextView tips,
      @NonNull TextView title, @NonNull RelativeLayout toastLayout) {
    this.rootView = rootView;
    this.bgMb = bgMb;
    this.cancel = cancel;
    this.des1 = des1;
    this.des2 = des2;
    this.preCancel = preCancel;
    this.preLayout = preLayout;
    this.preSure = preSure;
    this.preTitle = preTitle;
    this.quanxianTitle = quanxianTitle;
    this.scrollLayout = scrollLayout;
    this.scrollToastLayout = scrollToastLayout;
    this.splashContainer = splashContainer;
    this.sure = sure;
    this.tips = tips;
    this.title = title;
    this.toastLayout = toastLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while attachToRoot is false lets it build layout params that
    // match the parent's type without adding the view. Attaching is done by the next step instead.
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labeled block therefore
    // leaves id holding the first view that was not found. The search runs top to bottom and stops
    // at the first miss.
    missingId: {
      id = R.id.bg_mb;
      View bgMb = rootView.findViewById(id);
      if (bgMb == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.des_1;
      QMUISpanTouchFixTextView des1 = rootView.findViewById(id);
      if (des1 == null) {
        break missingId;
      }

      id = R.id.des_2;
      TextView des2 = rootView.findViewById(id);
      if (des2 == null) {
        break missingId;
      }

      id = R.id.pre_cancel;
      TextView preCancel = rootView.findViewById(id);
      if (preCancel == null) {
        break missingId;
      }

      id = R.id.pre_layout;
      RelativeLayout preLayout = rootView.findViewById(id);
      if (preLayout == null) {
        break missingId;
      }

      id = R.id.pre_sure;
      TextView preSure = rootView.findViewById(id);
      if (preSure == null) {
        break missingId;
      }

      id = R.id.pre_title;
      TextView preTitle = rootView.findViewById(id);
      if (preTitle == null) {
        break missingId;
      }

      id = R.id.quanxian_title;
      TextView quanxianTitle = rootView.findViewById(id);
      if (quanxianTitle == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scroll_toast_layout;
      NestedScrollView scrollToastLayout = rootView.findViewById(id);
      if (scrollToastLayout == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tips;
      AutoTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // This ID is read from the com.kwad.sdk.R class, while every other lookup here uses the
      // app's own R class.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toast_layout;
      RelativeLayout toastLayout = rootView.findViewById(id);
      if (toastLayout == null) {
        break missingId;
      }

      // Runs only when all sixteen lookups found a view. The cast throws a ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityLoadingBinding((RelativeLayout) rootView, bgMb, cancel, des1, des2,
          preCancel, preLayout, preSure, preTitle, quanxianTitle, scrollLayout, scrollToastLayout,
          splashContainer, sure, tips, title, toastLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // For example, if des_2 is the first view missing, the message ends in its des_2 entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
