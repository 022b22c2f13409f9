/*
 * Binds a small card layout that holds a label and a value text, rooted at a CardView. inflate
 * creates the views and delegates to bind, which finds both children by id. bind returns a
 * complete binding or throws with the name of the missing child.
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

public final class CardStatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvStatLabel;

  @NonNull
  public final TextView tvStatValue;

  private CardStatBinding(@NonNull CardView rootView, @NonNull TextView tvStatLabel,
      @NonNull TextView tvStatValue) {
    this.rootView = rootView;
    this.tvStatLabel = tvStatLabel;
    this.tvStatValue = tvStatValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here; attachment happens separately so
    // bind gets the card itself.
    View root = inflater.inflate(R.layout.card_stat, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The label is looked up before the value, so when both are absent the error reports
    // tvStatLabel.
    missingId: {
      id = R.id.tvStatLabel;
      TextView tvStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLabel == null) {
        break missingId;
      }

      id = R.id.tvStatValue;
      TextView tvStatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatValue == null) {
        break missingId;
      }

      // Cast to CardView occurs only after both children are found.
      return new CardStatBinding((CardView) rootView, tvStatLabel, tvStatValue);
    }
    // id still holds the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
