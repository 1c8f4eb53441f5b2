/*
 * List adapter for the comment screen that reads rows straight from the static
 * CommentQActivity.comments list, so a change to that list shows only after the list is refreshed.
 * There are two row types: a lone placeholder comment becomes a full-height empty view, and every
 * other row is an inflated comment item whose child views are cached in a CommentViewHolder. Each
 * comment row gets long-click, image-click and reply-click listeners bound to its position or
 * model, plus a background that marks the user's own comments.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralera.android.entity.Comment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.view.EmptyView;
import com.telvivia.tifenapp.R;

class CommentListAdapter extends BaseAdapter {

	private final Context context;
	private final int TYPE_EMPTY;
	private final int TYPE_COMMENT;
	private int padding;
	final CommentQActivity activity;

	public CommentListAdapter(CommentQActivity activity, Context context) {
		this.activity = activity;
		TYPE_EMPTY = 0;
		TYPE_COMMENT = 1;
		this.context = context;
		// 8 dp converted to pixels using the display density, e.g. 16 px at density 2.0.
		padding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources()
						.getDisplayMetrics());
	}

	@Override
	public int getCount() {
		return CommentQActivity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return CommentQActivity.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when comments are inserted or removed.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The list counts as empty only when it holds exactly one comment and that comment reports
		// isEmpty; an empty comment among others is drawn as a normal row.
		return (getCount() == 1 && ((Comment) getItem(position))
				.isEmpty()) ? TYPE_EMPTY : TYPE_COMMENT;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (getItemViewType(position) == TYPE_EMPTY) {
			EmptyView tv = new EmptyView(context);

			convertView = tv;

			tv.setImage(R.drawable.list_empty_icon);
			tv.setText("哎,还没有人评论呢");
			// The placeholder takes the list's current height, so it fills the visible area.
			AbsListView.LayoutParams params =
					new AbsListView.LayoutParams(
							AbsListView.LayoutParams.MATCH_PARENT,
							activity.listView.getHeight());
			convertView.setLayoutParams(params);
		} else {

			CommentViewHolder holder;

			if (convertView == null) {
				// holder对象的作用是缓存convertView里面的控件对象。
				holder = new CommentViewHolder(this);

				// 把XML文件实例化为View对象
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_commentq, null);

				// 查找各子控件并缓存到holder中
				holder.root = convertView.findViewById(R.id.itemview);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.headicon);
				holder.vipIcon = (ImageView) convertView
						.findViewById(R.id.commentimage);
				holder.userName = (TextView) convertView
						.findViewById(R.id.username);
				holder.time = (TextView) convertView
						.findViewById(R.id.commenttime);
				holder.replyLayout = (RelativeLayout) convertView
						.findViewById(R.id.atlayout);
				holder.replyText = (TextView) convertView
						.findViewById(R.id.atcontent);
				holder.replyCount = (TextView) convertView
						.findViewById(R.id.reply);
				holder.content = (TextView) convertView
						.findViewById(R.id.commentcontent);

				// The holder is stored as the tag so that a recycled row skips the findViewById
				// lookups.
				convertView.setTag(holder);
			} else {
				// convertView存在的情况下，直接获取到convertView中存的控件对象。
				holder = (CommentViewHolder) convertView.getTag();
			}

			// 长按事件
			convertView
					.setOnLongClickListener(new CommentLongClickListener(
							activity,position));

			Comment model = (Comment) CommentQActivity.comments.get(position);

			ImageLoader.display(holder.avatar,
					model.getHeadIcon());

			// A comment without an image URL hides the thumbnail. Otherwise a thumbnail sized by
			// the activity's imageWidth and imageHeight is loaded and the tap and long-press
			// listeners are attached. Both branches set visibility because a recycled row keeps
			// the previous row's state.
			if (TextUtils.isEmpty(model.getImgUrl())) {
				holder.vipIcon.setVisibility(View.GONE);
			} else {
				holder.vipIcon.setVisibility(View.VISIBLE);

				ImageLoader.setBitmap(holder.vipIcon, ImageLoader.loadThumbnail(
						model.getImgUrl(), activity.imageWidth,
						activity.imageHeight));
				holder.vipIcon
						.setOnClickListener(new CommentImageClickListener(this,
								model));
				// 图片长按事件
				holder.vipIcon
						.setOnLongClickListener(new CommentLongClickListener(
								activity,position));
			}

			holder.userName.setText(model.getUserName());
			holder.time.setText(model.getTime());

			// Empty text hides the content view; both branches set visibility for the same
			// recycling reason.
			if (TextUtils.isEmpty(model.getContent())) {
				holder.content.setVisibility(View.GONE);
			} else {
				holder.content.setVisibility(View.VISIBLE);
				holder.content.setText(model.getContent());
			}

			if (TextUtils.isEmpty(model.getAtUserName())) {
				holder.replyLayout.setVisibility(View.GONE);
			} else {

				// The reply line is the quoted content, a dash, then the quoted user name.
				holder.replyLayout.setVisibility(View.VISIBLE);
				holder.replyText.setText(model.getAtContent() + "-"
						+ model.getAtUserName());
			}

			holder.replyCount
					.setOnClickListener(new CommentAtUserClickListener(this,
							model));

			// equalsSafe compares the activity's user code with the comment author's code to pick
			// the own or other background.
			holder.root
					.setBackgroundResource(UserSession.equalsSafe(activity.getUserCode(),
							model.getUserCode()) ? R.drawable.aaa_item_self_bg
							: R.drawable.aaa_item_other_bg);

			// Padding is set after the background because a background drawable may reset it. The
			// result is 8 dp left and top, none on the right, and 1.5 times that at the bottom,
			// e.g. 24 px when the padding is 16 px.
			holder.root.setPadding(padding, padding, 0, (int) (padding * 1.5f));
		}
		return convertView;

	}
}
