package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ActivityKanzhuanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rule;

  @NonNull
  public final RelativeLayout titleLayout;

  public ActivityKanzhuanBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adBanner, @NonNull ImageView back,
      @NonNull RecyclerView recyclerView, @NonNull ImageView rule,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.back = back;
    this.recyclerView = recyclerView;
    this.rule = rule;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKanzhuanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKanzhuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the returned view is the layout root, not the parent. When
    // attachToParent is true, the root is added afterwards, and a null parent then throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_kanzhuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKanzhuanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ad_banner;
      FrameLayout adBanner = rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // The id here is recyclerview in lower case, while the field is recyclerView.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rule;
      ImageView rule = rootView.findViewById(id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the bound view is a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActivityKanzhuanBinding((RelativeLayout) rootView, adBanner, back, recyclerView,
          rule, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
