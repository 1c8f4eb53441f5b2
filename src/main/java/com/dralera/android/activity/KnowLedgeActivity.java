/*
 * Shows a two-level course outline. onCreate reads the node ids from the launching Intent and asks
 * CourseStore for that subtree. It turns each top-level JSON object into a Course group, and
 * stores that group's child Courses in childrenByGroup under the group's index. CourseTreeAdapter
 * reads groups from courses and children from childrenByGroup directly on every call, so both must
 * be filled before the adapter is set on the TreeView. goBack either hides the web content
 * container and restores the toolbar title, or finishes the activity.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.fragment.CourseFragment.Course;
import com.dralera.android.fragment.WebContentFragment;
import com.dralera.android.proxy.CourseStore;
import com.dralera.android.util.EmptyImages;
import com.dralera.android.view.EmptyView;
import com.dralera.android.view.tree.TreeBaseAdapter;
import com.dralera.android.view.tree.TreeView;
import com.dralera.lib.R;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KnowLedgeActivity extends BaseActivity {
	private String courseId;
	private String parentId;
	private String rootId;
	private String rootName;

	private String courseName;
	private String rootSubject;

	private FrameLayout webContainer;
	private WebContentFragment webContentFragment;
	private TreeView treeView;
	private CourseTreeAdapter adapter;
	private ActionBar actionBar;

	private final FragmentManager fragmentManager = getSupportFragmentManager();

	/**
	 * Group list; an item's index here is the group position the adapter and TreeView use.
	 */
	private final LinkedList<Course> courses = new LinkedList<Course>();
	/**
	 * Children keyed by group position. The key comes from courses.size() just before the group is
	 * appended, so keys run from 0 to n-1 with no gaps and every group position has an entry.
	 */
	private final SparseArray<LinkedList<Course>> childrenByGroup = new SparseArray<LinkedList<Course>>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		// Missing extras come back as null. The three ids go to CourseStore unchanged, and
		// courseName becomes the toolbar title in both initActionBar and goBack.
		courseId = intent.getStringExtra("id");
		rootId = intent.getStringExtra("rootid");
		rootName = intent.getStringExtra("rootname");
		parentId = intent.getStringExtra("pid");
		courseName = intent.getStringExtra("name");
		rootSubject = intent.getStringExtra("rootkemu");

		if (courses.size() == 0) {
			try {
				courses.clear();
				childrenByGroup.clear();
				// If the store call or the array itself throws, the outer catch leaves courses
				// empty, and that later selects the empty view. Failures inside one element are
				// caught per element below, so one bad group does not drop the others.
				final JSONArray json = CourseStore.getSubtreeChildren(rootId,
						parentId, courseId);
				for (int i = 0; i < json.length(); i++) {
					try {
						final JSONObject jo = json.getJSONObject(i);
						final Course course = new Course();
						// getString throws when id or name is absent, so such a group is skipped
						// in the same way as one without children.
						course.id = jo.getString("id");
						course.name = jo.getString("name");

						// Every group needs a children array. A group with a missing one is
						// skipped and not added to courses.
						final JSONArray ja = jo.getJSONArray("children");
						LinkedList<Course> childrenList = new LinkedList<Course>();
						for (int j = 0; j < ja.length(); j++) {
							// A malformed child throws out of the whole group, not just the child,
							// because the catch sits outside this loop; none of that group's data
							// is stored.
							final JSONObject o = ja.getJSONObject(j);
							final Course c = new Course();
							c.id = o.getString("id");
							c.name = o.getString("name");
							childrenList.add(c);
						}
						// The children are put under the key before the group is appended, so the
						// key equals the group's new index. With two groups already stored, this
						// one is keyed 2 and read back as courses.get(2).
						childrenByGroup.put(courses.size(), childrenList);
						courses.add(course);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		setContentView(R.layout.activity_knowledge);
		this.initActionBar();

		FragmentManager.enableDebugLogging(false);
		webContainer = (FrameLayout) findViewById(R.id.web_content);
		// The container starts hidden; goBack checks whether it is showing to decide between
		// closing it and finishing.
		webContainer.setVisibility(View.GONE);

		treeView = (TreeView) findViewById(R.id.listview);

        // The empty view goes into the tree's parent so it can stand in for the tree when the
        // adapter reports no groups.
        if (this.courses.isEmpty()) {
            final EmptyView emptyView = new EmptyView(this);
            emptyView.setImage(EmptyImages.get());
            emptyView.setMessage("老师正在快马加鞭地制作中\n请耐心等待...");
            emptyView.setBackgroundColor(getResources().getColor(R.color.day_wholepage_bg_color));
            ((ViewGroup) treeView.getParent()).addView(emptyView);
            treeView.setEmptyView(emptyView);
        }

        adapter = new CourseTreeAdapter(this, treeView);

        // Inflated against treeView only to get layout params (attach is false); TreeView then
        // takes it as its pinned header.
        final View headView = getLayoutInflater().inflate(R.layout.treelist_head_view, treeView, false);
        treeView.setHeaderView(headView);
        treeView.setAdapter(adapter);

        // Opens the third group only when at least three exist, so expandGroup never receives an
        // out-of-range position.
        if (courses.size() > 2) {
            treeView.expandGroup(2);
        }
    }

    private void initActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        actionBar = getSupportActionBar();
        final ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        final View view = getLayoutInflater().inflate(R.layout.actionbar_exercisehistory, null);
        actionBar.setCustomView(view, params);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // setDisplayOptions replaces the whole set of display flags with the one given, so after
        // this call only the custom-view flag is on.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        // The custom view's home button routes clicks to BackClickListener, and its picker is
        // hidden on this screen.
        view.findViewById(R.id.home).setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.picker).setVisibility(View.GONE);
        final TextView titleTV = (TextView) view.findViewById(R.id.title);
        titleTV.setText(courseName);
        actionBar.show();
    }

    @Override
    public boolean hasFragment() {
        return false;
    }

    @Override
    public void goBack() {
        // Back first closes the web content when it is on screen, hiding the fragment rather than
        // removing it so it can be shown again. Only when no web content is showing does back
        // finish the activity.
        if(webContainer.isShown() && webContentFragment != null) {
            actionBar.setTitle(courseName);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(webContentFragment);
            ft.commit();
            webContainer.setVisibility(View.GONE);
        } else
            this.finish();
    }

    /**
     * Keeps no data of its own; each call reads the outer courses and childrenByGroup lists.
     */
    final class CourseTreeAdapter extends TreeBaseAdapter {
        private final Context context;

        public CourseTreeAdapter(Context context, TreeView treeView) {
            super(treeView);
            this.context = context;
        }

        @Override
        public final boolean hasStableIds() {
            return true;
        }

        @Override
        public final boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public final Object getChild(int groupPosition, int childPosition) {
            // Relies on childrenByGroup having an entry for every group position; a missing key
            // would yield null here and in getChildrenCount.
            return childrenByGroup.get(groupPosition).get(childPosition);
        }

        @Override
        public final long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return childrenByGroup.get(groupPosition).size();
        }

        @Override
        public final Object getGroup(int groupPosition) {
            return courses.get(groupPosition);
        }

        @Override
        public final int getGroupCount() {
            return courses.size();
        }

        @Override
        public final long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition,
                                       boolean isLastChild, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is supplied. The tag check is separate from the null
            // check, so a reused view without a holder still gets one.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.treelist_item_view, null);
            }
            ChildHolder holder = (ChildHolder) view.getTag();
            if (holder == null) {
                holder = new ChildHolder(view);
                view.setTag(holder);
            }
            final Course course = (Course) this.getChild(groupPosition, childPosition);
            holder.descriptionView.setText(course.name);
            holder.startView.setImageResource(R.drawable.point);
            return view;
        }

        @Override
        public final View getGroupView(int groupPosition, boolean isExpanded,
                                       View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.treelist_group_view, null);
            }
            GroupHolder holder = (GroupHolder) view.getTag();
            if (holder == null) {
                holder = new GroupHolder(view);
                view.setTag(holder);
            }
            final Course course = (Course) getGroup(groupPosition);
            holder.titleView.setText(course.name);
            holder.startView.setImageResource(R.drawable.point);

            // The trailing icon is set on every bind, because a recycled row would otherwise keep
            // the previous group's expand state.
            if (isExpanded) {
                holder.endView.setImageResource(R.drawable.outline_list_expand);
            } else {
                holder.endView
                        .setImageResource(R.drawable.outline_list_collapse);
            }
            return view;
        }

        // Fills the pinned header with the given group's title
        @Override
        public final void configureHeader(View view, int groupPosition, int i) {
            // The header is one view reused for whichever group is pinned, so its icon and title
            // are looked up and set directly, without a holder.
            ImageView startView = (ImageView) view.findViewById(R.id.group_start);
            startView.setImageResource(R.drawable.point);

            TextView nameTV = (TextView) view.findViewById(R.id.group_name);
            nameTV.setText(courses.get(groupPosition).name);

            ViewCompat.setAlpha(view, i);
        }

        /**
         * Caches the group row's title and both icons and is stored as the row's tag, so binding a
         * recycled row skips findViewById.
         */
        private final class GroupHolder {
            TextView titleView;
            ImageView startView;
            ImageView endView;

            public GroupHolder(View view) {
                this.titleView = (TextView) view.findViewById(R.id.group_name);
                this.startView = (ImageView) view.findViewById(R.id.group_start);
                this.endView = (ImageView) view.findViewById(R.id.group_end);
            }
        }

        /**
         * The same caching for child rows.
         */
        private final class ChildHolder {
            TextView descriptionView;
            ImageView startView;
            ImageView endView;

            public ChildHolder(View view) {
                this.descriptionView = (TextView) view
                        .findViewById(R.id.description);
                this.startView = (ImageView) view
                        .findViewById(R.id.child_start);
                this.endView = (ImageView) view.findViewById(R.id.child_end);
            }
        }
    }
}
