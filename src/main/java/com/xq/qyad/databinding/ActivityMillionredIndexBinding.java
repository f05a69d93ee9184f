/*
 * Holds typed references to the 45 child views of the activity_millionred_index layout that this
 * class looks up, so callers need no repeated findViewById calls. An instance comes from inflate,
 * which inflates the layout and hands its root to bind, or from bind directly on a tree that is
 * already inflated. bind looks up each id in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names that id. If every view is found, bind passes
 * them all to the constructor, which only stores them. getRoot then exposes the outer
 * RelativeLayout.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

/**
 * Instances are immutable: every reference is final and set once in the constructor, so
 * re-inflating the layout needs a new binding rather than reusing an old one.
 */
public final class ActivityMillionredIndexBinding implements ViewBinding {
  /**
   * Outer view of the layout, typed as RelativeLayout because bind casts it; getRoot hands back
   * this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout bottomTopLayout;

  @NonNull
  public final View bottomTopLine;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView chaju;

  /**
   * The finish, first and rule groups each hold a background, a close icon, texts and a
   * RelativeLayout container; nothing in this class changes their visibility or content.
   */
  @NonNull
  public final View finishBg;

  @NonNull
  public final ImageView finishClose;

  @NonNull
  public final TextView finishDes;

  @NonNull
  public final TextView finishGet;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final RelativeLayout finishLayout;

  @NonNull
  public final ImageView firstBg;

  @NonNull
  public final ImageView firstClose;

  @NonNull
  public final TextView firstDes;

  @NonNull
  public final TextView firstGet;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final TextView firstPrice;

  /**
   * RecyclerViews are stored as found, with no adapter or layout manager set by this class, so
   * callers must configure them before use.
   */
  @NonNull
  public final RecyclerView firstRecyclerview;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView get;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final View leftLine;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final RecyclerView leftRecyclerview;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView more;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final View rightLine;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final RecyclerView rightRecyclerview;

  @NonNull
  public final View ruleBg;

  @NonNull
  public final ImageView ruleClose;

  @NonNull
  public final TextView ruleDes1;

  @NonNull
  public final TextView ruleDes2;

  @NonNull
  public final TextView ruleDes3;

  @NonNull
  public final TextView ruleDes4;

  @NonNull
  public final TextView ruleGet;

  @NonNull
  public final RelativeLayout ruleLayout;

  @NonNull
  public final ImageView status;

  /**
   * time and title are the only two fields whose ids come from a package other than the app's own
   * R class, as bind shows.
   */
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Only stores the references; it does no lookup and no null check, and nothing verifies that the
   * views belong to rootView's tree, so callers other than bind must ensure that themselves.
   */
  public ActivityMillionredIndexBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView bg, @NonNull LinearLayout bottomTopLayout, @NonNull View bottomTopLine,
      @NonNull LinearLayout btnLayout, @NonNull TextView chaju, @NonNull View finishBg,
      @NonNull ImageView finishClose, @NonNull TextView finishDes, @NonNull TextView finishGet,
      @NonNull ImageView finishIcon, @NonNull RelativeLayout finishLayout,
      @NonNull ImageView firstBg, @NonNull ImageView firstClose, @NonNull TextView firstDes,
      @NonNull TextView firstGet, @NonNull RelativeLayout firstLayout,
      @NonNull TextView firstPrice, @NonNull RecyclerView firstRecyclerview,
      @NonNull TextView firstTitle, @NonNull TextView get, @NonNull RelativeLayout leftLayout,
      @NonNull View leftLine, @NonNull TextView leftName, @NonNull RecyclerView leftRecyclerview,
      @NonNull TextView money, @NonNull TextView more, @NonNull LinearLayout priceLayout,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rightLayout, @NonNull View rightLine,
      @NonNull TextView rightName, @NonNull RecyclerView rightRecyclerview, @NonNull View ruleBg,
      @NonNull ImageView ruleClose, @NonNull TextView ruleDes1, @NonNull TextView ruleDes2,
      @NonNull TextView ruleDes3, @NonNull TextView ruleDes4, @NonNull TextView ruleGet,
      @NonNull RelativeLayout ruleLayout, @NonNull ImageView status, @NonNull TextView time,
      @NonNull TextView title, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.back = back;
    this.bg = bg;
    this.bottomTopLayout = bottomTopLayout;
    this.bottomTopLine = bottomTopLine;
    this.btnLayout = btnLayout;
    this.chaju = chaju;
    this.finishBg = finishBg;
    this.finishClose = finishClose;
    this.finishDes = finishDes;
    this.finishGet = finishGet;
    this.finishIcon = finishIcon;
    this.finishLayout = finishLayout;
    this.firstBg = firstBg;
    this.firstClose = firstClose;
    this.firstDes = firstDes;
    this.firstGet = firstGet;
    this.firstLayout = firstLayout;
    this.firstPrice = firstPrice;
    this.firstRecyclerview = firstRecyclerview;
    this.firstTitle = firstTitle;
    this.get = get;
    this.leftLayout = leftLayout;
    this.leftLine = leftLine;
    this.leftName = leftName;
    this.leftRecyclerview = leftRecyclerview;
    this.money = money;
    this.more = more;
    this.priceLayout = priceLayout;
    this.progress = progress;
    this.rightLayout = rightLayout;
    this.rightLine = rightLine;
    this.rightName = rightName;
    this.rightRecyclerview = rightRecyclerview;
    this.ruleBg = ruleBg;
    this.ruleClose = ruleClose;
    this.ruleDes1 = ruleDes1;
    this.ruleDes2 = ruleDes2;
    this.ruleDes3 = ruleDes3;
    this.ruleDes4 = ruleDes4;
    this.ruleGet = ruleGet;
    this.ruleLayout = ruleLayout;
    this.status = status;
    this.time = time;
    this.title = title;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityMillionredIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's own layout_* attributes produce no
    // LayoutParams and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMillionredIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; a non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_millionred_index, parent, false);
    // Passing true requires a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the id checks and the missing-view error are the same
    // whichever entry point is used.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, provided its top view is a RelativeLayout and it contains
   * every id looked up below.
   */
  @NonNull
  public static ActivityMillionredIndexBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and the block exits on the first null; if both bg and money were
    // absent, only bg's id would be reported.
    missingId: {
      id = R.id.back;
      // findViewById checks rootView itself and then its descendants, returning the first view
      // carrying the id, so a duplicated id binds whichever match the search reaches first.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom_top_layout;
      LinearLayout bottomTopLayout = rootView.findViewById(id);
      if (bottomTopLayout == null) {
        break missingId;
      }

      id = R.id.bottom_top_line;
      View bottomTopLine = rootView.findViewById(id);
      if (bottomTopLine == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.chaju;
      TextView chaju = rootView.findViewById(id);
      if (chaju == null) {
        break missingId;
      }

      id = R.id.finish_bg;
      View finishBg = rootView.findViewById(id);
      if (finishBg == null) {
        break missingId;
      }

      id = R.id.finish_close;
      ImageView finishClose = rootView.findViewById(id);
      if (finishClose == null) {
        break missingId;
      }

      id = R.id.finish_des;
      TextView finishDes = rootView.findViewById(id);
      if (finishDes == null) {
        break missingId;
      }

      id = R.id.finish_get;
      TextView finishGet = rootView.findViewById(id);
      if (finishGet == null) {
        break missingId;
      }

      id = R.id.finish_icon;
      ImageView finishIcon = rootView.findViewById(id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.finish_layout;
      RelativeLayout finishLayout = rootView.findViewById(id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.first_bg;
      ImageView firstBg = rootView.findViewById(id);
      if (firstBg == null) {
        break missingId;
      }

      id = R.id.first_close;
      ImageView firstClose = rootView.findViewById(id);
      if (firstClose == null) {
        break missingId;
      }

      id = R.id.first_des;
      TextView firstDes = rootView.findViewById(id);
      if (firstDes == null) {
        break missingId;
      }

      id = R.id.first_get;
      TextView firstGet = rootView.findViewById(id);
      if (firstGet == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.first_price;
      TextView firstPrice = rootView.findViewById(id);
      if (firstPrice == null) {
        break missingId;
      }

      // The declared type is not checked at runtime until the assignment, so a view with this id
      // that is not a RecyclerView fails with ClassCastException rather than the missing-view
      // error.
      id = R.id.first_recyclerview;
      RecyclerView firstRecyclerview = rootView.findViewById(id);
      if (firstRecyclerview == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = rootView.findViewById(id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.get;
      TextView get = rootView.findViewById(id);
      if (get == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_line;
      View leftLine = rootView.findViewById(id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.left_name;
      TextView leftName = rootView.findViewById(id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.left_recyclerview;
      RecyclerView leftRecyclerview = rootView.findViewById(id);
      if (leftRecyclerview == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = rootView.findViewById(id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.right_name;
      TextView rightName = rootView.findViewById(id);
      if (rightName == null) {
        break missingId;
      }

      id = R.id.right_recyclerview;
      RecyclerView rightRecyclerview = rootView.findViewById(id);
      if (rightRecyclerview == null) {
        break missingId;
      }

      id = R.id.rule_bg;
      View ruleBg = rootView.findViewById(id);
      if (ruleBg == null) {
        break missingId;
      }

      id = R.id.rule_close;
      ImageView ruleClose = rootView.findViewById(id);
      if (ruleClose == null) {
        break missingId;
      }

      id = R.id.rule_des_1;
      TextView ruleDes1 = rootView.findViewById(id);
      if (ruleDes1 == null) {
        break missingId;
      }

      id = R.id.rule_des_2;
      TextView ruleDes2 = rootView.findViewById(id);
      if (ruleDes2 == null) {
        break missingId;
      }

      id = R.id.rule_des_3;
      TextView ruleDes3 = rootView.findViewById(id);
      if (ruleDes3 == null) {
        break missingId;
      }

      id = R.id.rule_des_4;
      TextView ruleDes4 = rootView.findViewById(id);
      if (ruleDes4 == null) {
        break missingId;
      }

      id = R.id.rule_get;
      TextView ruleGet = rootView.findViewById(id);
      if (ruleGet == null) {
        break missingId;
      }

      id = R.id.rule_layout;
      RelativeLayout ruleLayout = rootView.findViewById(id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // This id and the next come from another package's R class; if the layout does not use those
      // exact ids, bind fails here even when every id from the app's R class is present.
      id = com.kwad.sdk.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; once past it all 45 children are non-null, which the constructor's @NonNull
      // parameters rely on.
      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a view whose class is not
      // RelativeLayout, before any binding is created.
      return new ActivityMillionredIndexBinding((RelativeLayout) rootView, back, bg,
          bottomTopLayout, bottomTopLine, btnLayout, chaju, finishBg, finishClose, finishDes,
          finishGet, finishIcon, finishLayout, firstBg, firstClose, firstDes, firstGet, firstLayout,
          firstPrice, firstRecyclerview, firstTitle, get, leftLayout, leftLine, leftName,
          leftRecyclerview, money, more, priceLayout, progress, rightLayout, rightLine, rightName,
          rightRecyclerview, ruleBg, ruleClose, ruleDes1, ruleDes2, ruleDes3, ruleDes4, ruleGet,
          ruleLayout, status, time, title, topLayout);
    }
    // getResourceName yields the package, type and entry name, so the message shows a readable
    // resource name for the first missing view instead of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a layout that lacks a required view, not a null argument; bind returns
    // no partial binding, so callers get either every view or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
