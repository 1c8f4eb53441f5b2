/*
 * Inflates a fixed dialog layout, finds its parts, and routes button and list clicks to the
 * abstract onButton and onItem that subclasses implement. Each fluent setter returns this cast to
 * T, so a chain keeps the subclass type; the casts hold only if a subclass passes itself as T, as
 * ConfirmDialog does. Many setters are aliases that forward to a single implementation.
 */
package com.dralera.widget.dialog;

import java.util.Arrays;
import java.util.List;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvivia.tifenapp.R;

/**
 * Dialog with a title, a message or an item list, an optional custom view and up to two buttons.
 * Parts stay hidden until they are set. Holds the fluent setters that ConfirmDialog and
 * ChoiceDialog share; positiveLeft tells on which side the positive (confirm) button sits.
 */
@SuppressWarnings("unchecked")
public abstract class ButtonDialog<T extends ButtonDialog<T>> extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private final boolean positiveLeft;
	protected final TextView titleView;
	private final TextView messageView;
	private final ListView listView;
	private final FrameLayout contentLayout;
	private final Button leftButton;
	private final Button rightButton;

	protected ButtonDialog(Context context, boolean positiveLeft) {
		super(context);
		this.positiveLeft = positiveLeft;
		// Window features must be requested before content is set, so this line must come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_buttons);
		titleView = (TextView) findViewById(R.id.dialog_title);
		messageView = (TextView) findViewById(R.id.dialog_message);
		listView = (ListView) findViewById(R.id.dialog_list);
		contentLayout = (FrameLayout) findViewById(R.id.dialog_content);
		leftButton = (Button) findViewById(R.id.dialog_left);
		rightButton = (Button) findViewById(R.id.dialog_right);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	/** A button was clicked. */
	protected abstract void onButton(View button, boolean left);

	/** An item of the list was clicked. */
	protected abstract void onItem(int position, String item);

	@Override
	public void onClick(View v) {
		// The side is found by identity with the left button; any other view counts as the right.
		onButton(v, v == leftButton);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds because items() installs only adapters of strings.
		onItem(position, (String) parent.getItemAtPosition(position));
	}

	/**
	 * Buttons are TextViews too, so the button labels are set and shown through this as well.
	 */
	private T reveal(TextView view, String text) {
		view.setText(text);
		view.setVisibility(View.VISIBLE);
		return (T) this;
	}

	public T title(String title) {
		return reveal(titleView, title);
	}

	public T hideTitle() {
		titleView.setVisibility(View.GONE);
		return (T) this;
	}

	public T message(String message) {
		return reveal(messageView, message);
	}

	public T items(List<String> items) {
		// The activated row layout is what lets singleChoice show the marked item.
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_activated_1, items));
		listView.setVisibility(View.VISIBLE);
		return (T) this;
	}

	public T items(String[] items) {
		// Arrays.asList gives a list view of the array, with no copy made.
		return items(Arrays.asList(items));
	}

	/** The list keeps the clicked item marked. */
	public T singleChoice() {
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		return (T) this;
	}

	public T content(View view) {
		// Replaces any earlier content view instead of stacking views.
		contentLayout.removeAllViews();
		contentLayout.addView(view);
		contentLayout.setVisibility(View.VISIBLE);
		return (T) this;
	}

	public T leftText(String text) {
		return reveal(leftButton, text);
	}

	public T rightText(String text) {
		return reveal(rightButton, text);
	}

	public T positiveText(String text) {
		// With positiveLeft true the positive label goes on the left button, otherwise on the
		// right.
		return positiveLeft ? leftText(text) : rightText(text);
	}

	public T negativeText(String text) {
		return positiveLeft ? rightText(text) : leftText(text);
	}

	public T cancelable(boolean cancelable) {
		setCancelable(cancelable);
		return (T) this;
	}

	public T cancelOutside(boolean cancel) {
		setCanceledOnTouchOutside(cancel);
		return (T) this;
	}

	/** Parts are laid out as they are set, so building has nothing left to do. */
	public T build() {
		return (T) this;
	}

	/**
	 * From here on the setters are aliases of the fluent methods above.
	 */
	public T setTitle(String title) {
		return title(title);
	}

	public T setMessage(String message) {
		return message(message);
	}

	public T setPositiveText(String text) {
		return positiveText(text);
	}

	public T setNegativeText(String text) {
		return negativeText(text);
	}

	public T setPositiveButton(String text) {
		return positiveText(text);
	}

	public T setNegativeButton(String text) {
		return negativeText(text);
	}

	public T setConfirmText(String text) {
		return positiveText(text);
	}

	public T setCancelText(String text) {
		return negativeText(text);
	}
}
