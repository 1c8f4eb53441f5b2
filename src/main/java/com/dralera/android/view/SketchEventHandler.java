/*
 * Handles the two sketch canvas events for an ExerciseLayout. Saving captures the host activity's
 * window as an image, reports the result with a toast and logs a save action. Closing returns the
 * layout to its normal mode.
 */
package com.dralera.android.view;

import android.net.Uri;

import com.dralera.android.base.ThemedActivity;
import com.dralera.android.log.AppLogger;
import com.dralera.android.social.HeaderFooterMode;
import com.dralera.android.social.ShareImageBuilder;

class SketchEventHandler implements SketchListener {
	final ExerciseLayout owner;
	final ThemedActivity host;
	SketchEventHandler(ExerciseLayout exerciseLayout, ThemedActivity themedActivity) {
		this.owner = exerciseLayout;
		this.host = themedActivity;
	}

	@Override
	public void onSaveSketch() {
		HeaderFooterMode headerMode = HeaderFooterMode.HEADER;
		// Captures the whole window cropped to a square, without header or footer. Success is
		// judged only by a non-null image uri.
		ShareImageBuilder builder = new ShareImageBuilder().setContentView(host.getWindow().getDecorView())
				.setCropToSquare(true).setMode(HeaderFooterMode.NONE).setRoundCorners(false);
		Uri bitmap = builder.build();

		if (bitmap != null) {
			host.showInfoToast("已成功保存到相册");
		} else {
			host.showErrorToast("保存失败");
		}
		AppLogger.logAction("behavior", "click", "save-sketch");
	}

	@Override
	public void onCloseSketch() {
		// Leaves the canvas contents as they are; it only hides the layer and shows the title bar
		// items again.
		owner.hideSketchMode();
	}
}
