/*
 * Binds the audio-manage layout, exposing its back button and the RecyclerView for sounds. inflate
 * builds the view tree and hands its root to bind; bind resolves the two children in order and
 * builds the binding only when both exist. When one is absent it throws NullPointerException
 * naming the first missing id, so the caller never gets a half-filled binding.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

/**
 * Holds the back button and the sound list of the audio layout.
 */
public final class ActivityAudioManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerViewAudio;

  private ActivityAudioManageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewBack, @NonNull RecyclerView recyclerViewAudio) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.recyclerViewAudio = recyclerViewAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, not by the inflater, so bind always receives the inflated
    // layout root.
    View root = inflater.inflate(R.layout.activity_audio_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Breaking out of this label skips the constructor and falls through to the throw, with id
    // left at the failing lookup.
    missingId: {
      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      // The list id is checked after the back button, so a layout missing both reports
      // imageView_back.
      id = R.id.recycler_view_audio;
      RecyclerView recyclerViewAudio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAudio == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout at the top of activity_audio_manage.
      return new ActivityAudioManageBinding((ConstraintLayout) rootView, imageViewBack, recyclerViewAudio);
    }
    // The numeric id is turned into a resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
