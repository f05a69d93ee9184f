/*
 * Binds seven views of the activity_video layout and its RelativeLayout root to typed fields.
 * Callers inflate through either inflate method or hand an existing root to bind. bind finds
 * backView, container, d_video, d_video_line, s_video, s_video_line and top_layout in that order,
 * and either returns the holder or throws for the first ID it cannot find.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backView;

  @NonNull
  public final FrameLayout container;

  /**
   * dVideo and sVideo are TextViews, while dVideoLine and sVideoLine are plain Views; bind checks
   * only that each ID exists, and a view of the wrong class fails as a cast.
   */
  @NonNull
  public final TextView dVideo;

  @NonNull
  public final View dVideoLine;

  @NonNull
  public final TextView sVideo;

  @NonNull
  public final View sVideoLine;

  @NonNull
  public final RelativeLayout topLayout;

  public ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backView,
      @NonNull FrameLayout container, @NonNull TextView dVideo, @NonNull View dVideoLine,
      @NonNull TextView sVideo, @NonNull View sVideoLine, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.backView = backView;
    this.container = container;
    this.dVideo = dVideo;
    this.dVideoLine = dVideoLine;
    this.sVideo = sVideo;
    this.sVideoLine = sVideoLine;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own top view; attaching is done next and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Set before every lookup so a break leaves it on the ID that failed.
    int id;
    missingId: {
      id = R.id.backView;
      RelativeLayout backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // findViewById also matches rootView itself, so this lookup succeeds if the root carries the
      // container ID.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.d_video;
      TextView dVideo = rootView.findViewById(id);
      if (dVideo == null) {
        break missingId;
      }

      id = R.id.d_video_line;
      View dVideoLine = rootView.findViewById(id);
      if (dVideoLine == null) {
        break missingId;
      }

      id = R.id.s_video;
      TextView sVideo = rootView.findViewById(id);
      if (sVideo == null) {
        break missingId;
      }

      id = R.id.s_video_line;
      View sVideoLine = rootView.findViewById(id);
      if (sVideoLine == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires a RelativeLayout root.
      return new ActivityVideoBinding((RelativeLayout) rootView, backView, container, dVideo,
          dVideoLine, sVideo, sVideoLine, topLayout);
    }
    // For example, with top_layout missing, the first six lookups pass, id is left at
    // R.id.top_layout, and the message ends with <package>:id/top_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
