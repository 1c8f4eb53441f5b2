/*
 * Shows a pop-up grid of subjects in two columns under an anchor view and records which subject
 * the user picks. Each showing reloads the subject list and the saved selection from one JSON
 * object kept in HashStore under a single key. Within it, entries are keyed by the stage name, and
 * the selection by stage plus "index" plus kemuIndex. Picking a cell saves the new index into that
 * same object, animates the popup out and notifies the OnSubjectSelectedListener. Hiding runs the
 * exit animations rather than dismissing at once.
 */
package com.dralera.android.view;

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
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dralera.android.LibSettings;
import com.dralera.android.base.MainHandler;
import com.dralera.android.cache.HashStore;
import com.dralera.android.entity.Subject;
import com.dralera.android.util.DensityUtils;
import com.dralera.android.util.Logger2;
import com.telvivia.tifenapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseTitlePopup extends PopupWindow implements AdapterView.OnItemClickListener {

	/**
	 * Package-visible because SubjectAdapter checks the subject count through it to find the
	 * filler cell.
	 */
	SubjectAdapter adapter = null;
	private final Context context;
	/**
	 * Screen size is measured once, at construction.
	 */
	private final int screenWidth;
	private final int screenHeight;
	private final Rect anchorRect = new Rect();
	private final int[] location = new int[2];
	private final int offset = 0;
	private GridView gridView = null;
	private View contentView;
	private View backgroundView;
	private ArrayList<Subject> subjects = null;
	private OnSubjectSelectedListener listener;
	final Handler handler;
	/**
	 * Chooses which saved selection key this popup reads and writes; the defaults cover 1, 2 and
	 * 3. It stays 0 when only the three-argument constructor runs.
	 */
	private int kemuIndex;

	// key:subject index value:subject
	private final SparseArray<Subject> subjectsByIndex;

	/**
	 * Width and height -1 are MATCH_PARENT, so this popup fills the screen.
	 */
	public ExerciseTitlePopup(Context context, int kemuIndex) {
		this(context, -1, -1);
		this.kemuIndex = kemuIndex;
	}

	public ExerciseTitlePopup(Context context, int width, int height) {
		super(context);
		handler = MainHandler.getMainHandler();
		subjectsByIndex = new SparseArray<Subject>(16);
		this.context = context;
		// Focusable and outside-touchable, with an empty background drawable, so a tap outside
		// dismisses it.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		screenWidth = DensityUtils.getScreenWidth(this.context);
		screenHeight = DensityUtils.getScreenHeight(this.context);
		setWidth(width);
		setHeight(height);
		setBackgroundDrawable(new BitmapDrawable());
		initViews();
		update();
	}

	/**
	 * Each part is guarded by a null check, so a repeated call builds nothing twice. The grid must
	 * exist before the adapter is set on it.
	 */
	private void initViews() {
		if (gridView == null) {
			final LayoutInflater inflater = LayoutInflater.from(context);
			contentView = inflater.inflate(R.layout.titlepopup, null);
			backgroundView = contentView.findViewById(R.id.backgraoudView);
			gridView = (GridView) contentView.findViewById(R.id.gridview);
			gridView.setCacheColorHint(0);
			gridView.setBackgroundResource(R.color.white);
			gridView.setFocusableInTouchMode(true);
			gridView.setFocusable(true);
			gridView.setSelector(R.drawable.titlepopup_selector);
			gridView.setNumColumns(2);
			gridView.setVerticalScrollBarEnabled(false);
			gridView.setHorizontalScrollBarEnabled(false);
			gridView.setOnItemClickListener(ExerciseTitlePopup.this);
			// Taps on the content view or the background view hide the popup with animation.
			contentView.setOnClickListener(new ContentClickListener(this));
			backgroundView.setOnClickListener(new BackgroundClickListener(this));
			setContentView(contentView);
		}
		if (subjects == null) {
			subjects = new ArrayList<Subject>();
		}
		if (adapter == null) {
			adapter = new SubjectAdapter(this, context);
			gridView.setAdapter(adapter);
		}
	}

	/**
	 * Reads the stored object, or starts an empty one when nothing is stored. It then indexes the
	 * current subjects by getIndex, so if two subjects share an index the last one wins.
	 */
	protected void loadSubjects() throws JSONException {
		JSONObject storeData;
		String jsonStr = HashStore.getValue("exercise-title-kemu");
		if (jsonStr == null) {
			storeData = new JSONObject();
		} else {
			storeData = new JSONObject(jsonStr);  
		}
		SparseArray<Subject> subjects = LibSettings.stageHandler.getSubjects(false);
		subjectsByIndex.clear();
		for (int i = 0; i < subjects.size(); ++i) {
			Subject subject = subjects.valueAt(i);
			subjectsByIndex.put(subject.getIndex(), subject);
		}
		final int emptyCount = 1;
		// When version is missing or below 3, the stage's subject list is rewritten from the
		// current subjects, missing indices default to emptyCount, and the object is saved back.
		if (storeData.optInt("version", -1) < 3) {
			saveSubjects(storeData, subjectsByIndex, LibSettings.getStage(), emptyCount);
			HashStore.putValue("exercise-title-kemu", storeData.toString());
		}
		Logger2.debug(storeData.toString());
		// getJSONArray and getInt throw JSONException when the stage or index key is absent, e.g.
		// a kemuIndex other than 1, 2 or 3 with no saved pick. showAtAnchor catches it and shows
		// the popup with whatever the adapter last held.
		JSONArray subjectsByStageArray = storeData.getJSONArray(LibSettings.getStage());
		GsonBuilder builder = new GsonBuilder();
		// Only fields marked with Expose are read back, while saveSubjects writes every field with
		// a plain Gson.
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		Type type = new SubjectListTypeToken(this).getType();
		ArrayList<Subject> aList = gson.fromJson(subjectsByStageArray.toString(), type);
		int selectSubjectIndex = storeData.getInt(LibSettings.getStage() + "index" + kemuIndex);
		adapter.setSubjects(aList, selectSubjectIndex);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Replaces the stage's array with every subject serialized by Gson. It then sets index1,
	 * index3 and index2 to emptyCount only where they are absent or -1, so earlier picks survive.
	 */
	private void saveSubjects(JSONObject storeData, SparseArray<Subject> subjects, String stage, int emptyCount)
			throws JSONException {
		JSONArray subjectArray = new JSONArray();
		Gson gson = new Gson();
		for (int i = 0; i < subjects.size(); ++i) {
			Subject subject = subjects.valueAt(i);
			String subjectJson = gson.toJson(subject, Subject.class);
			subjectArray.put(new JSONObject(subjectJson));
		}
		storeData.put(stage, subjectArray);
		if (storeData.optInt(stage + "index1", -1) == -1) {
			storeData.put(stage + "index1", emptyCount);
		}
		if (storeData.optInt(stage + "index3", -1) == -1) {
			storeData.put(stage + "index3", emptyCount);
		}
		if (storeData.optInt(stage + "index2", -1) == -1) {
			storeData.put(stage + "index2", emptyCount);
		}
	}

	/**
	 * Loads the subjects first, then takes the anchor's screen rectangle and places the popup's
	 * top edge at the anchor's bottom, starting both entry animations.
	 */
	public void showAtAnchor(final View anchor) {
		try {
			loadSubjects();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		anchor.getLocationOnScreen(location);
		anchorRect.set(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
		final Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
		final Animation animation = AnimationUtils.loadAnimation(context, R.anim.title_popup_in);
		contentView.startAnimation(alphaAnim);
		gridView.startAnimation(animation);
		// A popup as wide as the screen (width -1 from the two-argument constructor) starts at 0.
		// A 400 px popup on a 1080 px screen gives 880.
		int xPos = getWidth() == ViewGroup.LayoutParams.MATCH_PARENT ? 0 : screenWidth - this.getWidth() / 2;
		showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, anchorRect.bottom);
		Logger2.info("x is " + xPos + " , y is " + anchorRect.bottom);
	}

	/**
	 * Does not dismiss directly; dismissal is left to the PopupDismissListener attached to the
	 * grid's exit animation.
	 */
	public void hideWithAnimation() {
		Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.title_popup_out);
		animation.setAnimationListener(new PopupDismissListener(this));
		contentView.startAnimation(alphaAnim);
		gridView.startAnimation(animation);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// the cell at the subject count is only the blank filler of the grid
		if (position != adapter.getSubjectCount()) {
			// The exit animation starts before the choice is saved, so the popup animates out
			// while the pick is stored.
			hideWithAnimation();
			Subject subject = (Subject) adapter.getItem(position);
			try {
				JSONObject storeData;
				String jsonStr = HashStore.getValue("exercise-title-kemu");
				if (jsonStr == null) {
					storeData = new JSONObject();
				} else {
					storeData = new JSONObject(jsonStr);
				}
				// A read-modify-write of the whole stored object in which only this popup's key
				// changes, e.g. stage "x" with kemuIndex 2 writes key "xindex2".
				storeData.put(LibSettings.getStage() + "index" + kemuIndex, subject.getIndex());
				HashStore.putValue("exercise-title-kemu", String.valueOf(storeData));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The listener is notified even when saving threw.
			if (listener != null) {
				listener.onSubjectSelected(subject);
			}
		}
	}

	public void setOnSubjectSelectedListener(OnSubjectSelectedListener subjectListener) {
		listener = subjectListener;
	}


}
