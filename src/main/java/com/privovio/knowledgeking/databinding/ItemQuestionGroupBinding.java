/*
 * Binds item_question_group, the largest of these layouts. It holds seventeen public child
 * references plus the root, including a LabelView, a Guideline and a nested ItemMoreBinding for an
 * included layout. inflate builds the tree detached, adds it to parent only on request, and calls
 * bind. bind looks up each id under the root in a fixed order, stops at the first missing one and
 * throws a NullPointerException naming it. Otherwise it wraps the include in ItemMoreBinding and
 * returns a holder of final fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.knowledgeking.R;
import com.privovio.knowledgeking.view.main.LabelView;

public final class ItemQuestionGroupBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout and returned by getRoot; every
     * field below was found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutIsPass;

    @NonNull
    public final ConstraintLayout constraintLayoutRipple;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView imageViewAnswerRate;

    @NonNull
    public final ImageView imageViewMore;

    @NonNull
    public final ImageView imageViewNew;

    /**
     * This holds the binding of the included layout rather than its View. Its getRoot and
     * constraintLayoutEditDelete both return the view found under include_edit_delete, and its
     * recyclerViewMore is the RecyclerView inside that view.
     */
    @NonNull
    public final ItemMoreBinding includeEditDelete;

    /**
     * The lookup result is cast to LabelView, so the view with id label must be that class or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final LabelView label;

    @NonNull
    public final ConstraintLayout questionGroupBackground;

    @NonNull
    public final TextView textViewAnswerRate;

    @NonNull
    public final TextView textViewAnswerRateNum;

    @NonNull
    public final TextView textViewAnswerRatePercent;

    @NonNull
    public final TextView textViewCloseDate;

    @NonNull
    public final TextView textViewOneAnswer;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewUploadUser;

    @NonNull
    public final TextView textViewViewCount;

    /**
     * The constructor is private, so instances come only from bind, after every reference has been
     * checked for null.
     */
    private ItemQuestionGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutIsPass,
            @NonNull ConstraintLayout constraintLayoutRipple, @NonNull Guideline guideline2,
            @NonNull ImageView imageViewAnswerRate, @NonNull ImageView imageViewMore,
            @NonNull ImageView imageViewNew, @NonNull ItemMoreBinding includeEditDelete,
            @NonNull LabelView label, @NonNull ConstraintLayout questionGroupBackground,
            @NonNull TextView textViewAnswerRate, @NonNull TextView textViewAnswerRateNum,
            @NonNull TextView textViewAnswerRatePercent, @NonNull TextView textViewCloseDate,
            @NonNull TextView textViewOneAnswer, @NonNull TextView textViewTitle,
            @NonNull TextView textViewUploadUser, @NonNull TextView textViewViewCount) {
        this.rootView = rootView;
        this.constraintLayoutIsPass = constraintLayoutIsPass;
        this.constraintLayoutRipple = constraintLayoutRipple;
        this.guideline2 = guideline2;
        this.imageViewAnswerRate = imageViewAnswerRate;
        this.imageViewMore = imageViewMore;
        this.imageViewNew = imageViewNew;
        this.includeEditDelete = includeEditDelete;
        this.label = label;
        this.questionGroupBackground = questionGroupBackground;
        this.textViewAnswerRate = textViewAnswerRate;
        this.textViewAnswerRateNum = textViewAnswerRateNum;
        this.textViewAnswerRatePercent = textViewAnswerRatePercent;
        this.textViewCloseDate = textViewCloseDate;
        this.textViewOneAnswer = textViewOneAnswer;
        this.textViewTitle = textViewTitle;
        this.textViewUploadUser = textViewUploadUser;
        this.textViewViewCount = textViewViewCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to parent afterwards only on request, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_question_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionGroupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order of the fields. Each break leaves id set to the view that was
        // not found, and every lookup after it is skipped.
        missingId: {
            id = R.id.constraintLayout_is_pass;
            ConstraintLayout constraintLayoutIsPass = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutIsPass == null) {
                break missingId;
            }

            id = R.id.constraintLayout_ripple;
            ConstraintLayout constraintLayoutRipple = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutRipple == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.imageView_answer_rate;
            ImageView imageViewAnswerRate = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAnswerRate == null) {
                break missingId;
            }

            id = R.id.imageView_more;
            ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMore == null) {
                break missingId;
            }

            id = R.id.imageView_new;
            ImageView imageViewNew = ViewBindings.findChildViewById(rootView, id);
            if (imageViewNew == null) {
                break missingId;
            }

            id = R.id.include_edit_delete;
            // The include is fetched as a plain View because its type is checked by
            // ItemMoreBinding.bind, which casts it to ConstraintLayout.
            View includeEditDelete = ViewBindings.findChildViewById(rootView, id);
            if (includeEditDelete == null) {
                break missingId;
            }
            // This nested bind runs before the remaining lookups. If recycler_view_more is missing
            // inside the include, the NullPointerException comes from ItemMoreBinding.bind and
            // names that id, and label and the later ids are never searched.
            ItemMoreBinding binding_includeEditDelete = ItemMoreBinding.bind(includeEditDelete);

            id = R.id.label;
            LabelView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.questionGroupBackground;
            ConstraintLayout questionGroupBackground = ViewBindings.findChildViewById(rootView, id);
            if (questionGroupBackground == null) {
                break missingId;
            }

            id = R.id.textView_answer_rate;
            TextView textViewAnswerRate = ViewBindings.findChildViewById(rootView, id);
            if (textViewAnswerRate == null) {
                break missingId;
            }

            id = R.id.textView_answer_rate_num;
            TextView textViewAnswerRateNum = ViewBindings.findChildViewById(rootView, id);
            if (textViewAnswerRateNum == null) {
                break missingId;
            }

            id = R.id.textView_answer_rate_percent;
            TextView textViewAnswerRatePercent = ViewBindings.findChildViewById(rootView, id);
            if (textViewAnswerRatePercent == null) {
                break missingId;
            }

            id = R.id.textView_close_date;
            TextView textViewCloseDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewCloseDate == null) {
                break missingId;
            }

            id = R.id.textView_one_answer;
            TextView textViewOneAnswer = ViewBindings.findChildViewById(rootView, id);
            if (textViewOneAnswer == null) {
                break missingId;
            }

            id = R.id.textView_title;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textView_upload_user;
            TextView textViewUploadUser = ViewBindings.findChildViewById(rootView, id);
            if (textViewUploadUser == null) {
                break missingId;
            }

            id = R.id.textView_view_count;
            TextView textViewViewCount = ViewBindings.findChildViewById(rootView, id);
            if (textViewViewCount == null) {
                break missingId;
            }

            // This line is reached only when all lookups succeeded. It passes
            // binding_includeEditDelete, not the raw included view, into the holder.
            return new ItemQuestionGroupBinding((ConstraintLayout) rootView,
                    constraintLayoutIsPass, constraintLayoutRipple, guideline2, imageViewAnswerRate,
                    imageViewMore, imageViewNew, binding_includeEditDelete, label,
                    questionGroupBackground, textViewAnswerRate, textViewAnswerRateNum,
                    textViewAnswerRatePercent, textViewCloseDate, textViewOneAnswer, textViewTitle,
                    textViewUploadUser, textViewViewCount);
        }
        // The message names the id held at the break. For example, if textView_title is missing,
        // the message names textView_title, and textView_upload_user and textView_view_count were
        // not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
