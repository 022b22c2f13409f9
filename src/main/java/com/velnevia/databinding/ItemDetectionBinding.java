/*
 * Binds a detection list item, a CardView with six text fields for brand, method, model, risk,
 * signal strength and time. inflate creates the card and passes it to bind. bind takes the card
 * from the root itself and resolves the six texts by id in a fixed order. It returns a complete
 * binding or throws naming the first text view it could not find.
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

public final class ItemDetectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root: bind stores the root view here as well, so card and getRoot refer to
   * one view.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvRisk;

  @NonNull
  public final TextView tvRssi;

  @NonNull
  public final TextView tvTime;

  private ItemDetectionBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView tvBrand, @NonNull TextView tvMethod, @NonNull TextView tvModel,
      @NonNull TextView tvRisk, @NonNull TextView tvRssi, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.card = card;
    this.tvBrand = tvBrand;
    this.tvMethod = tvMethod;
    this.tvModel = tvModel;
    this.tvRisk = tvRisk;
    this.tvRssi = tvRssi;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step below so bind always
    // sees the card root.
    View root = inflater.inflate(R.layout.item_detection, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The card is the root itself rather than a looked-up child, because the id lookups only
      // search beneath the root. This cast runs before any lookup, so a non-CardView root throws a
      // ClassCastException before any id is checked.
      CardView card = (CardView) rootView;

      // Lookups go brand, method, model, risk, rssi, time, and stop at the first miss.
      id = R.id.tvBrand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvMethod;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvRisk;
      TextView tvRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvRisk == null) {
        break missingId;
      }

      id = R.id.tvRssi;
      TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; this yields the same object already
      // stored in card.
      return new ItemDetectionBinding((CardView) rootView, card, tvBrand, tvMethod, tvModel, tvRisk,
          tvRssi, tvTime);
    }
    // For example, if the first three texts resolve but tvRisk is absent, id is R.id.tvRisk and
    // its name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
