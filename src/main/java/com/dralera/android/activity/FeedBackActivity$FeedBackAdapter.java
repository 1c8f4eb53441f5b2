/*
 * Turns the activity's current conversation into rows of the feedback list, reading the reply list
 * afresh on every call so the rows follow whatever the conversation holds. getItemViewType marks
 * developer replies as type 2 and every other reply as 1; createHolder picks the row layout from
 * that type, and bindReply fills the time, text and avatar.
 */
package com.dralera.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.umeng.fb.model.Reply;
import com.telvivia.tifenapp.R;

import java.util.Calendar;

class FeedBackActivity$FeedBackAdapter extends RecyclerView.Adapter {
    /**
     * One Calendar is reused across binds instead of allocating one per row.
     */
    private Calendar calendar = Calendar.getInstance();
    final FeedBackActivity activity;

    public FeedBackActivity$FeedBackAdapter(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindReply((FeedBackActivity$FeedBackAdapter$FeedBackViewHolder) viewHolder, position);
    }

    public FeedBackActivity$FeedBackAdapter$FeedBackViewHolder createHolder(ViewGroup parent, int viewType) {
        Logger2.d(viewType + "1");
        // Type 2 rows use the received-message layout, and any other type uses the sent-message
        // layout.
        if (2 == viewType) {
            return new FeedBackActivity$FeedBackAdapter$FeedBackViewHolder(this,
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.feed_recive_item_message, parent, false));
        } else {
            return new FeedBackActivity$FeedBackAdapter$FeedBackViewHolder(this,
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.feed_send_item_message, parent, false));
        }
    }

    public void bindReply(FeedBackActivity$FeedBackAdapter$FeedBackViewHolder holder, int position) {
        Reply reply = activity.conversation.getReplyList().get(position);
        calendar.setTimeInMillis(reply.created_at);

        // Calendar months start at zero, so a reply created on 5 March gives MONTH 2 and renders
        // as 3月5日.
        String time = (calendar.get(Calendar.MONTH) + 1) + "月" +
                calendar.get(Calendar.DAY_OF_MONTH) + "日";
        holder.time.setText(time);
        holder.content.setText(reply.content);

        // Developer replies always show the fixed drawable; the user's own replies show the
        // session head image, or the default icon when no URL is stored.
        if (2 == getItemViewType(position)) {
            holder.uHead.setImageResource(R.drawable.r_menu_head);
        } else {
            String headUrl = UserSession.getHeadUrl();
            if (headUrl == null) {
                holder.uHead.setImageResource(R.drawable.default_head_icon);
            } else {
                ImageLoader.display(holder.uHead, headUrl);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Reply reply = activity.conversation.getReplyList().get(position);
        // Comparing from the literal keeps a null reply type from throwing; such replies count as
        // the user's.
        if ("dev_reply".equals(reply.type)) {
            return 2;
        }

        return 1;
    }

    @Override
    public int getItemCount() {
        return activity.conversation.getReplyList().size();
    }
}
