package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dralera.android.R;
import com.dralera.android.util.RegionData;
import com.dralera.widget.sidebar.Province;

/**
 * Saves the picked province as the user's region and closes the picker. The header row offers the
 * located province, which can't be picked while it is unknown.
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final ProvinceActivity activity;

    ProvinceItemClickListener(ProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        String name = item instanceof Province ? ((Province) item).getName()
                : ((TextView) view.findViewById(R.id.name)).getText().toString();
        if (!"未知省份".equals(name)) {
            RegionData.setRegion(name);
            activity.setResult(ProvinceActivity.RESULT_OK);
            activity.goBack();
        }
    }
}
