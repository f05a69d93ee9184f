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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ActivityDpRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView award;

  /**
   * back is a RelativeLayout here, not an image, so code that styles it or handles its clicks must
   * treat it as a container.
   */
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final LinearLayout topLayout;

  public ActivityDpRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView award,
      @NonNull RelativeLayout back, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView toolbarBack, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull RelativeLayout toolbarLayout, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.award = award;
    this.back = back;
    this.emptyLayout = emptyLayout;
    this.toolbarBack = toolbarBack;
    this.recyclerView = recyclerView;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDpRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attach, so the root's layout_ attributes get no
    // parent from which to produce LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDpRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dp_record, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDpRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order listed, so if several ids are missing, only the earliest is
    // reported, starting with award.
    missingId: {
      id = R.id.award;
      TextView award = rootView.findViewById(id);
      if (award == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.qy_toolbar_back;
      ImageView toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike the other lookups, title uses an id constant from another package's R class.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast throws ClassCastException if
      // the bound view is not a RelativeLayout.
      return new ActivityDpRecordBinding((RelativeLayout) rootView, award, back, emptyLayout,
          toolbarBack, recyclerView, title, toolbarLayout, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
