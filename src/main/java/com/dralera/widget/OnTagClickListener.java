/*
 * Callback that receives the text of a tag tapped in a TagGroup.
 */
package com.dralera.widget;

/**
 * Told the text of a tag tapped in a {@link TagGroup}.
 */
public interface OnTagClickListener {
	void onTagClick(String tag);
}
