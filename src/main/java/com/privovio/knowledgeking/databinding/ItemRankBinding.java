/*
 * Binds item_rank and exposes a ConstraintLayout, an ImageView, an ImageFilterView and three
 * TextViews found under the root. inflate creates the tree without attaching it, adds it to parent
 * only on request, and calls bind. bind looks up the six ids in declaration order and returns a
 * holder once all are found. The first missing id ends the search and triggers a
 * NullPointerException carrying its resource name. Because the constructor is private, inflate and
 * bind are the only ways to get an instance.
 */
package com.privovio.knowledgeking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;

public final class ItemRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutRank;

    @NonNull
    public final ImageView imageViewNo;

    /**
     * The lookup result is cast to ImageFilterView, so the view with id imageView_photo must be of
     * that type, not just any ImageView.
     */
    @NonNull
    public final ImageFilterView imageViewPhoto;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewRankCard;

    @NonNull
    public final TextView textViewScoreCard;

    private ItemRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutRank, @NonNull ImageView imageViewNo,
            @NonNull ImageFilterView imageViewPhoto, @NonNull TextView textViewName,
            @NonNull TextView textViewRankCard, @NonNull TextView textViewScoreCard) {
        this.rootView = rootView;
        this.constraintLayoutRank = constraintLayoutRank;
        this.imageViewNo = imageViewNo;
        this.imageViewPhoto = imageViewPhoto;
        this.textViewName = textViewName;
        this.textViewRankCard = textViewRankCard;
        this.textViewScoreCard = textViewScoreCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from a container and
        // comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only helps the inflater build layout params; attaching happens by hand below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRankBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups stop at the first gap. For example, if imageView_no is missing, the message
        // names it and imageView_photo and the three TextViews are never searched.
        missingId: {
            id = R.id.constraintLayout_rank;
            ConstraintLayout constraintLayoutRank = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutRank == null) {
                break missingId;
            }

            id = R.id.imageView_no;
            ImageView imageViewNo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewNo == null) {
                break missingId;
            }

            id = R.id.imageView_photo;
            ImageFilterView imageViewPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPhoto == null) {
                break missingId;
            }

            id = R.id.textView_name;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.textView_rank_card;
            TextView textViewRankCard = ViewBindings.findChildViewById(rootView, id);
            if (textViewRankCard == null) {
                break missingId;
            }

            id = R.id.textView_score_card;
            TextView textViewScoreCard = ViewBindings.findChildViewById(rootView, id);
            if (textViewScoreCard == null) {
                break missingId;
            }

            // This line is reached only after all six lookups succeeded. The cast throws
            // ClassCastException if the layout's top element is not a ConstraintLayout.
            return new ItemRankBinding((ConstraintLayout) rootView, constraintLayoutRank,
                    imageViewNo, imageViewPhoto, textViewName, textViewRankCard, textViewScoreCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
