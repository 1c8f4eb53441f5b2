/*
 * Feeds the fragment's list: position 0 is a header showing up to three pinned posts from
 * fragment.topPosts, and each later position shows one entry of fragment.posts. onCreateViewHolder
 * hands off to c, which inflates a layout by view type, and onBindViewHolder to a, which fills the
 * holder by reading the fragment's lists directly, so the fragment must notify this adapter after
 * changing them. Each bind attaches fresh click listeners that carry the post or holder they were
 * bound with.
 */
package com.dralera.android.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.entity.Comment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.ImageLoader;
import com.telvivia.tifenapp.R;

class ExperienceListFragment$ExperienceListAdapter extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> {
    /**
     * Owning fragment, the source of topPosts, posts and the image size itemWidth by itemHeight.
     */
    final ExperienceListFragment fragment;

    ExperienceListFragment$ExperienceListAdapter(ExperienceListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 0, the header; every other position is type 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty posts list still gives a count of 1 and shows
        // the header.
        return fragment.posts.size() + 1;
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return c(parent, viewType);
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        // The cast holds because c builds only this holder type.
        a((ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder)holder, position);
    }

    /**
     * Type 0 inflates the header layout and any other type the post layout; attachToRoot is false
     * because the RecyclerView attaches the row itself.
     */
    public ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder c(ViewGroup parent, int viewType) {
        final ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder(this, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_experiencelist_header, parent, false));
                break;
            default:
                holder = new ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder(this, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_experiencelist, parent, false));
                break;
        }
        return holder;
    }

    public void a(ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder holder, int position) {
        final int itemType = getItemViewType(position);

        switch (itemType) {
            case 0: {
                final int size = fragment.topPosts.size();
                // Listeners are cleared first so a recycled header does not keep a click tied to a
                // pinned post from an earlier bind.
                holder.one.setOnClickListener(null);
                holder.two.setOnClickListener(null);
                holder.three.setOnClickListener(null);

                // With no pinned posts the header content is hidden and the loading view shown,
                // returning before any slot is filled; fetchHotRecommend clears topPosts and
                // notifies position 0, which lands here.
                if(size==0){
                    holder.header.setVisibility(View.GONE);
                    holder.loading.setVisibility(View.VISIBLE);
                    return;
                }else{
                    holder.header.setVisibility(View.VISIBLE);
                    holder.loading.setVisibility(View.GONE);
                }

                if(size>0){
                    holder.one.setVisibility(View.VISIBLE);
                    Comment topPost = fragment.topPosts.get(0);
                    holder.one.setOnClickListener(new ExperienceAnswerTopClickListener(this,topPost));
                    holder.tag_one.setText("置顶");
                    holder.list_title_one.setText(topPost.getTitle());
                }

                // Slots fill in order: size 1 shows one and hides two and three, size 2 shows one
                // and two and hides three, and size 3 or more shows all three, ignoring entries
                // past index 2.
                if (size>1) {
                    holder.two.setVisibility(View.VISIBLE);
                    Comment middlePost = fragment.topPosts.get(1);
                    holder.two.setOnClickListener(new ExperienceAnswerTopClickListener(this,middlePost));
                    holder.tag_two.setText("置顶");
                    holder.list_title_two.setText(middlePost.getTitle());
                    if(size>2){
                        holder.three.setVisibility(View.VISIBLE);
                        Comment bottomPost = fragment.topPosts.get(2);
                        holder.three.setOnClickListener(new ExperienceAnswerTopClickListener(this, bottomPost));
                        holder.tag_three.setText("置顶");
                        holder.list_title_three.setText(bottomPost.getTitle());
                    }else{
                        holder.three.setVisibility(View.GONE);
                    }
                }else{
                    holder.two.setVisibility(View.GONE);
                    holder.three.setVisibility(View.GONE);
                }
            }
            break;
            default:
                // Subtract the header row: adapter position 1 maps to posts index 0.
                final int i = position - 1;
                final Comment post = fragment.posts.get(i);

                ImageLoader.displayAvatar(holder.qHead, post.getHeadIcon());
                holder.qName.setText(post.getUserName());
                // For problem type "timu" the tag text comes from getKemu, otherwise from getTag.
                if ("timu".equals(post.getProblemType())) {
                    holder.qTag.setText(post.getKemu());
                } else {
                    holder.qTag.setText(post.getTag());
                }
                holder.qTime.setText(post.getTime());
                holder.qContent.setText(post.getContent());
                holder.qTitle.setText(post.getTitle());
                holder.qReply.setText(post.getSolutionsTotal() + " 回答");
                // TextUtils.isEmpty treats null and empty alike; the image request asks for a URL
                // sized to the fragment's itemWidth by itemHeight.
                if (TextUtils.isEmpty(post.getImgUrl())) {
                    holder.qImage.setVisibility(View.GONE);
                } else {
                    holder.qImage.setVisibility(View.VISIBLE);
                    ImageLoader.displayImage(holder.qImage, ImageLoader.buildSizedUrl(post.getImgUrl(), fragment.itemWidth,
                            fragment.itemHeight));
                    holder.qImage.setOnClickListener(new ExperienceAnswerImageClickListener(this,holder,post));
                }
                holder.qSolve.setVisibility(post.isSolved() ? View.VISIBLE : View.GONE);
                // These two listeners are replaced on every bind, so a recycled row never keeps
                // the previous post's handlers.
                holder.qReply.setOnClickListener(new ExperienceQAnswerClickListener(this, holder));
                holder.itemView.setOnClickListener(new ExperienceAnswerBubbleClickListener(this,holder));

                // The long-click listener is set only for the current user's own posts. For others
                // it is cleared so a recycled row does not keep one, and the index is taken from
                // the row's current adapter position when the long click happens.
                if (UserSession.equalsSafe(UserSession.getUserCode(), post.getUserCode())) {
                    final ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder rowHolder = holder;
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // A row with no current position makes getAdapterPosition return -1,
                            // giving -2 here; that case returns false and leaves the long click
                            // unconsumed.
                            final int current = rowHolder.getAdapterPosition() - 1;
                            if (current < 0) {
                                return false;
                            }
                            return new ExperienceDeleteLongClickListener(fragment, current).onLongClick(v);
                        }
                    });
                } else {
                    holder.itemView.setOnLongClickListener(null);
                }
                // Unlike the long click, this listener receives the index i fixed at bind time,
                // along with the post.
                holder.qAnswer.setOnClickListener(new ExperienceAnswerDetailClickListener(this,post,i));

                break;
        }
    }
}
