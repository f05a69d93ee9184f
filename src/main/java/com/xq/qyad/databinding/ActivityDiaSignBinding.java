/*
 * Wraps the activity_dia_sign layout in an object holding typed references to its amount and day
 * text, three description lines, a background, a close button, a RecyclerView, a sign view, a
 * title row and an AutoTextView tips view. inflate creates the tree and passes it to bind. bind
 * looks up every required view in turn and either constructs the binding or throws with the name
 * of the first missing id.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;
import com.xq.qyad.widget.AutoTextView;

public final class ActivityDiaSignBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts whatever view it receives to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView des2;

  @NonNull
  public final TextView des3;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Kept as a plain View with no cast in bind, so any view class under this id is accepted.
   */
  @NonNull
  public final View sign;

  @NonNull
  public final LinearLayout signTitleDes;

  @NonNull
  public final AutoTextView tips;

  /**
   * Stores the arguments unchanged. bind supplies views all found under the same root.
   */
  public ActivityDiaSignBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull ImageView bg, @NonNull ImageView close, @NonNull TextView day, @NonNull TextView des,
      @NonNull TextView des2, @NonNull TextView des3, @NonNull RecyclerView recycler,
      @NonNull View sign, @NonNull LinearLayout signTitleDes, @NonNull AutoTextView tips) {
    this.rootView = rootView;
    this.amount = amount;
    this.bg = bg;
    this.close = close;
    this.day = day;
    this.des = des;
    this.des2 = des2;
    this.des3 = des3;
    this.recycler = recycler;
    this.sign = sign;
    this.signTitleDes = signTitleDes;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root kept since construction.
    return rootView;
  }

  @NonNull
  public static ActivityDiaSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches and addView does it instead when asked. The parent must be non-null
    // in that case, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dia_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaSignBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves the block with id naming the absent
    // view. For example, a missing recycler reports R.id.recycler, and the sign, title-row and
    // tips lookups are skipped.
    missingId: {
      id = R.id.amount;
      TextView amount = (TextView) rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = (TextView) rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = (TextView) rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.des2;
      TextView des2 = (TextView) rootView.findViewById(id);
      if (des2 == null) {
        break missingId;
      }

      id = R.id.des3;
      TextView des3 = (TextView) rootView.findViewById(id);
      if (des3 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sign;
      View sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.sign_title_des;
      LinearLayout signTitleDes = (LinearLayout) rootView.findViewById(id);
      if (signTitleDes == null) {
        break missingId;
      }

      id = R.id.tips;
      // A view under this id that is not an AutoTextView makes this cast throw a
      // ClassCastException rather than reporting a missing view.
      AutoTextView tips = (AutoTextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      return new ActivityDiaSignBinding((RelativeLayout) rootView, amount, bg, close, day, des,
          des2, des3, recycler, sign, signTitleDes, tips);
    }
    // getResourceName gives the "package:id/name" text for the message, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
