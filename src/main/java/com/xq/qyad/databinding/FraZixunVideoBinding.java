/*
 * Wraps a view tree from the fra_zixun_video layout, whose root is a RelativeLayout, exposing a
 * MinSpacingTabLayout, a RelativeLayout and a NoScrollViewPager as final fields. inflate creates
 * the tree and passes it to bind. bind finds the ids tab, top_layout and vp in that order and
 * throws a NullPointerException naming the first one missing.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;
import com.xq.qyad.widget.MinSpacingTabLayout;
import com.xq.qyad.widget.NoScrollViewPager;

public final class FraZixunVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MinSpacingTabLayout tabLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  public FraZixunVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull MinSpacingTabLayout tabLayout, @NonNull RelativeLayout topLayout,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraZixunVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fra_zixun_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraZixunVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // id is set before each lookup, so after a break it holds the id of the view not found. For
    // example, with tab and top_layout present but vp absent, the message ends in id/vp.
    missingId: {
      id = R.id.tab;
      MinSpacingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FraZixunVideoBinding((RelativeLayout) rootView, tabLayout, topLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
