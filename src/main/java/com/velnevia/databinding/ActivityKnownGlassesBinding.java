/*
 * Binds the activity_known_glasses layout to a RecyclerView, a Toolbar and the CoordinatorLayout
 * root. The inflate overloads build the tree unattached and delegate to bind, which resolves both
 * children by ID and throws, naming the absent one, if either is missing.
 */
package com.velnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnevia.R;

public final class ActivityKnownGlassesBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final RecyclerView rvKnownGlasses;
    public final Toolbar toolbar;

    private ActivityKnownGlassesBinding(CoordinatorLayout rootView, RecyclerView rvKnownGlasses, Toolbar toolbar) {
        this.rootView = rootView;
        this.rvKnownGlasses = rvKnownGlasses;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityKnownGlassesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityKnownGlassesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root, with any requested attachment
        // done by hand afterwards.
        View root = inflater.inflate(R.layout.activity_known_glasses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityKnownGlassesBinding bind(View rootView) {
        // If rvKnownGlasses is missing, the toolbar is never looked up and id still names
        // rvKnownGlasses in the error.
        int id = R.id.rvKnownGlasses;
        RecyclerView rvKnownGlasses = ViewBindings.findChildViewById(rootView, R.id.rvKnownGlasses);
        if (rvKnownGlasses != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                return new ActivityKnownGlassesBinding((CoordinatorLayout) rootView, rvKnownGlasses, toolbar);
            }
        }
        // Reached from whichever check failed first, with id holding that view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
