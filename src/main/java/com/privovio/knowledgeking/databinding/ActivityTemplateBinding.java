/*
 * Gives typed access to the five required views of the activity_template layout. inflate creates
 * the layout and delegates to bind, which finds each view by id under the root. bind either
 * returns a fully populated instance or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ActivityTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imageView_back is also looked up by other bindings. Lookups are scoped to this root, so
   * matching ids in other layouts do not interfere.
   */
  @NonNull
  public final ImageView imageViewBack;

  /**
   * The binding only exposes the RecyclerView. It sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewTemplate;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewTemplateTitle;

  @NonNull
  public final Toolbar toolbarTemplate;

  private ActivityTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull RecyclerView recyclerViewTemplate,
      @NonNull TextView textViewBack, @NonNull TextView textViewTemplateTitle,
      @NonNull Toolbar toolbarTemplate) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.recyclerViewTemplate = recyclerViewTemplate;
    this.textViewBack = textViewBack;
    this.textViewTemplateTitle = textViewTemplateTitle;
    this.toolbarTemplate = toolbarTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and then calling addView makes the method return the
   * layout root instead of parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order is imageView_back, recyclerView_template, textView_back,
    // textView_template_title, then toolbar_template. The first null stops the search, with id
    // left at that entry.
    missingId: {
      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.recyclerView_template;
      RecyclerView recyclerViewTemplate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTemplate == null) {
        break missingId;
      }

      id = R.id.textView_back;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textView_template_title;
      TextView textViewTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemplateTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_template;
      Toolbar toolbarTemplate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTemplate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed, so a missing
      // view is reported before a wrong root type would be.
      return new ActivityTemplateBinding((ConstraintLayout) rootView, imageViewBack,
          recyclerViewTemplate, textViewBack, textViewTemplateTitle, toolbarTemplate);
    }
    // If toolbar_template alone is missing, the first four lookups succeed, and the message names
    // id/toolbar_template.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
