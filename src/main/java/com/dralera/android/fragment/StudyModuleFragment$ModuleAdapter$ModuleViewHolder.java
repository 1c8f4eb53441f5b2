/*
 * Holds the three text views of one module row together with the adapter that created it.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telvivia.tifenapp.R;

class StudyModuleFragment$ModuleAdapter$ModuleViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.desc)
    TextView desc;
    @InjectView(R.id.submit)
    TextView submit;
    final StudyModuleFragment$ModuleAdapter adapter;

    public StudyModuleFragment$ModuleAdapter$ModuleViewHolder(final StudyModuleFragment$ModuleAdapter adapter2, final View itemView) {
        super(itemView);
        adapter = adapter2;
        // Binding in the constructor means the fields are set before onBindViewHolder first uses
        // them.
        ButterKnife.inject(this, itemView);
    }
}
