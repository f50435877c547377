/*
 * Binds item_more. Its root ConstraintLayout is exposed both through getRoot and as
 * constraintLayoutEditDelete, with a RecyclerView found by id inside it. inflate builds the tree
 * and hands it to bind, which resolves the RecyclerView. ItemQuestionGroupBinding.bind also calls
 * bind on the view it finds under include_edit_delete, so these checks run for that nested layout
 * too.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ItemMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind sets this to the same view as rootView, so both references always point to one object.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutEditDelete;

    @NonNull
    public final RecyclerView recyclerViewMore;

    private ItemMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutEditDelete,
            @NonNull RecyclerView recyclerViewMore) {
        this.rootView = rootView;
        this.constraintLayoutEditDelete = constraintLayoutEditDelete;
        this.recyclerViewMore = recyclerViewMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The cast requires a ConstraintLayout root. When bind is reached through
            // ItemQuestionGroupBinding, the included view must meet this too.
            ConstraintLayout constraintLayoutEditDelete = (ConstraintLayout) rootView;

            id = R.id.recycler_view_more;
            RecyclerView recyclerViewMore = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMore == null) {
                break missingId;
            }

            return new ItemMoreBinding((ConstraintLayout) rootView, constraintLayoutEditDelete,
                    recyclerViewMore);
        }
        // This line is reachable only when recycler_view_more is missing, so the message always
        // names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
