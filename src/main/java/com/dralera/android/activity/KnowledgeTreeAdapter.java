/*
 * Adapter for a course knowledge tree: it draws each node row with its name, highlight and icons,
 * passes parent clicks to the base adapter and opens leaf courses. Opening a leaf records it as
 * selected, marks its parent (or itself) as checked, refreshes the tree and saves the path to the
 * root through CourseStore. It then starts ExerciseActivity for the module practice entry or for a
 * rootId with no subject index, and otherwise opens the course page in WebContainerActivity.
 */
package com.dralera.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dralera.android.LibSettings;
import com.dralera.android.KemuParser;
import com.dralera.android.course.BaseTreeAdapter;
import com.dralera.android.course.CourseNodeState;
import com.dralera.android.course.CourseTree;
import com.dralera.android.course.CourseTreeNavigator;
import com.dralera.android.entity.Course;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.CourseStore;
import com.dralera.android.util.Logger2;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class KnowledgeTreeAdapter extends BaseTreeAdapter<Course> {
	final KnowLedgeTreeActivity activity;
	/**
	 * Text color for rows that are neither selected nor checked, read from resources in the
	 * constructor.
	 */
	private final int textColorNormal;
	private final int textColorHighlight = Color.parseColor("#00a1f2");
	/**
	 * Course last opened; rows equal to it are highlighted and count as selectable.
	 */
	private Course selectedCourse;
	/**
	 * Parent of the last opened course, or the course itself when it has no parent; rows equal to
	 * it are highlighted and flagged.
	 */
	private Course checkedCourse;
	/**
	 * Row text size in sp, replaced in the constructor.
	 */
	private float textSize = 16f;

	@Override
	public View bindContentView(android.view.View contentView, CourseNodeState node) {
		return fillContentView(contentView, node);
	}

	@Override
	public Object getItem(int index) {
		return getCourseAt(index);
	}

	public KnowledgeTreeAdapter(KnowLedgeTreeActivity activity,
			Activity owner, CourseTree tree, int mode) {
		super(owner, tree, mode);
		this.activity = activity;
		this.textColorNormal = activity.getResources().getColor(R.color.text_color_lv2);
		
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Scaling 16 by density/scaledDensity keeps the text at 16dp whatever the user's font
		// scale: with density 2.0 and scaledDensity 2.5 this gives 12.8 sp, which renders at 32px.
		textSize = dm.density / dm.scaledDensity * 16f;
		// Floor of 12 sp: density 2.0 with scaledDensity 4.0 gives 8, raised to 12.
		textSize = Math.max(12, textSize);
	}

	public void setSelectedCourse(Course c) {
		selectedCourse = c;
	}

	public void setCheckedCourse(Course c) {
		checkedCourse = c;
	}

	@Override
	public boolean isSelectable(int index) {
		Course c = getCourseAt(index);
		return c.equals(selectedCourse);
	}

	@Override
	public boolean isCourseFlagged(int index) {
		Course c = getCourseAt(index);
		return c.equals(checkedCourse);
	}

	private String getCourseName(Course course) {
		String result = course.name;
		return result;
	}

	@Override
	public View newContentView(CourseNodeState<Course> node) {
		// Inflates a fresh row with no parent and fills it; bindContentView refills an existing
		// row through the same fillContentView.
		Activity owner = getActivity();
		LayoutInflater inflater = owner.getLayoutInflater();
		return fillContentView(
				(ViewGroup) inflater.inflate(R.layout.item_knowledge_list, null),
				node);
	}

	/**
	 * The view must come from item_knowledge_list, since description, ctrol_icon, finalTag and
	 * tree_icon are looked up by id.
	 */
	public ViewGroup fillContentView(android.view.View layout, CourseNodeState<Course> node) {
		ViewGroup contentView = (ViewGroup) layout;
		Course course = node.getData();
		TextView nameView = (TextView) contentView.findViewById(R.id.description);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		nameView.setText(getCourseName(course));
		// Both the opened course and its recorded parent are drawn in the highlight color.
		boolean shouldHighlight = course.equals(selectedCourse) || course.equals(checkedCourse);
		nameView.setTextColor(shouldHighlight ? textColorHighlight : textColorNormal);

		ImageView ctrlIcon = (ImageView) contentView
				.findViewById(R.id.ctrol_icon);
		ctrlIcon.setScaleType(ScaleType.CENTER);
		ImageView finalTag = (ImageView) contentView
				.findViewById(R.id.finalTag);
		// The course rides on the tag and in the listener below, so either yields the row's
		// course.
		finalTag.setTag(course);
		ImageView mIcon = (ImageView) contentView
				.findViewById(R.id.tree_icon);
		// The module practice entry gets its own icon; openCourse matches the same name to start
		// module practice.
		if ("模块综合练习".equals(course.name)) {
			mIcon.setImageResource(R.drawable.mokuai);
		} else {
			mIcon.setImageResource(R.drawable.dian1);
		}
		// A new listener on each bind, so a reused row opens the course it now shows.
		finalTag.setOnClickListener(new KnowledgeTreeTagClickListener(this, course));

		// Parent rows show the expand control with the image for their expanded or collapsed
		// state; leaf rows show the finalTag action icon instead.
		if (node.hasChildren()) {
			finalTag.setVisibility(View.GONE);
			ctrlIcon.setVisibility(View.VISIBLE);
			ctrlIcon.setImageResource(node.isExpanded() ? R.drawable.jianhao
					: R.drawable.jiahao);
		} else {
			ctrlIcon.setVisibility(View.GONE);
			finalTag.setVisibility(View.VISIBLE);
			// The leaf icon depends on the activity's rootId, not the course: a found subject
			// index gives yuedu, -1 gives zuoti, the same test openCourse uses to pick web page or
			// exercise.
			int index = KemuParser.indexOfSubject(activity.rootId);
			if (index != -1) {
				finalTag.setImageResource(R.drawable.yuedu);
			} else {
				finalTag.setImageResource(R.drawable.zuoti);
			}
		}
		return contentView;
	}

	@Override
	public void onNodeClicked(android.view.View contentView, Object item) {
		Course course = (Course) item;
		CourseNodeState<Course> node = getProvider().getNodeState(course);
		// Parents go to the base implementation; a leaf click fires performClick on its finalTag,
		// so it takes the same KnowledgeTreeTagClickListener and openCourse path as tapping the
		// icon.
		if (node.hasChildren()) {
			super.onNodeClicked(contentView, course);
		} else {
			ViewGroup container = (ViewGroup) contentView;
			View flagView = container.findViewById(R.id.finalTag);
			flagView.performClick();
		}
	}

	public Course getCourseAt(int index) {
		return (Course) getNode(index);
	}

	@Override
	public long getItemId(int index) {
		// The position is the ID, so an ID moves with its row when nodes expand or collapse.
		return index;
	}

	void openCourse(Course course) {
		// Selection state is updated before launching; a JSONException while saving it is printed
		// and the launch still happens.
		try {
			syncCourse(course);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Module practice: task_type 27, subtype 1, shouldFetch true, named and titled with the
		// activity's courseName rather than the course.
		if ("模块综合练习".equals(course.name)) {
			Intent intent = new Intent(this.activity, ExerciseActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("flag-type", 1);
			bundle.putBoolean("shouldFetch", true);
			bundle.putInt("pageKemu",
					KemuParser.indexOfSubject(this.activity.rootKemu));
			bundle.putString("module_name", this.activity.courseName);
			bundle.putString("title", this.activity.courseName);
			bundle.putInt("task_type", 27);
			bundle.putInt("subtype", 1);
			AppLogger.logAction("start-exe", "frequent",
					course.name);
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
		} else {
			int isExerciseType = KemuParser
					.indexOfSubject(activity.rootId);
			// -1 means rootId has no subject index; that case starts an exercise, any other index
			// opens the course web page.
			if (isExerciseType == -1) {
				Intent intent = new Intent(this.activity, ExerciseActivity.class);
				Bundle bundle = new Bundle();
				// Exercise for the clicked course: task_type 31, subtype 4, named and titled after
				// the course.
				bundle.putInt("flag-type", 1);
				bundle.putInt("task_type", 31);
				bundle.putString("module_name", course.name);
				bundle.putString("title", course.name);
				bundle.putInt("pageKemu",
						KemuParser.indexOfSubject(this.activity.rootKemu));
				bundle.putInt("subtype", 4);
				intent.putExtras(bundle);
				Logger2.debug(bundle.toString());
				AppLogger.logAction("start-exe", "tongbu",
						course.name);
				this.activity.startActivity(intent);
			} else {

				this.activity.webContent.setVisibility(View.VISIBLE);

				// The URL is the base URL plus /course/show/<id>?mode=<theme>; course id 42 in
				// night mode gives .../course/show/42?mode=night.
				String theme = this.activity.isNightMode() ? "night" : "light";
				String courseUrl = LibSettings.stageHandler.getBaseUrl() + "/course/show/" + course.id
						+ "?mode=" + theme;
				Logger2.info("URL :" + courseUrl);
				final Intent intent = new Intent(this.getActivity(),
						WebContainerActivity.class);
				intent.putExtra("tag_url", courseUrl);
				intent.putExtra("tag_title", course.name);
				intent.putExtra("tag_refresh", false);
				this.activity.startActivity(intent);
				AppLogger.logAction("gs_web",
						this.activity.rootName, this.activity.courseName
								+ "-" + course.name);
				Logger2.debug("gs_web;" + this.activity.rootName+" ;"+this.activity.courseName
						+ "-" + course.name);
			}
		}
	}

	/**
	 * Checked becomes the parent or, with no parent, the course itself; selected becomes the
	 * course; the tree is refreshed so rows redraw with the new highlights before the path is
	 * saved under activity.courseId.
	 */
	private void syncCourse(Course course) throws JSONException {
		CourseTree<Course> tree = getProvider();
		Course savedCourse = tree.getParent(course);
		if (savedCourse != null) {
			Logger2.info("course_section", ":" + savedCourse.toString());
			setCheckedCourse(savedCourse);
		} else {
			setCheckedCourse(course);
		}

		setSelectedCourse(course);
		tree.refresh();

		ArrayList<Course> nodes = new ArrayList<Course>();
		// Fills nodes with ancestors nearest first: parent, grandparent, and so on up to the root.
		collectParents(tree, nodes, course);

		JSONArray array = new JSONArray();
		Gson g = new Gson();
		// The opened course goes first, marked with check true.
		JSONObject json = new JSONObject(g.toJson(course, Course.class));
		json.put("check", true);
		array.put(json);
		// Ancestors follow root first: for course C under B under root A, nodes is [B, A] and the
		// saved array is [C with check, A, B].
		for (int i = nodes.size() - 1; i >= 0; i--) {
			String js = g.toJson(nodes.get(i), Course.class);
			array.put(new JSONObject(js));
		}
		Logger2.debug(array.toString());
		CourseStore.saveMenuStatus(array, this.activity.courseId);

	}

	/**
	 * Recurses until getParent returns null, adding each ancestor to the same list it returns; a
	 * course with no parent leaves the list empty.
	 */
	private ArrayList<Course> collectParents(CourseTreeNavigator<Course> provider,
			ArrayList<Course> nodes, Course node) {
		Course parent = provider.getParent(node);
		if (parent != null) {
			nodes.add(parent);
			collectParents(provider, nodes, parent);
		}
		return nodes;
	}
}
