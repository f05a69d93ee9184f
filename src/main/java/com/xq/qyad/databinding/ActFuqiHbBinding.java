/*
 * Binds the act_fuqi_hb layout to typed fields, including ten nested item bindings built from
 * included layouts. inflate creates the tree without attaching it, optionally adds it to the
 * parent, and hands it to bind. bind looks up each required view in a fixed order and records the
 * ID being sought, so the first lookup that returns null is reported by resource name in a
 * NullPointerException. Each included item root is wrapped in its own binding class as soon as it
 * is found. Only when every lookup succeeds is the constructor called with all thirty-one values.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ActFuqiHbBinding implements ViewBinding {
    /**
     * Found under R.id.ad_banner. It is the first lookup in bind, so a layout missing it fails
     * before any other view is checked.
     */
    @NonNull
    public final FrameLayout adBanner;
    /**
     * R.id.back is also used by ActBdDramaBinding, but findViewById searches only this root's
     * subtree, so the two bindings never pick up each other's view.
     */
    @NonNull
    public final ImageView back;
    /**
     * The bottom_layout group, its progress bar and its two text views are all required. bind
     * fails on whichever of the four is absent first.
     */
    @NonNull
    public final RelativeLayout bottomLayout;
    /**
     * Typed as ProgressBar, so the view under bottom_layout_progress must be a ProgressBar or a
     * subclass, or bind throws ClassCastException at that lookup.
     */
    @NonNull
    public final ProgressBar bottomLayoutProgress;
    @NonNull
    public final TextView bottomLayoutTitle;
    @NonNull
    public final TextView bottomLayoutTitleDes;
    /**
     * Every fq_toast view is required: the background, the two texts, the container, and the
     * cancel and sure views. Removing any of them from the XML makes bind throw.
     */
    @NonNull
    public final ImageView fqToastBg;
    /**
     * Held as a plain View. bind does not cast this lookup, so the XML may use any view type for
     * fq_toast_cancel.
     */
    @NonNull
    public final View fqToastCancel;
    @NonNull
    public final TextView fqToastDes;
    /**
     * Bound from R.id.fq_toast_des2. Its constructor parameter is named fqToastDes22, and that
     * doubled suffix is only a local name, not a second copy.
     */
    @NonNull
    public final TextView fqToastDes2;
    @NonNull
    public final RelativeLayout fqToastLayout;
    /**
     * Also a plain View fetched without a cast, like fqToastCancel.
     */
    @NonNull
    public final View fqToastSure;
    /**
     * Bound from R.id.fra_step_mid_icon_3. The ID has an underscore before the digit that the
     * field name drops.
     */
    @NonNull
    public final ImageView fraStepMidIcon3;
    /**
     * A LinearLayout, and the last lookup before the root is cast.
     */
    @NonNull
    public final LinearLayout fuqiIconLayout;
    /**
     * Same RelativeLayout as rootLayout, since bind passes the cast root view for both; getRoot
     * returns it.
     */
    @NonNull
    public final RelativeLayout root;
    /**
     * Not found by ID: bind casts the root view itself, so this field has no missing-view check.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Bound from R.id.sv, not from an ID matching the field name. In the constructor, its
     * parameter comes after the five fortune layouts rather than in field order.
     */
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Container LinearLayout, checked before the five get items. bind does not verify that the
     * items are its children, only that each exists somewhere under the root.
     */
    @NonNull
    public final LinearLayout stepGoodFortuneGetLayout;
    /**
     * Nested binding over the view with R.id.step_good_fortune_get_layout1. Get items 1 to 5 use
     * IDs with no underscore before the digit, unlike fortune layouts 1 to 5.
     */
    @NonNull
    public final ItemFraStepGetItemBinding stepGoodFortuneGetItem1;
    @NonNull
    public final ItemFraStepGetItemBinding stepGoodFortuneGetItem2;
    @NonNull
    public final ItemFraStepGetItemBinding stepGoodFortuneGetItem3;
    @NonNull
    public final ItemFraStepGetItemBinding stepGoodFortuneGetItem4;
    @NonNull
    public final ItemFraStepGetItemBinding stepGoodFortuneGetItem5;
    /**
     * A LinearLayout checked before its five fortune items; like the get items, those are found
     * anywhere under the root.
     */
    @NonNull
    public final LinearLayout stepGoodFortuneLayout;
    /**
     * Nested binding over step_good_fortune_layout_1. The five fortune layouts use
     * underscore-separated IDs and ItemFraStepGoodFortuneBinding, a different item class from the
     * get items.
     */
    @NonNull
    public final ItemFraStepGoodFortuneBinding stepGoodFortuneLayout1;
    @NonNull
    public final ItemFraStepGoodFortuneBinding stepGoodFortuneLayout2;
    @NonNull
    public final ItemFraStepGoodFortuneBinding stepGoodFortuneLayout3;
    @NonNull
    public final ItemFraStepGoodFortuneBinding stepGoodFortuneLayout4;
    @NonNull
    public final ItemFraStepGoodFortuneBinding stepGoodFortuneLayout5;
    /**
     * title_layout and top_layout are the last two lookups in bind.
     */
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Arguments are positional and many share a type, so this order must match the call at the end
     * of bind exactly; a swap still compiles but wires the wrong view to a field. The same root is
     * passed first as rootView and later as rootLayout2.
     */
    public ActFuqiHbBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adBanner2, @NonNull ImageView back2, @NonNull RelativeLayout bottomLayout2, @NonNull ProgressBar bottomLayoutProgress2, @NonNull TextView bottomLayoutTitle2, @NonNull TextView bottomLayoutTitleDes2, @NonNull ImageView fqToastBg2, @NonNull View fqToastCancel2, @NonNull TextView fqToastDes2, @NonNull TextView fqToastDes22, @NonNull RelativeLayout fqToastLayout2, @NonNull View fqToastSure2, @NonNull ImageView fraStepMidIcon32, @NonNull LinearLayout fuqiIconLayout2, @NonNull RelativeLayout rootLayout2, @NonNull LinearLayout stepGoodFortuneGetLayout2, @NonNull ItemFraStepGetItemBinding stepGoodFortuneGetItem12, @NonNull ItemFraStepGetItemBinding stepGoodFortuneGetItem22, @NonNull ItemFraStepGetItemBinding stepGoodFortuneGetItem32, @NonNull ItemFraStepGetItemBinding stepGoodFortuneGetItem42, @NonNull ItemFraStepGetItemBinding stepGoodFortuneGetItem52, @NonNull LinearLayout stepGoodFortuneLayout2, @NonNull ItemFraStepGoodFortuneBinding stepGoodFortuneLayout12, @NonNull ItemFraStepGoodFortuneBinding stepGoodFortuneLayout22, @NonNull ItemFraStepGoodFortuneBinding stepGoodFortuneLayout32, @NonNull ItemFraStepGoodFortuneBinding stepGoodFortuneLayout42, @NonNull ItemFraStepGoodFortuneBinding stepGoodFortuneLayout52, @NonNull NestedScrollView scrollView2, @NonNull RelativeLayout titleLayout2, @NonNull RelativeLayout topLayout2) {
        this.root = rootView;
        this.adBanner = adBanner2;
        this.back = back2;
        this.bottomLayout = bottomLayout2;
        this.bottomLayoutProgress = bottomLayoutProgress2;
        this.bottomLayoutTitle = bottomLayoutTitle2;
        this.bottomLayoutTitleDes = bottomLayoutTitleDes2;
        this.fqToastBg = fqToastBg2;
        this.fqToastCancel = fqToastCancel2;
        this.fqToastDes = fqToastDes2;
        this.fqToastDes2 = fqToastDes22;
        this.fqToastLayout = fqToastLayout2;
        this.fqToastSure = fqToastSure2;
        this.fraStepMidIcon3 = fraStepMidIcon32;
        this.fuqiIconLayout = fuqiIconLayout2;
        this.rootLayout = rootLayout2;
        this.scrollView = scrollView2;
        this.stepGoodFortuneGetLayout = stepGoodFortuneGetLayout2;
        this.stepGoodFortuneGetItem1 = stepGoodFortuneGetItem12;
        this.stepGoodFortuneGetItem2 = stepGoodFortuneGetItem22;
        this.stepGoodFortuneGetItem3 = stepGoodFortuneGetItem32;
        this.stepGoodFortuneGetItem4 = stepGoodFortuneGetItem42;
        this.stepGoodFortuneGetItem5 = stepGoodFortuneGetItem52;
        this.stepGoodFortuneLayout = stepGoodFortuneLayout2;
        this.stepGoodFortuneLayout1 = stepGoodFortuneLayout12;
        this.stepGoodFortuneLayout2 = stepGoodFortuneLayout22;
        this.stepGoodFortuneLayout3 = stepGoodFortuneLayout32;
        this.stepGoodFortuneLayout4 = stepGoodFortuneLayout42;
        this.stepGoodFortuneLayout5 = stepGoodFortuneLayout52;
        this.titleLayout = titleLayout2;
        this.topLayout = topLayout2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActFuqiHbBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the resulting view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActFuqiHbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The tree is inflated detached, so
        // parent only supplies layout params, and is then added by hand. parent must be non-null
        // when attachToParent is true.
        View root2 = inflater.inflate(R.layout.act_fuqi_hb, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    /**
     * Accepts any view whose subtree carries all the required IDs, such as one inflated from
     * act_fuqi_hb by inflate.
     */
    @NonNull
    public static ActFuqiHbBinding bind(@NonNull View rootView) {
        // missingId always holds the ID of the lookup in progress. When a lookup returns null, the
        // nesting falls through to the throw at the end, which reports that ID.
        int missingId = R.id.ad_banner;
        FrameLayout adBanner2 = (FrameLayout) rootView.findViewById(R.id.ad_banner);
        if (adBanner2 != null) {
            missingId = R.id.back;
            ImageView back2 = (ImageView) rootView.findViewById(R.id.back);
            if (back2 != null) {
                missingId = R.id.bottom_layout;
                RelativeLayout bottomLayout2 = (RelativeLayout) rootView.findViewById(R.id.bottom_layout);
                if (bottomLayout2 != null) {
                    missingId = R.id.bottom_layout_progress;
                    // Each cast applies as its view is found, so a wrong type throws
                    // ClassCastException at its own lookup rather than at the end.
                    ProgressBar bottomLayoutProgress2 = (ProgressBar) rootView.findViewById(R.id.bottom_layout_progress);
                    if (bottomLayoutProgress2 != null) {
                        missingId = R.id.bottom_layout_title;
                        TextView bottomLayoutTitle2 = (TextView) rootView.findViewById(R.id.bottom_layout_title);
                        if (bottomLayoutTitle2 != null) {
                            missingId = R.id.bottom_layout_title_des;
                            TextView bottomLayoutTitleDes2 = (TextView) rootView.findViewById(R.id.bottom_layout_title_des);
                            if (bottomLayoutTitleDes2 != null) {
                                missingId = R.id.fq_toast_bg;
                                ImageView fqToastBg2 = (ImageView) rootView.findViewById(R.id.fq_toast_bg);
                                if (fqToastBg2 != null) {
                                    missingId = R.id.fq_toast_cancel;
                                    // fq_toast_cancel and fq_toast_sure are fetched without a
                                    // cast, so only their presence is checked.
                                    View fqToastCancel2 = rootView.findViewById(R.id.fq_toast_cancel);
                                    if (fqToastCancel2 != null) {
                                        missingId = R.id.fq_toast_des;
                                        TextView fqToastDes2 = (TextView) rootView.findViewById(R.id.fq_toast_des);
                                        if (fqToastDes2 != null) {
                                            missingId = R.id.fq_toast_des2;
                                            // The 22 suffix belongs only to the local variable;
                                            // the lookup ID is fq_toast_des2.
                                            TextView fqToastDes22 = (TextView) rootView.findViewById(R.id.fq_toast_des2);
                                            if (fqToastDes22 != null) {
                                                missingId = R.id.fq_toast_layout;
                                                RelativeLayout fqToastLayout2 = (RelativeLayout) rootView.findViewById(R.id.fq_toast_layout);
                                                if (fqToastLayout2 != null) {
                                                    missingId = R.id.fq_toast_sure;
                                                    View fqToastSure2 = rootView.findViewById(R.id.fq_toast_sure);
                                                    if (fqToastSure2 != null) {
                                                        missingId = R.id.fra_step_mid_icon_3;
                                                        ImageView fraStepMidIcon32 = (ImageView) rootView.findViewById(R.id.fra_step_mid_icon_3);
                                                        if (fraStepMidIcon32 != null) {
                                                            missingId = R.id.fuqi_icon_layout;
                                                            LinearLayout fuqiIconLayout2 = (LinearLayout) rootView.findViewById(R.id.fuqi_icon_layout);
                                                            if (fuqiIconLayout2 != null) {
                                                                // The root is cast, not found by ID, and missingId
                                                                // is left unchanged. A root that is not a
                                                                // RelativeLayout therefore fails with
                                                                // ClassCastException rather than the missing-view
                                                                // error.
                                                                RelativeLayout rootLayout2 = (RelativeLayout) rootView;
                                                                missingId = R.id.step_good_fortune_get_layout;
                                                                LinearLayout stepGoodFortuneGetLayout2 = (LinearLayout) rootView.findViewById(R.id.step_good_fortune_get_layout);
                                                                if (stepGoodFortuneGetLayout2 != null) {
                                                                    missingId = R.id.step_good_fortune_get_layout1;
                                                                    // Found as a plain View first and then wrapped. If
                                                                    // this ID is absent, the error names
                                                                    // step_good_fortune_get_layout1, not a child inside
                                                                    // the item.
                                                                    View stepGoodFortuneGetItem12 = rootView.findViewById(R.id.step_good_fortune_get_layout1);
                                                                    if (stepGoodFortuneGetItem12 != null) {
                                                                        // Bound immediately, before the next lookup. An
                                                                        // exception thrown by the nested bind propagates out
                                                                        // of this method unchanged, and missingId plays no
                                                                        // part in it.
                                                                        ItemFraStepGetItemBinding stepGoodFortuneGetItem13 = ItemFraStepGetItemBinding.bind(stepGoodFortuneGetItem12);
                                                                        missingId = R.id.step_good_fortune_get_layout2;
                                                                        // The numeric suffixes on these locals are naming
                                                                        // only: stepGoodFortuneGetItem23 is the found view
                                                                        // for item 2, and stepGoodFortuneGetItem24 is its
                                                                        // binding.
                                                                        View stepGoodFortuneGetItem23 = rootView.findViewById(R.id.step_good_fortune_get_layout2);
                                                                        if (stepGoodFortuneGetItem23 != null) {
                                                                            ItemFraStepGetItemBinding stepGoodFortuneGetItem24 = ItemFraStepGetItemBinding.bind(stepGoodFortuneGetItem23);
                                                                            missingId = R.id.step_good_fortune_get_layout3;
                                                                            View stepGoodFortuneGetItem33 = rootView.findViewById(R.id.step_good_fortune_get_layout3);
                                                                            if (stepGoodFortuneGetItem33 != null) {
                                                                                ItemFraStepGetItemBinding stepGoodFortuneGetItem34 = ItemFraStepGetItemBinding.bind(stepGoodFortuneGetItem33);
                                                                                missingId = R.id.step_good_fortune_get_layout4;
                                                                                View stepGoodFortuneGetItem43 = rootView.findViewById(R.id.step_good_fortune_get_layout4);
                                                                                if (stepGoodFortuneGetItem43 != null) {
                                                                                    ItemFraStepGetItemBinding stepGoodFortuneGetItem44 = ItemFraStepGetItemBinding.bind(stepGoodFortuneGetItem43);
                                                                                    missingId = R.id.step_good_fortune_get_layout5;
                                                                                    View stepGoodFortuneGetItem53 = rootView.findViewById(R.id.step_good_fortune_get_layout5);
                                                                                    if (stepGoodFortuneGetItem53 != null) {
                                                                                        ItemFraStepGetItemBinding stepGoodFortuneGetItem54 = ItemFraStepGetItemBinding.bind(stepGoodFortuneGetItem53);
                                                                                        // After the five get items, the fortune container is
                                                                                        // checked, then its five items in the same
                                                                                        // find-then-wrap pattern.
                                                                                        missingId = R.id.step_good_fortune_layout;
                                                                                        LinearLayout stepGoodFortuneLayout2 = (LinearLayout) rootView.findViewById(R.id.step_good_fortune_layout);
                                                                                        if (stepGoodFortuneLayout2 != null) {
                                                                                            missingId = R.id.step_good_fortune_layout_1;
                                                                                            // The fortune items use underscore IDs such as
                                                                                            // step_good_fortune_layout_1, unlike the get items.
                                                                                            // Renaming either set in XML requires changing the
                                                                                            // matching constant here.
                                                                                            View stepGoodFortuneLayout12 = rootView.findViewById(R.id.step_good_fortune_layout_1);
                                                                                            if (stepGoodFortuneLayout12 != null) {
                                                                                                // Each of these five included layouts is wrapped by
                                                                                                // ItemFraStepGoodFortuneBinding rather than
                                                                                                // ItemFraStepGetItemBinding.
                                                                                                ItemFraStepGoodFortuneBinding stepGoodFortuneLayout13 = ItemFraStepGoodFortuneBinding.bind(stepGoodFortuneLayout12);
                                                                                                missingId = R.id.step_good_fortune_layout_2;
                                                                                                View stepGoodFortuneLayout22 = rootView.findViewById(R.id.step_good_fortune_layout_2);
                                                                                                if (stepGoodFortuneLayout22 != null) {
                                                                                                    ItemFraStepGoodFortuneBinding stepGoodFortuneLayout23 = ItemFraStepGoodFortuneBinding.bind(stepGoodFortuneLayout22);
                                                                                                    missingId = R.id.step_good_fortune_layout_3;
                                                                                                    View stepGoodFortuneLayout32 = rootView.findViewById(R.id.step_good_fortune_layout_3);
                                                                                                    if (stepGoodFortuneLayout32 != null) {
                                                                                                        ItemFraStepGoodFortuneBinding stepGoodFortuneLayout33 = ItemFraStepGoodFortuneBinding.bind(stepGoodFortuneLayout32);
                                                                                                        missingId = R.id.step_good_fortune_layout_4;
                                                                                                        View stepGoodFortuneLayout42 = rootView.findViewById(R.id.step_good_fortune_layout_4);
                                                                                                        if (stepGoodFortuneLayout42 != null) {
                                                                                                            ItemFraStepGoodFortuneBinding stepGoodFortuneLayout43 = ItemFraStepGoodFortuneBinding.bind(stepGoodFortuneLayout42);
                                                                                                            missingId = R.id.step_good_fortune_layout_5;
                                                                                                            View stepGoodFortuneLayout52 = rootView.findViewById(R.id.step_good_fortune_layout_5);
                                                                                                            if (stepGoodFortuneLayout52 != null) {
                                                                                                                ItemFraStepGoodFortuneBinding stepGoodFortuneLayout53 = ItemFraStepGoodFortuneBinding.bind(stepGoodFortuneLayout52);
                                                                                                                // The scroll view is looked up by R.id.sv, so a
                                                                                                                // failure here is reported under that name, not
                                                                                                                // under scrollView.
                                                                                                                missingId = R.id.sv;
                                                                                                                NestedScrollView scrollView2 = (NestedScrollView) rootView.findViewById(R.id.sv);
                                                                                                                if (scrollView2 != null) {
                                                                                                                    missingId = R.id.title_layout;
                                                                                                                    RelativeLayout titleLayout2 = (RelativeLayout) rootView.findViewById(R.id.title_layout);
                                                                                                                    if (titleLayout2 != null) {
                                                                                                                        missingId = R.id.top_layout;
                                                                                                                        RelativeLayout topLayout2 = (RelativeLayout) rootView.findViewById(R.id.top_layout);
                                                                                                                        if (topLayout2 != null) {
                                                                                                                            // Reached only when all 29 lookups succeed. The
                                                                                                                            // arguments follow the constructor's order, with
                                                                                                                            // rootLayout2 passed twice.
                                                                                                                            return new ActFuqiHbBinding(rootLayout2, adBanner2, back2, bottomLayout2, bottomLayoutProgress2, bottomLayoutTitle2, bottomLayoutTitleDes2, fqToastBg2, fqToastCancel2, fqToastDes2, fqToastDes22, fqToastLayout2, fqToastSure2, fraStepMidIcon32, fuqiIconLayout2, rootLayout2, stepGoodFortuneGetLayout2, stepGoodFortuneGetItem13, stepGoodFortuneGetItem24, stepGoodFortuneGetItem34, stepGoodFortuneGetItem44, stepGoodFortuneGetItem54, stepGoodFortuneLayout2, stepGoodFortuneLayout13, stepGoodFortuneLayout23, stepGoodFortuneLayout33, stepGoodFortuneLayout43, stepGoodFortuneLayout53, scrollView2, titleLayout2, topLayout2);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if fq_toast_des is absent, missingId was last set to R.id.fq_toast_des, so
        // the message ends with that view's full resource name in package:type/entry form.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
