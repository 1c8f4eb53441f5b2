/*
 * Offers three no-op default callbacks with one signature, so an implementor overrides only the
 * one it needs and the others do nothing.
 */
package com.dralera.widget.dialog;

/**
 * Click callback of ConfirmDialog. text is the label of the clicked button or the clicked list
 * item (null on cancel). Implementors use one of the three names; ConfirmDialog calls all three.
 */
public interface DialogButtonListener {

	default void onButtonClick(DialogButton button, String text) {
	}

	default void onDialogButton(DialogButton button, String text) {
	}

	default void onDialogButtonClick(DialogButton button, String text) {
	}
}
