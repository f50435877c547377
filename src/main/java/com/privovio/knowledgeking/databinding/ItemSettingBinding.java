/*
 * Holds typed references into the settings row layout item_setting: the root ConstraintLayout, an
 * ImageView and a TextView. The two inflate overloads build the row and pass it to bind. bind
 * verifies that both children exist before the private constructor stores them. A missing child
 * aborts with an exception instead of producing a partial binding.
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

import com.privovio.knowledgeking.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSetting;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textViewSetting;

  private ItemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSetting, @NonNull ImageView imageView8,
      @NonNull TextView textViewSetting) {
    this.rootView = rootView;
    this.constraintLayoutSetting = constraintLayoutSetting;
    this.imageView8 = imageView8;
    this.textViewSetting = textViewSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    // Requires a non-null parent when true. The row is added after inflation, so the value handed
    // to bind is still the row itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // id holds the resource of the view being looked up, for the error message.
    int id;
    missingId: {
      // Cast rather than searched, because the child lookup used below never matches the root view
      // itself.
      ConstraintLayout constraintLayoutSetting = (ConstraintLayout) rootView;

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.textView_setting;
      TextView textViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetting == null) {
        break missingId;
      }

      return new ItemSettingBinding((ConstraintLayout) rootView, constraintLayoutSetting, imageView8,
          textViewSetting);
    }
    // Only the break path gets here. id holds the first missing child, either imageView8 or
    // textView_setting, which are checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
