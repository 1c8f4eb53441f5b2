/*
 * Shows the modules of the Course passed in the launching intent's "parameter" extra. onCreate
 * binds the views, sets up the toolbar, a vertical LinearLayoutManager, spacing decoration and the
 * adapter, then fills moduleNames from LibSettings.stageHandler when a course was passed. The
 * adapter reads moduleNames and cardClickListener straight from this activity. The scroll listener
 * is attached only between onResume and onPause.
 */
package com.dralera.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.entity.Course;
import com.dralera.widget.support.SpacingDecoration;
import com.telvivia.tifenapp.R;

import java.util.Arrays;
import java.util.LinkedList;

public class CourseListActivity extends BaseActivity 
{
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    
    @InjectView(R.id.covered_card_button)
    ViewGroup coveredCardButton;
    
    CourseListActivity$CourseListAdapter adapter;
    LinearLayoutManager layoutManager;
    Course course;
    
    /**
     * Pixel heights set in onCreate from 64dp and 112dp, so they depend on screen density.
     */
    int footerHeight;
    int headerHeight;
    
    /**
     * Shared with the adapter, which indexes it at position minus one. The field is final, so only
     * its contents change and the adapter always sees the same list.
     */
    final LinkedList<String> moduleNames = new LinkedList<String>();
    
    private CourseListScrollListener scrollListener = new CourseListScrollListener(
            this);
    
    boolean loaded = false;
    
    
    /**
     * One listener instance serves both the covered card button here and the card-button row views
     * that the adapter binds.
     */
    View.OnClickListener cardClickListener = new CourseListExerciseClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        // Must follow setContentView so the injected views exist, because mToolbar is used right
        // after.
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        
        Bundle bundle = getIntent().getExtras();
        
        // Without extras, course stays null. The title is then empty, no modules load, and only
        // the card-button row shows.
        if (bundle != null)
        {
        	course = bundle.getParcelable("parameter");
        }
        
        getSupportActionBar().setTitle(course == null ? "" : course.name);
        
        mToolbar.setLogoDescription("");      
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.back_btn_selector);
        mToolbar.setNavigationOnClickListener(new CourseListBackClickListener(this));
        
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setReverseLayout(false);
        mRecyclerView.setLayoutManager(layoutManager);
        
        adapter = new CourseListActivity$CourseListAdapter(this, this);
        
        // Converts dp to pixels. For example, at density 2.0, 16dp becomes 32px and the
        // decoration's third value becomes 32/4 = 8px.
        int paddingSizeInPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        
        headerHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 112,
                getResources().getDisplayMetrics());
        
        footerHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 64,
                getResources().getDisplayMetrics());
        
        mRecyclerView.addItemDecoration(
                new SpacingDecoration(paddingSizeInPx, paddingSizeInPx, paddingSizeInPx / 4, 1, 0));

        mRecyclerView.setAdapter(adapter);
        
        coveredCardButton.setOnClickListener(cardClickListener);
        
        if (course != null)
        {
        	// Runs after setAdapter, so the notifyDataSetChanged call in loadModules reaches the
        	// attached adapter.
        	loadModules();
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }
    
    @Override
	protected void onResume() 
	{
		super.onResume();
		// Adding here and removing in onPause keeps the same listener from being attached twice
		// across pause and resume cycles.
		mRecyclerView.addOnScrollListener(scrollListener);
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		mRecyclerView.removeOnScrollListener(scrollListener);
	}
	
	
    
    
    private void loadModules()
    {
    	// course.index selects the module list. course is non-null here because onCreate calls
    	// this only when one was passed.
    	String[] modules = LibSettings.stageHandler.getModules(course.index);
    	
    	// Clearing first makes each call replace the list instead of appending to it.
    	moduleNames.clear();
    	moduleNames.addAll(Arrays.asList(modules));
    	adapter.notifyDataSetChanged();
    }
    
}
