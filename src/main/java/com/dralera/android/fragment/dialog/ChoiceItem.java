/*
 * Serializable list entry with display text, an optional subtitle and a selected flag, passed to
 * ChoiceListFragment inside a Bundle.
 */
package com.dralera.android.fragment.dialog;

import java.io.Serializable;

public class ChoiceItem implements Serializable {

	public String text;
	public boolean selected;
	public String subtitle;
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false; since selected
		// is mutable, selecting or clearing an item changes its hash.
		result = prime * result + (selected ? 1231 : 1237); 
		result = prime * result + ((subtitle == null) ? 0 : subtitle.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ChoiceItem other = (ChoiceItem) obj;
		// Two null texts or two null subtitles count as equal; the selected flag is part of
		// equality too.
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		if (selected != other.selected)
			return false;
		if (subtitle == null) {
			if (other.subtitle != null)
				return false;
		} else if (!subtitle.equals(other.subtitle))
			return false;
		return true;
	}
}
