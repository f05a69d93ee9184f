/*
 * Binds an item view with a RelativeLayout root to its day text, status text and a QYTextView
 * label. bind finds day, icon_tv and status in that order and returns a new instance only when all
 * three exist. Otherwise a NullPointerException names the first missing id.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;
import com.xq.qyad.widget.QYTextView;

public final class ItemTaskChangeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final QYTextView iconText;

  @NonNull
  public final TextView statusText;

  public ItemTaskChangeBinding(@NonNull RelativeLayout root, @NonNull TextView dayText,
      @NonNull QYTextView iconText, @NonNull TextView statusText) {
    this.root = root;
    this.dayText = dayText;
    this.iconText = iconText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTaskChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.day;
      TextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.icon_tv;
      // icon_tv must be a QYTextView or a subclass in the layout. A plain TextView there passes
      // the null check but fails this assignment with ClassCastException.
      QYTextView iconText = rootView.findViewById(id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      return new ItemTaskChangeBinding((RelativeLayout) rootView, dayText, iconText, statusText);
    }
    // If day and status are both absent, only day is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
