/*
 * Overrides ButtonDialog's onButton and onItem to route clicks to two listener fields. setListener
 * fills both fields with one object, while setOnItemSelectListener replaces only the item field,
 * so call it after setListener to send picks elsewhere. The one-line methods at the end are
 * alternative names for the builder calls.
 */
package com.dralera.android.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.dralera.widget.dialog.ButtonDialog;

/**
 * Choice dialog: title, message or a single-choice item list, optional custom view, a left
 * (negative) and a right (positive) button. Button clicks go to the ChoiceDialogListener, item
 * clicks to the OnItemSelectListener; the caller dismisses the dialog. Without a listener a
 * button just closes the dialog.
 */
public class ChoiceDialog extends ButtonDialog<ChoiceDialog> {

	public interface OnItemSelectListener {
		void onItemSelect(int index, String item);
	}

	/** Button callbacks; a listener of a list dialog also gets the item picks. */
	public interface ChoiceDialogListener extends OnItemSelectListener {
		default void onLeftButtonClick(View v) {
		}

		default void onRightButtonClick(View v) {
		}

		@Override
		default void onItemSelect(int index, String item) {
		}
	}

	private ChoiceDialogListener listener;
	private OnItemSelectListener itemListener;

	public ChoiceDialog(Context context) {
		super(context, false);
	}

	public static ChoiceDialog create(Context context) {
		return new ChoiceDialog(context);
	}

	@Override
	protected void onButton(View button, boolean left) {
		// With no listener the button only dismisses; with one, dismissing is left to the
		// listener.
		if (listener == null) {
			dismiss();
		} else if (left) {
			listener.onLeftButtonClick(button);
		} else {
			listener.onRightButtonClick(button);
		}
	}

	@Override
	protected void onItem(int position, String item) {
		if (itemListener != null) {
			itemListener.onItemSelect(position, item);
		}
	}

	public ChoiceDialog setListener(ChoiceDialogListener listener) {
		this.listener = listener;
		// A ChoiceDialogListener is also an OnItemSelectListener, so the same object takes item
		// picks, and its default onItemSelect ignores them.
		itemListener = listener;
		return this;
	}

	public ChoiceDialog setOnItemSelectListener(OnItemSelectListener listener) {
		itemListener = listener;
		return this;
	}

	public ChoiceDialog listener(ChoiceDialogListener l) { return setListener(l); }
	public ChoiceDialog setPositiveListener(ChoiceDialogListener l) { return setListener(l); }
	public ChoiceDialog titleText(String title) { return title(title); }
	public ChoiceDialog messageText(String message) { return message(message); }
	public ChoiceDialog setCustomView(GridView view) { return content(view); }
	/**
	 * These three names all just call build().
	 */
	public ChoiceDialog setupMessage() { return build(); }
	public ChoiceDialog setupButtons() { return build(); }
	public ChoiceDialog withCancel() { return build(); }
}
