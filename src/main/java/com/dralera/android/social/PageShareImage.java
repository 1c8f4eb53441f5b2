/*
 * Captures a view as a bitmap and writes it as a PNG, either to the public Pictures directory or
 * to the app cache directory, then returns a file Uri. Depending on mode, a header and/or footer
 * strip is rendered offscreen from share_image_edge_layout, scaled to the capture width and
 * stitched below it. Set contentView, fileName, saveToAlbum, drawEdges and mode before calling
 * saveImage. The chain runs saveImage, captureByMode, captureWithEdges, captureView and
 * stitchImages, and each step consumes the previous step's bitmap.
 */
package com.dralera.android.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import org.apache.commons.io.output.ByteArrayOutputStream;

import com.dralera.android.LibSettings;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.StorageDirs;
import com.telvivia.tifenapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class PageShareImage {
	static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyyMMdd-HH-mm-ss");
	View contentView;
	/**
	 * This is a base name without extension; saveImage appends ".png" and overwrites any existing
	 * file with that name.
	 */
	String fileName;
	boolean saveToAlbum = false;
	/** 是否绘制分割线 */
	boolean drawEdges = false;
	/**
	 * Selects which edge strips are rendered below the capture; NORMAL still goes through
	 * captureWithEdges, but with neither strip enabled.
	 */
	HeaderFooterMode mode = HeaderFooterMode.NORMAL;
	/*
	 * contentView 需要截屏录制图片的view saveToAlbum 是否是保存到系统相册，否则为缓存目录
	 */

	PageShareImage() {
	}

	/**
	 * Returns null when the written file is missing or empty; write errors are only printed, so a
	 * failed write shows up as a null result rather than an exception.
	 */
	final Uri saveImage() {
		File adFile;
		if (saveToAlbum) {
			adFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		} else {
			adFile = StorageDirs.getCacheDir(LibSettings.getContext());
		}
		if (!adFile.exists()) {
			adFile.mkdirs();
		}

		// 获取指定filePath下的文件
		File file = new File(adFile, fileName + ".png");
		Logger2.log("savePath: " + file.getAbsolutePath());
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		Bitmap bitmap = captureByMode(contentView);
		// The bitmap is encoded in memory first, so the file is opened only once the PNG bytes are
		// ready.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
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
			// Recycling happens in finally so the bitmap's memory is released even when the write
			// fails; the bitmap is not used after this method.
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		Uri uri;
		// 返回图片路径str,用于分享图片操作
		if (file.exists() && file.length() > 0) {

			uri = Uri.fromFile(file);
			// Only album saves notify the media scanner; files saved to the cache directory are
			// not announced.
			if (saveToAlbum) {

				// 通知媒体库扫描新图片
				LibSettings.getContext().sendBroadcast(
						new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			}
		} else {
			uri = null;
		}

		return uri;
	}

	/**
	 * HEADER, FOOTER, ALL and NORMAL map to the header and footer flags; any other mode captures
	 * the view alone, with no edge strip.
	 */
	private Bitmap captureByMode(View view) {
		Bitmap bitmap;
		switch (mode) {
		case HEADER:
			bitmap = captureWithEdges(view, true, false);
			break;
		case FOOTER:
			bitmap = captureWithEdges(view, false, true);
			break;
		case ALL:
			bitmap = captureWithEdges(view, true, true);
			break;
		case NORMAL:
			bitmap = captureWithEdges(view, false, false);
			break;
		default:
			bitmap = captureView(view);
			break;
		}
		return bitmap;
	}

	/**
	 * Captures the android.R.id.content descendant when one exists, falling back to the view
	 * itself. It then renders the edge layout at full screen width, with a height of 132 dp plus 8
	 * dp for each dashed edge drawn, and stitches it below the capture.
	 */
	private Bitmap captureWithEdges(View view, boolean header, boolean footer) {
		View content;
		content = view.findViewById(android.R.id.content);
		if (content == null) {
			content = view;
		}
		Bitmap screenShot = captureView(content);

		Context appContext = LibSettings.getContext();
		View screenEdges = LayoutInflater.from(appContext).inflate(
				R.layout.share_image_edge_layout, null);
		View edgeEmptyTop = screenEdges.findViewById(R.id.footer_container);
		View edgeTop = screenEdges.findViewById(R.id.header);
		View edgeBottom = screenEdges.findViewById(R.id.footer);
		int separatorColor = Color.parseColor("#F5F5F5");
		edgeEmptyTop.setBackgroundDrawable(new ColorDrawable(separatorColor));
		// Counts the extra dp added per dashed edge; for example, ALL with drawEdges set gives 132
		// + 16 = 148 dp.
		int height = 0;
		float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, appContext.getResources()
				.getDisplayMetrics());
		if (header) {
			edgeTop.setVisibility(View.VISIBLE);
			if (drawEdges) {
				ShapeDrawable drawable = new ShapeDrawable(new TriangleDashShape(this, separatorColor, strokeWidth));
				edgeTop.setBackgroundDrawable(drawable);
				height += 8;
			}
		}
		if (footer) {
			// Unlike the header, the footer view is made visible only when drawEdges is set.
			if (drawEdges) {
				ShapeDrawable drawable = new ShapeDrawable(new CircleDashShape(this, separatorColor, strokeWidth));
				edgeBottom.setVisibility(View.VISIBLE);
				edgeBottom.setBackgroundDrawable(drawable);
				height += 8;
			}
		}
		DisplayMetrics screen = appContext.getResources().getDisplayMetrics();
		int screenWidth = screen.widthPixels;
		// Converts the strip height from dp to pixels; for example, 148 dp at density 2.0 becomes
		// 296 px.
		int screenHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 132 + height, screen);

		// The layout is inflated without a parent, so it must be measured and laid out by hand
		// before captureView can draw it at this size.
		screenEdges.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec
				.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY));
		screenEdges.layout(0, 0, screenWidth, screenHeight);

		// Maps the screen-width strip onto the capture width; for example, a 720 px capture on a
		// 1080 px screen gives a scale of about 0.667.
		float scale = 1.0f * screenShot.getWidth() / screenWidth;
		Logger2.debug("scale:" + scale);
		Bitmap screenEdgesBitmap = captureView(screenEdges);
		Bitmap bm = stitchImages(screenShot, screenEdgesBitmap, scale);
		return bm;
	}

	/**
	 * 将页面转化为bitmap
	 */
	public static Bitmap captureView(View view) {
		Bitmap bmp;
		// capturePicture records the WebView's whole content, so the bitmap can be taller than the
		// visible view; RGB_565 drops alpha.
		if (view instanceof WebView) {
			@SuppressWarnings("deprecation")
			Picture picture = ((WebView) view).capturePicture();
			bmp = Bitmap
					.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bmp);
			picture.draw(canvas);
		} else {

			Drawable bg = view.getBackground();
			// The background is swapped for the page background color while capturing so the
			// bitmap is opaque, and the original drawable is restored afterwards.
			view.setBackgroundColor(view.getContext().getResources()
					.getColor(R.color.day_wholepage_bg_color));
			view.setDrawingCacheEnabled(true);
			view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			view.buildDrawingCache();
			// 尚未布局的View按屏幕大小手动测量和布局
			if (view.getWidth() <= 0) {
				DisplayMetrics metrics = view.getResources().getDisplayMetrics();
				view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
				view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
			}
			// The copy is taken before the drawing cache is disabled on the next line, because
			// disabling it discards the cached bitmap.
			bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getWidth(), view.getHeight());
			view.setDrawingCacheEnabled(false);
			view.setBackgroundDrawable(bg);
		}
		return bmp;
	}

	/**
	 * Output width is the smaller of the two widths, and output height is the capture height plus
	 * the scaled strip height. For example, a 720x1200 capture with a 1080x296 strip at scale
	 * 0.667 gives 720x1397. Both input bitmaps are recycled, so callers must not reuse them.
	 */
	private Bitmap stitchImages(Bitmap screenShot, Bitmap edgeBitmap, float scale) {

		// 上半部分
		int screenHeight = screenShot.getHeight();
		int pureHeight = (int) (edgeBitmap.getHeight() * scale);
		int screenWidth = Math.min(screenShot.getWidth(), edgeBitmap.getWidth());
		Logger2.log("contentHeight:" + screenHeight + //
				"\n footerHeight:" + pureHeight + //
				" \n width:" + screenWidth);

		Bitmap screenBitmap = Bitmap.createBitmap(screenWidth, screenHeight + pureHeight, Bitmap.Config.RGB_565);// 建立一个空的Bitmap
		Canvas canvas = new Canvas(screenBitmap);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		canvas.drawBitmap(screenShot, 0f, 0f, paint);
		canvas.save();
		canvas.scale(scale, scale);
		// The canvas is scaled here, so dividing the y offset by scale lands the strip at
		// screenHeight output pixels; 1200 / 0.667 gives 1800 in scaled units.
		canvas.drawBitmap(edgeBitmap, 0f, (float) screenHeight / (float) scale, paint);
		canvas.restore();
		screenShot.recycle();
		edgeBitmap.recycle();
		return screenBitmap;

	}

}
