/*
 * Puts the positive button on the left and registers itself as its own cancel listener. Clicks on
 * buttons and list items, and cancels, go through report, which either hands them to the
 * DialogButtonListener or, when there is none, closes the dialog. The long tail of methods are
 * aliases over the ButtonDialog setters and setListener.
 */
package com.dralera.widget.dialog;

import java.util.List;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;

/**
 * Confirm dialog: title, message or item list, optional content view and a left (positive) and a
 * right (negative) button. A click is reported to the listener with the DialogButton and the
 * clicked text (button label or item); the listener dismisses the dialog itself. Without a listener
 * a button just closes the dialog. Cancelling reports DialogButton.CANCEL. positiveListener, when
 * set, takes the left button's click instead of the listener.
 */
public class ConfirmDialog extends ButtonDialog<ConfirmDialog> implements DialogInterface.OnCancelListener {

	private DialogButtonListener listener;
	/**
	 * A public field, read only for clicks on the left button.
	 */
	public View.OnClickListener positiveListener;

	public ConfirmDialog(Context context) {
		super(context, true);
		setOnCancelListener(this);
	}

	public static ConfirmDialog create(Context context) {
		return new ConfirmDialog(context);
	}

	public static ConfirmDialog from(Context context) {
		return create(context);
	}

	private void report(DialogButton button, String text) {
		if (listener == null) {
			dismiss();
			return;
		}
		// All three callbacks are called, in this order, for every event. None of them closes the
		// dialog here.
		listener.onButtonClick(button, text);
		listener.onDialogButton(button, text);
		listener.onDialogButtonClick(button, text);
	}

	@Override
	protected void onButton(View button, boolean left) {
		if (left && positiveListener != null) {
			positiveListener.onClick(button);
		} else {
			// The button's current label is reported as the text.
			report(left ? DialogButton.LEFTBUTTON : DialogButton.RIGHTBUTTON, ((android.widget.Button) button).getText().toString());
		}
	}

	@Override
	protected void onItem(int position, String item) {
		report(DialogButton.LISTITEM, item);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The guard matters: with no listener, report would call dismiss on a dialog that is
		// already closing.
		if (listener != null) {
			report(DialogButton.CANCEL, null);
		}
	}

	public ConfirmDialog setListener(DialogButtonListener listener) {
		this.listener = listener;
		return this;
	}

	/** Icon shown left of the title. */
	public ConfirmDialog icon(int res) {
		// 0 leaves the other three sides with no drawable.
		titleView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
		return this;
	}

	private String text(int res) {
		// Resolves a string resource against the dialog's context for the int overloads below.
		return getContext().getString(res);
	}

	public ConfirmDialog setTitleText(String title) { return title(title); }
	public ConfirmDialog noTitle() { return hideTitle(); }
	public ConfirmDialog positiveText(int res) { return positiveText(text(res)); }
	public ConfirmDialog negativeText(int res) { return negativeText(text(res)); }
	public ConfirmDialog positiveButton(String text) { return positiveText(text); }
	public ConfirmDialog negativeButton(String text) { return negativeText(text); }
	public ConfirmDialog setConfirmText(int res) { return positiveText(text(res)); }
	public ConfirmDialog setCancelText(int res) { return negativeText(text(res)); }
	public ConfirmDialog setLeftText(String text) { return leftText(text); }
	public ConfirmDialog setRightText(String text) { return rightText(text); }
	public ConfirmDialog leftButton(String text) { return leftText(text); }
	public ConfirmDialog rightButton(String text) { return rightText(text); }
	public ConfirmDialog setLeftButton(String text) { return leftText(text); }
	public ConfirmDialog setRightButton(String text) { return rightText(text); }
	public ConfirmDialog setLeftButton(int res) { return leftText(text(res)); }
	public ConfirmDialog setRightButton(int res) { return rightText(text(res)); }
	public ConfirmDialog setItems(List<String> items) { return items(items); }
	public ConfirmDialog setItems(String[] items) { return items(items); }
	/**
	 * These two accept only a GridView, while setContentLayout takes any view.
	 */
	public ConfirmDialog setContent(GridView view) { return content(view); }
	public ConfirmDialog setContentView(GridView view) { return content(view); }
	public ConfirmDialog setContentLayout(View view) { return content(view); }
	/**
	 * Each returns the dialog as it is, since build does no further work.
	 */
	public ConfirmDialog withButtons() { return build(); }
	public ConfirmDialog withNegativeButton() { return build(); }
	public ConfirmDialog setup() { return build(); }
	public ConfirmDialog init() { return build(); }
	public ConfirmDialog canceledOnTouchOutside(boolean cancel) { return cancelOutside(cancel); }
	public ConfirmDialog cancelOnTouchOutside(boolean cancel) { return cancelOutside(cancel); }
	public ConfirmDialog setCancelOutside(boolean cancel) { return cancelOutside(cancel); }
	public ConfirmDialog listener(DialogButtonListener l) { return setListener(l); }
	public ConfirmDialog callback(DialogButtonListener l) { return setListener(l); }
	public ConfirmDialog onButtonClick(DialogButtonListener l) { return setListener(l); }
	public ConfirmDialog setButtonListener(DialogButtonListener l) { return setListener(l); }
	public ConfirmDialog setOnButtonClickListener(DialogButtonListener l) { return setListener(l); }
	public ConfirmDialog setConfirmListener(DialogButtonListener l) { return setListener(l); }
	public ConfirmDialog setOnConfirmListener(DialogButtonListener l) { return setListener(l); }
	public ConfirmDialog setOnItemClickListener(DialogButtonListener l) { return setListener(l); }
	public ConfirmDialog setOnItemSelectedListener(DialogButtonListener l) { return setListener(l); }
}
