/*
 * Binds a single detail row built from a LinearLayout with a label text and a value text. The
 * inflate methods create the row and pass it to bind. bind checks both children in turn and
 * returns a filled binding, or throws an exception naming whichever child is missing first.
 */
package com.velnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnevia.R;

public final class DetailRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRowLabel;

  @NonNull
  public final TextView tvRowValue;

  private DetailRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRowLabel,
      @NonNull TextView tvRowValue) {
    this.rootView = rootView;
    this.tvRowLabel = tvRowLabel;
    this.tvRowValue = tvRowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; a supplied parent shapes layout params only,
    // and attaching is done below.
    View root = inflater.inflate(R.layout.detail_row, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // tvRowLabel is checked before tvRowValue, which decides which id is named when both are
    // absent.
    missingId: {
      id = R.id.tvRowLabel;
      TextView tvRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRowLabel == null) {
        break missingId;
      }

      id = R.id.tvRowValue;
      TextView tvRowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRowValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, not with the
      // missing-view message.
      return new DetailRowBinding((LinearLayout) rootView, tvRowLabel, tvRowValue);
    }
    // Uses the id left by the failed lookup to build a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
