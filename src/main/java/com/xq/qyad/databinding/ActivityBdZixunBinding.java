/*
 * Inflates or wraps the activity_bd_zixun layout and keeps typed references to its root and eight
 * child views, including a RecyclerView, a MinSpacingTabLayout and a NoScrollViewPager. Both
 * inflate overloads pass the inflated tree to bind. bind looks up each view by id in a fixed
 * order, stops at the first one not found and throws with that id's resource name. The immutable
 * binding is built only after all eight lookups succeed.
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

public final class ActivityBdZixunBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView floatIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout recyclerLayout;

  @NonNull
  public final MinSpacingTabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  public ActivityBdZixunBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView floatIcon, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout recyclerLayout, @NonNull MinSpacingTabLayout tabLayout,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout topLayout,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.floatIcon = floatIcon;
    this.recyclerView = recyclerView;
    this.recyclerLayout = recyclerLayout;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdZixunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root keeps only the layout params written in
    // its own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdZixunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens through addView
    // below, and that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bd_zixun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdZixunBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The order of the lookups decides which id is reported when several are missing. With both
    // tab and vp absent, the exception names tab because it is checked first.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // The field names differ from the ids: floatIcon comes from fl, recyclerView from rv and
      // recyclerLayout from rv_layout. A renamed id in the layout must be changed here too.
      id = R.id.fl;
      ImageView floatIcon = rootView.findViewById(id);
      if (floatIcon == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RelativeLayout recyclerLayout = rootView.findViewById(id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.tab;
      // findViewById is generic, so the result is cast to MinSpacingTabLayout on assignment. A
      // view with this id but another class fails with ClassCastException, not the missing-view
      // exception.
      MinSpacingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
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

      // The viewPager field is taken from the id vp, typed as NoScrollViewPager.
      id = R.id.vp;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups broke out. The root itself must be a
      // RelativeLayout, or the cast throws.
      return new ActivityBdZixunBinding((RelativeLayout) rootView, back, floatIcon, recyclerView,
          recyclerLayout, tabLayout, titleLayout, topLayout, viewPager);
    }
    // id still holds the lookup that returned null, so its resource name identifies the missing
    // view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
