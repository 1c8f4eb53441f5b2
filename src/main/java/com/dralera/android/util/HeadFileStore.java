/*
 * Locates and writes image files in StorageDirs' image folder: the head icon under a fixed name,
 * and any bitmap as a PNG under a name given by the caller. saveHead is the same as saveBitmap.
 */
package com.dralera.android.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The local file of the user's head icon, in the image folder.
 */
public class HeadFileStore {
	private static final String HEAD_NAME = "dralera_head.png";

	public static File getHeadFile() {
		// Only builds the path; the file may not exist yet.
		return new File(StorageDirs.getImageDir(), HEAD_NAME);
	}

	/** Writes the bitmap as PNG under the name in the image folder. */
	public static void saveBitmap(String name, Bitmap bitmap) throws IOException {
		FileOutputStream out = new FileOutputStream(new File(StorageDirs.getImageDir(), name));
		try {
			// PNG is lossless, so the quality value of 100 has no effect. The stream is closed in
			// finally even when compress throws.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	public static void saveHead(String name, Bitmap bitmap) throws IOException {
		saveBitmap(name, bitmap);
	}
}
