/*
 * Binds a card listing one known model, with brand, description, model, risk and signals texts.
 * inflate creates the card and calls bind, which finds the five texts by id. bind checks them in
 * order and yields a binding only when all exist. A missing view makes it throw an exception that
 * names the first one not found.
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

public final class ItemKnownGlassBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvKBrand;

  @NonNull
  public final TextView tvKDesc;

  @NonNull
  public final TextView tvKModel;

  @NonNull
  public final TextView tvKRisk;

  @NonNull
  public final TextView tvKSignals;

  private ItemKnownGlassBinding(@NonNull CardView rootView, @NonNull TextView tvKBrand,
      @NonNull TextView tvKDesc, @NonNull TextView tvKModel, @NonNull TextView tvKRisk,
      @NonNull TextView tvKSignals) {
    this.rootView = rootView;
    this.tvKBrand = tvKBrand;
    this.tvKDesc = tvKDesc;
    this.tvKModel = tvKModel;
    this.tvKRisk = tvKRisk;
    this.tvKSignals = tvKSignals;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnownGlassBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnownGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params but is never attached to by the inflater; attaching is
    // handled below.
    View root = inflater.inflate(R.layout.item_known_glass, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnownGlassBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order is brand, description, model, risk, signals; whichever is first absent is the only
    // one reported.
    missingId: {
      id = R.id.tvKBrand;
      TextView tvKBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvKBrand == null) {
        break missingId;
      }

      id = R.id.tvKDesc;
      TextView tvKDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvKDesc == null) {
        break missingId;
      }

      id = R.id.tvKModel;
      TextView tvKModel = ViewBindings.findChildViewById(rootView, id);
      if (tvKModel == null) {
        break missingId;
      }

      id = R.id.tvKRisk;
      TextView tvKRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvKRisk == null) {
        break missingId;
      }

      id = R.id.tvKSignals;
      TextView tvKSignals = ViewBindings.findChildViewById(rootView, id);
      if (tvKSignals == null) {
        break missingId;
      }

      // Children are stored only after every lookup succeeds; a non-CardView root fails this cast
      // instead of producing the missing-view error.
      return new ItemKnownGlassBinding((CardView) rootView, tvKBrand, tvKDesc, tvKModel, tvKRisk,
          tvKSignals);
    }
    // For example, if tvKBrand and tvKDesc resolve but tvKModel does not, id is R.id.tvKModel and
    // getResourceName turns it into the reported name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
