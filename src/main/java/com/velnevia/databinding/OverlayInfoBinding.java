/*
 * Binds an information overlay made of a FrameLayout with a close button and a website button.
 * inflate creates the overlay and passes its root to bind. bind finds both buttons by id and also
 * stores the root as infoOverlay. It returns the binding, or throws naming the button that was not
 * found.
 */
package com.velnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnevia.R;
import com.google.android.material.button.MaterialButton;

public final class OverlayInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnCloseInfo;

  @NonNull
  public final MaterialButton btnWebsite;

  /**
   * Same object as the root, so infoOverlay and getRoot always refer to one view.
   */
  @NonNull
  public final FrameLayout infoOverlay;

  private OverlayInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnCloseInfo,
      @NonNull MaterialButton btnWebsite, @NonNull FrameLayout infoOverlay) {
    this.rootView = rootView;
    this.btnCloseInfo = btnCloseInfo;
    this.btnWebsite = btnWebsite;
    this.infoOverlay = infoOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the overlay is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is a separate step so bind gets the
    // overlay root.
    View root = inflater.inflate(R.layout.overlay_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // btnCloseInfo is looked up first, so it is the one named if both buttons are missing.
    missingId: {
      id = R.id.btnCloseInfo;
      ImageButton btnCloseInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseInfo == null) {
        break missingId;
      }

      id = R.id.btnWebsite;
      MaterialButton btnWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsite == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because the id search only covers views beneath
      // the root; a non-FrameLayout root throws a ClassCastException here, after both buttons are
      // found.
      FrameLayout infoOverlay = (FrameLayout) rootView;

      return new OverlayInfoBinding((FrameLayout) rootView, btnCloseInfo, btnWebsite, infoOverlay);
    }
    // Reached only when a button lookup breaks out, with id still set to that button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
