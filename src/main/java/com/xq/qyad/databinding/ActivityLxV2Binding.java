/*
 * Holds direct references to the views of the activity_lx_v2 layout, so callers reach them without
 * repeated lookups. Either inflate method builds the view tree from that layout and hands its root
 * to bind. bind looks up each required view by id and throws at the first one absent; otherwise it
 * passes all of them to the constructor. The resulting object is read-only: every field is final
 * and set once, and getRoot returns the tree's top RelativeLayout.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

/**
 * Each public field mirrors one id in the layout, named by camel-casing the id, so ad_banner
 * becomes adBanner and second_step_1 becomes secondStep1.
 */
public final class ActivityLxV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView closeCancel;

  @NonNull
  public final TextView closeSure;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView failContent;

  @NonNull
  public final RelativeLayout failLayout;

  @NonNull
  public final TextView failTitle;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView numDanwei;

  @NonNull
  public final TextView numHigh;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final RelativeLayout numLayoutAmount;

  @NonNull
  public final RelativeLayout numLayoutTxq;

  @NonNull
  public final TextView numName;

  @NonNull
  public final ImageView secondBg;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout secondLayoutTopLayout;

  @NonNull
  public final TextView secondStep1;

  @NonNull
  public final TextView secondStep2;

  @NonNull
  public final TextView step;

  @NonNull
  public final LinearLayout stepLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todo;

  @NonNull
  public final TextView totry;

  @NonNull
  public final TextView txq;

  @NonNull
  public final TextView txqDanwei;

  @NonNull
  public final TextView txqHigh;

  @NonNull
  public final TextView txqName;

  public ActivityLxV2Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adBanner,
      @NonNull RelativeLayout baseLayout, @NonNull ImageView bg, @NonNull LinearLayout btnLayout,
      @NonNull ImageView close, @NonNull TextView closeCancel, @NonNull TextView closeSure,
      @NonNull TextView content, @NonNull TextView des, @NonNull TextView failContent,
      @NonNull RelativeLayout failLayout, @NonNull TextView failTitle,
      @NonNull RelativeLayout firstLayout, @NonNull TextView num, @NonNull TextView numDanwei,
      @NonNull TextView numHigh, @NonNull LinearLayout numLayout,
      @NonNull RelativeLayout numLayoutAmount, @NonNull RelativeLayout numLayoutTxq,
      @NonNull TextView numName, @NonNull ImageView secondBg, @NonNull RelativeLayout secondLayout,
      @NonNull RelativeLayout secondLayoutTopLayout, @NonNull TextView secondStep1,
      @NonNull TextView secondStep2, @NonNull TextView step, @NonNull LinearLayout stepLayout,
      @NonNull TextView title, @NonNull TextView todo, @NonNull TextView totry,
      @NonNull TextView txq, @NonNull TextView txqDanwei, @NonNull TextView txqHigh,
      @NonNull TextView txqName) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.baseLayout = baseLayout;
    this.bg = bg;
    this.btnLayout = btnLayout;
    this.close = close;
    this.closeCancel = closeCancel;
    this.closeSure = closeSure;
    this.content = content;
    this.des = des;
    this.failContent = failContent;
    this.failLayout = failLayout;
    this.failTitle = failTitle;
    this.firstLayout = firstLayout;
    this.num = num;
    this.numDanwei = numDanwei;
    this.numHigh = numHigh;
    this.numLayout = numLayout;
    this.numLayoutAmount = numLayoutAmount;
    this.numLayoutTxq = numLayoutTxq;
    this.numName = numName;
    this.secondBg = secondBg;
    this.secondLayout = secondLayout;
    this.secondLayoutTopLayout = secondLayoutTopLayout;
    this.secondStep1 = secondStep1;
    this.secondStep2 = secondStep2;
    this.step = step;
    this.stepLayout = stepLayout;
    this.title = title;
    this.todo = todo;
    this.totry = totry;
    this.txq = txq;
    this.txqDanwei = txqDanwei;
    this.txqHigh = txqHigh;
    this.txqName = txqName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes in the XML take effect only once the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams from the root's
    // XML attributes. Attachment is always false here and is done by hand below, so bind receives
    // the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_lx_v2, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxV2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is assigned before each findViewById so that,
    // when a lookup fails and the block is left, it still names the absent view.
    int id;
    // Labeled block used as a single exit for every failed lookup; only the return at its end
    // escapes it, so reaching the code after it means some view was not found.
    missingId: {
      id = R.id.ad_banner;
      // findViewById searches the root and all its descendants. A view with this id but a
      // different type makes the cast throw ClassCastException before the null check is reached.
      FrameLayout adBanner = (FrameLayout) rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.base_layout;
      RelativeLayout baseLayout = (RelativeLayout) rootView.findViewById(id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = (LinearLayout) rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_cancel;
      TextView closeCancel = (TextView) rootView.findViewById(id);
      if (closeCancel == null) {
        break missingId;
      }

      id = R.id.close_sure;
      TextView closeSure = (TextView) rootView.findViewById(id);
      if (closeSure == null) {
        break missingId;
      }

      // Unlike the others, this id comes from the R class under com.kwad.sdk, so the view is
      // matched by that resource id rather than one from the app's own R.
      id = com.kwad.sdk.R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = (TextView) rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.fail_content;
      TextView failContent = (TextView) rootView.findViewById(id);
      if (failContent == null) {
        break missingId;
      }

      id = R.id.fail_layout;
      RelativeLayout failLayout = (RelativeLayout) rootView.findViewById(id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.fail_title;
      TextView failTitle = (TextView) rootView.findViewById(id);
      if (failTitle == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = (RelativeLayout) rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = (TextView) rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.num_danwei;
      TextView numDanwei = (TextView) rootView.findViewById(id);
      if (numDanwei == null) {
        break missingId;
      }

      id = R.id.num_high;
      TextView numHigh = (TextView) rootView.findViewById(id);
      if (numHigh == null) {
        break missingId;
      }

      id = R.id.num_layout;
      LinearLayout numLayout = (LinearLayout) rootView.findViewById(id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.num_layout_amount;
      RelativeLayout numLayoutAmount = (RelativeLayout) rootView.findViewById(id);
      if (numLayoutAmount == null) {
        break missingId;
      }

      id = R.id.num_layout_txq;
      RelativeLayout numLayoutTxq = (RelativeLayout) rootView.findViewById(id);
      if (numLayoutTxq == null) {
        break missingId;
      }

      id = R.id.num_name;
      TextView numName = (TextView) rootView.findViewById(id);
      if (numName == null) {
        break missingId;
      }

      id = R.id.second_bg;
      ImageView secondBg = (ImageView) rootView.findViewById(id);
      if (secondBg == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = (RelativeLayout) rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.second_layout_top_layout;
      RelativeLayout secondLayoutTopLayout = (RelativeLayout) rootView.findViewById(id);
      if (secondLayoutTopLayout == null) {
        break missingId;
      }

      id = R.id.second_step_1;
      TextView secondStep1 = (TextView) rootView.findViewById(id);
      if (secondStep1 == null) {
        break missingId;
      }

      id = R.id.second_step_2;
      TextView secondStep2 = (TextView) rootView.findViewById(id);
      if (secondStep2 == null) {
        break missingId;
      }

      id = R.id.step;
      TextView step = (TextView) rootView.findViewById(id);
      if (step == null) {
        break missingId;
      }

      id = R.id.step_layout;
      LinearLayout stepLayout = (LinearLayout) rootView.findViewById(id);
      if (stepLayout == null) {
        break missingId;
      }

      // Also resolved through the com.kwad.sdk R class, like content above.
      id = com.kwad.sdk.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.todo;
      TextView todo = (TextView) rootView.findViewById(id);
      if (todo == null) {
        break missingId;
      }

      id = R.id.totry;
      TextView totry = (TextView) rootView.findViewById(id);
      if (totry == null) {
        break missingId;
      }

      id = R.id.txq;
      TextView txq = (TextView) rootView.findViewById(id);
      if (txq == null) {
        break missingId;
      }

      id = R.id.txq_danwei;
      TextView txqDanwei = (TextView) rootView.findViewById(id);
      if (txqDanwei == null) {
        break missingId;
      }

      id = R.id.txq_high;
      TextView txqHigh = (TextView) rootView.findViewById(id);
      if (txqHigh == null) {
        break missingId;
      }

      id = R.id.txq_name;
      TextView txqName = (TextView) rootView.findViewById(id);
      if (txqName == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded, so every argument passed here is non-null.
      return new ActivityLxV2Binding((RelativeLayout) rootView, adBanner, baseLayout, bg,
          btnLayout, close, closeCancel, closeSure, content, des, failContent, failLayout,
          failTitle, firstLayout, num, numDanwei, numHigh, numLayout, numLayoutAmount,
          numLayoutTxq, numName, secondBg, secondLayout, secondLayoutTopLayout, secondStep1,
          secondStep2, step, stepLayout, title, todo, totry, txq, txqDanwei, txqHigh, txqName);
    }
    // getResourceName turns the stored id into package:type/entry form. For example, if fail_title
    // is absent, id still holds R.id.fail_title and the message ends with :id/fail_title. Only the
    // first absent view in lookup order is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException carrying its name instead of returning a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
