/*
 * The canvas registers itself as the SketchView's listener. onStrokeStateChanged enables clear and
 * save only while there are strokes, and the constructor calls it with false so both start
 * disabled. Clear resets the drawing locally and save goes to the listener. The third button runs
 * finishSketch, which resets the drawing before telling the listener to close.
 */
package com.dralera.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Scratch pad laid over an exercise: a drawing surface with a bar of clear / save / close
 * buttons. Save and close go to the listener.
 */
public class SketchCanvas extends FrameLayout implements View.OnClickListener, OnSketchStateListener {

	private final SketchView sketchView;
	private final LinearLayout buttonBar;
	private final Button clearButton;
	private final Button saveButton;
	private SketchListener listener;

	public SketchCanvas(Context context) {
		super(context);
		sketchView = new SketchView(context);
		sketchView.setOnSketchTouchLinster(this);
		addView(sketchView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		buttonBar = new LinearLayout(context);
		buttonBar.setGravity(Gravity.RIGHT);
		// The first two buttons are kept in fields so onClick can compare against them and they
		// can be enabled; close needs no field because any other click is treated as close.
		clearButton = addButton("清除");
		saveButton = addButton("保存");
		addButton("关闭");
		// Added after the sketch view, so the bar draws over the drawing along the top edge.
		addView(buttonBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		onStrokeStateChanged(false);
	}

	private Button addButton(String text) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(this);
		buttonBar.addView(button);
		return button;
	}

	public void setOnDrawSketchLisenter(SketchListener listener) {
		this.listener = listener;
	}

	/** Dark strokes on a light bar by day, light strokes on a dark bar by night. */
	public void setThemeMode(boolean day) {
		sketchView.setColor(day ? 0xFF333333 : 0xFFEEEEEE);
		buttonBar.setBackgroundColor(day ? 0xEEFFFFFF : 0xEE333333);
	}

	/** Drops the drawing and closes the pad. */
	public void finishSketch() {
		sketchView.reset();
		if (listener != null) {
			listener.onCloseSketch();
		}
	}

	@Override
	public void onStrokeStateChanged(boolean hasStrokes) {
		clearButton.setEnabled(hasStrokes);
		saveButton.setEnabled(hasStrokes);
	}

	@Override
	public void onClick(View v) {
		if (v == clearButton) {
			sketchView.reset();
		} else if (v == saveButton) {
			if (listener != null) {
				listener.onSaveSketch();
			}
		} else {
			// Any view other than clear and save lands here, and the only such view is the close
			// button.
			finishSketch();
		}
	}
}
