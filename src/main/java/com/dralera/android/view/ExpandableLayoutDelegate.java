/*
 * Stores one ExpandableLayout reference; the nested SubjectAdapter only holds a click listener and
 * a position as plain fields.
 */
package com.dralera.android.view;

/**
 * Holds the ExpandableLayout that the samples page attaches; its subject rows report taps through
 * SubjectAdapter's listener.
 */
public class ExpandableLayoutDelegate {
	ExpandableLayout layout;

	public void attach(ExpandableLayout layout) {
		this.layout = layout;
	}

	static class SubjectAdapter {
		OnSubjectClickListener onSubjectClickListener;
		int position;
	}
}
