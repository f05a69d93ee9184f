/*
 * Holds typed references to the views of the activity_zixun layout, including a RecyclerView, a
 * MinSpacingTabLayout, a NoScrollViewPager and the binding of an included bottom subtree. inflate
 * builds the layout and passes its root to bind. bind resolves each id in a fixed order and throws
 * a NullPointerException naming the first one findViewById cannot find. On success it returns one
 * instance holding them all, with the bound view cast to RelativeLayout as root.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;
import com.xq.qyad.widget.MinSpacingTabLayout;
import com.xq.qyad.widget.NoScrollViewPager;

public final class ActivityZixunBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView back;

  /**
   * Holds the binding made from the view at R.id.bottom_layout rather than that view, so its
   * children are reached through this object.
   */
  @NonNull
  public final ViewZxBottomBinding bottomLayout;

  @NonNull
  public final ImageView fl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RelativeLayout rvLayout;

  @NonNull
  public final MinSpacingTabLayout tab;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final NoScrollViewPager vp;

  public ActivityZixunBinding(@NonNull RelativeLayout root, @NonNull ImageView back,
      @NonNull ViewZxBottomBinding bottomLayout, @NonNull ImageView fl, @NonNull RecyclerView rv,
      @NonNull RelativeLayout rvLayout, @NonNull MinSpacingTabLayout tab,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout topLayout,
      @NonNull NoScrollViewPager vp) {
    this.root = root;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.fl = fl;
    this.rv = rv;
    this.rvLayout = rvLayout;
    this.tab = tab;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityZixunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZixunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the top view of activity_zixun is returned. A given parent still
    // provides layout params, and it is added below only when asked.
    View root = inflater.inflate(R.layout.activity_zixun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZixunBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // Looked up as plain View because only the nested bind needs it.
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Runs before fl and the later ids are checked. If this nested bind throws, that exception
      // appears even when a later view is also absent.
      ViewZxBottomBinding binding_bottomLayout = ViewZxBottomBinding.bind(bottomLayout);

      id = R.id.fl;
      ImageView fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RelativeLayout rvLayout = rootView.findViewById(id);
      if (rvLayout == null) {
        break missingId;
      }

      id = R.id.tab;
      // The typed assignment casts, so a view of another class under R.id.tab throws a
      // ClassCastException rather than taking the missing-view path. The same holds for the vp
      // lookup.
      MinSpacingTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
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

      id = R.id.vp;
      NoScrollViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of the bound view can
      // still fail if its top view is not a RelativeLayout.
      return new ActivityZixunBinding((RelativeLayout) rootView, back, binding_bottomLayout, fl, rv,
          rvLayout, tab, titleLayout, topLayout, vp);
    }
    // If tab and vp are both absent, the message names only tab, because the block is left at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
