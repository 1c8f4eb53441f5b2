/*
 * Holds one row of the teaching-material list. The constructor binds tag and desc from the
 * inflated row through ButterKnife and keeps a reference to the adapter that created it.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telvivia.tifenapp.R;

class TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

    @InjectView(R.id.tag)
    TextView tag;
    @InjectView(R.id.desc)
    TextView desc;

    final TeachingMaterialSetting$TeachingMaterialAdapter adapter;

    public TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder(TeachingMaterialSetting$TeachingMaterialAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Binding against itemView requires the row layout to contain both IDs; otherwise
        // construction fails.
        ButterKnife.inject(this, itemView);
    }
}
