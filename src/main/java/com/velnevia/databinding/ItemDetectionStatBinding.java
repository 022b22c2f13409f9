/*
 * Binds a detection statistics card with location, model name, risk badge and timestamp texts. The
 * inflate overloads build the card and hand its root to bind. bind resolves the four texts by id
 * in order and returns a binding only when all are present. Otherwise it throws an exception
 * naming the first missing view.
 */
package com.velnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnevia.R;

public final class ItemDetectionStatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvRiskBadge;

  @NonNull
  public final TextView tvTimestamp;

  private ItemDetectionStatBinding(@NonNull CardView rootView, @NonNull TextView tvLocation,
      @NonNull TextView tvModelName, @NonNull TextView tvRiskBadge, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.tvLocation = tvLocation;
    this.tvModelName = tvModelName;
    this.tvRiskBadge = tvRiskBadge;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetectionStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the card receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetectionStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent affects only layout params here, and attachment is done below so bind works
    // on the card rather than the parent.
    View root = inflater.inflate(R.layout.item_detection_stat, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetectionStatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks to the shared throw below, leaving id set to that view.
    missingId: {
      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tvRiskBadge;
      TextView tvRiskBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskBadge == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four texts are found, so a wrong root type
      // surfaces as a ClassCastException here.
      return new ItemDetectionStatBinding((CardView) rootView, tvLocation, tvModelName, tvRiskBadge,
          tvTimestamp);
    }
    // For example, a missing tvRiskBadge with tvLocation and tvModelName present leaves id at
    // R.id.tvRiskBadge for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
