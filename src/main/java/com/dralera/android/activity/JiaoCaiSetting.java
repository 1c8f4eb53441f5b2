/*
 * Lets the user pick a textbook edition per subject, stored as a JSON object under HashStore
 * "jiaocai_list" that maps subject codes to edition names. On first run initDate seeds that map
 * for every subject, then lists one SubjectEntry for each visible subject. Tapping a row loads
 * that subject's editions from CourseStore and shows them in a DialogListFragment. A pick updates
 * the entry, rewrites the stored JSON, broadcasts "Intent.Action.ExchangeJiaoCai" and refreshes
 * the list. goBack looks at the task's base activity, captured at creation, to decide whether to
 * open PersonInfoActivity.
 */
package com.dralera.android.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.AppData;
import com.dralera.android.KemuParser;
import com.dralera.android.proxy.CourseStore;
import com.dralera.android.base.BaseThemeActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.fragment.dialog.DialogListFragment;
import com.dralera.android.fragment.dialog.DialogListFragment.ListItem;
import com.dralera.android.entity.Subject;
import com.dralera.android.entity.SubjectEntry;
import com.dralera.android.util.ActionBarHelper;
import com.dralera.android.util.DebugLog;
import com.dralera.android.view.LoadingDialog;
import com.dralera.lib.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiaoCaiSetting extends BaseThemeActivity implements
		AdapterView.OnItemClickListener {
	private ListView listView;
	private TextView nextButton;
	ArrayList<SubjectEntry> subjects = null;
	SubjectAdapter adapter = null;
	private ActivityManager activityManager;
	/**
	 * Filled in inintParams from getRunningTasks(1), so the list holds at most the one front task;
	 * goBack advances taskIterator, so only its first call sees that entry.
	 */
	private List<ActivityManager.RunningTaskInfo> runningTasks;
	Iterator<ActivityManager.RunningTaskInfo> taskIterator;
	private JSONObject textbookJson; // 教材数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiaocai_list);
		inintParams();
		initView();
		initActionBar();
		// A JSONException from parsing the stored string stops initDate before the adapter is set,
		// leaving the list empty.
		try {
			initDate();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void inintParams() {
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		runningTasks = activityManager.getRunningTasks(1);
		taskIterator = runningTasks.iterator();
	}

	private void initActionBar() {
		actionBar = ActionBarHelper.init(this, actionBar);
		actionBar.setTitle("教材设置");
		actionBar.show();
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.jiaocailistview);
		nextButton = (TextView) findViewById(R.id.next_btn);
		listView.setOnItemClickListener(this);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void initDate() throws JSONException {
		String jiaocaiList = HashStore.getValue("jiaocai_list");
		JSONObject jiaoCai = null;
		// Seeding happens only when the key is absent, and it covers every subject, not just the
		// visible ones.
		if (jiaocaiList == null) {
			jiaoCai = new JSONObject();
			Subject[] subjects = AppData.instance.getAllSubjects();
			for (int i = 0; i < subjects.length; i++) {
				Subject subject = subjects[i];
				// 高中数学默认的人教A版
				if (subject.getCode().equals("gaozhongshuxue")) {
					jiaoCai.put(subject.getCode(), "人教A版");
				} else {
					jiaoCai.put(subject.getCode(), "人教版");
				}

			}
			HashStore.putValue("jiaocai_list", jiaoCai.toString());
		} else {
			jiaoCai = new JSONObject(jiaocaiList);
		}
		// This is the subjects field again; the array with the same name above exists only inside
		// the seeding block.
		if (subjects == null) {
			subjects = new ArrayList<SubjectEntry>();
		}
		Subject[] cachedSubjects = AppData.instance.getVisibleSubjects();
		for (int i = 0; i < cachedSubjects.length; i++) {
			String kemu = cachedSubjects[i].getCode();
			SubjectEntry item = new SubjectEntry();
			item.kemu = kemu;
			// A subject code with no entry in the saved JSON gets the same default edition as on
			// first run.
			item.jiaocai = jiaoCai.optString(kemu,
					kemu.equals("gaozhongshuxue") ? "人教A版" : "人教版");
			subjects.add(item);
		}
		// The adapter is created once, over the same list object, so in-place edits to entries
		// show after notifyDataSetChanged.
		if (adapter == null) {
			adapter = new SubjectAdapter(this, subjects);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Shows a loading dialog with the saving message in mode 2 and returns it so the caller can
	 * dismiss it.
	 */
	final LoadingDialog getShowProgressHUD() {
		final LoadingDialog progress = LoadingDialog.create(this);
		progress.setMessage("保存中");
		progress.setMode(2);
		progress.show();
		return progress;
	}

	final class SubjectAdapter extends BaseAdapter {
		private final class ViewHolder {
			private TextView kemuView;
			private TextView jiaocaiView;
		}

		private final Context context;
		private final ArrayList<SubjectEntry> items;

		public SubjectAdapter(Context context, ArrayList<SubjectEntry> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public final int getCount() {
			return this.items.size();
		}

		@Override
		public final Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// A row view is inflated only when none is recycled; its holder rides in the view's
			// tag so later calls skip findViewById.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_jiaocai_kemu, null);
				holder.kemuView = (TextView) convertView
						.findViewById(R.id.kemu_tv);
				holder.jiaocaiView = (TextView) convertView
						.findViewById(R.id.jiaocai_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			SubjectEntry item = this.items.get(position);
			// The row shows the label KemuParser gives for the subject code, not the raw code.
			holder.kemuView.setText(KemuParser.getSubjectLabel(item.kemu));
			holder.jiaocaiView.setText(item.jiaocai);
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final SubjectEntry selectedItem = (SubjectEntry) adapter.getItem(position);
		// The result is expected to hold a "jiaocai" array of edition names. Any exception while
		// reading it is caught, and the dialog then shows only the items added before the failure,
		// possibly none.
		textbookJson = CourseStore.getTextbooks(selectedItem.kemu);
		final ArrayList<ListItem> list = new ArrayList<ListItem>();
		try {
			JSONArray arrays = textbookJson.getJSONArray("jiaocai");
			for (int i = 0; i < arrays.length(); i++) {
				ListItem item = new ListItem();
				item.title = arrays.getString(i);
				// Marks the edition equal to the subject's current one, so the dialog opens with
				// it checked.
				item.checked = item.title
						.equals(selectedItem.jiaocai) ? true : false;
				list.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bundle data = new Bundle();
		data.putSerializable("list", list);
		DialogListFragment fragment = DialogListFragment.newInstance(data);
		fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				// index refers to list, which holds the dialog rows in the same order.
				ListItem item = list.get(index);
				// 修改本地教材版本
				selectedItem.jiaocai = item.title;
				try {
					// Rereads the stored JSON instead of using initDate's copy; only this
					// subject's key is replaced and the other subjects keep their editions.
					String jiaocaiList = HashStore.getValue("jiaocai_list");
					JSONObject obj = null;
					if (jiaocaiList == null) {
						obj = new JSONObject();
					} else {
						obj = new JSONObject(jiaocaiList);
					}
					obj.put(selectedItem.kemu, item.title);
					HashStore.putValue("jiaocai_list", obj.toString());
					// 发广播
					sendBroadcast(new Intent("Intent.Action.ExchangeJiaoCai"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
			}
		});
		fragment.show(getSupportFragmentManager(), "subject");
	}

	@Override
	public boolean getNeedTheme() {
		return false;
	}

	@Override
	public void goBack() {
		Intent intent = new Intent();
		// Compares the short class name of the task's base activity with full names from
		// getName(); on a match it opens PersonInfoActivity. The screen finishes in every case.
		if (taskIterator.hasNext()) {
			ActivityManager.RunningTaskInfo current = taskIterator.next();
			ComponentName topActivity = current.baseActivity;
			String activityShortName = topActivity.getShortClassName();
			String info = "BaseActivity:" + activityShortName + "goback";
			DebugLog.error();
			boolean isMainActivity = activityShortName
					.equals(JiaoCaiSetting.class.getName());
			boolean isEditInfoActivity = activityShortName
					.equals(PersonInfoActivity.class.getName());
			// Non-short-circuit OR; both flags are already computed, so the result is the same as
			// with ||.
			if (isMainActivity | isEditInfoActivity) {
				intent.setClass(JiaoCaiSetting.this, PersonInfoActivity.class);
				startActivity(intent);
			}
		}
		finish();
	}

	@Override
	public boolean hasFragment() {
		return false;
	}
}
