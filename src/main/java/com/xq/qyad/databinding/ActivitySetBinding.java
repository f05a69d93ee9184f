/*
 * Wraps the view tree of the activity_set layout in one object holding a typed, final reference to
 * 17 views plus the root. bind finds each view by ID under the given root in a fixed order and
 * either builds the object or throws, naming the first missing ID. The inflate methods create the
 * layout from XML and pass the new root to bind. Several fields have names that differ from their
 * IDs, so check the lookup in bind before relying on a field name.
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

/**
 * Exposes the root through getRoot for code written against ViewBinding; every field is public and
 * final and is set once in the constructor.
 */
public final class ActivitySetBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout aboutLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * Bound to ID clean; cleanLayout is bound to clean_layout.
     */
    @NonNull
    public final TextView cleanButton;
    @NonNull
    public final RelativeLayout cleanLayout;
    @NonNull
    public final TextView logoutButton;
    /**
     * Bound to ID myhead, not an ID matching the field name.
     */
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout showLayout;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final RelativeLayout versionLayout;
    /**
     * Bound to ID xy, and agreementLayout to xy_layout, following the same text-and-layout suffix
     * pattern as ys and ys_layout below.
     */
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final RelativeLayout agreementLayout;
    /**
     * Bound to ID ys; privacyLayout is bound to ys_layout.
     */
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final RelativeLayout privacyLayout;

    /**
     * Assigns each argument to the field of the same name without checks; bind is the path that
     * ensures none is null.
     */
    public ActivitySetBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout aboutLayout,
                               @NonNull ImageView backImage, @NonNull LinearLayout bottomLayout,
                               @NonNull TextView cleanButton, @NonNull RelativeLayout cleanLayout,
                               @NonNull TextView logoutButton, @NonNull ImageView avatar,
                               @NonNull TextView nameText, @NonNull LinearLayout showLayout,
                               @NonNull TextView sizeText, @NonNull RelativeLayout topLayout,
                               @NonNull TextView versionText, @NonNull RelativeLayout versionLayout,
                               @NonNull TextView agreementText, @NonNull RelativeLayout agreementLayout,
                               @NonNull TextView privacyText, @NonNull RelativeLayout privacyLayout) {
        this.rootView = rootView;
        this.aboutLayout = aboutLayout;
        this.backImage = backImage;
        this.bottomLayout = bottomLayout;
        this.cleanButton = cleanButton;
        this.cleanLayout = cleanLayout;
        this.logoutButton = logoutButton;
        this.avatar = avatar;
        this.nameText = nameText;
        this.showLayout = showLayout;
        this.sizeText = sizeText;
        this.topLayout = topLayout;
        this.versionText = versionText;
        this.versionLayout = versionLayout;
        this.agreementText = agreementText;
        this.agreementLayout = agreementLayout;
        this.privacyText = privacyText;
        this.privacyLayout = privacyLayout;
    }

    /**
     * Runs 17 lookups in nested order, each only after the previous one succeeded, and returns a
     * binding only if all of them succeed; otherwise it throws once with the first missing ID.
     * rootView must be a RelativeLayout for the final cast.
     */
    @NonNull
    public static ActivitySetBinding bind(@NonNull View rootView) {
        // viewId tracks the ID about to be looked up, so after a null result it still names that
        // view. For example, if about_layout, back and bottom_layout are found but clean is not,
        // the message is built from R.id.clean.
        int viewId = R.id.about_layout;
        RelativeLayout aboutLayout = rootView.findViewById(R.id.about_layout);
        if (aboutLayout != null) {
            viewId = R.id.back;
            ImageView backImage = rootView.findViewById(R.id.back);
            if (backImage != null) {
                viewId = R.id.bottom_layout;
                LinearLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
                if (bottomLayout != null) {
                    viewId = R.id.clean;
                    TextView cleanButton = rootView.findViewById(R.id.clean);
                    if (cleanButton != null) {
                        viewId = R.id.clean_layout;
                        RelativeLayout cleanLayout = rootView.findViewById(R.id.clean_layout);
                        if (cleanLayout != null) {
                            viewId = R.id.logout;
                            TextView logoutButton = rootView.findViewById(R.id.logout);
                            if (logoutButton != null) {
                                viewId = R.id.myhead;
                                ImageView avatar = rootView.findViewById(R.id.myhead);
                                if (avatar != null) {
                                    viewId = R.id.name;
                                    TextView nameText = rootView.findViewById(R.id.name);
                                    if (nameText != null) {
                                        viewId = R.id.show_layout;
                                        LinearLayout showLayout = rootView.findViewById(R.id.show_layout);
                                        if (showLayout != null) {
                                            viewId = R.id.size;
                                            TextView sizeText = rootView.findViewById(R.id.size);
                                            if (sizeText != null) {
                                                viewId = R.id.top_layout;
                                                RelativeLayout topLayout = rootView.findViewById(R.id.top_layout);
                                                if (topLayout != null) {
                                                    viewId = R.id.version;
                                                    TextView versionText = rootView.findViewById(R.id.version);
                                                    if (versionText != null) {
                                                        viewId = R.id.version_layout;
                                                        RelativeLayout versionLayout = rootView.findViewById(R.id.version_layout);
                                                        if (versionLayout != null) {
                                                            viewId = R.id.xy;
                                                            TextView agreementText = rootView.findViewById(R.id.xy);
                                                            if (agreementText != null) {
                                                                viewId = R.id.xy_layout;
                                                                RelativeLayout agreementLayout = rootView.findViewById(R.id.xy_layout);
                                                                if (agreementLayout != null) {
                                                                    viewId = R.id.ys;
                                                                    TextView privacyText = rootView.findViewById(R.id.ys);
                                                                    if (privacyText != null) {
                                                                        viewId = R.id.ys_layout;
                                                                        RelativeLayout privacyLayout = rootView.findViewById(R.id.ys_layout);
                                                                        if (privacyLayout != null) {
                                                                            // Reached only when all lookups returned non-null;
                                                                            // casting rootView throws ClassCastException if the
                                                                            // root is not a RelativeLayout.
                                                                            return new ActivitySetBinding((RelativeLayout) rootView,
                                                                                    aboutLayout, backImage, bottomLayout,
                                                                                    cleanButton, cleanLayout, logoutButton,
                                                                                    avatar, nameText, showLayout,
                                                                                    sizeText, topLayout, versionText,
                                                                                    versionLayout, agreementText, agreementLayout,
                                                                                    privacyText, privacyLayout);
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
        // Converts the numeric ID to its package:type/entry resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attach; the caller places getRoot into a view tree itself.
     */
    @NonNull
    public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent works only with attachToParent false, since the true case calls addView on it.
     */
    @NonNull
    public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false, so the returned view is the layout root, while a non-null
        // parent still supplies its layout params. Attaching happens below, before bind checks the
        // views.
        View root = inflater.inflate(R.layout.activity_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the RelativeLayout that bind received as the layout root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
