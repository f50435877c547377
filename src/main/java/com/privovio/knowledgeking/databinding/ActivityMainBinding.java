/*
 * Wraps the view tree of the activity_main layout so callers reach its widgets through typed final
 * fields instead of repeated lookups. Either inflate overload builds the tree and hands its root
 * to bind. bind looks up each required child by id in a fixed order and constructs the object only
 * once all of them are found. The included no-connection section is wrapped in its own nested
 * binding. A missing child makes bind throw, so a returned instance never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;
import com.privovio.knowledgeking.view.main.MaskView;

/**
 * Instances can only be created through bind, because the constructor is private. Each field is
 * assigned once and stays tied to the same view.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view it
   * receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final ConstraintLayout constraintLayout14;

  @NonNull
  public final ConstraintLayout constraintLayout19;

  @NonNull
  public final ConstraintLayout constraintLayout22;

  @NonNull
  public final ConstraintLayout constraintLayoutGuideMain;

  @NonNull
  public final ConstraintLayout constraintLayoutMainTop;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageViewAdd;

  @NonNull
  public final ImageView imageViewAddGuide;

  @NonNull
  public final ImageView imageViewFind;

  @NonNull
  public final ImageView imageViewGuideCreate;

  @NonNull
  public final ImageFilterView imageViewPhoto;

  @NonNull
  public final ImageView imageViewUser;

  /**
   * Holds a nested binding rather than a raw view, giving typed access to the children of the
   * included layout.
   */
  @NonNull
  public final ItemUnConnectBinding includeNoConnect;

  @NonNull
  public final MaskView maskView;

  @NonNull
  public final RecyclerView recyclerViewQuestionList;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textViewIKnow;

  /**
   * Only stores views that bind has already checked, since bind is its sole caller; nothing here
   * tests for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout13, @NonNull ConstraintLayout constraintLayout14,
      @NonNull ConstraintLayout constraintLayout19, @NonNull ConstraintLayout constraintLayout22,
      @NonNull ConstraintLayout constraintLayoutGuideMain,
      @NonNull ConstraintLayout constraintLayoutMainTop, @NonNull ImageView imageView11,
      @NonNull ImageView imageView15, @NonNull ImageView imageView16,
      @NonNull ImageView imageView17, @NonNull ImageView imageView18,
      @NonNull ImageView imageViewAdd, @NonNull ImageView imageViewAddGuide,
      @NonNull ImageView imageViewFind, @NonNull ImageView imageViewGuideCreate,
      @NonNull ImageFilterView imageViewPhoto, @NonNull ImageView imageViewUser,
      @NonNull ItemUnConnectBinding includeNoConnect, @NonNull MaskView maskView,
      @NonNull RecyclerView recyclerViewQuestionList, @NonNull TextView textView22,
      @NonNull TextView textViewIKnow) {
    this.rootView = rootView;
    this.constraintLayout13 = constraintLayout13;
    this.constraintLayout14 = constraintLayout14;
    this.constraintLayout19 = constraintLayout19;
    this.constraintLayout22 = constraintLayout22;
    this.constraintLayoutGuideMain = constraintLayoutGuideMain;
    this.constraintLayoutMainTop = constraintLayoutMainTop;
    this.imageView11 = imageView11;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageViewAdd = imageViewAdd;
    this.imageViewAddGuide = imageViewAddGuide;
    this.imageViewFind = imageViewFind;
    this.imageViewGuideCreate = imageViewGuideCreate;
    this.imageViewPhoto = imageViewPhoto;
    this.imageViewUser = imageViewUser;
    this.includeNoConnect = includeNoConnect;
    this.maskView = maskView;
    this.recyclerViewQuestionList = recyclerViewQuestionList;
    this.textView22 = textView22;
    this.textViewIKnow = textViewIKnow;
  }

  /**
   * Narrows the View type declared by ViewBinding to ConstraintLayout, so callers can pass it to
   * setContentView or add it to a container without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater builds no
   * LayoutParams from the root element's layout_ attributes, so whoever adds the root later
   * supplies them.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Because
    // attachToRoot is always false, inflate returns the layout root itself rather than the parent,
    // and that root is what bind receives.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent id in the order below. rootView must be a ConstraintLayout, or the
   * cast when building the result throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.constraintLayout13;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of a different class at this id fails with ClassCastException rather than with the
      // missing-id error.
      ConstraintLayout constraintLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout13 == null) {
        break missingId;
      }

      id = R.id.constraintLayout14;
      ConstraintLayout constraintLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout14 == null) {
        break missingId;
      }

      id = R.id.constraintLayout19;
      ConstraintLayout constraintLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout19 == null) {
        break missingId;
      }

      id = R.id.constraintLayout22;
      ConstraintLayout constraintLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout22 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_guide_main;
      ConstraintLayout constraintLayoutGuideMain = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGuideMain == null) {
        break missingId;
      }

      id = R.id.constraintLayout_main_top;
      ConstraintLayout constraintLayoutMainTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMainTop == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView_add;
      ImageView imageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdd == null) {
        break missingId;
      }

      id = R.id.imageView_add_guide;
      ImageView imageViewAddGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddGuide == null) {
        break missingId;
      }

      id = R.id.imageView_find;
      ImageView imageViewFind = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFind == null) {
        break missingId;
      }

      id = R.id.imageView_guide_create;
      ImageView imageViewGuideCreate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuideCreate == null) {
        break missingId;
      }

      id = R.id.imageView_photo;
      ImageFilterView imageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.imageView_user;
      ImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.include_no_connect;
      // The included layout is looked up as a plain View, because only its presence is checked
      // here before it is wrapped.
      View includeNoConnect = ViewBindings.findChildViewById(rootView, id);
      if (includeNoConnect == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method directly and skips the missing-id
      // report below.
      ItemUnConnectBinding binding_includeNoConnect = ItemUnConnectBinding.bind(includeNoConnect);

      id = R.id.maskView;
      MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.recyclerView_question_list;
      RecyclerView recyclerViewQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuestionList == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView_i_know;
      TextView textViewIKnow = ViewBindings.findChildViewById(rootView, id);
      if (textViewIKnow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null.
      return new ActivityMainBinding((ConstraintLayout) rootView, constraintLayout13,
          constraintLayout14, constraintLayout19, constraintLayout22, constraintLayoutGuideMain,
          constraintLayoutMainTop, imageView11, imageView15, imageView16, imageView17, imageView18,
          imageViewAdd, imageViewAddGuide, imageViewFind, imageViewGuideCreate, imageViewPhoto,
          imageViewUser, binding_includeNoConnect, maskView, recyclerViewQuestionList,
          textView22, textViewIKnow);
    }
    // Turns the numeric id into its resource name in package:type/entry form. For example, if
    // imageView11 is absent, id still equals R.id.imageView11 and the message ends with
    // id/imageView11.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the name, so a layout without a required child fails
    // at bind time instead of at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
