/*
 * Gives typed access to the views of the activity_take_name layout. The inflate overloads inflate
 * that layout and pass its root to bind. bind can also be called on an existing root. bind checks
 * eleven required views in a fixed order and passes them to the private constructor. The first
 * view it cannot find ends the process with a NullPointerException naming that id.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.privovio.knowledgeking.R;

/**
 * An instance exists only when all eleven views were found. Its public final fields stay bound to
 * those views for its whole life.
 */
public final class ActivityTakeNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both animation fields are Lottie LottieAnimationView instances, so the views under
   * boxer_animation and dice_animation must be of that class.
   */
  @NonNull
  public final LottieAnimationView boxerAnimation;

  @NonNull
  public final ConstraintLayout constraintLayoutNickname;

  @NonNull
  public final ConstraintLayout constraintLayoutTakeNameTitle;

  @NonNull
  public final LottieAnimationView diceAnimation;

  @NonNull
  public final EditText editTextNickname;

  @NonNull
  public final ImageView imageViewClearName;

  @NonNull
  public final ConstraintLayout imageViewNicknameShadow;

  @NonNull
  public final ConstraintLayout imageViewSureStartShadow;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewSureAndStart;

  @NonNull
  public final TextView textViewTakeName;

  private ActivityTakeNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView boxerAnimation,
      @NonNull ConstraintLayout constraintLayoutNickname,
      @NonNull ConstraintLayout constraintLayoutTakeNameTitle,
      @NonNull LottieAnimationView diceAnimation, @NonNull EditText editTextNickname,
      @NonNull ImageView imageViewClearName, @NonNull ConstraintLayout imageViewNicknameShadow,
      @NonNull ConstraintLayout imageViewSureStartShadow, @NonNull TextView textView3,
      @NonNull TextView textViewSureAndStart, @NonNull TextView textViewTakeName) {
    this.rootView = rootView;
    this.boxerAnimation = boxerAnimation;
    this.constraintLayoutNickname = constraintLayoutNickname;
    this.constraintLayoutTakeNameTitle = constraintLayoutTakeNameTitle;
    this.diceAnimation = diceAnimation;
    this.editTextNickname = editTextNickname;
    this.imageViewClearName = imageViewClearName;
    this.imageViewNicknameShadow = imageViewNicknameShadow;
    this.imageViewSureStartShadow = imageViewSureStartShadow;
    this.textView3 = textView3;
    this.textViewSureAndStart = textViewSureAndStart;
    this.textViewTakeName = textViewTakeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView throws. The layout is
   * inflated unattached and added by hand, so the method returns the inflated root and not parent.
   */
  @NonNull
  public static ActivityTakeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_take_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, starting with boxer_animation. id is overwritten before each
    // lookup, so a break carries the id of the first view that was not found.
    missingId: {
      id = R.id.boxer_animation;
      LottieAnimationView boxerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (boxerAnimation == null) {
        break missingId;
      }

      id = R.id.constraintLayout_nickname;
      ConstraintLayout constraintLayoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNickname == null) {
        break missingId;
      }

      id = R.id.constraintLayout_take_name_title;
      ConstraintLayout constraintLayoutTakeNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTakeNameTitle == null) {
        break missingId;
      }

      id = R.id.dice_animation;
      LottieAnimationView diceAnimation = ViewBindings.findChildViewById(rootView, id);
      if (diceAnimation == null) {
        break missingId;
      }

      id = R.id.editText_nickname;
      // The found view is cast to EditText at this assignment. If the view under editText_nickname
      // is some other widget, ClassCastException is thrown here rather than a null result.
      EditText editTextNickname = ViewBindings.findChildViewById(rootView, id);
      if (editTextNickname == null) {
        break missingId;
      }

      id = R.id.imageView_clear_name;
      ImageView imageViewClearName = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearName == null) {
        break missingId;
      }

      id = R.id.imageView_nickname_shadow;
      // This field is typed ConstraintLayout, so whatever carries imageView_nickname_shadow in the
      // layout must be a ConstraintLayout. Otherwise this assignment throws ClassCastException.
      ConstraintLayout imageViewNicknameShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNicknameShadow == null) {
        break missingId;
      }

      id = R.id.imageView_sure_start_shadow;
      // The same type rule holds for imageView_sure_start_shadow: it must be a ConstraintLayout.
      ConstraintLayout imageViewSureStartShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSureStartShadow == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView_sure_and_start;
      TextView textViewSureAndStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewSureAndStart == null) {
        break missingId;
      }

      id = R.id.textView_take_name;
      TextView textViewTakeName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTakeName == null) {
        break missingId;
      }

      // This line is reached only when every check passed. The root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new ActivityTakeNameBinding((ConstraintLayout) rootView, boxerAnimation,
          constraintLayoutNickname, constraintLayoutTakeNameTitle, diceAnimation, editTextNickname,
          imageViewClearName, imageViewNicknameShadow, imageViewSureStartShadow, textView3,
          textViewSureAndStart, textViewTakeName);
    }
    // For example, a layout without textView3 leaves id as R.id.textView3. The exception message
    // then ends with the resource name id/textView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
