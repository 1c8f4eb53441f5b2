/*
 * Adapts CircularProgressView's current angle to nineoldandroids' Property, so an ObjectAnimator
 * can read and write it through get and set.
 */
package com.dralera.android.view;

import com.nineoldandroids.util.Property;

/**
 * The arc angle of a CircularProgressView, for ObjectAnimator.
 */
class AngleProperty extends Property<CircularProgressView, Integer> {

	/**
	 * The view argument is not stored; the animator passes its target to get and set.
	 */
	AngleProperty(CircularProgressView view, Class<Integer> type, String name) {
		super(type, name);
	}

	@Override
	public Integer get(CircularProgressView view) {
		return view.getCurrentAngle();
	}

	@Override
	public void set(CircularProgressView view, Integer angle) {
		view.setCurrentAngle(angle);
	}
}
