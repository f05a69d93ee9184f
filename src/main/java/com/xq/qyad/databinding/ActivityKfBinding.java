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

public final class ActivityKfBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView copy;

  /**
   * icon and kfIcon are distinct views with different ids, icon and kf_icon.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView kfIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView wx;

  public ActivityKfBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView content, @NonNull TextView copy, @NonNull ImageView icon,
      @NonNull ImageView kfIcon, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout topLayout, @NonNull TextView wx) {
    this.rootView = rootView;
    this.back = back;
    this.content = content;
    this.copy = copy;
    this.icon = icon;
    this.kfIcon = kfIcon;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.wx = wx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKfBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root for bind, while a non-null parent still
    // supplies LayoutParams. Attaching, when asked for, is done by addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_kf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // content and icon take their ids from another package's R class; the other children use the
      // app's own R class.
      id = com.kwad.sdk.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.kf_icon;
      ImageView kfIcon = rootView.findViewById(id);
      if (kfIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.wx;
      TextView wx = rootView.findViewById(id);
      if (wx == null) {
        break missingId;
      }

      // Runs only after all eight lookups return non-null; a root that is not a RelativeLayout
      // fails the cast here.
      return new ActivityKfBinding((RelativeLayout) rootView, back, content, copy, icon, kfIcon,
          titleLayout, topLayout, wx);
    }
    // id still holds the value set just before the failed lookup; for example, it is R.id.copy if
    // only copy is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
