// Part of the stand-in for the maker's jlatex library: the listener a LatexView tells of a tapped
// image, with the tap's position and the image's URL.
package com.dralera.jlatex;

public interface OnURLImageClickListener {
	void onURLImageClick(int x, int y, String url);
}
