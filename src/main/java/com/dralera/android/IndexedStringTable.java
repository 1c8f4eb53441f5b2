package com.dralera.android;

import android.util.SparseArray;

public abstract class IndexedStringTable {
	public SparseArray<String[]> entries = new SparseArray<String[]>();

	protected abstract void populate();

	/**
	 * populate() runs before subclass fields are initialized, so it must fill entries without
	 * reading them.
	 */
	public IndexedStringTable() {
		this.populate();
	}

	public final String[] get(int i) {
		return entries.get(i);
	}

	/** The knowledge points (topic names) stored under a module code. */
	public final String[] getKnowledgePoints(int i) {
		return get(i);
	}
}
