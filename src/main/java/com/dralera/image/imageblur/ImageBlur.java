/*
 * Blurs a bitmap by copying its pixels into an int array, running each of three rounds as two
 * passes of blurRows, and writing the result back. blurRows writes its output transposed, so the
 * second pass, called with width and height swapped, blurs the original columns and turns the
 * image upright again.
 */
package com.dralera.image.imageblur;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap: three rounds of a box blur across and down, close to a Gaussian blur.
 */
public class ImageBlur {

	/** Blurs into the bitmap itself when reuse is set and it can be changed, else into a copy. */
	public static Bitmap blur(Bitmap source, int radius, boolean reuse) {
		Bitmap bitmap = reuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		// After the first pass of a round this holds the image turned: w rows of h pixels.
		int[] turned = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int round = 0; round < 3; round++) {
			blurRows(pixels, turned, w, h, radius);
			blurRows(turned, pixels, h, w, radius);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** Box-blurs each row of in (w wide, h high) and writes it as a column of out. */
	private static void blurRows(int[] in, int[] out, int w, int h, int r) {
		// Window width: with r = 2 each output pixel is the mean of 5 inputs.
		int div = 2 * r + 1;
		for (int y = 0; y < h; y++) {
			int row = y * w;
			int[] sum = new int[4];
			for (int i = -r; i <= r; i++) {
				// Fills the window for x = 0. Indices below 0 clamp to the first pixel, so with r
				// = 2 that pixel is counted three times.
				add(sum, in[row + Math.min(Math.max(i, 0), w - 1)], 1);
			}
			for (int x = 0; x < w; x++) {
				out[x * h + y] = (sum[0] / div) << 24 | (sum[1] / div) << 16 | (sum[2] / div) << 8 | sum[3] / div;
				// Slides the window one step. The pixel at x + r + 1 comes in and the one at x - r
				// goes out, both clamped to the row's ends, so edge pixels repeat.
				add(sum, in[row + Math.min(x + r + 1, w - 1)], 1);
				add(sum, in[row + Math.max(x - r, 0)], -1);
			}
		}
	}

	private static void add(int[] sum, int pixel, int sign) {
		sum[0] += sign * (pixel >>> 24);
		sum[1] += sign * (pixel >> 16 & 0xff);
		sum[2] += sign * (pixel >> 8 & 0xff);
		sum[3] += sign * (pixel & 0xff);
	}
}
