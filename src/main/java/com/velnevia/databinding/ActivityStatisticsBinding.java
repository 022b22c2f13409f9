/*
 * Binds the statistics screen layout, exposing its list, toolbar and two count labels as typed
 * fields. The inflate overloads create the layout and pass the root to bind, which looks up each
 * child by id. Callers get either a binding whose four children are all non-null or an exception
 * naming the first view that could not be found.
 */
package com.velnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnevia.R;

public final class ActivityStatisticsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvStats;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHighRiskCount;

  @NonNull
  public final TextView tvTotalCount;

  private ActivityStatisticsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvStats, @NonNull Toolbar toolbar, @NonNull TextView tvHighRiskCount,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.rvStats = rvStats;
    this.toolbar = toolbar;
    this.tvHighRiskCount = tvHighRiskCount;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the new root without a parent and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take the parent's layout params, while
    // attaching is handled below by hand.
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    if (attachToParent) {
      // parent is only dereferenced here, so a null parent is tolerated unless attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path instead of
    // repeating the throw four times.
    missingId: {
      id = R.id.rvStats;
      RecyclerView rvStats = ViewBindings.findChildViewById(rootView, id);
      if (rvStats == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHighRiskCount;
      TextView tvHighRiskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHighRiskCount == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Views are only stored once all four lookups have passed; a wrong root type throws a
      // ClassCastException here rather than the missing-view error.
      return new ActivityStatisticsBinding((CoordinatorLayout) rootView, rvStats, toolbar,
          tvHighRiskCount, tvTotalCount);
    }
    // For example, if rvStats and toolbar resolve but tvHighRiskCount does not, id is
    // R.id.tvHighRiskCount and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
