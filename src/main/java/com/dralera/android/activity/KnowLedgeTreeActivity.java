/*
 * Shows the knowledge tree of one course as an expandable list and restores which node was
 * selected, checked and expanded. onCreate reads the course ids from the intent, flattens the
 * subtree JSON from CourseStore into courseLevels through buildCourseTree, and on a fresh start
 * feeds those entries in order into a CourseTreeBuilder; on restore the tree comes from the saved
 * bundle instead. The list then gets a KnowledgeTreeAdapter, or an empty view when no courses were
 * read, and the stored menu status chooses the selected and checked courses and re-expands nodes.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dralera.android.base.ThemedActivity;
import com.dralera.android.course.CourseTree;
import com.dralera.android.course.CourseTreeBuilder;
import com.dralera.android.course.TreeViewList;
import com.dralera.android.entity.Course;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.CourseStore;
import com.dralera.android.util.EmptyImages;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.EmptyView;
import com.telvivia.tifenapp.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowLedgeTreeActivity extends ThemedActivity {
    String rootId;
    String courseId;
    String courseName;
    String rootKemu;
    @InjectView(R.id.listview) TreeViewList mListView;
    @InjectView(R.id.knowledge_toolbar) Toolbar mToolBar;

    String rootName;

    private CourseTree<Course> treeManager = null;
    private Course rootCourse;
    /**
     * Set by buildCourseTree to one more than the largest depth it was called with, and handed to
     * the adapter.
     */
    private int maxDepth = 0;

    /**
     * Keeps courses in the pre-order that buildCourseTree visits them, each parent before its
     * children, with depth 0 for top-level nodes; the builder relies on that order.
     */
    private final LinkedHashMap<Course, Integer> courseLevels = new LinkedHashMap<>();
    FrameLayout webContent;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean singleExpansion;

        Intent intent = getIntent();
        courseId = intent.getStringExtra("id");
        rootId = intent.getStringExtra("rootid");
        rootName = intent.getStringExtra("rootname");
        String pid = intent.getStringExtra("pid");
        courseName = intent.getStringExtra("name");
        rootKemu = intent.getStringExtra("rootkemu");

        // courseLevels and maxDepth are read from CourseStore on every start.
        JSONArray nodes = CourseStore.getSubtreeChildren(rootId, pid, courseId);
        // A null subtree leaves courseLevels empty, which later shows the empty view; a JSON error
        // stops the walk partway and keeps whatever courses were already added.
        if (nodes != null) {
            try {
                buildCourseTree(nodes, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // rootCourse and the tree are built only on a fresh start. On restore the tree comes from
        // the bundle instead.
        if (savedInstanceState == null) {
            if (nodes != null) {
                treeManager = new CourseTree<>();
                final CourseTreeBuilder<Course> builder = new CourseTreeBuilder<Course>(treeManager);

                for (Map.Entry<Course, Integer> c : courseLevels.entrySet()) {
                    if (this.rootCourse == null) {
                        this.rootCourse = c.getKey();
                    }

                    builder.addNode(c.getKey(), c.getValue());
                }
            } else {
                AppLogger.logError("Can't load second menus!");
            }

            singleExpansion = true;
        } else {
            treeManager = (CourseTree<Course>) savedInstanceState.getSerializable("treeManager");
            if (treeManager == null) {
                treeManager = new CourseTree<>();
            }

            singleExpansion = savedInstanceState.getBoolean("collapsible");
        }

        // The content view is set only after the tree is prepared, and injection must follow it so
        // the ids can be found.
        setContentView(R.layout.activity_knowledgetree);
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle(courseName);
        mToolBar.setLogoDescription(courseName);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        android.support.v4.app.FragmentManager.enableDebugLogging(false);

        webContent = (FrameLayout)findViewById(R.id.web_content);
        webContent.setVisibility(View.GONE);

        // The empty view is added to the list's parent so it is part of the layout before being
        // registered as the list's empty view.
        if (courseLevels.isEmpty()) {
            EmptyView emptyView = new EmptyView(this);
            emptyView.setImage(EmptyImages.getImage());
            emptyView.setText("老师正在快马加鞭地制作中\n请耐心等待...");
            emptyView.setBackgroundColor(getResources().getColor(R.color.day_wholepage_bg_color));

            ((ViewGroup) mListView.getParent()).addView(emptyView);
            mListView.setEmptyView(emptyView);
        }

        // No adapter is attached when the tree is null or has no nodes, as on a fresh start
        // without subtree data.
        if (treeManager != null && treeManager.getCount() > 0) {
            KnowledgeTreeAdapter adapter = new KnowledgeTreeAdapter(this, this, treeManager, maxDepth);

            mListView.setAdapter(adapter);
            adapter.setTreeView(mListView);
            mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            mListView.setCollapsible(singleExpansion);

            treeManager.collapseChildren(null);

            // Entry 0 is the selected course, entry 1 the checked one, and every entry from 1 on
            // is expanded if it is among the loaded courses; with three entries, 0 is selected, 1
            // is checked, and 1 and 2 are expanded.
            JSONArray menus = CourseStore.getMenuStatus(courseId);
            Logger2.print(menus.toString());
            if (menus.length() > 0) {
                Gson gson = new Gson();
                try {
                    Course selected = gson.fromJson(menus.getJSONObject(0).toString(), Course.class);
                    adapter.setSelectedCourse(selected);

                    if (menus.length() > 1) {
                        Course checked = gson.fromJson(menus.getJSONObject(1).toString(), Course.class);
                        adapter.setCheckedCourse(checked);
                    } else {
                        /* 如果只有一个节点, 则设置checked为selected节点 */
                        adapter.setCheckedCourse(selected);
                    }

                    for (int i = 1; i < menus.length(); i++) {
                        Course course = gson.fromJson(menus.getJSONObject(i).toString(), Course.class);
                        if (courseLevels.containsKey(course)) {
                            treeManager.expandChildren(course);
                        }
                    }
                } catch (JsonSyntaxException | JSONException ignored) {
                    ignored.printStackTrace();
                }
            }
        }
    }

    private void buildCourseTree(JSONArray nodes, int depth) throws JSONException {
        // maxDepth is raised before the loop, so even an empty children array counts: a tree of
        // only top-level leaves makes depth-1 calls on their empty children and ends with maxDepth
        // 2.
        maxDepth = Math.max(maxDepth, depth + 1);

        for (int i = 0; i < nodes.length(); i++) {
            JSONObject json = nodes.getJSONObject(i);

            Course course = new Course();
            course.id = json.getString("id");
            course.name = json.getString("name");

            // For a course equal to one already stored, LinkedHashMap keeps the first position but
            // takes this later depth.
            courseLevels.put(course, depth);

            // Every node must carry a children array, empty for leaves, or getJSONArray throws and
            // the walk stops.
            buildCourseTree(json.getJSONArray("children"), depth + 1);
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Only the tree is saved; courseLevels and maxDepth are rebuilt from CourseStore in
        // onCreate.
        if (treeManager != null) {
            outState.putSerializable("treeManager", treeManager);
        }

        super.onSaveInstanceState(outState);
    }

    @Override public boolean supportsThemeSwitch() {
        return false;
    }

    @Override public boolean isNightMode() {
        return currentTheme == 4112;
    }

    @Override
    public void goBack() {
        this.finish();
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }
}
