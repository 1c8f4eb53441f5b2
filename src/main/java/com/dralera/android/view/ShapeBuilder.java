/*
 * A GradientDrawable subclass whose setSolid sets the fill colour and corner radius and returns
 * itself, so create() and setSolid chain into one expression.
 */
package com.dralera.android.view;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded solid background built in a chain: ShapeBuilder.create().setSolid(..).
 */
public class ShapeBuilder extends GradientDrawable {

	public static ShapeBuilder create() {
		return new ShapeBuilder();
	}

	/** name only labels the shape; color fills it, cornerRadius rounds it. */
	public ShapeBuilder setSolid(String name, int color, int cornerRadius) {
		setColor(color);
		setCornerRadius(cornerRadius);
		return this;
	}
}
