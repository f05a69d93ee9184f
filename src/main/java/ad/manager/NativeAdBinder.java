/*
 * Fills a native ad layout from an ad SDK material object and records on the SDK's prepare-info
 * object which views are the title, description, icon, call-to-action, main image, ad logo, source
 * label and close button. Each text or image slot is shown when the material provides content for
 * it and hidden otherwise. Every filled slot except the ad logo and source label is also added to
 * the click list, so the SDK treats taps on any of them as ad clicks. The same render view can be
 * bound again, because the containers that take SDK-supplied views are emptied first.
 */
package ad.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.rslkj.ssld.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdBinder {

    /**
     * Binds in a fixed order and, at the end, hands the click list and the close, logo-area and
     * creative-click settings to prepareInfo; renderView must contain every view id looked up
     * below, since the results are used without null checks.
     */
    public static void bindNativeAd(Context context, ATNativeMaterial atNativeMaterial, View renderView, ATNativePrepareInfo prepareInfo) {

        int padding5 = dpToPx(context, 5f);
        // A 5dp inset on every side, for example 14px at density 2.75 (5 * 2.75 + 0.5 = 14.25,
        // truncated).
        renderView.setPadding(padding5, padding5, padding5, padding5);

        // 映射/绑定 原生广告素材中的数据
        TextView mTitle = (TextView) renderView.findViewById(R.id.native_ad_title);
        TextView mDesc = (TextView) renderView.findViewById(R.id.native_ad_desc);
        TextView mInstall = (TextView) renderView.findViewById(R.id.native_ad_install_btn);
        TextView mAdFrom = (TextView) renderView.findViewById(R.id.native_ad_from);
        FrameLayout mImageGroup = (FrameLayout) renderView.findViewById(R.id.native_ad_image);

        FrameLayout mContentImageArea = (FrameLayout) renderView.findViewById(R.id.native_ad_content_image_area);
        ATNativeImageView mChoiceIcon = (ATNativeImageView) renderView.findViewById(R.id.native_ad_logo);

        View mClose = renderView.findViewById(R.id.native_ad_close);


        // A missing prepareInfo is replaced by a local instance so the setters below always have a
        // target.
        if (prepareInfo == null) {
            prepareInfo = new ATNativePrepareInfo();
        }
        // Collects every view that should report an ad click; it is filled slot by slot and handed
        // over once near the end.
        List<View> clickViewList = new ArrayList<>();

        String title = atNativeMaterial.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
            prepareInfo.setTitleView(mTitle);
            clickViewList.add(mTitle);
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.GONE);
        }

        String descriptionText = atNativeMaterial.getDescriptionText();
        if (!TextUtils.isEmpty(descriptionText)) {
            mDesc.setText(descriptionText);
            prepareInfo.setDescView(mDesc);
            clickViewList.add(mDesc);
            mDesc.setVisibility(View.VISIBLE);
        } else {
            mDesc.setVisibility(View.GONE);
        }

        View adIconView = atNativeMaterial.getAdIconView();
        String iconImageUrl = atNativeMaterial.getIconImageUrl();
        // Clears views left from an earlier binding of the same render view, since the icon
        // container is reused.
        mImageGroup.removeAllViews();
        ATNativeImageView mIcon = new ATNativeImageView(context);
        // The SDK's own icon view wins over the icon URL; with neither, the container becomes
        // INVISIBLE and keeps its space, unlike the other empty slots, which become GONE.
        if (adIconView != null) {
            mImageGroup.addView(adIconView);
            prepareInfo.setIconView(adIconView);
            clickViewList.add(adIconView);
            mImageGroup.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(iconImageUrl)) {
            mImageGroup.setVisibility(View.INVISIBLE);
        } else {
            mImageGroup.addView(mIcon);
            mIcon.setImage(iconImageUrl);
            prepareInfo.setIconView(mIcon);
            clickViewList.add(mIcon);
            mImageGroup.setVisibility(View.VISIBLE);
        }

        String callToActionText = atNativeMaterial.getCallToActionText();
        if (!TextUtils.isEmpty(callToActionText)) {
            mInstall.setText(callToActionText);
            prepareInfo.setCtaView(mInstall);
            clickViewList.add(mInstall);
            mInstall.setVisibility(View.VISIBLE);
        } else {
            mInstall.setVisibility(View.GONE);
        }

        // The container is passed in so the SDK can build its media view for that parent; null
        // means the material has no media view of its own.
        View adMediaView = atNativeMaterial.getAdMediaView(mContentImageArea);
        int mainImageHeight = atNativeMaterial.getMainImageHeight();
        int mainImageWidth = atNativeMaterial.getMainImageWidth();

        // 获取屏幕宽度
        int width = context.getResources().getDisplayMetrics().widthPixels - dpToPx(context, 10f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only wider-than-tall images keep their own ratio. Example: screen 1080px at density 3
        // gives width 1050; a 1280x720 image gives height 1050 * 720 / 1280 = 590.
        if (mainImageWidth > 0 && mainImageHeight > 0 && mainImageWidth > mainImageHeight) {
            int height = width * mainImageHeight / mainImageWidth;

            lp.width = width;
            lp.height = height;

        } else {
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            // Square, portrait or unknown sizes fall back to a 1024:600 ratio, e.g. 1050 * 600 /
            // 1024 = 615px tall.
            lp.height = width * 600 / 1024;
        }

        mContentImageArea.removeAllViews();

        if (adMediaView != null) {
            // A view can have only one parent, and addView throws if it already has one, so the
            // SDK's media view is detached first.
            if (adMediaView.getParent() != null) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }
            lp.gravity = Gravity.CENTER;
            adMediaView.setLayoutParams(lp);
            mContentImageArea.addView(adMediaView, lp);
            clickViewList.add(adMediaView);
            mContentImageArea.setVisibility(View.VISIBLE);
        } else {
            // With no media view and no main image URL, the whole media area collapses.
            if (TextUtils.isEmpty(atNativeMaterial.getMainImageUrl())) {
                mContentImageArea.removeAllViews();
                mContentImageArea.setVisibility(View.GONE);
            } else {
                adMediaView = new ATNativeImageView(context);
                ((ATNativeImageView) adMediaView).setImage(atNativeMaterial.getMainImageUrl());

                adMediaView.setLayoutParams(lp);
                mContentImageArea.addView(adMediaView, lp);

                // Only this fallback image is registered as the main image view; the SDK-supplied
                // media view above goes to the click list alone.
                prepareInfo.setMainImageView(adMediaView);
                clickViewList.add(adMediaView);
                mContentImageArea.setVisibility(View.VISIBLE);
            }
        }


        String adChoiceIconUrl = atNativeMaterial.getAdChoiceIconUrl();
        Bitmap adLogo = atNativeMaterial.getAdLogo();
        // The ad-choice URL wins over the bitmap logo, and only the URL case is registered as the
        // logo view.
        if (!TextUtils.isEmpty(adChoiceIconUrl)) {
            mChoiceIcon.setImage(adChoiceIconUrl);
            prepareInfo.setAdLogoView(mChoiceIcon);
            mChoiceIcon.setVisibility(View.VISIBLE);
        } else if (adLogo == null) {
            mChoiceIcon.setImageBitmap(null);
            mChoiceIcon.setVisibility(View.GONE);
        } else {
            mChoiceIcon.setImageBitmap(adLogo);
            mChoiceIcon.setVisibility(View.VISIBLE);
        }

        String adFrom = atNativeMaterial.getAdFrom();
        if (!TextUtils.isEmpty(adFrom)) {
            mAdFrom.setText(adFrom);
            mAdFrom.setVisibility(View.VISIBLE);
        } else {
            mAdFrom.setVisibility(View.GONE);
        }
        // Registered whether or not it is visible, unlike the other text slots.
        prepareInfo.setAdFromView(mAdFrom);

        // The SDK's ad-choice area gets a fixed 40x10dp box in the bottom-right corner.
        FrameLayout.LayoutParams choiceParams = new FrameLayout.LayoutParams(dpToPx(context, 40f), dpToPx(context, 10f));
        choiceParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        prepareInfo.setChoiceViewLayoutParams(choiceParams);

        prepareInfo.setCloseView(mClose);

        prepareInfo.setClickViewList(clickViewList);

        // Only the extended prepare info supports creative clicks, and there just the install
        // button counts, even when it was hidden above.
        if (prepareInfo instanceof ATNativePrepareExInfo) {  //仅安装按钮作为创意点击视图
            List<View> creativeClickViewList = new ArrayList<>();
            creativeClickViewList.add(mInstall);
            ((ATNativePrepareExInfo) prepareInfo).setCreativeClickViewList(creativeClickViewList);
        }

    }

    /**
     * Converts density-independent pixels to pixels and rounds to the nearest integer by adding
     * 0.5 before truncating; e.g. 10dp at density 2.625 gives 26.75, which becomes 26.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
