/*
 * Opens a notification's detail screen. The message at the stored position is marked read and the
 * list is redrawn. NotifyDetailActivity is then started for a result with request code 4097.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dralera.android.entity.AskAnswerMessage;

class NotifyItemClickListener implements OnClickListener {

	public NotifyItemClickListener(NotifyActivity activity, int pos) {
		this.activity = activity;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		AskAnswerMessage msg = (AskAnswerMessage) NotifyActivity.notifyList.get(position);
		// Read value "1" is not "0", so NotifyListAdapter now draws this row with the gray marker
		// instead of red.
		msg.setRead("1");
		activity.adapter.notifyDataSetChanged();

		Intent i = new Intent(activity, NotifyDetailActivity.class);
		// The list position, not a server id, is stored in problemId as text, so position 3
		// becomes "3", before the message goes out as the "Message" extra.
		msg.setProblemId(String.valueOf(position));
		i.putExtra("Message", msg);
		activity.startActivityForResult(i, 4097);
	}

	private final int position;
	final NotifyActivity activity;

}
