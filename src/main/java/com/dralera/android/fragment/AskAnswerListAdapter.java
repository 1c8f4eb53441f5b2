/*
 * Builds each row of the ask-and-answer message list. It inflates a new row view with its holder,
 * or reuses a recycled one. It shows the top gap only on the first row and marks unread items with
 * the fragment's red drawable. It then renders the content with a colored prefix that depends on
 * the message kind. Items are read by position from the static MyAskAndAnswerFragment.messageList
 * rather than from the constructor's dataSource, so every position bound here must be valid in
 * that list. Each bind attaches new click and long-click listeners that carry the row's position.
 */
package com.dralera.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.base.ListBaseAdapter;
import com.dralera.android.entity.AskAnswerMessage;
import com.dralera.android.util.ImageLoader;
import com.telvivia.tifenapp.R;

import java.util.LinkedList;

@SuppressLint("InflateParams")
class AskAnswerListAdapter extends ListBaseAdapter {

    final MyAskAndAnswerFragment fragment;

    public AskAnswerListAdapter(MyAskAndAnswerFragment fragment,
            LinkedList<?> dataSource, Context c) {
        super(dataSource, c);
        this.fragment = fragment;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        MyAskAndAnswerFragment$ViewHolder vh;
        if (convertView == null) {
            // The MyAskAndAnswerFragment$ViewHolder is stored as the view's tag, so a recycled row reuses it instead of
            // building a new one.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_wenda_mesage, null);
            vh = new MyAskAndAnswerFragment$ViewHolder(fragment, convertView);
            convertView.setTag(vh);
        } else {
            vh = (MyAskAndAnswerFragment$ViewHolder) convertView.getTag();
        }
        // Only position 0 shows the gap and top divider. The else branch must reset both, because
        // a view recycled from the first row can come back at a later position.
        if (position == 0) {
            vh.gap.setVisibility(View.VISIBLE);
            vh.dividerTop.setVisibility(View.VISIBLE);
        } else {
            vh.gap.setVisibility(View.GONE);
            vh.dividerTop.setVisibility(View.GONE);
        }
        AskAnswerMessage item = (AskAnswerMessage) MyAskAndAnswerFragment.messageList.get(position);
        //如果是未读就显示红点
        if("0".equals(item.getRead())){
            vh.pointflag.setBackgroundDrawable(fragment.redDivider);
        }else{
            // Any read value other than the string "0", including null, gets the gray drawable.
            vh.pointflag.setBackgroundDrawable(fragment.grayDivider);
        }
        ImageLoader.displayImage(vh.qHead, item.getHeadIcon());
        vh.qName.setText(item.getUserName());
        vh.qTime.setText(item.getTime());
        String kind = item.getKind();
        String content=item.getContent();
        /*
         * 根据消息的类型添加前缀，前缀着色显示
         */
        //有图片显示文字
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            if(TextUtils.isEmpty(content)){
                content="{用图片回答}";
            }else{
                content+="\n{用图片回答}";
            }
        } 
        // Null kinds and kinds outside the four known values keep this two-space prefix, so the
        // colored span still covers two blank characters.
        String type = "  ";
        if (kind != null) {
            if ("solution".equals(kind)) {
                type = "回答了你" + "  ";
            } else if ("comment".equals(kind)) {
                type = "评论了你" + "  ";
            } else if ("favour".equals(kind)) {
                type = "赞了你" + "  ";
            } else if ("accepted".equals(kind)) {
                type = "采纳了你的回答" + "  ";
            }
            
        }
        // Example: for kind "favour" the prefix is three characters plus two spaces, so the span
        // from 0 to type.length() colors characters 0 to 5 and leaves the content uncolored.
        Spannable ts = new SpannableString(type + content);
        ts.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(
                        R.color.solveColor)), 0, type.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        vh.qContent.setText(ts);
        // Listeners are replaced on every bind so that a recycled view reports its current
        // position, not the one it was built for.
        convertView.setOnClickListener(new QuestionItemClickListener(fragment, position));
        convertView.setOnLongClickListener(new QuestionLongClickListener(fragment, position));
        return convertView;
    }
}
