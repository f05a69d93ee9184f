package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;
import com.xq.qyad.ui.kanzhuan.KanzhuanTopView;

public final class ActivityKanzhuanDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Stored under a name unlike its id, cpu_video_container.
   */
  @NonNull
  public final RelativeLayout videoContainer;

  /**
   * Found by id kz_view. The assignment casts the result to KanzhuanTopView, so the view with that
   * id must be that class or a subclass.
   */
  @NonNull
  public final KanzhuanTopView topView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  public ActivityKanzhuanDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout videoContainer, @NonNull KanzhuanTopView topView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.videoContainer = videoContainer;
    this.topView = topView;
    this.loadingProgress = loadingProgress;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKanzhuanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKanzhuanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root is returned; when attachToParent is true, the
    // root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_kanzhuan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKanzhuanDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of lookups decides which id is reported when more than one is missing: back is
    // checked first and titleLayout last.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cpu_video_container;
      RelativeLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.kz_view;
      KanzhuanTopView topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.loadingprogress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // title is the only lookup here that uses an id from another package's R class.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ActivityKanzhuanDetailBinding((RelativeLayout) rootView, back, videoContainer,
          topView, loadingProgress, title, titleLayout);
    }
    // Builds the message from the resource name of id; for example, a missing loadingprogress view
    // reports the full name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
