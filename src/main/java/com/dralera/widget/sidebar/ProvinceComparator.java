/*
 * Compares letters as strings, so single upper-case letters sort from A to Z.
 */
package com.dralera.widget.sidebar;

import java.util.Comparator;

/**
 * Orders provinces by their index letter; provinces without a letter go last.
 */
public class ProvinceComparator implements Comparator<Province> {
	@Override
	public int compare(Province a, Province b) {
		if (a.getLetter() == null || b.getLetter() == null) {
			// Two nulls tie, a null on the left sorts after b, and a null on the right puts a
			// first.
			return a.getLetter() == null ? (b.getLetter() == null ? 0 : 1) : -1;
		}
		return a.getLetter().compareTo(b.getLetter());
	}
}
