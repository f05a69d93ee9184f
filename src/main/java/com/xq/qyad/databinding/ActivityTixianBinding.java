/*
 * Wraps the activity_tixian layout, whose only bound view is its FrameLayout root, in a binding.
 * Both inflate methods end in bind, which does no ID lookups and so cannot fail for a missing
 * view.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

import java.util.Objects;

public final class ActivityTixianBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public ActivityTixianBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTixianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTixianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tixian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTixianBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming rootView when given null.
    Objects.requireNonNull(rootView, "rootView");

    // The root itself is the container, so rootView and container refer to one object; a root of
    // any other class throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityTixianBinding(container, container);
  }
}
