/*
 * Exposes the views of the activity_lx layout as typed fields. The inflate overloads inflate that
 * layout and pass the root to bind, and bind can also wrap a root that was inflated elsewhere.
 * bind looks up seventeen children by ID in a set order and creates the binding only if each one
 * is present. A missing view makes it throw with the name of the first absent ID, so a constructed
 * binding never holds null views. bind casts the root to RelativeLayout, so the layout's top view
 * must be of that type.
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
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ActivityLxBinding implements ViewBinding {
  /**
   * The root view passed to bind, kept so getRoot can return it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView closeCancel;

  @NonNull
  public final TextView closeSure;

  @NonNull
  public final TextView failContent;

  @NonNull
  public final RelativeLayout failLayout;

  @NonNull
  public final TextView failTitle;

  @NonNull
  public final TextView get;

  @NonNull
  public final TextView num;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final TextView todo;

  @NonNull
  public final TextView txq;

  @NonNull
  public final TextView undo;

  /**
   * Copies the views into fields without any null checks. bind performs the lookups and calls this
   * only when all of them have succeeded.
   */
  public ActivityLxBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adBanner,
      @NonNull RelativeLayout baseLayout, @NonNull ImageView bg, @NonNull LinearLayout btnLayout,
      @NonNull ImageView close, @NonNull TextView closeCancel, @NonNull TextView closeSure,
      @NonNull TextView failContent, @NonNull RelativeLayout failLayout,
      @NonNull TextView failTitle, @NonNull TextView get, @NonNull TextView num,
      @NonNull LinearLayout numLayout, @NonNull TextView playTime, @NonNull TextView todo,
      @NonNull TextView txq, @NonNull TextView undo) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.baseLayout = baseLayout;
    this.bg = bg;
    this.btnLayout = btnLayout;
    this.close = close;
    this.closeCancel = closeCancel;
    this.closeSure = closeSure;
    this.failContent = failContent;
    this.failLayout = failLayout;
    this.failTitle = failTitle;
    this.get = get;
    this.num = num;
    this.numLayout = numLayout;
    this.playTime = playTime;
    this.todo = todo;
    this.txq = txq;
    this.undo = undo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is not attached and gets no parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater pick layout params suited to the
    // parent but leaves the view unattached. The explicit addView that follows does the attaching.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_lx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. The first null result breaks out of the labeled
    // block with id still naming that view, and the lookups after it are skipped.
    missingId: {
      id = R.id.ad_banner;
      FrameLayout adBanner = rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.base_layout;
      RelativeLayout baseLayout = rootView.findViewById(id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_cancel;
      TextView closeCancel = rootView.findViewById(id);
      if (closeCancel == null) {
        break missingId;
      }

      id = R.id.close_sure;
      TextView closeSure = rootView.findViewById(id);
      if (closeSure == null) {
        break missingId;
      }

      id = R.id.fail_content;
      TextView failContent = rootView.findViewById(id);
      if (failContent == null) {
        break missingId;
      }

      id = R.id.fail_layout;
      RelativeLayout failLayout = rootView.findViewById(id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.fail_title;
      TextView failTitle = rootView.findViewById(id);
      if (failTitle == null) {
        break missingId;
      }

      id = R.id.get;
      TextView get = rootView.findViewById(id);
      if (get == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.num_layout;
      LinearLayout numLayout = rootView.findViewById(id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = rootView.findViewById(id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.todo;
      TextView todo = rootView.findViewById(id);
      if (todo == null) {
        break missingId;
      }

      id = R.id.txq;
      TextView txq = rootView.findViewById(id);
      if (txq == null) {
        break missingId;
      }

      id = R.id.undo;
      TextView undo = rootView.findViewById(id);
      if (undo == null) {
        break missingId;
      }

      // Only reached when all seventeen views were found. All of them, including title here, are
      // resolved through the app's R class. The cast fails with a ClassCastException if rootView
      // is not a RelativeLayout.
      return new ActivityLxBinding((RelativeLayout) rootView, adBanner, baseLayout, bg, btnLayout,
          close, closeCancel, closeSure, failContent, failLayout, failTitle, get, num, numLayout,
          playTime, todo, txq, undo);
    }
    // Converts the failing ID to its package:type/entry resource name so the exception says which
    // view is missing. For example, a layout lacking play_time reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
