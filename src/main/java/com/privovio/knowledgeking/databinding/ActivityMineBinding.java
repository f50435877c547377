/*
 * Binds the activity_mine layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which resolves every required child by id and throws on the first one it cannot find.
 * Every field is a direct widget reference, with no nested binding for an included layout. A
 * returned instance therefore has all seventeen public fields non-null.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.knowledgeking.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Only bind can construct it. The fields are final and public and are read directly by callers.
 */
public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewEditPhoto;

  @NonNull
  public final ImageView imageViewSetting;

  @NonNull
  public final ImageFilterView imageViewUser;

  @NonNull
  public final TabLayout tabLayoutMine;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final ViewPager2 viewpagerMine;

  /**
   * Only assigns; all validation has already happened in bind.
   */
  private ActivityMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout constraintLayout12,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayout6, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView imageView4, @NonNull ImageView imageView6,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewEditPhoto,
      @NonNull ImageView imageViewSetting, @NonNull ImageFilterView imageViewUser,
      @NonNull TabLayout tabLayoutMine, @NonNull TextView textView9,
      @NonNull TextView textViewBack, @NonNull TextView textViewName,
      @NonNull ViewPager2 viewpagerMine) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout12 = constraintLayout12;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.coordinatorLayout = coordinatorLayout;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.imageViewBack = imageViewBack;
    this.imageViewEditPhoto = imageViewEditPhoto;
    this.imageViewSetting = imageViewSetting;
    this.imageViewUser = imageViewUser;
    this.tabLayoutMine = tabLayoutMine;
    this.textView9 = textView9;
    this.textViewBack = textViewBack;
    this.textViewName = textViewName;
    this.viewpagerMine = viewpagerMine;
  }

  /**
   * Returns the same root instance on every call, the one bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, leaving the root detached for the caller to
   * place.
   */
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot fixed at false, inflate returns the layout's own root, which is what bind
    // expects to cast.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in field order, app_bar_layout first and viewpager_mine last. When several are
   * missing, only the first in that order is named in the exception.
   */
  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // A view found at this id but of a different class fails the implicit cast from the generic
      // lookup with ClassCastException, not with the missing-id message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageView_edit_photo;
      ImageView imageViewEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditPhoto == null) {
        break missingId;
      }

      id = R.id.imageView_setting;
      ImageView imageViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSetting == null) {
        break missingId;
      }

      id = R.id.imageView_user;
      // The id is imageView_user but the expected class is ImageFilterView, so the layout element
      // at this id must produce that class.
      ImageFilterView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.tabLayout_mine;
      TabLayout tabLayoutMine = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMine == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView_back;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.viewpager_mine;
      ViewPager2 viewpagerMine = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerMine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Passing any other view type
      // ends in ClassCastException even when every child was found.
      return new ActivityMineBinding((ConstraintLayout) rootView, appBarLayout, constraintLayout12,
          constraintLayout4, constraintLayout5, constraintLayout6, coordinatorLayout, imageView4,
          imageView6, imageViewBack, imageViewEditPhoto, imageViewSetting, imageViewUser,
          tabLayoutMine, textView9, textViewBack, textViewName, viewpagerMine);
    }
    // Only reached through a break, so id holds the first missing child's id. For example, a
    // layout without textView_name yields a message ending in id/textView_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absence with the readable resource name, so the failing id can be traced back to
    // the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
