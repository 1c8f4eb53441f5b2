/*
 * Lists question-and-answer notifications (message type 2 in MessageProxy) in a pull-to-refresh
 * list. The first creation inflates the view, builds the adapter and loads up to 50 stored
 * messages; later onCreateView calls reuse that root and skip the setup. A pull asks MessageProxy
 * to fetch from the server and, on success, reloads the recent stored messages on the Handler's
 * thread. The message list and its adapter are static and shared by all instances and by
 * removeAllDate. A click marks a message read and opens its question; a long click deletes it
 * after confirmation.
 */
package com.dralera.android.fragment;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.activity.CommentQActivity;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.base.BundleTransformer;
import com.dralera.android.base.ListBaseAdapter;
import com.dralera.android.cache.HashStore;
import com.dralera.android.entity.AskAnswerMessage;
import com.dralera.android.entity.Question;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.android.pull2refresh.PullToRefreshBase;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.dralera.android.util.DebugLog;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.view.EmptyView;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.view.dialog.ChoiceDialog;
import com.dralera.lib.R;

import java.lang.reflect.Type;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyAskAnswerFragment extends BaseFragment {

	private View rootView;

	private PullToRefreshListView listView;
	/**
	 * 根视图是否被复用,复用时不再初始化.
	 */
	private boolean viewReused = false;
	final Handler handler = new Handler();

	/**
	 * listview的刷新监听.
	 */
	private final PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {

		@Override
		public void onRefresh(final PullToRefreshBase refreshView) {
			fetchLastMessage();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is kept in a field, so a recreated view is detached from its old parent
		// and returned again. viewReused then stops onViewCreated from initializing it a second
		// time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_askxueba, null);
			viewReused = false;
		} else {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if (p != null) {
				p.removeView(rootView);
			}
			viewReused = true;
		}

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (this.viewReused == false) {
			initViews(view, getActivity());
			fetchFullMessage();
		}
	}

	private void initParams() {
		fetchFullMessage();
	}

	private void fetchFullMessage() {
		// Reads up to 50 stored type-2 messages from offset 0; if none are stored, the list is
		// left as it is.
		JSONArray answers = MessageProxy.queryMessages(2, 0, 50);
		if (answers.length() > 0) {
			createMessageList(0, answers);
		}
	}

	/**
	 * 把notify数据添加到当前的list中.
	 */
	final void createMessageList(int startPos, JSONArray answers) {
		// Empty input only ends the refresh animation, so a pull that returns nothing keeps the
		// old rows.
		if(answers.length()==0){
			listView.onRefreshComplete();
			return;
		}
		// Offset 0 means a full reload, so the old rows are dropped; any other offset appends.
		if(startPos==0){
			messages.removeAll(messages);
		}
		SQLiteDatabase db = HashStore.getDatabase();
		ContentValues values = new ContentValues();
		values.put("read", 1);
		// Each call with data marks every unread 'wenda' row in the message table as read, whether
		// or not that row is shown.
		int count = db.update("message", values, "read = 0 and type = 'wenda'",
				null);

		String markLog = "mark " + count + " wenda messages as readed";

		JSONArray newArray = new JSONArray();
		try {
			// Each stored row keeps the message body as JSON text in "content"; the body is
			// parsed, and the row's id, read flag, time and type are copied into it. A parse
			// failure ends the loop, so rows before it are still shown and the rest are skipped.
			for (int i = 0; i < answers.length(); ++i) {
				JSONObject item = answers.getJSONObject(i);
				String lastMessage = item.getString("content");
				JSONObject object = new JSONObject(lastMessage);
				object.put("id", item.opt("id"));
				object.put("read", item.opt("read"));
				object.put("time", item.optLong("time"));
				object.put("type", item.opt("type"));
				newArray.put(object);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		newArray.toString();
		DebugLog.logDetail();
		GsonBuilder gsonb = new GsonBuilder();
		// Only fields of AskAnswerMessage annotated with @Expose are filled.
		gsonb.excludeFieldsWithoutExposeAnnotation();
		Gson gson = gsonb.create();
		Type type = new TypeToken<LinkedList<AskAnswerMessage>>() {
		}.getType();
		LinkedList<AskAnswerMessage> list = gson.fromJson(newArray.toString(),
				type);
		int lastSize = messages.size();
		// New items go after the existing ones: with startPos 0 they fill the emptied list,
		// otherwise they follow the earlier pages.
		messages.addAll(lastSize, list);
		adapter.notifyDataSetChanged();
		int newSize = messages.size();
		String sizeLog = "lastSize is " + lastSize + "  " + "newSize is " + newSize
				+ " .getFirstVisiblePosition() is "
				+ ((ListView) listView.getRefreshableView()).getFirstVisiblePosition();
		DebugLog.logDetail();
		// When a paged load added rows, the list scrolls to the row after the first visible one,
		// placed 5 px above that row's old top. For example, first visible row 3 with top -20
		// becomes row 4 at -25.
		if (newSize - lastSize > 0) {
			if (startPos != 0) {			
				ListView mylistview = (ListView) this.listView.getRefreshableView();
				View firstVisiableView = mylistview.getChildAt(0);
				int top = 0;
				if(firstVisiableView != null){
					top = firstVisiableView.getTop();
				}
				int firstVisiablePosition = mylistview.getFirstVisiblePosition();
				mylistview.setSelectionFromTop(firstVisiablePosition+1, top-5);
			}
		}
		listView.onRefreshComplete();
	}

	final void fetchLastMessage() {
		// The progress dialog is dismissed inside the posted runnable whatever the outcome of the
		// pull.
		LoadingDialog progress = getShowProgressHUD();
		// The pull stores what the server sends; on success the stored messages are read back on
		// the UI thread.
		MessageProxy.pullWendaWithListener(new BundleTransformer() {

			@Override
			public Bundle transform(final Bundle bundle) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A success-flag of 0 means the pull succeeded, and the recent type-2
						// messages are read back. A missing flag defaults to -1 and, like any
						// other value, only ends the refresh.
						JSONArray answers = bundle.getInt("success-flag", -1) == 0 ? MessageProxy.getRecentMessages(2) : null;
				progress.dismiss();
				if(answers == null) {
					listView.onRefreshComplete();
					return;
				}
				createMessageList(0, answers);
					}
				});
				return null;
			}
		});
	}

	/**
	 * 加载size之后的10条数据.注意应该在UI线程中调用.
	 */
	protected void fetchMoreMessage(int size) {
		LoadingDialog progress = getShowProgressHUD();
		// Reads 10 messages after the first size stored ones. With 50 shown, for example, it asks
		// for rows 50 to 59 and appends them through createMessageList at that offset.
		JSONArray answers = MessageProxy.queryMessages(2, size, 10);
		if (answers.length() == 0) {
			progress.showResult("没有更多");
			listView.onRefreshComplete();
			return;
		}
		progress.showResult("更新成功");
		this.createMessageList(size, answers);
	}

	private void initViews(View view, Context context) {
		listView = (PullToRefreshListView) view.findViewById(R.id.aalistview);
		listView.setLongClickable(false);

		// The static adapter is replaced here with one bound to this fragment's context, over the
		// shared static message list.
		adapter = new MessageListAdapter(messages, context);
		((ListView) listView.getRefreshableView()).setAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);

		// Set an empty view for the list.
		EmptyView emptyView = new EmptyView(getActivity());
		((ViewGroup) listView.getParent()).addView(emptyView);
		((ListView) listView.getRefreshableView()).setEmptyView(emptyView);
	}

	private LoadingDialog getShowProgressHUD() {
		LoadingDialog dialog = LoadingDialog
				.create(getActivity());
		dialog.setMessage("数据获取中");
		dialog.setMode(2);
		dialog.show();
		return dialog;
	}

	/**
	 * Static, so loaded messages outlive a fragment instance and removeAllDate can clear them
	 * without one.
	 */
	static LinkedList<AskAnswerMessage> messages = new LinkedList<AskAnswerMessage>();
	static MessageListAdapter adapter;

	@SuppressLint("InflateParams")
	final class MessageListAdapter extends
			ListBaseAdapter {

		public MessageListAdapter(LinkedList<?> list, Context c) {
			super(list, c);
		}

		@Override
		public final View createItemView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Row views are recycled through a ViewHolder kept as the view's tag, so findViewById
			// runs only when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(this.context).inflate(
						R.layout.item_notify_aaa, null);
				holder.gapView = convertView.findViewById(R.id.gap);
				holder.dividerView = convertView.findViewById(R.id.divider_top);
				holder.headIcon = (ImageView) convertView
						.findViewById(R.id.headicon);
				holder.userName = (TextView) convertView
						.findViewById(R.id.username);
				holder.messageTime = (TextView) convertView
						.findViewById(R.id.messagetime);
				holder.messageContent = (TextView) convertView
						.findViewById(R.id.messagecontent);
				holder.contentLayout = (RelativeLayout) convertView
						.findViewById(R.id.content_layout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (position == 0) {
				holder.gapView.setVisibility(View.VISIBLE);
				holder.dividerView.setVisibility(View.VISIBLE);
			} else {
				holder.gapView.setVisibility(View.GONE);
				holder.dividerView.setVisibility(View.GONE);
			}
			AskAnswerMessage item = messages.get(position);
			// A read value of "0" marks an unread message, shown with a white background and
			// darker text; any other value, null included, gets the grey read style.
			if ("0".equals(item.getRead())) {
				holder.contentLayout.setBackgroundColor(0xffffffff);
				holder.messageContent.setTextColor(0xff666666);
			} else {
				holder.contentLayout.setBackgroundColor(0xfff5f5f5);
				holder.messageContent.setTextColor(0xff999999);
			}
			ImageLoader.loadImage(holder.headIcon, item.getHeadIcon());
			holder.userName.setText(item.getUserName());
			holder.messageTime.setText(item.getTime());
			String kind = item.getKind();
			String messageText = item.getContent();

			final String str;
			// A message with an image URL gets the "{用图片回答}" marker, on its own line after any
			// text.
			if (!TextUtils.isEmpty(item.getImgUrl())) {
				if (TextUtils.isEmpty(messageText)) {
					str = "{用图片回答}";
				} else {
					str = messageText + "\n{用图片回答}";
				}
			} else {
				str = messageText;
			}

			String prefix = "  ";
			// The prefix names the kind of notification and is coloured with header_color over
			// exactly its length. For kind "comment" and text "好", the content is "评论了你  好" and
			// its first 6 characters are coloured. An unknown or null kind gets two spaces, which
			// are coloured but show nothing.
			if (kind != null) {
				if ("solution".equals(kind)) {
					prefix = "回答了你" + "  ";
				} else if ("comment".equals(kind)) {
					prefix = "评论了你" + "  ";
				} else if ("favour".equals(kind)) {
					prefix = "赞了你" + "  ";
				}
			}
			String content = prefix + str;
			Spannable span = new SpannableString(content);
			span.setSpan(new ForegroundColorSpan(context.getResources().getColor(
					R.color.header_color)), 0, prefix.length(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			holder.messageContent.setText(span);
			// New listeners are attached on every bind, so they carry the row's current position.
			convertView.setOnClickListener(new ItemClickListener(position));
			convertView.setOnLongClickListener(new DeleteLongClickListener(position));
			return convertView;
		}

		final class ViewHolder {
			private View gapView;
			private View dividerView;
			private ImageView headIcon;
			private TextView userName;
			private TextView messageTime;
			private TextView messageContent;
			private RelativeLayout contentLayout;
		}
	}
	
	/**
	 * Deletes the notification at the bound position after a confirmation dialog; the left button
	 * only closes the dialog.
	 */
	final class DeleteLongClickListener implements View.OnLongClickListener{		
		final int position;
		public DeleteLongClickListener(int pos){
			this.position = pos;
		}

		@Override
		public final boolean onLongClick(View v) {
						
			ChoiceDialog dialog = ChoiceDialog.create(getActivity());
			dialog.setMessage("确定删除通知？").setConfirmText("确定").setCancelText("取消")
					.build().setListener(
							new ChoiceDialog.ChoiceDialogListener() {
								
								@Override
								public void onLeftButtonClick(View v) {
									dialog.dismiss();
								}

								@Override
								public void onRightButtonClick(View v) {
									// Removes the row from the shared list and marks the removed
									// item's id as deleted in storage.
									MessageProxy.markDeleted(messages.remove(position).getId());
									adapter.notifyDataSetChanged();
									dialog.dismiss();
								}
							}).show();
			// Returning true consumes the long press, so the row's click listener does not also
			// fire.
			return true;
		}}

	// 响应事件

	final class ItemClickListener implements View.OnClickListener {

		private final int position;

		public ItemClickListener(int pos) {
			this.position = pos;
		}

		@Override
		public final void onClick(View v) {
			// Opening a notification marks it read both in memory and in storage before
			// navigating, so the row shows the read style.
			AskAnswerMessage message = messages
					.get(position);
			message.setRead("1");
			MessageProxy.markAsRead(message.getId());
			adapter.notifyDataSetChanged();

			final String kind = message.getKind();
			if (kind != null) {
				Intent intent = null;
				// Solution and favour notifications open the answered question with request code
				// 4096. The Question carries problem and question ids, the subject and a solution
				// total of "1"; the extras add flag 8195 and the row index.
				if ("solution".equals(kind) || "favour".equals(kind)) {
					intent = new Intent(getActivity(),
							AnswerQuestionActivity.class);
					Bundle qData = new Bundle();
					Question q = new Question();
					q.setProblemId(message.getProblemId());
					q.setQuestionId(message.getQuestionId());
					q.setSolutionsTotal("1");
					q.setKemu(message.getRawKemu());
					qData.putSerializable("qtime", q);
					qData.putInt("flag-tag", 8195);
					qData.putInt("index-tag", position);
					intent.putExtras(qData);
					startActivityForResult(intent, 4096);
				} else if ("comment".equals(kind)) {
					Question question = new Question();
					question.setSolutionId(message.getSolutionId());
					question.setQuestionId(message.getQuestionId());
					question.setKemu(message.getRawKemu());
					Bundle bundle = new Bundle();
					bundle.putSerializable("AskAndAnswer", question);
					intent = new Intent(getActivity(), CommentQActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 4097);
				}
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		DebugLog.logActivityResult();
		// Only a result for request 4096 that carries extras refreshes the rows; results for 4097
		// are ignored.
		if (requestCode == 4096
				&& intent != null && intent.getExtras() != null) {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Clears the stored type-2 messages through MessageProxy, passing the first shown message's
	 * id, then empties the shared list. The static adapter must already exist, so some instance
	 * must have run initViews first.
	 */
	public static void removeAllDate() {
		if (!messages.isEmpty()) MessageProxy.deleteAllOfType(2, messages.getFirst().getId());
		messages.removeAll(messages);
		adapter.notifyDataSetChanged();
	}
}
