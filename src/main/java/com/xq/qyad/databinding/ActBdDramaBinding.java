/*
 * Binds the act_bd_drama layout to typed fields. inflate creates the view tree, and bind looks up
 * each required child by ID, returning a binding only when all of them are present. The root view
 * doubles as rootLayout, so both fields hold the same RelativeLayout.
 */
package com.xq.qyad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rslkj.ssld.R;

public final class ActBdDramaBinding implements ViewBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final FrameLayout fragDramaList;
    /**
     * Same object as rootLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final RelativeLayout topLayout;

    public ActBdDramaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back2, @NonNull FrameLayout fragDramaList2, @NonNull RelativeLayout rootLayout2, @NonNull RelativeLayout titleLayout2, @NonNull RelativeLayout topLayout2) {
        this.root = rootView;
        this.back = back2;
        this.fragDramaList = fragDramaList2;
        this.rootLayout = rootLayout2;
        this.titleLayout = titleLayout2;
        this.topLayout = topLayout2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActBdDramaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActBdDramaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind sees the layout's own root. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root2 = inflater.inflate(R.layout.act_bd_drama, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static ActBdDramaBinding bind(@NonNull View rootView) {
        // missingId is updated before each lookup. When a lookup returns null, the exception names
        // the first absent view, checked in this order: back, frag_drama_list, title_layout,
        // top_layout.
        int missingId = R.id.back;
        ImageView back2 = (ImageView) rootView.findViewById(R.id.back);
        if (back2 != null) {
            missingId = R.id.frag_drama_list;
            FrameLayout fragDramaList2 = (FrameLayout) rootView.findViewById(R.id.frag_drama_list);
            if (fragDramaList2 != null) {
                // The root is cast rather than looked up, so a layout whose root is not a
                // RelativeLayout fails here with ClassCastException, not the missing-view error.
                RelativeLayout rootLayout2 = (RelativeLayout) rootView;
                missingId = R.id.title_layout;
                RelativeLayout titleLayout2 = (RelativeLayout) rootView.findViewById(R.id.title_layout);
                if (titleLayout2 != null) {
                    missingId = R.id.top_layout;
                    RelativeLayout topLayout2 = (RelativeLayout) rootView.findViewById(R.id.top_layout);
                    if (topLayout2 != null) {
                        return new ActBdDramaBinding(rootLayout2, back2, fragDramaList2, rootLayout2, titleLayout2, topLayout2);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        // For example, if title_layout is absent, missingId still holds R.id.title_layout, and the
        // message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
