/*
 * Binds six views of the activity_tx_record layout, plus its RelativeLayout root, to typed fields.
 * The inflate methods inflate without attaching, add the root to the parent when asked, and pass
 * it to bind. bind finds the six IDs in a fixed order and either returns the holder or throws a
 * NullPointerException naming the first missing ID.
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

public final class ActivityTxRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout here, while qyToolbarBack is an ImageView; each field's class must
   * match the layout or bind fails with a cast error.
   */
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView qyToolbarBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbarLayout;

  public ActivityTxRecordBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView qyToolbarBack,
      @NonNull RecyclerView recyclerview, @NonNull TextView title,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.back = back;
    this.emptyLayout = emptyLayout;
    this.qyToolbarBack = qyToolbarBack;
    this.recyclerview = recyclerview;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root, not the parent; attaching is done by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tx_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so after a break the error reports the one view that was missing;
   * for example a layout without recyclerview passes back, empty_layout and qy_toolbar_back, then
   * breaks with id set to R.id.recyclerview.
   */
  @NonNull
  public static ActivityTxRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      RelativeLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.qy_toolbar_back;
      ImageView qyToolbarBack = rootView.findViewById(id);
      if (qyToolbarBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The title ID is read from another package's R class rather than from this app's R.
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Runs only when all six lookups succeed; the cast then requires a RelativeLayout root.
      return new ActivityTxRecordBinding((RelativeLayout) rootView, back, emptyLayout,
          qyToolbarBack, recyclerview, title, toolbarLayout);
    }
    // getResourceName gives the full name of the missing ID, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
