/*
 * Binds the item_create_choice layout and exposes an EditText, an ImageView and a TextView as
 * final fields. inflate always builds the view tree first and then delegates to bind, so both
 * entry points share one lookup path. bind resolves the three children in a fixed order, casts the
 * root to ConstraintLayout and returns the holder. A missing child stops the lookups and raises a
 * NullPointerException naming the first absent id.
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

import com.privovio.knowledgeking.R;

public final class ItemCreateChoiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText editTextChoice;

    @NonNull
    public final ImageView imageViewDelete;

    @NonNull
    public final TextView textViewWordCountQuestion;

    private ItemCreateChoiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editTextChoice, @NonNull ImageView imageViewDelete,
            @NonNull TextView textViewWordCountQuestion) {
        this.rootView = rootView;
        this.editTextChoice = editTextChoice;
        this.imageViewDelete = imageViewDelete;
        this.textViewWordCountQuestion = textViewWordCountQuestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCreateChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is returned
        // detached, for the caller to add later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreateChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added below only on request. This keeps bind the
        // same in both cases, but a non-null parent is required when attachToParent is true.
        View root = inflater.inflate(R.layout.item_create_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCreateChoiceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block with id still set to the missing view. For
        // example, if imageView_delete is absent, editText_choice has already matched, the message
        // names imageView_delete, and textView_word_count_question is never searched.
        missingId: {
            id = R.id.editText_choice;
            EditText editTextChoice = ViewBindings.findChildViewById(rootView, id);
            if (editTextChoice == null) {
                break missingId;
            }

            id = R.id.imageView_delete;
            ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDelete == null) {
                break missingId;
            }

            id = R.id.textView_word_count_question;
            TextView textViewWordCountQuestion = ViewBindings.findChildViewById(rootView, id);
            if (textViewWordCountQuestion == null) {
                break missingId;
            }

            // This line is reached only when all three lookups succeeded, so every field is
            // non-null as annotated. The cast fails with ClassCastException if the layout root is
            // not a ConstraintLayout.
            return new ItemCreateChoiceBinding((ConstraintLayout) rootView, editTextChoice,
                    imageViewDelete, textViewWordCountQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
