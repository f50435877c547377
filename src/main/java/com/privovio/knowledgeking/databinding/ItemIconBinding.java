/*
 * Binds item_icon. Its root ConstraintLayout also serves as the constraintLayoutIcon field, and an
 * ImageView and a TextView are found by id beneath it. inflate builds the layout detached, adds it
 * to parent only on request, and then calls bind; bind can also wrap an existing row view. A
 * missing child makes bind throw a NullPointerException naming that id.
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

public final class ItemIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView: bind assigns the root here instead of searching for it,
     * so no null check guards it.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutIcon;

    @NonNull
    public final ImageView imageViewIcon;

    @NonNull
    public final TextView textViewIconTitle;

    private ItemIconBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutIcon, @NonNull ImageView imageViewIcon,
            @NonNull TextView textViewIconTitle) {
        this.rootView = rootView;
        this.constraintLayoutIcon = constraintLayoutIcon;
        this.imageViewIcon = imageViewIcon;
        this.textViewIconTitle = textViewIconTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // No lookup or break happens here, so id is first assigned below. The cast throws
            // ClassCastException if the root is some other view type.
            ConstraintLayout constraintLayoutIcon = (ConstraintLayout) rootView;

            // The two remaining lookups run in order. If imageView_icon is absent,
            // textView_icon_title is never checked and the message names imageView_icon.
            id = R.id.imageView_icon;
            ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIcon == null) {
                break missingId;
            }

            id = R.id.textView_icon_title;
            TextView textViewIconTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewIconTitle == null) {
                break missingId;
            }

            return new ItemIconBinding((ConstraintLayout) rootView, constraintLayoutIcon,
                    imageViewIcon, textViewIconTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
