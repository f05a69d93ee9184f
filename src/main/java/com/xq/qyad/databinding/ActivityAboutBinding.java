/*
 * Inflates or wraps the activity_about layout and keeps typed references to its RelativeLayout
 * root and six child views, so callers can reach them without doing their own lookups. Both
 * inflate overloads end in bind. bind looks up each view by id in a fixed order and builds the
 * instance only when every lookup succeeds. Otherwise it throws, naming the first id that was not
 * found. Every field is final and is set once in the constructor.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView myhead;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView wechat;

  public ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView myhead, @NonNull TextView name, @NonNull RelativeLayout topLayout,
      @NonNull TextView version, @NonNull TextView wechat) {
    this.rootView = rootView;
    this.back = back;
    this.myhead = myhead;
    this.name = name;
    this.topLayout = topLayout;
    this.version = version;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root takes no layout params from a parent
    // and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params for the root.
    // The actual attach is the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block while id still holds that lookup's id, so reaching
    // the return means all six were found. For example, if the version view is absent, the break
    // happens with id equal to R.id.version.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.myhead;
      ImageView myhead = rootView.findViewById(id);
      if (myhead == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The wechat field is filled from the view whose id is wx, so renaming that id in the layout
      // must be matched here.
      id = R.id.wx;
      TextView wechat = rootView.findViewById(id);
      if (wechat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a RelativeLayout, even when
      // every child was found.
      return new ActivityAboutBinding((RelativeLayout) rootView, back, myhead, name, topLayout,
          version, wechat);
    }
    // getResourceName returns the package:type/entry form, so the message names the exact id that
    // failed, for example ending in id/version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
