/*
 * Holds typed references into the item_choice_result layout, so callers reach its one TextView
 * without looking it up themselves. Both inflate overloads inflate that layout and pass the root
 * to bind. bind finds the child, casts the root to ConstraintLayout and builds a holder whose
 * fields never change; it also works on a view inflated elsewhere. If the child id is absent, bind
 * throws a NullPointerException naming that id, so the layout file and this class must keep the
 * same ids.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ItemChoiceResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textViewResultChoice;

    private ItemChoiceResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textViewResultChoice) {
        this.rootView = rootView;
        this.textViewResultChoice = textViewResultChoice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChoiceResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChoiceResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below, so a caller passing true must also pass a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_choice_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChoiceResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.textView_result_choice;
            TextView textViewResultChoice = ViewBindings.findChildViewById(rootView, id);
            if (textViewResultChoice == null) {
                break missingId;
            }

            // This line is reached only after the lookup succeeded. The cast throws
            // ClassCastException if the layout's top element is not a ConstraintLayout.
            return new ItemChoiceResultBinding((ConstraintLayout) rootView, textViewResultChoice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
