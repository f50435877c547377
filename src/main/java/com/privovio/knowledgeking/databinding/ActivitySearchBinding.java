/*
 * Turns the activity_search layout into typed references to its views. The inflate methods inflate
 * it and pass the root to bind, which looks up twelve required views in a fixed order and builds
 * the binding only when all of them are found. A missing view stops the lookups at that point and
 * is reported by resource name in a NullPointerException, so a returned binding never holds a null
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; bind casts the supplied view to ConstraintLayout before
   * it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and set once by the constructor, each from bind's lookup of the
   * matching id, so none is null.
   */
  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayoutSearch;

  @NonNull
  public final ConstraintLayout constraintLayoutUnSearch;

  /**
   * Typed as EditText so callers can read or watch the entered text without a cast; this class
   * adds no listeners.
   */
  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageViewClearText;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textViewSearch;

  /**
   * Only bind calls this constructor; the arguments are positional and several share a type, so
   * the order here and in bind's call must stay in step.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout10,
      @NonNull ConstraintLayout constraintLayoutSearch,
      @NonNull ConstraintLayout constraintLayoutUnSearch, @NonNull EditText editTextSearch,
      @NonNull ImageView imageView5, @NonNull ImageView imageView7,
      @NonNull ImageView imageViewClearText, @NonNull RecyclerView recyclerViewSearch,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textViewSearch) {
    this.rootView = rootView;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayoutSearch = constraintLayoutSearch;
    this.constraintLayoutUnSearch = constraintLayoutUnSearch;
    this.editTextSearch = editTextSearch;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.imageViewClearText = imageViewClearText;
    this.recyclerViewSearch = recyclerViewSearch;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textViewSearch = textViewSearch;
  }

  /**
   * Returns the root typed as ConstraintLayout instead of the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent is passed only so LayoutParams can be
    // generated for the root before the optional addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of this block to the error path below, so no later lookup runs and
    // the constructor is never reached.
    missingId: {
      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_search;
      ConstraintLayout constraintLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSearch == null) {
        break missingId;
      }

      id = R.id.constraintLayout_un_search;
      ConstraintLayout constraintLayoutUnSearch = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutUnSearch == null) {
        break missingId;
      }

      id = R.id.editText_search;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView_clear_text;
      ImageView imageViewClearText = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearText == null) {
        break missingId;
      }

      id = R.id.recyclerView_search;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView_search;
      TextView textViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearch == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, constraintLayout10,
          constraintLayoutSearch, constraintLayoutUnSearch, editTextSearch, imageView5, imageView7,
          imageViewClearText, recyclerViewSearch, textView13, textView14, textView15,
          textViewSearch);
    }
    // id names the first view that was missing; for example, if editText_search is absent, the
    // three layouts before it were found, the images and texts after it were never searched, and
    // the message gives editText_search's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
