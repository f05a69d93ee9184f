/*
 * Holds typed references to the views of the activity_dia_sign_v2 layout, built either by
 * inflating that layout or by binding an already inflated root. Both inflate overloads funnel into
 * bind, which looks up each of eleven child views by id and hands them, with the root cast to
 * RelativeLayout, to the constructor. The references are final and set once, so a binding reflects
 * one view tree for its whole life. If any id is absent, bind throws before any binding exists.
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

public final class ActivityDiaSignV2Binding implements ViewBinding {
  /**
   * The same View passed to bind, kept under its RelativeLayout type and returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so callers must cast it before using widget-specific methods.
   */
  @NonNull
  public final View sign;

  @NonNull
  public final LinearLayout signTitleDes;

  @NonNull
  public final AutoTextView tips;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees none is
   * null.
   */
  public ActivityDiaSignV2Binding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull ImageView background, @NonNull ImageView closeButton, @NonNull TextView day,
      @NonNull TextView description, @NonNull TextView description2, @NonNull TextView description3,
      @NonNull RecyclerView recyclerView, @NonNull View sign, @NonNull LinearLayout signTitleDes,
      @NonNull AutoTextView tips) {
    this.rootView = rootView;
    this.amount = amount;
    this.background = background;
    this.closeButton = closeButton;
    this.day = day;
    this.description = description;
    this.description2 = description2;
    this.description3 = description3;
    this.recyclerView = recyclerView;
    this.sign = sign;
    this.signTitleDes = signTitleDes;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaSignV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element are not turned into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaSignV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested. The parent still
    // supplies LayoutParams, but the call returns the layout root rather than the parent, which is
    // what bind needs; attaching then happens by hand. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_dia_sign_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaSignV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      // Field names need not match ids: the view with id bg is stored as background, close as
      // closeButton and des as description.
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

      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.des;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.des2;
      TextView description2 = rootView.findViewById(id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.des3;
      TextView description3 = rootView.findViewById(id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sign;
      View sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.sign_title_des;
      LinearLayout signTitleDes = rootView.findViewById(id);
      if (signTitleDes == null) {
        break missingId;
      }

      id = R.id.tips;
      AutoTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view handed to bind is not a
      // RelativeLayout, even when all children are found.
      return new ActivityDiaSignV2Binding((RelativeLayout) rootView, amount, background,
          closeButton, day, description, description2, description3, recyclerView, sign,
          signTitleDes, tips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // for example, an absent tips view reports the name of R.id.tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
