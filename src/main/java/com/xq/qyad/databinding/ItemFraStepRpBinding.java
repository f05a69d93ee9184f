/*
 * Gives typed access to an item view whose LinearLayout root holds an icon, a text and a card.
 * bind looks up step_rp_icon, step_rp_step and tixian_btn in that order. It builds the instance
 * when all three are present and otherwise throws, naming the first id that returned null.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ItemFraStepRpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView stepRpIcon;

  @NonNull
  public final TextView stepRpText;

  @NonNull
  public final CardView tixianButton;

  public ItemFraStepRpBinding(@NonNull LinearLayout root, @NonNull ImageView stepRpIcon,
      @NonNull TextView stepRpText, @NonNull CardView tixianButton) {
    this.root = root;
    this.stepRpIcon = stepRpIcon;
    this.stepRpText = stepRpText;
    this.tixianButton = tixianButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFraStepRpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.step_rp_icon;
      ImageView stepRpIcon = rootView.findViewById(id);
      if (stepRpIcon == null) {
        break missingId;
      }

      id = R.id.step_rp_step;
      TextView stepRpText = rootView.findViewById(id);
      if (stepRpText == null) {
        break missingId;
      }

      id = R.id.tixian_btn;
      // The card comes through the generic findViewById, so a tixian_btn view that is not a
      // CardView throws ClassCastException at this assignment instead of the missing-view
      // exception.
      CardView tixianButton = rootView.findViewById(id);
      if (tixianButton == null) {
        break missingId;
      }

      return new ItemFraStepRpBinding((LinearLayout) rootView, stepRpIcon, stepRpText,
          tixianButton);
    }
    // The order of the checks decides the message: with only tixian_btn absent, id is
    // R.id.tixian_btn here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
