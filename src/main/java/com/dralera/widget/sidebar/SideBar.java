/*
 * Draws the index letters in equal-height cells and maps a touch's Y back to one of those cells.
 * The chosen field links the two: it marks the highlighted cell and suppresses repeat callbacks
 * while the finger stays in one cell. Callers may set the letters, the optional dialog TextView
 * and the listener in any order. Setting the letters replaces the list and redraws.
 */
package com.dralera.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of index letters. Touching or sliding over it reports the letter under the
 * finger and shows it in the letter dialog until the finger is lifted.
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}

	private List<String> letters = new ArrayList<String>();
	private OnTouchingLetterChangedListener listener;
	private TextView dialog;
	/**
	 * -1 means no cell is chosen; it is reset when the finger lifts or the gesture is cancelled.
	 */
	private int chosen = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		// 12 scaled pixels, so the text size follows the user's font scale.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setIndexText(List<String> letters) {
		this.letters = letters;
		invalidate();
	}

	public void setTextView(TextView dialog) {
		this.dialog = dialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.isEmpty()) {
			return;
		}
		float cell = (float) getHeight() / letters.size();
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(i == chosen ? Color.BLUE : Color.GRAY);
			// The baseline sits at the cell middle plus half the text size; e.g. a height of 260
			// with 26 letters gives cells of 10, so letter 2 is drawn at 25 plus half the size.
			canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (letters.isEmpty()) {
			// Returning false when there are no letters lets the touch pass to the views below.
			return false;
		}
		// Scales Y to a cell index and clamps it, so dragging past either end keeps the first or
		// last letter; e.g. Y 255 of 260 with 26 letters gives 25.5, truncated to 25.
		int index = Math.max(0, Math.min(letters.size() - 1, (int) (event.getY() / getHeight() * letters.size())));
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (dialog != null) {
				dialog.setVisibility(View.GONE);
			}
		} else if (index != chosen) {
			chosen = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(letters.get(index));
			}
			if (dialog != null) {
				dialog.setText(letters.get(index));
				dialog.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Consumes every event so the view keeps receiving the move and up events of the same
		// gesture.
		return true;
	}
}
