/*
 * Collects the nine child views of a native ad item layout, under a RelativeLayout root, into
 * final fields. Rendering code can then fill the title, description, images and logos, and reach
 * the install and close controls, directly. bind resolves each id in a fixed order from
 * native_ad_close to native_self_adlogo and throws at the first absent one, so a successful return
 * means every field is non-null. Callers supply the inflated view, and the instance keeps
 * references to it and its children, not copies.
 */
package com.xq.qyad.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeImageView;
import com.rslkj.ssld.R;

public final class ItemNativeAdItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout contentImageArea;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final FrameLayout imageArea;

  @NonNull
  public final TextView installButton;

  /**
   * The cast in bind requires the native_ad_logo element to be this image view class or a subclass
   * of it; otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final ATNativeImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView selfAdLogoImage;

  public ItemNativeAdItemBinding(@NonNull RelativeLayout root, @NonNull ImageView closeIcon,
      @NonNull FrameLayout contentImageArea, @NonNull TextView descText, @NonNull TextView fromText,
      @NonNull FrameLayout imageArea, @NonNull TextView installButton,
      @NonNull ATNativeImageView logoImage, @NonNull TextView titleText,
      @NonNull ImageView selfAdLogoImage) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.contentImageArea = contentImageArea;
    this.descText = descText;
    this.fromText = fromText;
    this.imageArea = imageArea;
    this.installButton = installButton;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.selfAdLogoImage = selfAdLogoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNativeAdItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.native_ad_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_content_image_area;
      FrameLayout contentImageArea = rootView.findViewById(id);
      if (contentImageArea == null) {
        break missingId;
      }

      id = R.id.native_ad_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.native_ad_from;
      TextView fromText = rootView.findViewById(id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.native_ad_image;
      FrameLayout imageArea = rootView.findViewById(id);
      if (imageArea == null) {
        break missingId;
      }

      id = R.id.native_ad_install_btn;
      TextView installButton = rootView.findViewById(id);
      if (installButton == null) {
        break missingId;
      }

      id = R.id.native_ad_logo;
      ATNativeImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.native_self_adlogo;
      ImageView selfAdLogoImage = rootView.findViewById(id);
      if (selfAdLogoImage == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as the missing-view message.
      return new ItemNativeAdItemBinding((RelativeLayout) rootView, closeIcon, contentImageArea,
          descText, fromText, imageArea, installButton, logoImage, titleText, selfAdLogoImage);
    }
    // For example, a layout that lacks native_ad_desc but has both views checked before it leaves
    // the block with id equal to R.id.native_ad_desc. Later views such as native_ad_title are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
