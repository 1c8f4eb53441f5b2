/*
 * List adapter for an ExerciseLayout's menu rows. Each PageInfo item becomes a row with an icon
 * and a coloured title. Every row's click goes to a MenuItemClickListener, which reaches back to
 * the layout for its menu and click handler. Rows are recycled through a MenuItemHolder stored as
 * the view's tag.
 */
package com.dralera.android.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.android.base.ListBaseAdapter;
import com.dralera.android.base.PageInfo;
import com.telvivia.tifenapp.R;

import java.util.List;

class MenuAdapter2 extends ListBaseAdapter {
    final ExerciseLayout owner;

    public MenuAdapter2(ExerciseLayout widget, List<?> list, Context context) {
        super(list, context);
        this.owner = widget;
    }

    /**
     * Colours the whole title with one span: the day title colour when the entry is selected, the
     * night title colour otherwise.
     */
    private SpannableString buildTitle(String title, boolean isSelected) {
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(isSelected ? R.color.day_title_text_color : R.color.night_title_text_color)),
                0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        MenuItemHolder holder;
        if (convertView == null) {
            holder = new MenuItemHolder(this);
            // The holder is stored as the tag, so a recycled convertView skips both the inflate
            // and the findViewById calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }
        PageInfo pageInfo = (PageInfo) getItem(position);
        // getSequence is passed as the icon's drawable resource id.
        holder.icon.setImageResource(pageInfo.getSequence());
        holder.text.setText(buildTitle(pageInfo.getTitle(), pageInfo.isSelected()));
        // The row's view id is set to the page level, so click handlers receive the level through
        // v.getId().
        convertView.setId(pageInfo.getLevel());
        // A new listener is attached on every bind, whether or not the row was recycled.
        convertView.setOnClickListener(new MenuItemClickListener(this));
        return convertView;
    }
}
