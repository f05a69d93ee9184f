/*
 * Wraps an already-inflated item view, whose root must be a RelativeLayout, with typed fields for
 * its five child views. bind checks de2, des, finger, get and icon in that order and stops at the
 * first absent one, throwing a NullPointerException that names it. Otherwise it builds an instance
 * whose getRoot returns the view passed in.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ItemFraStepGetItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView de2Text;

  @NonNull
  public final TextView desText;

  @NonNull
  public final ImageView fingerImage;

  @NonNull
  public final TextView getText;

  @NonNull
  public final ImageView iconImage;

  public ItemFraStepGetItemBinding(@NonNull RelativeLayout root, @NonNull TextView de2Text,
      @NonNull TextView desText, @NonNull ImageView fingerImage, @NonNull TextView getText,
      @NonNull ImageView iconImage) {
    this.root = root;
    this.de2Text = de2Text;
    this.desText = desText;
    this.fingerImage = fingerImage;
    this.getText = getText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFraStepGetItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.de2;
      TextView de2Text = rootView.findViewById(id);
      if (de2Text == null) {
        break missingId;
      }

      id = R.id.des;
      TextView desText = rootView.findViewById(id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.finger;
      ImageView fingerImage = rootView.findViewById(id);
      if (fingerImage == null) {
        break missingId;
      }

      id = R.id.get;
      TextView getText = rootView.findViewById(id);
      if (getText == null) {
        break missingId;
      }

      // This id is read from another package's R class rather than the app's own, so the lookup
      // succeeds only if the layout's icon view carries that same id value.
      id = com.kwad.sdk.R.id.icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      return new ItemFraStepGetItemBinding((RelativeLayout) rootView, de2Text, desText, fingerImage,
          getText, iconImage);
    }
    // getResourceName turns id into its package:type/entry name. If only get were absent, id would
    // still hold R.id.get here, and the message would end with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
