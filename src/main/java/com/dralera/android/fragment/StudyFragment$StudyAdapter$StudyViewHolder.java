/*
 * Holds one row of the study list. The constructor records the owning adapter and injects
 * whichever of the seven optional views the inflated layout contains, so callers must only touch
 * the fields that their row's layout actually provides.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.dralera.widget.circlescrollerv2.CircleScrollView;
import com.dralera.widget.circlescrollerv2.PagingIndicator;
import com.telvivia.tifenapp.R;

class StudyFragment$StudyAdapter$StudyViewHolder extends RecyclerView.ViewHolder {

		final StudyFragment$StudyAdapter adapter;

		@InjectView(R.id.title)
		@Optional
		TextView title;
		@InjectView(R.id.desc)
		@Optional
		TextView desc;
		@InjectView(R.id.submit)
		@Optional
		TextView submit;
		@InjectView(R.id.tv)
		@Optional
		TextView tv;
		@InjectView(R.id.course_flag)
		@Optional
		ImageView course_flag;
		@InjectView(R.id.circle_scroll_view)
		@Optional
		CircleScrollView circleScrollView;
		@InjectView(R.id.circle_scroll_indicator)
		@Optional
		PagingIndicator indicator;

		/**
		 * inject has to run after super so that itemView is set; any field whose id the inflated
		 * layout lacks stays null.
		 */
		public StudyFragment$StudyAdapter$StudyViewHolder(StudyFragment$StudyAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			ButterKnife.inject(this, itemView);
		}
	}
