package com.dralera.android.fragment;

/**
 * Messages a fragment sends to its pages (BaseThemeFragment.sendMessage) and their argument keys.
 */
class MessageIds {
	/** Every page reloads its list. */
	static final int MSG_REFRESH_ALL = 1;
	/** Argument key: how the reload is shown. */
	static final String SHOW_DIALOG_TAG = "show-dialog";
	/** SHOW_DIALOG_TAG value: the sender shows a loading dialog. */
	static final int SHOW_DIALOG_REFRESH = 1;
}
