/*
 * Turns the activity_setting layout into typed references to four required views. The inflate
 * methods inflate it and hand the root to bind, which looks the views up in order and builds the
 * binding only if all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root, returned by getRoot; all fields are final and set once by the private constructor,
   * which only bind calls, so none of them is ever null.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerViewSetting;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textViewBack;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull RecyclerView recyclerViewSetting,
      @NonNull TextView textView11, @NonNull TextView textViewBack) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.recyclerViewSetting = recyclerViewSetting;
    this.textView11 = textView11;
    this.textViewBack = textViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the inflater never attaches by itself, and
   * parent only supplies the root's LayoutParams before the explicit addView.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The first null lookup breaks to the error path; for example, a missing recycler_view_setting
    // leaves id at that value, so textView11 and textView_back are never searched and the message
    // names recycler_view_setting.
    missingId: {
      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.recycler_view_setting;
      RecyclerView recyclerViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSetting == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView_back;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, even when all four
      // views were found.
      return new ActivitySettingBinding((ConstraintLayout) rootView, imageViewBack,
          recyclerViewSetting, textView11, textViewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
