/*
 * Wraps the activity_detection_detail layout in one object of typed references, so callers reach
 * each widget through a field instead of repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind, which looks up every required child by ID and either returns a
 * fully populated instance or throws. Five of the references are DetailRowBinding objects, each
 * built from the included row view found under its own ID. Fields are final once built, and the
 * inflated root is reached through getRoot.
 */
package com.velnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnevia.R;

public final class ActivityDetectionDetailBinding implements ViewBinding {
    /**
     * Public view references are never null, because bind throws before construction if any child
     * is missing.
     */
    public final ImageView ivCompass;
    /**
     * Kept private and exposed only through getRoot, as the CoordinatorLayout that bind cast it
     * to.
     */
    private final CoordinatorLayout rootView;
    /**
     * Row fields hold the DetailRowBinding built from each included row view, not the row View
     * itself.
     */
    public final DetailRowBinding rowMac;
    public final DetailRowBinding rowMethod;
    public final DetailRowBinding rowRaw;
    public final DetailRowBinding rowRssi;
    public final DetailRowBinding rowTime;
    public final Toolbar toolbar;
    public final TextView tvDetailBrand;
    public final TextView tvDetailDesc;
    public final TextView tvDetailModel;
    public final TextView tvDetailNotes;
    public final TextView tvDetailRisk;
    public final TextView tvDistance;
    public final TextView tvDistanceSub;

    /**
     * Private, so bind is the only way to build an instance and every argument has already passed
     * its null check.
     */
    private ActivityDetectionDetailBinding(CoordinatorLayout rootView, ImageView ivCompass, DetailRowBinding rowMac, DetailRowBinding rowMethod, DetailRowBinding rowRaw, DetailRowBinding rowRssi, DetailRowBinding rowTime, Toolbar toolbar, TextView tvDetailBrand, TextView tvDetailDesc, TextView tvDetailModel, TextView tvDetailNotes, TextView tvDetailRisk, TextView tvDistance, TextView tvDistanceSub) {
        this.rootView = rootView;
        this.ivCompass = ivCompass;
        this.rowMac = rowMac;
        this.rowMethod = rowMethod;
        this.rowRaw = rowRaw;
        this.rowRssi = rowRssi;
        this.rowTime = rowTime;
        this.toolbar = toolbar;
        this.tvDetailBrand = tvDetailBrand;
        this.tvDetailDesc = tvDetailDesc;
        this.tvDetailModel = tvDetailModel;
        this.tvDetailNotes = tvDetailNotes;
        this.tvDetailRisk = tvDetailRisk;
        this.tvDistance = tvDistance;
        this.tvDistanceSub = tvDistanceSub;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and the caller must place getRoot itself.
     */
    public static ActivityDetectionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDetectionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false, with the parent used only to
        // derive layout params, and is attached by hand afterwards. This way the inflater returns
        // the layout's own root rather than the parent, and bind searches and casts the right
        // view.
        View root = inflater.inflate(R.layout.activity_detection_detail, parent, false);
        // A true attachToParent requires a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the children in a fixed order and stops at the first one that is absent.
     */
    public static ActivityDetectionDetailBinding bind(View rootView) {
        // id is set to the ID being resolved before each lookup, so a null result falls through
        // with id naming that view. Example: if only tvDetailNotes is absent, the nine lookups
        // before it succeed, id ends as R.id.tvDetailNotes, and the error names that entry.
        int id = R.id.ivCompass;
        ImageView ivCompass = ViewBindings.findChildViewById(rootView, R.id.ivCompass);
        if (ivCompass != null) {
            id = R.id.rowMac;
            View rowMac = ViewBindings.findChildViewById(rootView, R.id.rowMac);
            if (rowMac != null) {
                // Each row binding is built as soon as its view is found, before the next lookup,
                // so a later failure discards it along with everything else.
                DetailRowBinding rowMacBinding = DetailRowBinding.bind(rowMac);
                id = R.id.rowMethod;
                View rowMethod = ViewBindings.findChildViewById(rootView, R.id.rowMethod);
                if (rowMethod != null) {
                    DetailRowBinding rowMethodBinding = DetailRowBinding.bind(rowMethod);
                    id = R.id.rowRaw;
                    View rowRaw = ViewBindings.findChildViewById(rootView, R.id.rowRaw);
                    if (rowRaw != null) {
                        DetailRowBinding rowRawBinding = DetailRowBinding.bind(rowRaw);
                        id = R.id.rowRssi;
                        View rowRssi = ViewBindings.findChildViewById(rootView, R.id.rowRssi);
                        if (rowRssi != null) {
                            DetailRowBinding rowRssiBinding = DetailRowBinding.bind(rowRssi);
                            id = R.id.rowTime;
                            View rowTime = ViewBindings.findChildViewById(rootView, R.id.rowTime);
                            if (rowTime != null) {
                                DetailRowBinding rowTimeBinding = DetailRowBinding.bind(rowTime);
                                id = R.id.toolbar;
                                // The search covers only this root's descendants, so the toolbar
                                // ID shared with other layouts resolves to this screen's view.
                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    id = R.id.tvDetailBrand;
                                    TextView tvDetailBrand = ViewBindings.findChildViewById(rootView, R.id.tvDetailBrand);
                                    if (tvDetailBrand != null) {
                                        id = R.id.tvDetailDesc;
                                        TextView tvDetailDesc = ViewBindings.findChildViewById(rootView, R.id.tvDetailDesc);
                                        if (tvDetailDesc != null) {
                                            id = R.id.tvDetailModel;
                                            TextView tvDetailModel = ViewBindings.findChildViewById(rootView, R.id.tvDetailModel);
                                            if (tvDetailModel != null) {
                                                id = R.id.tvDetailNotes;
                                                TextView tvDetailNotes = ViewBindings.findChildViewById(rootView, R.id.tvDetailNotes);
                                                if (tvDetailNotes != null) {
                                                    id = R.id.tvDetailRisk;
                                                    TextView tvDetailRisk = ViewBindings.findChildViewById(rootView, R.id.tvDetailRisk);
                                                    if (tvDetailRisk != null) {
                                                        id = R.id.tvDistance;
                                                        TextView tvDistance = ViewBindings.findChildViewById(rootView, R.id.tvDistance);
                                                        if (tvDistance != null) {
                                                            id = R.id.tvDistanceSub;
                                                            TextView tvDistanceSub = ViewBindings.findChildViewById(rootView, R.id.tvDistanceSub);
                                                            if (tvDistanceSub != null) {
                                                                // Reached only when all fourteen children were
                                                                // found. The cast of the root to CoordinatorLayout
                                                                // is unchecked and throws ClassCastException if the
                                                                // layout root is another type.
                                                                return new ActivityDetectionDetailBinding((CoordinatorLayout) rootView, ivCompass, rowMacBinding, rowMethodBinding, rowRawBinding, rowRssiBinding, rowTimeBinding, toolbar, tvDetailBrand, tvDetailDesc, tvDetailModel, tvDetailNotes, tvDetailRisk, tvDistance, tvDistanceSub);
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
        // getResourceName expands the numeric ID into its full package:id/entry name, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
