/*
 * Binds item_create_question_group and gives typed access to six children: a nested
 * ConstraintLayout, an EditText, an ImageView and three TextViews. inflate creates the layout
 * without attaching it and routes through bind. bind searches for each id under the root in
 * declaration order and stops at the first one it cannot find. On success it returns a holder
 * whose public fields point to those children; on failure it throws a NullPointerException
 * carrying the resource name of the missing id. The root is not looked up but cast directly, so
 * the layout's top element must be a ConstraintLayout.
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

public final class ItemCreateQuestionGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This one is resolved by id lookup, unlike rootView, which is the view handed to bind.
     */
    @NonNull
    public final ConstraintLayout constraintLayout7;

    @NonNull
    public final EditText editTextTitle;

    @NonNull
    public final ImageView imageViewBoxerSmall;

    @NonNull
    public final TextView textViewStar1;

    @NonNull
    public final TextView textViewTakeTitle;

    @NonNull
    public final TextView textViewWordCount;

    private ItemCreateQuestionGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout7, @NonNull EditText editTextTitle,
            @NonNull ImageView imageViewBoxerSmall, @NonNull TextView textViewStar1,
            @NonNull TextView textViewTakeTitle, @NonNull TextView textViewWordCount) {
        this.rootView = rootView;
        this.constraintLayout7 = constraintLayout7;
        this.editTextTitle = editTextTitle;
        this.imageViewBoxerSmall = imageViewBoxerSmall;
        this.textViewStar1 = textViewStar1;
        this.textViewTakeTitle = textViewTakeTitle;
        this.textViewWordCount = textViewWordCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCreateQuestionGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreateQuestionGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the root afterwards means bind works the
        // same whether or not the view is attached. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_create_question_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCreateQuestionGroupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in declaration order and the block is left at the first failure, leaving id
        // at that value for the message below. So if editText_title and imageView_boxer_small are
        // both absent, only editText_title is reported.
        missingId: {
            id = R.id.constraintLayout7;
            ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout7 == null) {
                break missingId;
            }

            id = R.id.editText_title;
            EditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (editTextTitle == null) {
                break missingId;
            }

            id = R.id.imageView_boxer_small;
            ImageView imageViewBoxerSmall = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBoxerSmall == null) {
                break missingId;
            }

            id = R.id.textView_star1;
            TextView textViewStar1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewStar1 == null) {
                break missingId;
            }

            id = R.id.textView_take_title;
            TextView textViewTakeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTakeTitle == null) {
                break missingId;
            }

            id = R.id.textView_word_count;
            TextView textViewWordCount = ViewBindings.findChildViewById(rootView, id);
            if (textViewWordCount == null) {
                break missingId;
            }

            return new ItemCreateQuestionGroupBinding((ConstraintLayout) rootView,
                    constraintLayout7, editTextTitle, imageViewBoxerSmall, textViewStar1,
                    textViewTakeTitle, textViewWordCount);
        }
        // getResourceName turns the failing int id back into its full "package:type/name" string
        // for the message. If the id is unknown to these resources, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
