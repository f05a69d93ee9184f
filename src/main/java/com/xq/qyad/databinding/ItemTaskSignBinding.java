/*
 * Holds typed references to an item view: a RelativeLayout root with count, day, day_status,
 * day_status_do, des and stauts children. bind resolves those six ids in that order and creates
 * the instance once all are found. Otherwise it throws a NullPointerException naming the first
 * absent id. The fields and getRoot all point into the single view tree passed to bind.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ItemTaskSignBinding implements ViewBinding {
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

  @NonNull
  public final ImageView signStatusImage;

  public ItemTaskSignBinding(@NonNull RelativeLayout root, @NonNull TextView countText,
      @NonNull ImageView dayImage, @NonNull TextView dayStatusText,
      @NonNull TextView dayStatusDoText, @NonNull TextView desText,
      @NonNull ImageView signStatusImage) {
    this.root = root;
    this.countText = countText;
    this.dayImage = dayImage;
    this.dayStatusText = dayStatusText;
    this.dayStatusDoText = dayStatusDoText;
    this.desText = desText;
    this.signStatusImage = signStatusImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTaskSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.day;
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

      // This view is checked last, so a layout missing only this image still fails, after the five
      // earlier lookups succeed.
      id = R.id.stauts;
      ImageView signStatusImage = rootView.findViewById(id);
      if (signStatusImage == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a non-RelativeLayout root throws
      // ClassCastException rather than the missing-view exception.
      return new ItemTaskSignBinding((RelativeLayout) rootView, countText, dayImage, dayStatusText,
          dayStatusDoText, desText, signStatusImage);
    }
    // For instance, if des and stauts are both missing, id holds R.id.des here, because the block
    // is left at that earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
