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

public final class ActivityDiaVersionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView content;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView send;

  @NonNull
  public final TextView version;

  public ActivityDiaVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull TextView content, @NonNull ProgressBar progress,
      @NonNull ImageView send, @NonNull TextView version) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
    this.progress = progress;
    this.send = send;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the inflated root as the return value, which
    // bind requires; the parent, if given, still sets the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_dia_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // This lookup uses an id constant from another package's R class, not the app's own, and the
      // layout must carry that same id for content to be found.
      id = com.kwad.sdk.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or the cast fails here after all lookups have
      // succeeded.
      return new ActivityDiaVersionBinding((RelativeLayout) rootView, background, content,
          progress, send, version);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
