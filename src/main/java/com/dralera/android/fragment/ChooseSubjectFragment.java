/*
 * Lists school subjects, each with a question count, and opens the matching history screen when
 * one is tapped. The mode comes from the "type" argument read in onViewCreated, and both
 * getQuestionCount and startExercise branch on it. initDate rebuilds the subjects list on every
 * onResume, so counts refresh when the user comes back, and notifyDataSetChanged makes
 * SubjectAdapter redraw the rows.
 */
package com.dralera.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.AppData;
import com.dralera.android.activity.ExerciseHistoryActivity;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.base.ListBaseAdapter;
import com.dralera.android.base.SubjectItem;
import com.dralera.android.proxy.CollectionProxy;
import com.dralera.android.proxy.ItemHistoryProxy;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.util.DebugLog;
import com.dralera.lib.R;

import org.json.JSONArray;

import java.util.ArrayList;

public class ChooseSubjectFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Created in onCreateView around the subjects list; later changes to that list show after
	 * notifyDataSetChanged.
	 */
	private SubjectAdapter adapter;
	private ListView listView;
	/**
	 * Emptied and refilled in place by initDate on each resume; the field itself is never
	 * replaced.
	 */
	private ArrayList<SubjectItem> subjects = new ArrayList<SubjectItem>();
	/**
	 * Values 1, 2 and 3 choose the count source and the screen mode; any other value shows 0
	 * counts and makes taps do nothing.
	 */
	private int type;

	/**
	 * The bundle must hold an int "type"; with null args, getArguments returns null and
	 * onViewCreated throws.
	 */
	public static ChooseSubjectFragment newInstance(Bundle args) {
		ChooseSubjectFragment f = new ChooseSubjectFragment();
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built in code with no layout file; the fragment itself handles item clicks.
		listView = new ListView(getActivity());
		listView.setBackgroundColor(getResources().getColor(
				R.color.day_wholepage_bg_color));
		listView.setSelector(R.drawable.home_item_selector);
		listView.setDivider(getResources().getDrawable(R.drawable.home_list_item_divider_bg));
		listView.setSmoothScrollbarEnabled(true);
		listView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		listView.setOnItemClickListener(this);
		adapter = new SubjectAdapter(subjects, getActivity());
		listView.setAdapter(adapter);
		return listView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs before onResume, so type is set by the time initDate computes counts; a missing key
		// gives getInt's default of 0.
		type = getArguments().getInt("type");
		String message = "onViewCreated type is "+ type;
		DebugLog.verbose();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilding on every resume means the counts reflect changes made in the screen the user
		// just left.
		initDate();
	}

	private void initDate() {
		// Empties the list; reloadRecords and reloadIndexes then refresh AppData before any count
		// is taken.
		subjects.removeAll(subjects);
		AppData.instance.reloadRecords();
		AppData.instance.reloadIndexes();
		 // Math, Chinese and English are always listed first, in that order, with subject codes 1,
		 // 11 and 12.
		 SubjectItem math = new  SubjectItem();
		 math.setIcon(R.drawable.list_shuxue);
		 math.setName("数学");
		 math.setQuestionCount(getQuestionCount(1));
		 math.setKemu(1);
		 SubjectItem article = new  SubjectItem();
		 article.setIcon(R.drawable.list_yuwen);
		 article.setName("语文");
		 article.setQuestionCount(getQuestionCount(11));
		 article.setKemu(11);
		 SubjectItem english = new  SubjectItem();
		 english.setIcon(R.drawable.list_yingyu);
		 english.setName("英语");
		 english.setQuestionCount(getQuestionCount(12));
		 english.setKemu(12);
		 subjects.add(math);
		 subjects.add(article);
		 subjects.add(english);
		// Science subjects (codes 5, 6, 16) appear for the science track and when no track is set;
		// the arts block below does the same, so an unset track lists all nine subjects.
		if (SubjectHelper.isScience() || SubjectHelper.isUnspecified()) {
			 SubjectItem phy = new  SubjectItem();
			 phy.setIcon(R.drawable.list_wuli);
			 phy.setName("物理");
			 phy.setQuestionCount(getQuestionCount(5));
			 phy.setKemu(5);
			 subjects.add(phy);
			 SubjectItem chem = new  SubjectItem();
			 chem.setIcon(R.drawable.list_huaxue);
			 chem.setName("化学");
			 chem.setQuestionCount(getQuestionCount(6));
			 chem.setKemu(6);
			 subjects.add(chem);
			 SubjectItem bio = new  SubjectItem();
			 bio.setIcon(R.drawable.list_shengwu);
			 bio.setName("生物");
			 bio.setQuestionCount(getQuestionCount(16));
			 bio.setKemu(16);
			 subjects.add(bio);
		}

		// History, geography and politics use codes 13, 15 and 14, added in that order.
		if (SubjectHelper.isArts() || SubjectHelper.isUnspecified()) {
			 SubjectItem history = new  SubjectItem();
			 history.setIcon(R.drawable.list_lishi);
			 history.setName("历史");
			 history.setQuestionCount(getQuestionCount(13));
			 history.setKemu(13);
			 subjects.add(history);
			 SubjectItem geo = new  SubjectItem();
			 geo.setIcon(R.drawable.list_dili);
			 geo.setName("地理");
			 geo.setQuestionCount(getQuestionCount(15));
			 geo.setKemu(15);
			 subjects.add(geo);
			 SubjectItem politics = new  SubjectItem();
			 politics.setIcon(R.drawable.list_zhengzhi);
			 politics.setName("政治");
			 politics.setQuestionCount(getQuestionCount(14));
			 politics.setKemu(14);
			 subjects.add(politics);
		}

		// Called once, after all items are in place, so the list redraws a single time.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Type 1 returns the full index count. Types 2 and 3 are capped at 50, so a raw count of 73
	 * shows "50". Any other type shows "0", and the starting 50 is always overwritten.
	 */
	private String getQuestionCount(int k) {
		int questionCount = 50;
		switch (type) {
		case  1:
			// Counts every available question id for subject k, with no cap.
			questionCount = CollectionProxy.getAllAvailableQids(k).length();
			String randomMessage = "QuestionCount real size is " + questionCount;
			DebugLog.debug();
			break;
		case  2:
			// Type 2 and type 3 run the same history query for subject k; only the last flag
			// differs, true here and false for type 3.
			JSONArray errorQuestionIndexs = ItemHistoryProxy.getRecentHistory(null,
					0, k, true);
			// The count is the number of returned history rows before capping.
			questionCount = errorQuestionIndexs.length();

			if (questionCount > 50)
				questionCount = 50;
			String errorMessage = "QuestionCount real size is " + questionCount;
			DebugLog.debug();
			if(type != 1){
				if(questionCount > 50){
					questionCount = 50;
				}
			}
			break;
		case  3:
			
			JSONArray starQuestionIndexs = ItemHistoryProxy.getRecentHistory(null,
					0, k, false);

			questionCount = starQuestionIndexs.length();
			if (questionCount > 50)
				questionCount = 50;
			String starMessage = "QuestionCount real size is " + questionCount;
			DebugLog.debug();
			break;
		default:
			questionCount = 0;
			break;
		}

		// Returned as text because the adapter shows it directly with setText.
		return String.valueOf(questionCount);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the same list initDate filled, so the tapped row maps to its subject
		// code.
		SubjectItem subject = (SubjectItem) adapter.getItem(position);
		startExercise(subject.getKemu());
	}
	

	/**
	 * Type 1 opens mode 2, type 2 opens mode 1 and type 3 opens mode 3, each passing the subject
	 * code as "kemu"; any other type starts nothing.
	 */
	private void startExercise(int kemu) {
		Intent i = null;
		switch (type) {
		case  1:
			i = new Intent(getActivity(), ExerciseHistoryActivity.class);
			i.putExtra("mode", 2);
			i.putExtra("kemu", kemu);
			startActivity(i);
			break;
		case  2:
			i = new Intent(getActivity(), ExerciseHistoryActivity.class);
			i.putExtra("mode", 1);
			i.putExtra("kemu", kemu);
			startActivity(i);
			break;
		case  3:
			i = new Intent(getActivity(), ExerciseHistoryActivity.class);
			i.putExtra("mode", 3);
			i.putExtra("kemu", kemu);
			startActivity(i);
			break;

		default:
			break;
		}
	}
	
	
	final class SubjectAdapter extends ListBaseAdapter{

		 public SubjectAdapter(ArrayList<?> list, Context context) {
			super(list, context);
		}

		@Override
		public final View createItemView(int position, View convertView, ViewGroup parent) {
			// Recycled rows carry their ViewHolder as a tag, so findViewById runs only when a row
			// is first inflated.
			ViewHolder viewHolder;
			 SubjectItem item = (SubjectItem) items.get(position);
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_choosesubject, null);
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
				viewHolder.text = (TextView) convertView.findViewById(R.id.text);
				viewHolder.questionCount = (TextView) convertView.findViewById(R.id.question_count);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			viewHolder.icon.setImageResource(item.getIcon());
			viewHolder.text.setText(item.getName());
			viewHolder.questionCount.setText(item.getQuestionCount());
			
			// A zoom-in from the row centre lasting 800 ms plays only for items whose subject code
			// is 0.
			if(item.getKemu() == 0){
				ScaleAnimation sa = new ScaleAnimation(0.0f,1.0f,0.0f,1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,0.5F); 
				sa.setDuration(800);
			    convertView.startAnimation(sa);
			}
			return convertView;
		}
		
		
		/**
		 * Holds the three child views of one row and is stored as that row's tag.
		 */
		final class ViewHolder {
			private ImageView icon;
			private TextView text;
			private TextView questionCount;
		}
	}
	
}
