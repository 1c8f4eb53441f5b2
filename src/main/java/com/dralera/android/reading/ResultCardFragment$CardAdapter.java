/*
 * Fills the result grid with one icon card per question in the fragment's questions list.
 * onCreateViewHolder builds each card in code rather than from a layout, and onBindViewHolder
 * picks the icon state from whether the question was answered and answered correctly, then
 * attaches a JumpListener carrying the card's position.
 */
package com.dralera.android.reading;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dralera.android.R;
import com.dralera.jlatex.question.QuestionItem;

class ResultCardFragment$CardAdapter extends RecyclerView.Adapter<ResultCardFragment$CardAdapter$CardViewHolder> {
    final ResultCardFragment fragment;

    public ResultCardFragment$CardAdapter(ResultCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ResultCardFragment$CardAdapter$CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RelativeLayout itemView = new RelativeLayout(viewGroup.getContext());
        ImageView icon = new ImageView(viewGroup.getContext());
        icon.setScaleType(ImageView.ScaleType.CENTER);
        // Both sizes use TypedValue unit 1 and are converted with the display metrics: a 38 icon
        // centred in a 60 square cell.
        int iconSize = (int) TypedValue.applyDimension(1, 38.0f, fragment.getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(1, 60.0f, fragment.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconSize);
        params.addRule(13);
        icon.setLayoutParams(params);
        // The id is required: the holder's injector looks up item_icon in this view.
        icon.setId(R.id.item_icon);
        itemView.addView(icon, params);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ResultCardFragment$CardAdapter$CardViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(ResultCardFragment$CardAdapter$CardViewHolder cardViewHolder, int position) {
        QuestionItem item = fragment.questions.get(position);
        cardViewHolder.image.setContentDescription(String.valueOf(position + 1));
        // Unanswered is checked before isCorrect, so a null answer always gets state 7 and is
        // never judged.
        if (item.answer == null) {
            IconStateHelper.setState(cardViewHolder.image, 7);
        } else if (item.isCorrect()) {
            IconStateHelper.setState(cardViewHolder.image, 3);
        } else {
            IconStateHelper.setState(cardViewHolder.image, 5);
        }
        cardViewHolder.itemView.setOnClickListener(new JumpListener(this.fragment, position));
    }

    @Override
    public int getItemCount() {
        // Zero until onViewCreated loads questions from the arguments.
        return this.fragment.questions == null ? 0 : this.fragment.questions.size();
    }
}
