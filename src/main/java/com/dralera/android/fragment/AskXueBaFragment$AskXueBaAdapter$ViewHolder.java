/*
 * Caches the widgets of one question row so the adapter can refill a recycled row without looking
 * ids up again. The constructor stores the owning adapter and then injects all annotated fields
 * from the given row view.
 */
package com.dralera.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telvivia.tifenapp.R;

class AskXueBaFragment$AskXueBaAdapter$ViewHolder {
			@InjectView(R.id.top_gap) View top_gap;
			@InjectView(R.id.headicon) ImageView headicon;
			@InjectView(R.id.askname) TextView name;
			@InjectView(R.id.kemu) TextView kemu;
			@InjectView(R.id.asktime) TextView asktime;
			@InjectView(R.id.askcontent) TextView askcontent;
			@InjectView(R.id.reply) TextView reply;
			@InjectView(R.id.askimg) ImageView askimg;
			@InjectView(R.id.solve) TextView solve;
      final AskXueBaFragment$AskXueBaAdapter adapter;
			public AskXueBaFragment$AskXueBaAdapter$ViewHolder(AskXueBaFragment$AskXueBaAdapter adapter, View view) {
        this.adapter = adapter;
				// The view must already be the inflated row, since every annotated id has to be
				// found in it.
				ButterKnife.inject(this, view);
			}
		}
