/*
 * Holds typed references to the login screen's fifteen child views: two LottieAnimationView
 * animations, five ConstraintLayout containers, two images and six text views. inflate builds the
 * view tree from the login layout and passes its root to bind. bind looks up each child in
 * declaration order and throws for the first one absent. Otherwise it returns a binding whose
 * public fields are all non-null.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.privovio.knowledgeking.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView, so the view with this ID in the layout must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayoutCmoney;

  @NonNull
  public final ConstraintLayout constraintLayoutFacebook;

  @NonNull
  public final ConstraintLayout constraintLayoutGoogle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewArena;

  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewCmoney;

  @NonNull
  public final TextView textViewGoogle;

  @NonNull
  public final TextView textViewLoginStart;

  @NonNull
  public final TextView textViewTermsOfService;

  @NonNull
  public final TextView textViewloginMeansStart;

  /**
   * Private; bind is the only caller and reaches it only after all fifteen lookups returned
   * non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayoutCmoney,
      @NonNull ConstraintLayout constraintLayoutFacebook,
      @NonNull ConstraintLayout constraintLayoutGoogle, @NonNull ImageView imageView,
      @NonNull ImageView imageViewArena, @NonNull LottieAnimationView lottieAnimationView2,
      @NonNull TextView textView5, @NonNull TextView textViewCmoney,
      @NonNull TextView textViewGoogle, @NonNull TextView textViewLoginStart,
      @NonNull TextView textViewTermsOfService, @NonNull TextView textViewloginMeansStart) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayoutCmoney = constraintLayoutCmoney;
    this.constraintLayoutFacebook = constraintLayoutFacebook;
    this.constraintLayoutGoogle = constraintLayoutGoogle;
    this.imageView = imageView;
    this.imageViewArena = imageViewArena;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.textView5 = textView5;
    this.textViewCmoney = textViewCmoney;
    this.textViewGoogle = textViewGoogle;
    this.textViewLoginStart = textViewLoginStart;
    this.textViewTermsOfService = textViewTermsOfService;
    this.textViewloginMeansStart = textViewloginMeansStart;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; a non-null parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is manual, so attachToParent true with a null parent throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the root is already in parent when
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the code after this block, with id still naming the failed lookup.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById returns null when no view under rootView has this ID; the assignment
      // casts the result, so a view with this ID that is not a LottieAnimationView throws
      // ClassCastException.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_cmoney;
      ConstraintLayout constraintLayoutCmoney = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCmoney == null) {
        break missingId;
      }

      id = R.id.constraintLayout_facebook;
      ConstraintLayout constraintLayoutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFacebook == null) {
        break missingId;
      }

      id = R.id.constraintLayout_google;
      ConstraintLayout constraintLayoutGoogle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGoogle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_arena;
      ImageView imageViewArena = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArena == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView2;
      LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView_cmoney;
      TextView textViewCmoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewCmoney == null) {
        break missingId;
      }

      id = R.id.textView_google;
      TextView textViewGoogle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoogle == null) {
        break missingId;
      }

      id = R.id.textView_login_start;
      TextView textViewLoginStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginStart == null) {
        break missingId;
      }

      id = R.id.textView_terms_of_service;
      TextView textViewTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsOfService == null) {
        break missingId;
      }

      id = R.id.textViewlogin_means_start;
      TextView textViewloginMeansStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewloginMeansStart == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; the root cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, animationView, constraintLayout,
          constraintLayout2, constraintLayoutCmoney, constraintLayoutFacebook,
          constraintLayoutGoogle, imageView, imageViewArena, lottieAnimationView2, textView5,
          textViewCmoney, textViewGoogle, textViewLoginStart, textViewTermsOfService,
          textViewloginMeansStart);
    }
    // Example: if textView_terms_of_service is the first absent view, id holds that constant and
    // the resource name ends in :id/textView_terms_of_service.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, and no binding is returned in that
    // case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
