/*
 * Supplies a list of avatar choices from two parallel static arrays on PersonalDetailsActivity:
 * image asset paths and default nicknames, paired by index. Each row shows the nickname and the
 * image loaded through ImageLoader with the asset prefix.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.android.util.ImageLoader;
import com.telvivia.tifenapp.R;

class ShareItemAdapter extends BaseAdapter {
    final PersonalDetailsActivity activity;
    private final Context context;

    public ShareItemAdapter(PersonalDetailsActivity activity,Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is the shorter array's length, so getView never indexes past either array. For
        // example, 12 paths and 10 nicknames give 10 rows.
        return PersonalDetailsActivity.headImagePaths.length > PersonalDetailsActivity.defaultNicknames.length ? PersonalDetailsActivity.defaultNicknames.length : PersonalDetailsActivity.headImagePaths.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the image's asset path, not the nickname.
        return PersonalDetailsActivity.headImagePaths[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareItemViewHolder holder;
        // A fresh row inflates the layout and caches its two views in a holder stored as the
        // view's tag; recycled rows reuse that holder and skip findViewById.
        if (convertView == null) {
            holder = new ShareItemViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.share_item, null);
            holder.icon = (ImageView)convertView.findViewById(R.id.iv);
            holder.textView = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ShareItemViewHolder) convertView.getTag();
        }
        holder.textView.setText(PersonalDetailsActivity.defaultNicknames[position]);
        ImageLoader.display(holder.icon, ImageLoader.getAssetPrefix() + PersonalDetailsActivity.headImagePaths[position]);
        return convertView;
    }
}
