/*
 * Saves a PNG of a view, under a timestamped name, to the album directory or the app cache
 * directory, and returns the absolute path or null. Album saves are also inserted into MediaStore
 * and announced to the media scanner.
 */
package com.dralera.android.social;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import org.apache.commons.io.output.ByteArrayOutputStream;

import com.dralera.android.LibSettings;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.StorageDirs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotSaver {

	/**
	 * Unlike PageShareImage.captureView, this keeps the view's background, uses AUTO cache quality
	 * and does not lay out the view itself. A view without a laid-out size therefore makes
	 * createBitmap fail.
	 */
	private static Bitmap captureView(View view) {
		Bitmap bmp;
		if (view instanceof WebView) {
			@SuppressWarnings("deprecation")
			Picture picture = ((WebView) view).capturePicture();
			bmp = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bmp);
			picture.draw(canvas);
		} else {
			view.setDrawingCacheEnabled(true);
			view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
			view.buildDrawingCache();
			bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getWidth(), view.getHeight());
			view.setDrawingCacheEnabled(false);
		}
		return bmp;

	}

	/**
	 * Returns the saved file's absolute path, or null when nothing was written.
	 */
	public static String saveScreenshot(View view, boolean saveToAlbum) {
		String result = saveBitmap(view, saveToAlbum);
		return result;
	}

	private static String saveBitmap(View view, boolean saveToAlbum) {
		// str用于返回保存的图片路径
		String str = null;
		// 选择保存目录：系统相册或缓存目录
		File adFile;
		// Only the cache directory is created here if it is missing.
		if (saveToAlbum) {
			adFile = StorageDirs.getAlbumDir();
		} else {
			adFile = StorageDirs.getCacheDir(LibSettings.getContext());
			if (!adFile.exists()) {
				adFile.mkdirs();
			}
		}

		// 获取指定filePath下的文件
		File file = new File(adFile, "dralera-" + System.currentTimeMillis() + ".png");
		Logger2.log("savePath: " + file.getAbsolutePath());
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		Bitmap bitmap = captureView(view);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bitmapByte = baos.toByteArray();
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(file);
			fileOutputStream.write(bitmapByte);
			fileOutputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// A path is returned only for a file that exists and is non-empty; write errors are
		// printed and end up as null.
		if (file.exists() && file.length() > 0) {
			str = file.getAbsolutePath();
			if (saveToAlbum) {
				// The image is registered with MediaStore under the file's name. If the file
				// cannot be found, the error is printed and the scanner broadcast below still
				// runs.
				try {
					Logger2.trace("MediaStore.Images.Media.insertImage");
					MediaStore.Images.Media.insertImage(view.getContext()
							.getContentResolver(), str, file.getName(), null);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// 通知媒体库扫描新图片
				view.getContext().sendBroadcast(
						new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								Uri.parse("file://" + str)));
			}
		} else {
			str = null;
		}
		// 返回图片路径str,用于分享图片操作
		return str;
	}

}
