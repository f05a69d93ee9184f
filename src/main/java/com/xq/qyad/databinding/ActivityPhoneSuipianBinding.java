/*
 * Wraps the view tree of the activity_phone_suipian layout in one object that holds a typed, final
 * reference to 20 plain views and 7 nested bindings, plus the root. The bind method looks up each
 * view by ID under a given root, in a fixed order. It either builds the object or throws, naming
 * the first ID it could not find. The inflate methods create the layout from XML and then hand the
 * new root to bind. Seven rows are wrapped in ItemTaskPhoneBinding objects rather than plain
 * views, so callers reach those rows' children through the nested bindings.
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
 * Implements ViewBinding, so code written against that interface can reach the layout's root
 * through getRoot without knowing this concrete type. bind and inflate are the paths that check
 * every view exists; the public constructor stores what it is given without checking.
 */
public final class ActivityPhoneSuipianBinding implements ViewBinding {
    /**
     * Root of the layout, typed as RelativeLayout because bind casts the view it receives to that
     * type; getRoot returns this same reference.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RelativeLayout failLayout;
    @NonNull
    public final TextView failSure;
    @NonNull
    public final TextView phoneChange;
    /**
     * Bound to the view with ID phone_chuangguan rather than an ID matching the field name, so
     * search the layout by that ID when changing it.
     */
    @NonNull
    public final ImageView phoneLevelImage;
    @NonNull
    public final TextView phoneDesc;
    @NonNull
    public final ImageView phoneIcon;
    @NonNull
    public final RelativeLayout phoneLayout;
    /**
     * Wraps the view with ID phone_layout_1. taskItem2 to taskItem7 wrap phone_layout_2 to
     * phone_layout_7 in the same way, each as its own ItemTaskPhoneBinding, so all seven rows
     * share one sub-binding type.
     */
    @NonNull
    public final ItemTaskPhoneBinding taskItem1;
    @NonNull
    public final ItemTaskPhoneBinding taskItem2;
    @NonNull
    public final ItemTaskPhoneBinding taskItem3;
    @NonNull
    public final ItemTaskPhoneBinding taskItem4;
    @NonNull
    public final ItemTaskPhoneBinding taskItem5;
    @NonNull
    public final ItemTaskPhoneBinding taskItem6;
    @NonNull
    public final ItemTaskPhoneBinding taskItem7;
    @NonNull
    public final TextView phoneName;
    @NonNull
    public final TextView phoneTitle;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressName;
    @NonNull
    public final TextView progressNum;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Bound to ID suipian_rl_name, not an ID matching the field name.
     */
    @NonNull
    public final TextView fragmentName;
    /**
     * Looked up with an ID from an R class in another package, named in full in bind, unlike every
     * other field here; the layout's title TextView must carry that ID.
     */
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout topTitleLayout;

    public ActivityPhoneSuipianBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
                                        @NonNull LinearLayout emptyLayout, @NonNull RelativeLayout failLayout, @NonNull TextView failSure,
                                        @NonNull TextView phoneChange, @NonNull ImageView phoneLevelImage, @NonNull TextView phoneDesc,
                                        @NonNull ImageView phoneIcon, @NonNull RelativeLayout phoneLayout, @NonNull ItemTaskPhoneBinding taskItem1,
                                        @NonNull ItemTaskPhoneBinding taskItem2, @NonNull ItemTaskPhoneBinding taskItem3,
                                        @NonNull ItemTaskPhoneBinding taskItem4, @NonNull ItemTaskPhoneBinding taskItem5,
                                        @NonNull ItemTaskPhoneBinding taskItem6, @NonNull ItemTaskPhoneBinding taskItem7,
                                        @NonNull TextView phoneName, @NonNull TextView phoneTitle, @NonNull ProgressBar progressBar,
                                        @NonNull TextView progressName, @NonNull TextView progressNum, @NonNull RecyclerView recyclerView,
                                        @NonNull TextView fragmentName, @NonNull TextView title, @NonNull RelativeLayout titleLayout,
                                        @NonNull RelativeLayout topLayout, @NonNull RelativeLayout topTitleLayout) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.emptyLayout = emptyLayout;
        this.failLayout = failLayout;
        this.failSure = failSure;
        this.phoneChange = phoneChange;
        this.phoneLevelImage = phoneLevelImage;
        this.phoneDesc = phoneDesc;
        this.phoneIcon = phoneIcon;
        this.phoneLayout = phoneLayout;
        this.taskItem1 = taskItem1;
        this.taskItem2 = taskItem2;
        this.taskItem3 = taskItem3;
        this.taskItem4 = taskItem4;
        this.taskItem5 = taskItem5;
        this.taskItem6 = taskItem6;
        this.taskItem7 = taskItem7;
        this.phoneName = phoneName;
        this.phoneTitle = phoneTitle;
        this.progressBar = progressBar;
        this.progressName = progressName;
        this.progressNum = progressNum;
        this.recyclerView = recyclerView;
        this.fragmentName = fragmentName;
        this.title = title;
        this.titleLayout = titleLayout;
        this.topLayout = topLayout;
        this.topTitleLayout = topTitleLayout;
    }

    /**
     * Searches rootView and its descendants for each required ID in turn, and each step runs only
     * if the previous lookup succeeded, so the nesting depth equals the number of views checked.
     * Returns a full binding when all 27 lookups succeed; otherwise it throws once, naming the
     * first ID not found. rootView must be a RelativeLayout, since it is cast to one when the
     * binding is built.
     */
    @NonNull
    public static ActivityPhoneSuipianBinding bind(@NonNull View rootView) {
        // viewId is updated just before each lookup, so when a lookup returns null and control
        // falls out of all the nested ifs, it still holds the ID that failed. For example, if back
        // and empty_layout are found but fail_layout is not, viewId is R.id.fail_layout when the
        // exception is built.
        int viewId = R.id.back;
        ImageView backImage = rootView.findViewById(R.id.back);
        if (backImage != null) {
            viewId = R.id.empty_layout;
            LinearLayout emptyLayout = rootView.findViewById(R.id.empty_layout);
            if (emptyLayout != null) {
                viewId = R.id.fail_layout;
                RelativeLayout failLayout = rootView.findViewById(R.id.fail_layout);
                if (failLayout != null) {
                    viewId = R.id.fail_sure;
                    TextView failSure = rootView.findViewById(R.id.fail_sure);
                    if (failSure != null) {
                        viewId = R.id.phone_change;
                        TextView phoneChange = rootView.findViewById(R.id.phone_change);
                        if (phoneChange != null) {
                            viewId = R.id.phone_chuangguan;
                            ImageView phoneLevelImage = rootView.findViewById(R.id.phone_chuangguan);
                            if (phoneLevelImage != null) {
                                viewId = R.id.phone_des;
                                TextView phoneDesc = rootView.findViewById(R.id.phone_des);
                                if (phoneDesc != null) {
                                    viewId = R.id.phone_icon;
                                    ImageView phoneIcon = rootView.findViewById(R.id.phone_icon);
                                    if (phoneIcon != null) {
                                        viewId = R.id.phone_layout;
                                        RelativeLayout phoneLayout = rootView.findViewById(R.id.phone_layout);
                                        if (phoneLayout != null) {
                                            viewId = R.id.phone_layout_1;
                                            // Each task row is looked up as a plain View and then
                                            // passed to ItemTaskPhoneBinding.bind, which resolves
                                            // the row's own children; the null check here only
                                            // proves the row itself exists.
                                            View taskItem1View = rootView.findViewById(R.id.phone_layout_1);
                                            if (taskItem1View != null) {
                                                ItemTaskPhoneBinding taskItem1 = ItemTaskPhoneBinding.bind(taskItem1View);
                                                viewId = R.id.phone_layout_2;
                                                View taskItem2View = rootView.findViewById(R.id.phone_layout_2);
                                                if (taskItem2View != null) {
                                                    ItemTaskPhoneBinding taskItem2 = ItemTaskPhoneBinding.bind(taskItem2View);
                                                    viewId = R.id.phone_layout_3;
                                                    View taskItem3View = rootView.findViewById(R.id.phone_layout_3);
                                                    if (taskItem3View != null) {
                                                        ItemTaskPhoneBinding taskItem3 = ItemTaskPhoneBinding.bind(taskItem3View);
                                                        viewId = R.id.phone_layout_4;
                                                        View taskItem4View = rootView.findViewById(R.id.phone_layout_4);
                                                        if (taskItem4View != null) {
                                                            ItemTaskPhoneBinding taskItem4 = ItemTaskPhoneBinding.bind(taskItem4View);
                                                            viewId = R.id.phone_layout_5;
                                                            View taskItem5View = rootView.findViewById(R.id.phone_layout_5);
                                                            if (taskItem5View != null) {
                                                                ItemTaskPhoneBinding taskItem5 = ItemTaskPhoneBinding.bind(taskItem5View);
                                                                viewId = R.id.phone_layout_6;
                                                                View taskItem6View = rootView.findViewById(R.id.phone_layout_6);
                                                                if (taskItem6View != null) {
                                                                    ItemTaskPhoneBinding taskItem6 = ItemTaskPhoneBinding.bind(taskItem6View);
                                                                    viewId = R.id.phone_layout_7;
                                                                    View taskItem7View = rootView.findViewById(R.id.phone_layout_7);
                                                                    if (taskItem7View != null) {
                                                                        ItemTaskPhoneBinding taskItem7 = ItemTaskPhoneBinding.bind(taskItem7View);
                                                                        viewId = R.id.phone_name;
                                                                        TextView phoneName = rootView.findViewById(R.id.phone_name);
                                                                        if (phoneName != null) {
                                                                            viewId = R.id.phone_title;
                                                                            TextView phoneTitle = rootView.findViewById(R.id.phone_title);
                                                                            if (phoneTitle != null) {
                                                                                viewId = R.id.progress;
                                                                                ProgressBar progressBar = rootView.findViewById(R.id.progress);
                                                                                if (progressBar != null) {
                                                                                    viewId = R.id.progress_name;
                                                                                    TextView progressName = rootView.findViewById(R.id.progress_name);
                                                                                    if (progressName != null) {
                                                                                        viewId = R.id.progress_num;
                                                                                        TextView progressNum = rootView.findViewById(R.id.progress_num);
                                                                                        if (progressNum != null) {
                                                                                            viewId = R.id.recyclerview;
                                                                                            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
                                                                                            if (recyclerView != null) {
                                                                                                viewId = R.id.suipian_rl_name;
                                                                                                TextView fragmentName = rootView.findViewById(R.id.suipian_rl_name);
                                                                                                if (fragmentName != null) {
                                                                                                    // This ID comes from that other package's R class
                                                                                                    // rather than the app's, so a missing title view is
                                                                                                    // reported under that ID's resource name.
                                                                                                    viewId = com.kwad.sdk.R.id.title;
                                                                                                    TextView title = rootView.findViewById(com.kwad.sdk.R.id.title);
                                                                                                    if (title != null) {
                                                                                                        viewId = R.id.title_layout;
                                                                                                        RelativeLayout titleLayout = rootView.findViewById(R.id.title_layout);
                                                                                                        if (titleLayout != null) {
                                                                                                            viewId = R.id.top_layout;
                                                                                                            RelativeLayout topLayout = rootView.findViewById(R.id.top_layout);
                                                                                                            if (topLayout != null) {
                                                                                                                viewId = R.id.top_title_layout;
                                                                                                                RelativeLayout topTitleLayout = rootView.findViewById(R.id.top_title_layout);
                                                                                                                if (topTitleLayout != null) {
                                                                                                                    // Reached only when every lookup above returned
                                                                                                                    // non-null; the cast of rootView to RelativeLayout
                                                                                                                    // throws ClassCastException if the root is some
                                                                                                                    // other view type.
                                                                                                                    return new ActivityPhoneSuipianBinding((RelativeLayout) rootView, backImage,
                                                                                                                            emptyLayout, failLayout, failSure,
                                                                                                                            phoneChange, phoneLevelImage, phoneDesc,
                                                                                                                            phoneIcon, phoneLayout, taskItem1,
                                                                                                                            taskItem2, taskItem3, taskItem4,
                                                                                                                            taskItem5, taskItem6, taskItem7,
                                                                                                                            phoneName, phoneTitle, progressBar,
                                                                                                                            progressName, progressNum, recyclerView,
                                                                                                                            fragmentName, title, titleLayout,
                                                                                                                            topLayout, topTitleLayout);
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
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message shows the ID as written in the layout XML rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(viewId);
        // A missing view fails here at bind time, before any binding exists, rather than surfacing
        // later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the new root gets no layout params from a container and is
     * attached nowhere; the caller places getRoot into a view tree itself.
     */
    @NonNull
    public static ActivityPhoneSuipianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with attachToParent true, a null
     * parent makes the addView call below throw.
     */
    @NonNull
    public static ActivityPhoneSuipianBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach, so the inflater returns the layout's own root rather
        // than parent. A non-null parent is still used to build the root's layout params, and
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_phone_suipian, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing, the exception is thrown
        // while the new root is already inside parent.
        return bind(root);
    }

    /**
     * Satisfies ViewBinding by returning the same view that bind received, narrowed to
     * RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
