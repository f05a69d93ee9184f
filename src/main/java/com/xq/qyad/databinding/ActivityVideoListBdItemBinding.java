/*
 * Holds typed references to the views of the activity_video_list_bd_item layout. inflate builds
 * the layout and passes its root to bind. bind finds each required view by id and throws a
 * NullPointerException naming the first absent one. Otherwise it wraps them all in one instance,
 * with the root cast to RelativeLayout, and getRoot returns that root.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ActivityVideoListBdItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout backView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Found by looking up R.id.rootView inside the tree, while root is the view that was passed to
   * bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topLayout;

  public ActivityVideoListBdItemBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout backView, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout topLayout) {
    this.root = root;
    this.backView = backView;
    this.progress = progress;
    this.rootView = rootView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVideoListBdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own top view, not the
    // parent. A given parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_video_list_bd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBdItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backView;
      RelativeLayout backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rootView;
      RelativeLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. If the layout's top view is not a
      // RelativeLayout, it fails here with a ClassCastException instead of the missing-view
      // message.
      return new ActivityVideoListBdItemBinding((RelativeLayout) rootView, backView, progress,
          rootView_, topLayout);
    }
    // id still holds the last value assigned before the break. So if both backView and progress
    // are absent, only backView's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
