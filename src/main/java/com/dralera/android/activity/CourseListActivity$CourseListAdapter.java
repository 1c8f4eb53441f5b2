/*
 * Feeds the course-list RecyclerView with one card-button row at position 0, followed by one row
 * per entry in the activity's moduleNames. The item type (0 or 1) picks the layout in
 * onCreateViewHolder and the branch in onBindViewHolder, and module row n reads moduleNames index
 * n-1. Clicks on the first row go to the activity's cardClickListener, and each module row gets
 * its own CourseItemClickListener. The exercise-knowledge value stored in LearningPrefs decides
 * which module row shows its flag.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.course.LearningPrefs;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

class CourseListActivity$CourseListAdapter extends RecyclerView.Adapter<CourseListActivity$CourseListAdapter$StudyViewHolder> {
    final CourseListActivity activity;

    private Context context;
    
    
    public CourseListActivity$CourseListAdapter(CourseListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }


    @Override
    public CourseListActivity$CourseListAdapter$StudyViewHolder onCreateViewHolder(
            ViewGroup parent, int type) {
        // Type 0 inflates the card-button layout and any other type inflates the module-row
        // layout. Both are wrapped in the same holder class.
        if (type == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_course_card_button, parent, false);
            CourseListActivity$CourseListAdapter$StudyViewHolder viewHolder =
                    new CourseListActivity$CourseListAdapter$StudyViewHolder(this, view);
            return viewHolder;
        }
        else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_course_list_content, parent, false);
            CourseListActivity$CourseListAdapter$StudyViewHolder viewHolder =
                    new CourseListActivity$CourseListAdapter$StudyViewHolder(this, view);
            return viewHolder;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only the first position is the card-button row. For example, with three modules,
        // positions 1 to 3 are all type 1.
        if (position == 0)
            return 0;
        return 1;
    }

    @Override
    public void onBindViewHolder(CourseListActivity$CourseListAdapter$StudyViewHolder holder,
            final int position) {
        int type = getItemViewType(position);
        if (type == 0) {
            // This branch relies on type-0 holders being inflated from the card-button layout,
            // where these three optional views exist.
            holder.cardButtonLayout.setOnClickListener(activity.cardClickListener);
            holder.buttonLeft.setOnClickListener(activity.cardClickListener);
            holder.buttonRight.setOnClickListener(activity.cardClickListener);
            return;
        }
        // The index is shifted by one to skip the card-button row, so position 1 reads moduleNames
        // index 0.
        final String text = activity.moduleNames.get(position - 1);
        String lastSelectTitle = LearningPrefs.getExerciseKnowledge();
        // With no saved selection, the first module row bound becomes the saved one. It keeps the
        // flag on later binds.
        if (lastSelectTitle == null){
        	LearningPrefs.setExerciseKnowledge(text);
        	lastSelectTitle = text;
        }
        // INVISIBLE rather than GONE keeps the flag's space in the row, so only the marked row
        // shows it.
        if(text.equals(lastSelectTitle)){
        	holder.course_flag.setVisibility(View.VISIBLE);
        }else{
        	holder.course_flag.setVisibility(View.INVISIBLE);
        }
        holder.tv.setText(text);
        
        // These two module titles each get their own left icon. Every other title gets the tree
        // icon, and every row shares the same right icon.
        if ("模块综合练习".equals(text)) {
        	holder.tv.setCompoundDrawablesWithIntrinsicBounds(
        			ViewUtils.getDrawable(context, R.drawable.mokuai), 
            		null, 
            		ViewUtils.getDrawable(context, R.drawable.zuoti), 
            		null);
        } else if ("模块大题精选".equals(text)) {
        	holder.tv.setCompoundDrawablesWithIntrinsicBounds(
        			ViewUtils.getDrawable(context, R.drawable.dati), 
            		null, 
            		ViewUtils.getDrawable(context, R.drawable.zuoti), 
            		null);
        } else {
        	holder.tv.setCompoundDrawablesWithIntrinsicBounds(
        			ViewUtils.getDrawable(context, R.drawable.tree_first), 
            		null, 
            		ViewUtils.getDrawable(context, R.drawable.zuoti), 
            		null);
        }
        // A fresh listener is made on each bind and captures this row's title, so a recycled
        // holder reports the module it currently shows.
        holder.itemView.setOnClickListener(new CourseItemClickListener(this, text));
    }

    @Override
    public int getItemCount() {
        // The extra one is the card-button row. With no modules the list still shows that single
        // row.
        return activity.moduleNames.size() + 1;
    }
}
