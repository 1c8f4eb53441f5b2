/*
 * Measures how much of the scratch bitmap has been cleared by counting zero pixels across the
 * view's width and height. Above 50 percent it marks the owner as cleared, requests a redraw with
 * postInvalidate and reports the percentage to the listener, if one is set.
 */
package com.dralera.android.view;

import android.graphics.Bitmap;

import com.dralera.android.util.Logger2;

class ScratchAreaCalcTask implements Runnable {
    private int[] pixels;

	final GuaGuaKa owner;

	ScratchAreaCalcTask(GuaGuaKa guaGuaKa) {
		this.owner = guaGuaKa;
	}
	
	@Override
	public void run() {
		int width = owner.getWidth();
		int height = owner.getHeight();
		// A float, so the percentage below is computed without integer truncation until the final
		// cast.
		float totalPixels = width * height;

		Bitmap scratchBitmap = owner.scratchBitmap;
		float clearPixelCount = 0;
		pixels = new int[width * height];
		
		scratchBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// Only pixels whose ARGB value is exactly 0 count as cleared.
				int pix = pixels[x + y * width];
				if (pix == 0) clearPixelCount++;
			}
			
		}

		if (clearPixelCount > 0 && totalPixels > 0) {
			// e.g. a 100x100 view with 5100 cleared pixels gives 51, which passes the check below;
			// exactly 50 does not.
			int percent = (int) (clearPixelCount * 100 / totalPixels);
			Logger2.debug("" + percent);
			
			if (percent > 50) {
				Logger2.debug("清除区域达到50%，下面自动清除");
				
				owner.isCleared = true;
				owner.postInvalidate();
				if (owner.onScratchPercentListener != null) {
					owner.onScratchPercentListener.onPercentCleared(percent);
				}
			}
		}
    }
}
