/*
 * Binds a view with a RelativeLayout root to its notice and notice_des text children. bind looks
 * up notice first and notice_des second. It returns a new instance when both exist and otherwise
 * throws a NullPointerException that names the first one absent.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ViewZxBottomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView noticeDesText;

  public ViewZxBottomBinding(@NonNull RelativeLayout root, @NonNull TextView noticeText,
      @NonNull TextView noticeDesText) {
    this.root = root;
    this.noticeText = noticeText;
    this.noticeDesText = noticeDesText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewZxBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.notice;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.notice_des;
      TextView noticeDesText = rootView.findViewById(id);
      if (noticeDesText == null) {
        break missingId;
      }

      // The root and both texts are stored by reference, so text set through the binding appears
      // in the view that was passed in.
      return new ViewZxBottomBinding((RelativeLayout) rootView, noticeText, noticeDesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With neither text present, only notice is named, since its lookup fails first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
