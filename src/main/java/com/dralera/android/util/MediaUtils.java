/*
 * Prepares media for sharing. It builds time-based transaction ids, turns a bitmap into PNG bytes,
 * and reads raw bytes from a file. It also decodes a thumbnail at a reduced sample size, then
 * scales it to a requested size and centre-crops it when asked.
 */
package com.dralera.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Helpers for sharing to WeChat: transaction ids, bitmap bytes and thumbnails.
 */
public class MediaUtils {

	/** A transaction id unique to this request, e.g. "img1456789012345". */
	public static String buildTransaction(String type) {
		// The id is unique only if two calls with the same type fall in different milliseconds.
		return type + System.currentTimeMillis();
	}

	/** The bitmap as PNG bytes; the bitmap is recycled afterwards if asked. */
	public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			// Recycling comes after compress, so the bytes are already in the stream; the bitmap
			// cannot be drawn after this.
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/** len bytes of the file from offset, or to its end when len is -1; null if it can't be read. */
	public static byte[] readFile(String path, int offset, int len) {
		try {
			RandomAccessFile file = new RandomAccessFile(path, "r");
			try {
				if (len == -1) {
					// The int cast limits whole-file reads to files under 2 GB. For a 10-byte file
					// and offset 4, len becomes 6.
					len = (int) file.length() - offset;
				}
				byte[] data = new byte[len];
				file.seek(offset);
				file.readFully(data);
				return data;
			} finally {
				file.close();
			}
		} catch (IOException e) {
			Logger2.logError(e);
			return null;
		}
	}

	/**
	 * The image file decoded to width x height: cropped to fill it when crop is set, else scaled
	 * to fit inside it.
	 */
	public static Bitmap decodeThumbnail(String path, int width, int height, boolean crop) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Both values are -1 when the file cannot be decoded, and the second decode then returns
		// null.
		int srcWidth = options.outWidth;
		int srcHeight = options.outHeight;
		float scaleX = (float) srcWidth / width;
		float scaleY = (float) srcHeight / height;
		// Crop takes the smaller ratio so that the scaled image covers the box; fit takes the
		// larger so that it lies inside. For a 1000x500 source and a 100x100 box the ratios are 10
		// and 5: crop uses 5 and scales to 200x100, while fit uses 10 and scales to 100x50.
		float scale = crop ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
		options.inJustDecodeBounds = false;
		// The sample size only saves memory during decoding; the exact size comes from
		// createScaledBitmap. A ratio below 1, for a source smaller than the box, gives 1, and the
		// image is then scaled up.
		options.inSampleSize = Math.max(1, (int) scale);
		Bitmap decoded = BitmapFactory.decodeFile(path, options);
		if (decoded == null) {
			return null;
		}
		// Computed from the source size rather than the sampled bitmap's size, so the result does
		// not depend on the sample size the decoder used.
		int w = Math.round(srcWidth / scale);
		int h = Math.round(srcHeight / scale);
		Bitmap scaled = Bitmap.createScaledBitmap(decoded, w, h, true);
		if (!crop) {
			return scaled;
		}
		// Cuts out the centre: in the 200x100 example the crop starts at x 50, y 0 and is 100x100.
		return Bitmap.createBitmap(scaled, (w - width) / 2, (h - height) / 2, Math.min(width, w), Math.min(height, h));
	}
}
