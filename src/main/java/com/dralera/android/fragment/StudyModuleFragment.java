/*
 * Shows a fixed list of three study modules in a vertical list with pull-to-refresh. onCreateView
 * inflates and binds the views; onViewCreated sets up the layout manager and adapter, then
 * loadModules fills the shared modules list that the adapter reads and notifies it. A scroll
 * listener is attached only while the fragment is resumed, and module clicks come back through
 * handleModuleClick.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.base.BaseFragment;
import com.dralera.android.entity.Module;
import com.dralera.android.entity.ModuleAction;
import com.dralera.android.util.ImageLoader;
import com.telvivia.tifenapp.R;

import java.util.LinkedList;

public class StudyModuleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private StudyModuleFragment$ModuleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_study_module, container, false);
        ButterKnife.inject(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 列表数据
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setReverseLayout(false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before loadModules runs, because loadModules calls
        // notifyDataSetChanged on it; the modules list already exists from field initialisation.
        adapter = new StudyModuleFragment$ModuleAdapter(this);
        mRecyclerView.setAdapter(adapter);
        ImageLoader.attach(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one, R.color.srp_two, R.color.srp_three, R.color.srp_four);
        mSwipeRefreshLayout.setEnabled(true);
        // The spinner is turned on here and off again by loadModules in the same call, since the
        // list is built locally without waiting.
        mSwipeRefreshLayout.setRefreshing(true);
        loadModules();
    }

    /**
     * Clears the list first, so repeated calls leave exactly the three modules in order rather
     * than duplicates.
     */
    private void loadModules() {
        modules.clear();
        Module module = new Module();
        module.setTitle("同步练习");
        module.setDesc("教材同步练习");
        module.setColors(new int[]{-273821, -808885});
        module.setAction(ModuleAction.TONGBU);
        Module module2 = new Module();
        module2.setTitle("综合刷题");
        module2.setDesc("综合刷题衔接高考");
        module2.setColors(new int[]{-16724581, -16728187});
        module2.setAction(ModuleAction.ZONGHE);
        Module module3 = new Module();
        module3.setTitle("知识点讲解");
        module3.setDesc("学习方法和解题技巧");
        module3.setColors(new int[]{-16728065, -16737794});
        module3.setAction(ModuleAction.MODULE);
        modules.add(module);
        modules.add(module2);
        modules.add(module3);
        adapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private android.support.v7.widget.RecyclerView.OnScrollListener scrollListener = new ModuleScrollListener(this);

    /**
     * Shared with the adapter, which reads its size and items directly; change it on the UI thread
     * and notify the adapter afterwards.
     */
    final LinkedList<Module> modules = new LinkedList<Module>();

    @Override
    public void onResume() {
        super.onResume();
        // Added on resume and removed on pause with the same instance, so no scroll events reach
        // it while paused.
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mRecyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onRefresh() {

    }

    // Gives the module click listener access to onModuleClicked.
    static void handleModuleClick(StudyModuleFragment fragment, Module module) {
        fragment.onModuleClicked(module);
    }

    private void onModuleClicked(Module module) {
        if (getParentFragment() instanceof StudyFragment) {
        }
    }

}
