/*
 * Popup with two lists: subjects in one, and the modules (child subjects) of the highlighted
 * subject in the other. Both lists are backed by SparseArrays that this window fills and its
 * adapters read directly. showAtAnchor reloads the data from LibSettings, starts the enter
 * animations and shows the window below the anchor. dismissWithAnimation starts the exit
 * animations and leaves the actual dismiss to DismissAnimationListener. Picking a subject moves
 * the highlight and reloads the modules; picking a module saves it into the selected subject,
 * notifies the listener, logs the action and closes the popup.
 */
package com.dralera.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dralera.android.LibSettings;
import com.dralera.android.base.MainHandler;
import com.dralera.android.entity.Subject;
import com.dralera.android.log.AppLogger;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.util.DensityUtils;
import com.dralera.android.util.Logger2;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;

public class SubjectPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
	private View rootView;
	private View backgroundView;

	private ListView subjectListView;
	private ListView moduleListView;

	private SubjectMenuAdapter subjectAdapter;
	private ModuleMenuAdapter moduleAdapter;

	private final Context context;
	private final int screenWidth;
	private final int screenCenterX;

	private int itemHeight;
	private OnSubjectSelectedListener2 subjectSelectedListener;
	private final Rect anchorRect = new Rect();
	private final int[] anchorLocation = new int[2];
	/**
	 * Keyed by subject index; both adapters rely on this, since highlighting compares with
	 * getIndex and getSelectedSubject uses get(key).
	 */
	final SparseArray<Subject> subjects = new SparseArray<Subject>(16);
	/**
	 * Modules of the subject highlighted in the subject list, rebuilt by both refreshData and
	 * selectSubject.
	 */
	final SparseArray<Subject> childSubjects = new SparseArray<Subject>(16);
	final Handler handler = MainHandler.getMainHandler();
	private final int offset = 0;

	public SubjectPopupWindow(Context context) {
		this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public SubjectPopupWindow(Context context, int width, int height) {
		super(context);
		this.context = context;
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		screenCenterX = DensityUtils.getScreenCenterX(this.context);
		screenWidth = DensityUtils.getScreenWidth(this.context);
		setWidth(width);
		setHeight(height);
		
		setBackgroundDrawable(new BitmapDrawable());
		initViews();
		update();
	}
	
	@SuppressLint("NewApi")
	private void initViews() {
		// Row height used by refreshData to size backgroundView as a multiple of it.
		itemHeight = (int) context.getResources().getDimension(R.dimen.homeItemheigt);
		// These null checks create the views and adapters only once, however many times initViews
		// runs.
		if (moduleListView == null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.view_region, null);
			backgroundView = rootView.findViewById(R.id.backgraoudView);
			subjectListView = (ListView) rootView.findViewById(R.id.kemulistview);
			moduleListView = (ListView) rootView.findViewById(R.id.moudlelistview);
			
			subjectListView.setCacheColorHint(0);
			subjectListView.setBackgroundResource(R.color.white);
			subjectListView.setFocusableInTouchMode(true);
			subjectListView.setFocusable(true);
			subjectListView.setDividerHeight(0);
			subjectListView.setVerticalScrollBarEnabled(false);
			subjectListView.setHorizontalScrollBarEnabled(false);
			subjectListView.setOnItemClickListener(this);

			moduleListView.setBackgroundResource(R.color.white);
			moduleListView.setFocusable(true);
			moduleListView.setDividerHeight(0);
			moduleListView.setVerticalScrollBarEnabled(false);
			moduleListView.setHorizontalScrollBarEnabled(false);
			moduleListView.setOnItemClickListener(this);
			
			ViewUtils.configureListView(subjectListView);
			ViewUtils.configureListView(moduleListView);
			
			// A click on either backgroundView or rootView starts the animated dismiss.
			backgroundView.setOnClickListener(new OverlayClickListener(this));
			rootView.setOnClickListener(new BackgroundClickListener2(this));
			setContentView(rootView);
		}

		// Both adapters are created together, guarded only by subjectAdapter, and must exist
		// before refreshData calls setSelectedIndex on them.
		if (subjectAdapter == null) {
			moduleAdapter = new ModuleMenuAdapter(this, context);
			moduleListView.setAdapter(moduleAdapter);

			subjectAdapter = new SubjectMenuAdapter(this, context);
			subjectListView.setAdapter(subjectAdapter);
		}
	}
	
	/**
	 * Sets backgroundView to nine item heights when the stage has more subjects or the subject is
	 * unspecified, and to six otherwise; e.g. itemHeight 48 gives 432 or 288. It then rebuilds
	 * both arrays from settings and sets both highlights from the saved subject.
	 */
	protected void refreshData() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) backgroundView.getLayoutParams();
		if (LibSettings.stageHandler.hasMoreSubjects()) {
			params.height = 9 * itemHeight;
		} else if (SubjectHelper.isUnspecified()) {
			params.height = 9 * itemHeight;
		} else {
			params.height = 6 * itemHeight;
		}
		
		backgroundView.setLayoutParams(params);

		// The saved subject decides which modules are listed, and its module index picks the
		// highlighted module row.
		Subject currentSubject = LibSettings.getExerciseKemu();
		SparseArray<Subject> allSubjects = LibSettings.stageHandler.getSubjects(false);
		subjects.clear();
		
		// Re-keys each subject by its own index, so lookups by index work whatever keys the source
		// array uses.
		for (int i = 0; i < allSubjects.size(); i++) {
			Subject subject = allSubjects.valueAt(i);
			subjects.put(subject.getIndex(), subject);
		}

		// 二级目录
		SparseArray<Subject> children = currentSubject.getChildren();
		childSubjects.clear();
		
		for (int i = 0; i < children.size(); i++) {
			Subject child = children.valueAt(i);
			childSubjects.put(child.getIndex(), child);
		}
		
		Logger2.debug("cuurentSubject: " + currentSubject.getIndex() + "----:" + currentSubject.getModuleIndex());
		// setSelectedIndex also calls notifyDataSetChanged, so both lists redraw with the new
		// data.
		subjectAdapter.setSelectedIndex(currentSubject.getIndex());
		moduleAdapter.setSelectedIndex(currentSubject.getModuleIndex());
	}

	/**
	 * refreshData runs first so the lists show the latest saved subject before the window appears.
	 */
	public void showAtAnchor(View anchorView) {
		refreshData();
		anchorView.getLocationOnScreen(anchorLocation);
		anchorRect.set(anchorLocation[0], anchorLocation[1],
				anchorLocation[0] + anchorView.getWidth(), anchorLocation[1]
						+ anchorView.getHeight());

		Animation alphaInAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
        Animation titlePopupInAnim = AnimationUtils.loadAnimation(context, R.anim.title_popup_in);
        
        rootView.startAnimation(alphaInAnim);
        backgroundView.startAnimation(titlePopupInAnim);
        
        // Centres the window horizontally, treating a MATCH_PARENT width as the full screen width;
        // e.g. centre 540 and width 1080 gives x 0, while width 600 gives 240.
        int x = screenCenterX - (getWidth() == ViewGroup.LayoutParams.MATCH_PARENT ? screenWidth : getWidth()) / 2;
        int y;

		// The window's top edge lines up with the anchor's bottom edge, in screen coordinates.
		y = anchorRect.bottom;
		showAtLocation(anchorView, Gravity.NO_GRAVITY, x,  y);
		Logger2.debug("x is " +x + " , y is " + y);
	}
	
	/**
	 * Does not dismiss directly; the dismiss is left to the DismissAnimationListener attached to
	 * backgroundView's exit animation.
	 */
	public void dismissWithAnimation() {
		Animation alphaOutAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
		Animation titlePopupOutAnim = AnimationUtils.loadAnimation(context, R.anim.title_popup_out);
		titlePopupOutAnim.setAnimationListener(new DismissAnimationListener(this));
		
		rootView.startAnimation(alphaOutAnim);
		backgroundView.startAnimation(titlePopupOutAnim);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both lists share this listener, and they are told apart by view id.
		int id2 = parent.getId();
		
		if (id2 == R.id.kemulistview) {
			Subject subject = (Subject) subjectAdapter.getItem(position);
			
			selectSubject(subject);
		} else if (id2 == R.id.moudlelistview){
			// The module applies to the subject highlighted in the subject list, looked up by its
			// index key.
			Subject parentSubject = subjectAdapter.getSelectedSubject();
			Subject subject = (Subject) moduleAdapter.getItem(position);
			
			// Changes that Subject instance in place, so the object held in subjects also carries
			// the new module.
			parentSubject.setModuleIndex(subject.getIndex());
			parentSubject.setModuleName(subject.getName());
			parentSubject.setModuleCode(subject.getCode());
			
			Logger2.debug(parentSubject.getName() + "------" + parentSubject.getModuleName());
			// Saved before the listener runs, so a listener that reads LibSettings sees the new
			// choice.
			LibSettings.saveExerciseKemu(parentSubject);
			
			if (subjectSelectedListener != null) {
				subjectSelectedListener.onSubjectSelected(parentSubject);
			}
			
			//log点击模块
			AppLogger.logAction("switch-kemu", parentSubject.getName(), subject.getName());
			dismissWithAnimation();
		}
	}

	/**
	 * Updates only the popup's highlight and module list; nothing is saved until a module is
	 * picked.
	 */
	private void selectSubject(Subject subject) {
		Logger2.debug(subject.getName() + "------" + subject.getModuleName());
		JSONObject moduleJsonObject = LibSettings.getExerciseJson();
		int index = subject.getIndex();
		// Looks up the parent by index key in a fresh array from settings.
		Subject parent =  LibSettings.stageHandler.getSubjects(false).get(index);
		int selectedModuleIndex = 0;
		Subject defaultSubject = null;
		
		SparseArray<Subject> children = parent.getChildren();
		childSubjects.clear();
		
		for (int i = 0; i < children.size(); i++) {
			Subject child = children.valueAt(i);
			childSubjects.put(child.getIndex(), child);
		}

		// The first module by ascending key is the fallback when the exercise JSON has no entry
		// for this subject index; e.g. with no key "2", the first child's index is used.
		defaultSubject = children.valueAt(0);
		// The JSON maps subject-index strings to saved module indexes.
		selectedModuleIndex = moduleJsonObject.optInt(String.valueOf(index), defaultSubject.getIndex());
		
		subjectAdapter.setSelectedIndex(index);
		moduleAdapter.setSelectedIndex(selectedModuleIndex);
	}
	
	public void setOnSubjectSelectedListener(OnSubjectSelectedListener2 listener) {
		this.subjectSelectedListener = listener;
	}
}
