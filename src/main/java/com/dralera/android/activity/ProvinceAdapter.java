/*
 * List adapter that shows one row per string in the list it is given, reusing recycled rows
 * through a ProvinceViewHolder stored in the row's tag. A row's check icon is visible only when
 * the row's text equals the activity's cityName. To move the mark, change cityName and redraw the
 * list.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivia.tifenapp.R;

import java.util.ArrayList;

class ProvinceAdapter extends BaseAdapter {
  private Context context;
  private ArrayList<String> items = new ArrayList();
  final ProfileSchoolActivity activity;

  ProvinceAdapter(ProfileSchoolActivity activity, Context context, ArrayList<String> items) {
    this.activity = activity;
    this.context = context;
    this.items = items;
  }

  public int getCount() {
    return this.items.size();
  }

  public Object getItem(int position) {
    return this.items.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    ProvinceViewHolder holder;
    View view = convertView;
    // A new row is inflated and its views looked up only when no recycled row is offered; a
    // recycled row reuses the holder cached in its tag instead.
    if (view == null) {
      holder = new ProvinceViewHolder(this.activity);
      view = LayoutInflater.from(this.context).inflate(R.layout.item_provinces, null);
      holder.nameView = (TextView) view.findViewById(R.id.tv_province);
      holder.checkIcon = (ImageView) view.findViewById(R.id.iv_province);
      view.setTag(holder);
    } else {
      holder = (ProvinceViewHolder) view.getTag();
    }
    // The comparison uses equals, so a null cityName hides the check on every row.
    if (this.items.get(position).toString().equals(this.activity.cityName)) {
      holder.checkIcon.setVisibility(View.VISIBLE);
    } else {
      holder.checkIcon.setVisibility(View.GONE);
    }
    holder.nameView.setText(this.items.get(position));
    return view;
  }
}
