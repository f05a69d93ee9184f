/*
 * Binds the views of the activity_login layout to typed fields so they can be used without
 * repeated lookups. Both inflate overloads inflate the layout and hand the result to bind, and
 * bind also accepts a root view that is already inflated. bind finds seventeen children by ID in
 * one fixed order and constructs the binding only when all of them exist, so every field of a
 * built binding is non-null. If a view is absent, it throws with the name of the first missing ID.
 * The root passed in has to be a RelativeLayout, because bind casts it.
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
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Holds the view that bind received. getRoot exposes it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView agree;

  @NonNull
  public final RelativeLayout agreeLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView login;

  @NonNull
  public final View mb;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toastLayout;

  @NonNull
  public final LinearLayout toastLineLayout;

  @NonNull
  public final TextView toastXy;

  @NonNull
  public final TextView toastYs;

  @NonNull
  public final TextView xy;

  @NonNull
  public final TextView ys;

  /**
   * Assigns the views exactly as given, without validating them. bind is the caller that ensures
   * none are null.
   */
  public ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView agree,
      @NonNull RelativeLayout agreeLayout, @NonNull ImageView back, @NonNull ImageView bg,
      @NonNull LinearLayout bottomLayout, @NonNull TextView cancel, @NonNull TextView des,
      @NonNull ImageView login, @NonNull View mb, @NonNull TextView sure, @NonNull TextView title,
      @NonNull RelativeLayout toastLayout, @NonNull LinearLayout toastLineLayout,
      @NonNull TextView toastXy, @NonNull TextView toastYs, @NonNull TextView xy,
      @NonNull TextView ys) {
    this.rootView = rootView;
    this.agree = agree;
    this.agreeLayout = agreeLayout;
    this.back = back;
    this.bg = bg;
    this.bottomLayout = bottomLayout;
    this.cancel = cancel;
    this.des = des;
    this.login = login;
    this.mb = mb;
    this.sure = sure;
    this.title = title;
    this.toastLayout = toastLayout;
    this.toastLineLayout = toastLineLayout;
    this.toastXy = toastXy;
    this.toastYs = toastYs;
    this.xy = xy;
    this.ys = ys;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params here. Because attachToRoot is false, the
    // view is added by the explicit addView below when attachToParent is set. That branch needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every findViewById. When a lookup returns null, the break leaves id
    // pointing at that first absent view for the error message below. Views later in the sequence
    // are never searched.
    missingId: {
      id = R.id.agree;
      ImageView agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.agree_layout;
      RelativeLayout agreeLayout = rootView.findViewById(id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.login;
      ImageView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mb;
      View mb = rootView.findViewById(id);
      if (mb == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // This ID is taken from com.kwad.sdk.R rather than from the app's R class used by the other
      // lookups.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toast_layout;
      RelativeLayout toastLayout = rootView.findViewById(id);
      if (toastLayout == null) {
        break missingId;
      }

      id = R.id.toast_line_layout;
      LinearLayout toastLineLayout = rootView.findViewById(id);
      if (toastLineLayout == null) {
        break missingId;
      }

      id = R.id.toast_xy;
      TextView toastXy = rootView.findViewById(id);
      if (toastXy == null) {
        break missingId;
      }

      id = R.id.toast_ys;
      TextView toastYs = rootView.findViewById(id);
      if (toastYs == null) {
        break missingId;
      }

      id = R.id.xy;
      TextView xy = rootView.findViewById(id);
      if (xy == null) {
        break missingId;
      }

      id = R.id.ys;
      TextView ys = rootView.findViewById(id);
      if (ys == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. Casting rootView throws a
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, agree, agreeLayout, back, bg,
          bottomLayout, cancel, des, login, mb, sure, title, toastLayout, toastLineLayout, toastXy,
          toastYs, xy, ys);
    }
    // The message uses the resolved package:type/entry name instead of the raw integer ID. For
    // example, a layout without toast_xy is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
