/*
 * Adapter for the question list: it inflates or reuses a row, fills its holder from the fragment's
 * problems list at the same position, and attaches click handlers to the reply count and to the
 * whole row. It reads the fragment's problems, imageWidth and imageHeight directly, and the
 * fragment sets those sizes in initViews before it creates this adapter.
 */
package com.dralera.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.base.ListBaseAdapter;
import com.dralera.android.entity.Comment;
import com.dralera.android.util.ImageLoader;
import com.telvivia.tifenapp.R;

import java.util.LinkedList;

@SuppressLint("InflateParams")
  class AskXueBaFragment$AskXueBaAdapter
    extends ListBaseAdapter
{
  final AskXueBaFragment fragment;

  public AskXueBaFragment$AskXueBaAdapter(AskXueBaFragment fragment, LinkedList<?> list, Context context)
  {
    super(list, context);
    this.fragment = fragment;
  }
  
  @Override
  public View createItemView(int position, View convertView, ViewGroup parent)
  {
	AskXueBaFragment$AskXueBaAdapter$ViewHolder holder;
    // A new row gets a holder stored as its tag, and a recycled row reuses that tag. Every widget
    // below is therefore set for each position, so no value from a previous item survives.
    if (null == convertView)
    {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_askxueba, null);
      holder = new AskXueBaFragment$AskXueBaAdapter$ViewHolder(this, convertView);
      convertView.setTag(holder);
    }
    else {
		holder = (AskXueBaFragment$AskXueBaAdapter$ViewHolder) convertView.getTag();
	}
    // Reads the fragment's list by position. The fragment passes this same list to the
    // constructor, so it matches the adapter's data.
    Comment item = (Comment)fragment.problems.get(position);
    ImageLoader.displayHeadIcon(holder.headicon, item.getHeadIcon());
    
    // Only the first row shows the top gap.
    holder.top_gap.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    holder.name.setText(item.getUserName());
    holder.kemu.setText(item.getKemu());
    holder.asktime.setText(item.getTime());
    holder.askcontent.setText(item.getContent());
    // The reply text is the answer count followed by a fixed suffix, e.g. 3 gives "3 回答".
    holder.reply.setText(item.getSolutionsTotal() + " 回答");
    // Rows with an empty image url hide the image view; otherwise the url is resized to the
    // fragment's computed width and height.
    if (TextUtils.isEmpty(item.getImgUrl())) {
      holder.askimg.setVisibility(View.GONE);
    } else {
      holder.askimg.setVisibility(View.VISIBLE);
      ImageLoader.displayImage(holder.askimg, ImageLoader.sizedImageUrl(item.getImgUrl(), fragment.imageWidth, fragment.imageHeight));
    }
    holder.solve.setVisibility(item.isSolved() ? View.VISIBLE : View.GONE);
    // Each bind creates fresh listeners, so the item and position they carry follow the row's
    // current content.
    holder.reply.setOnClickListener(new QuestionClickListener(this, item, position));
    
    convertView.setOnClickListener(new ReplyClickListener(this, holder));

    return convertView;
  }
}
