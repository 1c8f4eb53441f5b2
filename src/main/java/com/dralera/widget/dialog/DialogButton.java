/*
 * Names the four outcomes a ConfirmDialog click reports to its DialogButtonListener.
 */
package com.dralera.widget.dialog;

/**
 * What was clicked in a ConfirmDialog: one of the two buttons, an item of its list, or the dialog
 * was cancelled (back key or touch outside).
 */
public enum DialogButton {
	LEFTBUTTON, RIGHTBUTTON, LISTITEM, CANCEL
}
