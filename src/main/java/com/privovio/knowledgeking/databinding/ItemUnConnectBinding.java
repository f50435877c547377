/*
 * Holds typed references to the children of the item_un_connect layout: a refresh button, an image
 * view and a text view, along with the root layout. inflate builds the tree and passes it to bind,
 * which checks the three children in order and then builds the holder through the private
 * constructor.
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
import com.google.android.material.button.MaterialButton;

public final class ItemUnConnectBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as constraintLayoutUnConnect.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonRefresh;

  @NonNull
  public final ConstraintLayout constraintLayoutUnConnect;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView7;

  private ItemUnConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRefresh, @NonNull ConstraintLayout constraintLayoutUnConnect,
      @NonNull ImageView imageView2, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.constraintLayoutUnConnect = constraintLayoutUnConnect;
    this.imageView2 = imageView2;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; addView below does it instead, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_un_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnConnectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.button_refresh;
      MaterialButton buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      // No lookup is made here, because findChildViewById searches only below rootView and so
      // cannot match the root itself; the root is reused instead, and it must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout constraintLayoutUnConnect = (ConstraintLayout) rootView;

      // id moves on only after the button lookup, so a break still reports the right child.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      return new ItemUnConnectBinding((ConstraintLayout) rootView, buttonRefresh,
          constraintLayoutUnConnect, imageView2, textView7);
    }
    // If textView7 is missing, id still holds R.id.textView7 and the message ends in
    // ":id/textView7".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
