/*
 * Wraps the splash screen layout so its five child views can be reached as typed fields instead of
 * repeated id lookups. Both inflate methods end in bind, and a caller that already has the
 * inflated root can call bind directly. bind resolves every required child before building the
 * object, so a finished binding never holds a null view. If a child is absent, bind throws an
 * exception that names that child's resource.
 */
package com.velnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnevia.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout animationContainer;

  @NonNull
  public final View focusRing;

  @NonNull
  public final View leftCircle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View rightCircle;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animationContainer, @NonNull View focusRing, @NonNull View leftCircle,
      @NonNull ImageView logo, @NonNull View rightCircle) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.focusRing = focusRing;
    this.leftCircle = leftCircle;
    this.logo = logo;
    this.rightCircle = rightCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; a given parent only supplies layout params, and bind then
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, so callers that attach must pass
      // a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if animationContainer
    // is found but focusRing is not, id stays at R.id.focusRing and the exception names that view.
    missingId: {
      id = R.id.animationContainer;
      FrameLayout animationContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.focusRing;
      View focusRing = ViewBindings.findChildViewById(rootView, id);
      if (focusRing == null) {
        break missingId;
      }

      id = R.id.leftCircle;
      View leftCircle = ViewBindings.findChildViewById(rootView, id);
      if (leftCircle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rightCircle;
      View rightCircle = ViewBindings.findChildViewById(rootView, id);
      if (rightCircle == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root of another type passes the id checks and then
      // fails with a ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, animationContainer, focusRing,
          leftCircle, logo, rightCircle);
    }
    // Reached only through a break, so id is the resource that failed and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
