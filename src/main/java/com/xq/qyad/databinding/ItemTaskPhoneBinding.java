/*
 * Wraps a task item view with a RelativeLayout root, exposing a count text, a day image, two
 * status texts and a description. bind checks count, day, day_status, day_status_do and des in
 * that order. It builds the instance when all are found and otherwise throws a
 * NullPointerException naming the first missing one. The caller inflates the item layout and
 * passes its root to bind.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ItemTaskPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView dayImage;

  @NonNull
  public final TextView dayStatusText;

  @NonNull
  public final TextView dayStatusDoText;

  @NonNull
  public final TextView desText;

  public ItemTaskPhoneBinding(@NonNull RelativeLayout root, @NonNull TextView countText,
      @NonNull ImageView dayImage, @NonNull TextView dayStatusText,
      @NonNull TextView dayStatusDoText, @NonNull TextView desText) {
    this.root = root;
    this.countText = countText;
    this.dayImage = dayImage;
    this.dayStatusText = dayStatusText;
    this.dayStatusDoText = dayStatusDoText;
    this.desText = desText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTaskPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.day;
      // Here day is read as an ImageView, so the layout's day element must be an image view. A
      // text view under that id passes the null check but throws ClassCastException on this line.
      ImageView dayImage = rootView.findViewById(id);
      if (dayImage == null) {
        break missingId;
      }

      id = R.id.day_status;
      TextView dayStatusText = rootView.findViewById(id);
      if (dayStatusText == null) {
        break missingId;
      }

      id = R.id.day_status_do;
      TextView dayStatusDoText = rootView.findViewById(id);
      if (dayStatusDoText == null) {
        break missingId;
      }

      id = R.id.des;
      TextView desText = rootView.findViewById(id);
      if (desText == null) {
        break missingId;
      }

      return new ItemTaskPhoneBinding((RelativeLayout) rootView, countText, dayImage,
          dayStatusText, dayStatusDoText, desText);
    }
    // For example, with count and day present but day_status absent, the message names day_status,
    // and the two later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
