package com.dralera.android.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralera.android.R;
import com.dralera.widget.sidebar.Province;

import java.util.List;

/**
 * Rows of the sorted province list: the index letter shows above the first province of each
 * letter, and the user's saved province is marked.
 */
class ProvinceListAdapter extends BaseAdapter {
    final ProvinceActivity activity;
    private final Context context;
    private final List<Province> provinces;

    ProvinceListAdapter(ProvinceActivity activity, Context context, List<Province> provinces) {
        this.activity = activity;
        this.context = context;
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The position of the first province filed under the letter, or -1. */
    int getPositionForLetter(String letter) {
        for (int i = 0; i < provinces.size(); i++) {
            if (letter.equals(provinces.get(i).getLetter())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.act_school_item, parent, false);
        }
        Province province = provinces.get(position);
        TextView category = (TextView) convertView.findViewById(R.id.category_name);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        boolean first = province.getLetter() != null && getPositionForLetter(province.getLetter()) == position;
        category.setVisibility(first ? View.VISIBLE : View.GONE);
        category.setText(province.getLetter());
        name.setText(province.getName());
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                province.getName().equals(activity.locationCode) ? R.drawable.duihao : 0, 0);
        return convertView;
    }
}
