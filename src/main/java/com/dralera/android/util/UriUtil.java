/*
 * Starts the camera and the gallery for a result and maps the Uri that comes back to a file path.
 * The takePhoto overloads build a file Uri, hand it to the camera as the output and return it, so
 * the caller must keep that Uri until onActivityResult. pickPhoto and its aliases open the image
 * gallery. getPath reads file: Uris directly and queries the content resolver for any other
 * scheme; the remaining public methods only forward to these.
 */
package com.dralera.android.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera or the gallery for a result, and turns the Uri they answer with into a file
 * path.
 */
public class UriUtil {

	/** The file path of a file: or media content: Uri, or null if it has none. */
	public static String getPath(Activity activity, Uri uri) {
		if (uri == null) {
			return null;
		}
		// A file: Uri already carries the path, so no query is needed.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Asks for the DATA column only, which holds the file path of media-store rows.
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
		// The resolver gives null when no provider answers for the Uri.
		if (cursor == null) {
			return null;
		}
		try {
			// An empty result gives null; otherwise the first row's only column is the path.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			// Closed in finally so the cursor is released even when reading it throws.
			cursor.close();
		}
	}

	public static String getRealPath(Activity activity, Uri uri) {
		return getPath(activity, uri);
	}

	/** Asks the camera to write a photo into the file; returns the file's Uri. */
	public static Uri takePhoto(Activity activity, File file, int requestCode) {
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// The camera writes the photo into the given file, so the returned Uri is what the caller
		// reads after the result arrives.
		activity.startActivityForResult(intent, requestCode);
		return uri;
	}

	/** As above, into a new file of the image folder. */
	public static Uri takePhoto(Activity activity, int requestCode) {
		// The file is named by the current time in milliseconds plus ".jpg", inside the directory
		// that StorageDirs.getImageDir gives.
		return takePhoto(activity, new File(StorageDirs.getImageDir(), System.currentTimeMillis() + ".jpg"),
				requestCode);
	}

	public static Uri openCamera(Activity activity, File file, int requestCode) {
		return takePhoto(activity, file, requestCode);
	}

	public static Uri getCameraUri(Activity activity, File file, int requestCode) {
		return takePhoto(activity, file, requestCode);
	}

	/** Lets the user pick an image of the gallery. */
	public static void pickPhoto(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Restricts the picker to image MIME types.
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	public static void openGallery(Activity activity, int requestCode) { pickPhoto(activity, requestCode); }
	public static void pickFromAlbum(Activity activity, int requestCode) { pickPhoto(activity, requestCode); }
	public static void pickImageFromGallery(Activity activity, int requestCode) { pickPhoto(activity, requestCode); }
}
