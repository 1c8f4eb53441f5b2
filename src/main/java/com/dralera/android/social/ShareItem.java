/*
 * One entry in the share grid, holding a ShareTarget that ShareItemAdapter reads to draw the cell
 * and ShareItemClickListener reads to choose the share call. The target starts null and must be
 * set before the item is shown.
 */
package com.dralera.android.social;

class ShareItem {

	private ShareTarget target;

	final SocialShare owner;

	ShareItem(SocialShare owner) {
		this.owner = owner;
	}

	public ShareTarget getTarget() {
		return target;
	}

	public void setTarget(ShareTarget target) {
		this.target = target;
	}

}
