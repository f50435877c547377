/*
 * Binds the item_audio layout, a ConstraintLayout row with a SwitchCompat and a title text view.
 * inflate builds the row and hands its root to bind. bind looks up the switch and then the title,
 * and throws a NullPointerException naming the first one missing. On success it returns a binding
 * with both views.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ItemAudioBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchAudio;

  @NonNull
  public final TextView textViewTitle;

  private ItemAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchAudio, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.switchAudio = switchAudio;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so root is the row itself; adding it to parent is a separate step.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null result breaks out, with id naming the lookup that failed. switch_audio is checked
    // before textView_title.
    missingId: {
      id = R.id.switch_audio;
      SwitchCompat switchAudio = ViewBindings.findChildViewById(rootView, id);
      if (switchAudio == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when both lookups found a view.
      return new ItemAudioBinding((ConstraintLayout) rootView, switchAudio, textViewTitle);
    }
    // Converts id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
