// Part of the stand-in for the maker's jlatex library: the listener a LatexView tells of a tapped
// numbered blank, with the tap's position, the blank's question index and its text.
package com.dralera.jlatex;

public interface SpanClickListener {
	void onSpanClick(int x, int y, int position, String content);
}
