/*
 * Holds typed references to the views of the fragment_video layout, so callers reach them through
 * fields instead of repeated lookups. inflate builds the view tree and hands it to bind. bind
 * finds each required child by id in a fixed order, then either wraps them in a new instance or
 * throws, naming the first absent id. The root view is both the lookup scope and what getRoot
 * returns, so the instance stays tied to that tree.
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

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView dVideoText;

  @NonNull
  public final View dVideoLine;

  @NonNull
  public final TextView sVideoText;

  @NonNull
  public final View sVideoLine;

  @NonNull
  public final RelativeLayout topLayout;

  public FragmentVideoBinding(@NonNull RelativeLayout root, @NonNull FrameLayout container,
      @NonNull TextView dVideoText, @NonNull View dVideoLine, @NonNull TextView sVideoText,
      @NonNull View sVideoLine, @NonNull RelativeLayout topLayout) {
    this.root = root;
    this.container = container;
    this.dVideoText = dVideoText;
    this.dVideoLine = dVideoLine;
    this.sVideoText = sVideoText;
    this.sVideoLine = sVideoLine;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // attaching the view. The attach then happens through addView only when asked, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.d_video;
      TextView dVideoText = rootView.findViewById(id);
      if (dVideoText == null) {
        break missingId;
      }

      id = R.id.d_video_line;
      View dVideoLine = rootView.findViewById(id);
      if (dVideoLine == null) {
        break missingId;
      }

      id = R.id.s_video;
      TextView sVideoText = rootView.findViewById(id);
      if (sVideoText == null) {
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

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new FragmentVideoBinding((RelativeLayout) rootView, container, dVideoText, dVideoLine,
          sVideoText, sVideoLine, topLayout);
    }
    // This is reached only through a break, so id holds the first missing view. For example, if
    // container is found but d_video is not, the message ends with d_video's name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
