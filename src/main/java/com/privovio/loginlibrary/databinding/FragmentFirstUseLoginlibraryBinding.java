/*
 * Binds the views of the fragment_first_use_loginlibrary layout into final, typed fields. inflate
 * creates the view tree and passes its root to bind. bind checks each required child id in a fixed
 * order, wraps the included sign-in header in its own binding and builds the instance through the
 * private constructor. The root is stored twice, as rootView for getRoot and as
 * firstUseContainerConstraintLayout, both the same object. A missing id makes bind throw
 * NullPointerException naming the first absent view.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

public final class FragmentFirstUseLoginlibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root itself, not from a child lookup, so it
   * can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout firstUseContainerConstraintLayout;

  @NonNull
  public final Button goToRegistryButton;

  @NonNull
  public final Guideline goToRegistryButtonTopGuideline;

  @NonNull
  public final TextView hasAccountInfoTextView;

  @NonNull
  public final Guideline hasAccountInfoTextViewTopGuideline;

  @NonNull
  public final ImageView pageCloseImageView;

  @NonNull
  public final Guideline pageCloseImageViewEndGuideline;

  @NonNull
  public final Guideline pageCloseImageViewTopGuideline;

  /**
   * A plain View with no widget type. bind only requires that some view with this id exists among
   * the root's descendants.
   */
  @NonNull
  public final View pageCloseTouchView;

  /**
   * Nested binding built from the included view, so its children are reached through this field
   * rather than directly.
   */
  @NonNull
  public final LayoutSigninTopCustomviewLoginlibraryBinding signInTopInclude;

  @NonNull
  public final View touchView;

  private FragmentFirstUseLoginlibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstUseContainerConstraintLayout,
      @NonNull Button goToRegistryButton, @NonNull Guideline goToRegistryButtonTopGuideline,
      @NonNull TextView hasAccountInfoTextView,
      @NonNull Guideline hasAccountInfoTextViewTopGuideline,
      @NonNull ImageView pageCloseImageView,
      @NonNull Guideline pageCloseImageViewEndGuideline,
      @NonNull Guideline pageCloseImageViewTopGuideline, @NonNull View pageCloseTouchView,
      @NonNull LayoutSigninTopCustomviewLoginlibraryBinding signInTopInclude,
      @NonNull View touchView) {
    this.rootView = rootView;
    this.firstUseContainerConstraintLayout = firstUseContainerConstraintLayout;
    this.goToRegistryButton = goToRegistryButton;
    this.goToRegistryButtonTopGuideline = goToRegistryButtonTopGuideline;
    this.hasAccountInfoTextView = hasAccountInfoTextView;
    this.hasAccountInfoTextViewTopGuideline = hasAccountInfoTextViewTopGuideline;
    this.pageCloseImageView = pageCloseImageView;
    this.pageCloseImageViewEndGuideline = pageCloseImageViewEndGuideline;
    this.pageCloseImageViewTopGuideline = pageCloseImageViewTopGuideline;
    this.pageCloseTouchView = pageCloseTouchView;
    this.signInTopInclude = signInTopInclude;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstUseLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstUseLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params. Attaching happens
    // below, and it fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_first_use_loginlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstUseLoginlibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This field is the root itself, so it is obtained by a cast rather than a child search. A
      // root that is not a ConstraintLayout fails here with ClassCastException, before any lookup
      // runs.
      ConstraintLayout firstUseContainerConstraintLayout = (ConstraintLayout) rootView;

      // Each lookup sets id before searching, so a break always leaves id naming the view that was
      // just missed.
      id = R.id.goTo_registry_button;
      Button goToRegistryButton = ViewBindings.findChildViewById(rootView, id);
      if (goToRegistryButton == null) {
        break missingId;
      }

      id = R.id.goTo_registry_button_top_guideline;
      Guideline goToRegistryButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (goToRegistryButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.has_account_info_textView;
      TextView hasAccountInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (hasAccountInfoTextView == null) {
        break missingId;
      }

      id = R.id.has_account_info_textView_top_guideline;
      Guideline hasAccountInfoTextViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (hasAccountInfoTextViewTopGuideline == null) {
        break missingId;
      }

      id = R.id.page_close_imageView;
      ImageView pageCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseImageView == null) {
        break missingId;
      }

      id = R.id.page_close_imageView_end_guideline;
      Guideline pageCloseImageViewEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseImageViewEndGuideline == null) {
        break missingId;
      }

      id = R.id.page_close_imageView_top_guideline;
      Guideline pageCloseImageViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseImageViewTopGuideline == null) {
        break missingId;
      }

      id = R.id.page_close_touch_view;
      View pageCloseTouchView = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseTouchView == null) {
        break missingId;
      }

      id = R.id.signIn_top_include;
      View signInTopInclude = ViewBindings.findChildViewById(rootView, id);
      if (signInTopInclude == null) {
        break missingId;
      }
      // The include is found as a plain View and only then handed to the nested binding's bind,
      // which resolves its own children.
      LayoutSigninTopCustomviewLoginlibraryBinding binding_signInTopInclude = LayoutSigninTopCustomviewLoginlibraryBinding.bind(signInTopInclude);

      // Last lookup. If only touch_view is missing, every earlier view has already been found, but
      // id now holds R.id.touch_view and the message names it.
      id = R.id.touch_view;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast a second time here for
      // the rootView field.
      return new FragmentFirstUseLoginlibraryBinding((ConstraintLayout) rootView,
          firstUseContainerConstraintLayout, goToRegistryButton, goToRegistryButtonTopGuideline,
          hasAccountInfoTextView, hasAccountInfoTextViewTopGuideline, pageCloseImageView,
          pageCloseImageViewEndGuideline, pageCloseImageViewTopGuideline, pageCloseTouchView,
          binding_signInTopInclude, touchView);
    }
    // Converts the numeric id into its full resource name, so the message identifies the missing
    // view by its layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
