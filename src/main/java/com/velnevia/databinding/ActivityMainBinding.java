/*
 * Turns the activity_main layout into an object holding eighteen typed child references and the
 * CoordinatorLayout root. Control runs from either inflate overload, which builds the view tree
 * unattached, into bind, which resolves the children one by one. bind then either constructs the
 * binding or throws, naming the first absent ID. No state is shared between instances: each
 * inflate or bind call produces an independent object whose fields are final and, through bind,
 * never null.
 */
package com.velnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnevia.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * All eighteen public view fields are assigned once in the private constructor, after bind has
     * checked each for null.
     */
    public final MaterialButton btnClearLog;
    public final MaterialButton btnDismissThreat;
    public final MaterialButton btnExportPdf;
    public final MaterialButton btnToggleScan;
    public final LinearLayout emptyState;
    public final View laserGlowMain;
    public final FrameLayout orbitalContainer;
    public final RecyclerView rvDetections;
    /**
     * Private, and exposed through getRoot typed as the CoordinatorLayout that bind cast it to.
     */
    private final CoordinatorLayout rootView;
    /**
     * Declared as a plain View, like laserGlowMain, so any widget class under this ID passes bind.
     */
    public final View statusDot;
    /**
     * Typed as SwitchCompat, so a platform Switch under this ID would make the typed lookup throw
     * ClassCastException.
     */
    public final SwitchCompat switchBootStart;
    public final FrameLayout threatOverlay;
    public final Toolbar toolbar;
    public final TextView tvHighRisk;
    public final TextView tvStatus;
    public final TextView tvSystemTime;
    public final TextView tvThreatModel;
    public final TextView tvTotalDetections;
    public final TextView tvUniqueDevices;

    /**
     * Private, so bind is the only way to build an instance and every argument has already been
     * null-checked.
     */
    private ActivityMainBinding(CoordinatorLayout rootView, MaterialButton btnClearLog, MaterialButton btnDismissThreat, MaterialButton btnExportPdf, MaterialButton btnToggleScan, LinearLayout emptyState, View laserGlowMain, FrameLayout orbitalContainer, RecyclerView rvDetections, View statusDot, SwitchCompat switchBootStart, FrameLayout threatOverlay, Toolbar toolbar, TextView tvHighRisk, TextView tvStatus, TextView tvSystemTime, TextView tvThreatModel, TextView tvTotalDetections, TextView tvUniqueDevices) {
        this.rootView = rootView;
        this.btnClearLog = btnClearLog;
        this.btnDismissThreat = btnDismissThreat;
        this.btnExportPdf = btnExportPdf;
        this.btnToggleScan = btnToggleScan;
        this.emptyState = emptyState;
        this.laserGlowMain = laserGlowMain;
        this.orbitalContainer = orbitalContainer;
        this.rvDetections = rvDetections;
        this.statusDot = statusDot;
        this.switchBootStart = switchBootStart;
        this.threatOverlay = threatOverlay;
        this.toolbar = toolbar;
        this.tvHighRisk = tvHighRisk;
        this.tvStatus = tvStatus;
        this.tvSystemTime = tvSystemTime;
        this.tvThreatModel = tvThreatModel;
        this.tvTotalDetections = tvTotalDetections;
        this.tvUniqueDevices = tvUniqueDevices;
    }

    /**
     * The covariant return type lets callers use CoordinatorLayout methods on the root without
     * casting the plain View that ViewBinding declares.
     */
    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no parent-derived layout
     * params and the caller places getRoot itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false and attached by hand afterwards, so the
        // inflater returns the layout root rather than the parent. bind then searches and casts
        // that root.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // A true attachToParent requires a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding's root is the inflated layout whether or not it was attached.
        return bind(root);
    }

    /**
     * Resolves each child in declaration order. The typed locals assume the layout declares the
     * matching widget types; a view with the right ID but a different class throws
     * ClassCastException rather than the missing-view error. Example: if emptyState were a
     * FrameLayout, the LinearLayout assignment would fail even though the lookup succeeded.
     */
    public static ActivityMainBinding bind(View rootView) {
        // id is updated before each lookup so that, on any null result, it names the view being
        // sought. Example: if btnClearLog through rvDetections are present but statusDot is
        // absent, eight lookups succeed, id is R.id.statusDot, and the error names statusDot.
        int id = R.id.btnClearLog;
        MaterialButton btnClearLog = ViewBindings.findChildViewById(rootView, R.id.btnClearLog);
        if (btnClearLog != null) {
            id = R.id.btnDismissThreat;
            MaterialButton btnDismissThreat = ViewBindings.findChildViewById(rootView, R.id.btnDismissThreat);
            if (btnDismissThreat != null) {
                id = R.id.btnExportPdf;
                MaterialButton btnExportPdf = ViewBindings.findChildViewById(rootView, R.id.btnExportPdf);
                if (btnExportPdf != null) {
                    id = R.id.btnToggleScan;
                    MaterialButton btnToggleScan = ViewBindings.findChildViewById(rootView, R.id.btnToggleScan);
                    if (btnToggleScan != null) {
                        id = R.id.emptyState;
                        LinearLayout emptyState = ViewBindings.findChildViewById(rootView, R.id.emptyState);
                        if (emptyState != null) {
                            id = R.id.laserGlowMain;
                            // The field is a plain View, so any widget type under this ID is
                            // accepted.
                            View laserGlowMain = ViewBindings.findChildViewById(rootView, R.id.laserGlowMain);
                            if (laserGlowMain != null) {
                                id = R.id.orbitalContainer;
                                FrameLayout orbitalContainer = ViewBindings.findChildViewById(rootView, R.id.orbitalContainer);
                                if (orbitalContainer != null) {
                                    id = R.id.rvDetections;
                                    RecyclerView rvDetections = ViewBindings.findChildViewById(rootView, R.id.rvDetections);
                                    if (rvDetections != null) {
                                        id = R.id.statusDot;
                                        View statusDot = ViewBindings.findChildViewById(rootView, R.id.statusDot);
                                        if (statusDot != null) {
                                            id = R.id.switchBootStart;
                                            SwitchCompat switchBootStart = ViewBindings.findChildViewById(rootView, R.id.switchBootStart);
                                            if (switchBootStart != null) {
                                                id = R.id.threatOverlay;
                                                FrameLayout threatOverlay = ViewBindings.findChildViewById(rootView, R.id.threatOverlay);
                                                if (threatOverlay != null) {
                                                    id = R.id.toolbar;
                                                    // The search is limited to this root's descendants,
                                                    // so the toolbar ID shared with other layouts
                                                    // resolves to this screen's view.
                                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        id = R.id.tvHighRisk;
                                                        TextView tvHighRisk = ViewBindings.findChildViewById(rootView, R.id.tvHighRisk);
                                                        if (tvHighRisk != null) {
                                                            id = R.id.tvStatus;
                                                            TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus);
                                                            if (tvStatus != null) {
                                                                id = R.id.tvSystemTime;
                                                                TextView tvSystemTime = ViewBindings.findChildViewById(rootView, R.id.tvSystemTime);
                                                                if (tvSystemTime != null) {
                                                                    id = R.id.tvThreatModel;
                                                                    TextView tvThreatModel = ViewBindings.findChildViewById(rootView, R.id.tvThreatModel);
                                                                    if (tvThreatModel != null) {
                                                                        id = R.id.tvTotalDetections;
                                                                        TextView tvTotalDetections = ViewBindings.findChildViewById(rootView, R.id.tvTotalDetections);
                                                                        if (tvTotalDetections != null) {
                                                                            id = R.id.tvUniqueDevices;
                                                                            TextView tvUniqueDevices = ViewBindings.findChildViewById(rootView, R.id.tvUniqueDevices);
                                                                            if (tvUniqueDevices != null) {
                                                                                // Success path. The root cast to CoordinatorLayout
                                                                                // is unchecked, like the typed child lookups.
                                                                                return new ActivityMainBinding((CoordinatorLayout) rootView, btnClearLog, btnDismissThreat, btnExportPdf, btnToggleScan, emptyState, laserGlowMain, orbitalContainer, rvDetections, statusDot, switchBootStart, threatOverlay, toolbar, tvHighRisk, tvStatus, tvSystemTime, tvThreatModel, tvTotalDetections, tvUniqueDevices);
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
        // Reached from whichever check failed first; getResourceName expands id into its full
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is reported, so a layout lacking several required views shows
        // them one per attempt.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
