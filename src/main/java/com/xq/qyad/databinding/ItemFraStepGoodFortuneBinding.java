/*
 * Binds an item view with a LinearLayout root to its icon and text children. bind looks up
 * step_icon and then step_step, and returns a new instance only if both are found. The first one
 * missing is named in a NullPointerException.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ItemFraStepGoodFortuneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView stepIcon;

  @NonNull
  public final TextView stepText;

  public ItemFraStepGoodFortuneBinding(@NonNull LinearLayout root, @NonNull ImageView stepIcon,
      @NonNull TextView stepText) {
    this.root = root;
    this.stepIcon = stepIcon;
    this.stepText = stepText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFraStepGoodFortuneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.step_icon;
      ImageView stepIcon = rootView.findViewById(id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.step_step;
      TextView stepText = rootView.findViewById(id);
      if (stepText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after both
      // children were found.
      return new ItemFraStepGoodFortuneBinding((LinearLayout) rootView, stepIcon, stepText);
    }
    // If both views are absent, only step_icon is named, because the block is left at the first
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
