/*
 * Binds item_more_text and exposes its one TextView. inflate inflates the layout, optionally adds
 * it to the given parent and passes the root to bind. bind finds textView_more_text under the
 * root, casts the root to ConstraintLayout and returns the holder. If that TextView is missing,
 * bind throws a NullPointerException whose message is the resource name of the missing id.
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

public final class ItemMoreTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textViewMoreText;

    private ItemMoreTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textViewMoreText) {
        this.rootView = rootView;
        this.textViewMoreText = textViewMoreText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoreTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMoreTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by hand, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_more_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMoreTextBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // There is a single lookup, so the only way out of this block to the throw is a missing
        // textView_more_text.
        missingId: {
            id = R.id.textView_more_text;
            TextView textViewMoreText = ViewBindings.findChildViewById(rootView, id);
            if (textViewMoreText == null) {
                break missingId;
            }

            return new ItemMoreTextBinding((ConstraintLayout) rootView, textViewMoreText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
