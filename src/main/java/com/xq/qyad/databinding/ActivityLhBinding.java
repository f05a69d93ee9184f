package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ActivityLhBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeButton;

  /**
   * Held as getButton though its id is get; the field is a TextView, not a Button.
   */
  @NonNull
  public final TextView getButton;

  @NonNull
  public final TextView num;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final TextView todo;

  @NonNull
  public final TextView txjDes;

  @NonNull
  public final TextView txjNum;

  @NonNull
  public final TextView undo;

  /**
   * Performs no null checks, so callers using this constructor directly bypass the guarantees of
   * bind.
   */
  public ActivityLhBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull ImageView closeButton, @NonNull TextView getButton, @NonNull TextView num,
      @NonNull LinearLayout numLayout, @NonNull TextView todo, @NonNull TextView txjDes,
      @NonNull TextView txjNum, @NonNull TextView undo) {
    this.rootView = rootView;
    this.background = background;
    this.closeButton = closeButton;
    this.getButton = getButton;
    this.num = num;
    this.numLayout = numLayout;
    this.todo = todo;
    this.txjDes = txjDes;
    this.txjNum = txjNum;
    this.undo = undo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLhBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. If attach were true, inflate
    // would return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_lh, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLhBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // bg, close and get are stored as background, closeButton and getButton; the other fields
      // are their ids in camel case.
      id = R.id.bg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.get;
      TextView getButton = rootView.findViewById(id);
      if (getButton == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.num_layout;
      LinearLayout numLayout = rootView.findViewById(id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.todo;
      TextView todo = rootView.findViewById(id);
      if (todo == null) {
        break missingId;
      }

      id = R.id.txj_des;
      TextView txjDes = rootView.findViewById(id);
      if (txjDes == null) {
        break missingId;
      }

      id = R.id.txj_num;
      TextView txjNum = rootView.findViewById(id);
      if (txjNum == null) {
        break missingId;
      }

      id = R.id.undo;
      TextView undo = rootView.findViewById(id);
      if (undo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // RelativeLayout.
      return new ActivityLhBinding((RelativeLayout) rootView, background, closeButton, getButton,
          num, numLayout, todo, txjDes, txjNum, undo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
