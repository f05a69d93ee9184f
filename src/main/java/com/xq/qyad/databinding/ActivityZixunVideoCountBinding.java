/*
 * Holds typed references to the views of the activity_zixun_video_count layout, including a
 * ProgressBar and the binding of the included bottom subtree. inflate builds the layout and passes
 * its root to bind. bind checks each id in order and throws a NullPointerException naming the
 * first view it cannot find. Otherwise it returns one instance whose root is the bound view cast
 * to RelativeLayout.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ActivityZixunVideoCountBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView back;

  /**
   * The binding built from the view at R.id.bottom_layout, not the view itself.
   */
  @NonNull
  public final ViewZxBottomBinding bottomLayout;

  @NonNull
  public final ProgressBar progress;

  /**
   * The descendant found under R.id.rootView. root, not this field, is what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  public ActivityZixunVideoCountBinding(@NonNull RelativeLayout root, @NonNull ImageView back,
      @NonNull ViewZxBottomBinding bottomLayout, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout topLayout) {
    this.root = root;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.progress = progress;
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityZixunVideoCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's top view is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZixunVideoCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zixun_video_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZixunVideoCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // Kept as a plain View only long enough to build the nested binding on the next line.
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // This nested bind runs before progress and the later ids are looked up, so if it throws,
      // that happens first.
      ViewZxBottomBinding binding_bottomLayout = ViewZxBottomBinding.bind(bottomLayout);

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The trailing underscore keeps this local apart from the rootView parameter that every
      // lookup searches.
      RelativeLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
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

      // Casts the bound view, not rootView_, to RelativeLayout for root.
      return new ActivityZixunVideoCountBinding((RelativeLayout) rootView, back,
          binding_bottomLayout, progress, rootView_, titleLayout, topLayout);
    }
    // If both progress and title_layout are missing, id was last set to R.id.progress, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
