/*
 * Wraps the Universal Image Loader singleton in static calls. Every display method first
 * initialises the loader if it has not been set up, then passes the view, URL, options and
 * listener through. The many one-line methods are other names for displayImage, resizeUrl,
 * pauseOnScroll or attach. The class also builds resized image URLs by appending a query, and
 * pauses loading while list and recycler views are flung. The loader is global, so a pause from
 * one view stops image loading for every view until it is resumed.
 */
package com.dralera.android.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dralera.android.LibSettings;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * Static front over Universal Image Loader: shows images by URL (kept in the memory and disk
 * caches), builds resized image URLs and pauses loading while lists are flung.
 */
public class ImageLoader {
	/**
	 * Used by the two-argument display methods. Images are kept in both the memory and the disk
	 * cache and turned by their EXIF orientation; the options are built once and shared.
	 */
	private static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	/**
	 * Fully qualified because this class has the same simple name as the library class.
	 */
	private static com.nostra13.universalimageloader.core.ImageLoader loader() {
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}

	/** Sets the loader up with the default configuration unless the app has done so. */
	public static void register(Context context) {
		// Initialisation is skipped when the app has already configured the loader, so a
		// configuration set earlier is kept.
		if (!loader().isInited()) {
			// The application context is passed, so the loader does not hold on to an activity.
			loader().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public static void displayImage(ImageView view, String url, DisplayImageOptions options,
			ImageLoadingListener listener) {
		// Runs on every display so that callers need no setup step; after the first call it costs
		// only the isInited check.
		register(view.getContext());
		loader().displayImage(url, view, options, listener);
	}

	public static void displayImage(ImageView view, String url, DisplayImageOptions options) {
		// A null listener means no loading callbacks.
		displayImage(view, url, options, null);
	}

	public static void displayImage(ImageView view, String url) {
		displayImage(view, url, defaultOptions, null);
	}

	public static void display(ImageView view, String url, DisplayImageOptions options) {
		displayImage(view, url, options, null);
	}

	public static void displayImageWithOptions(ImageView view, String url, DisplayImageOptions options) {
		displayImage(view, url, options, null);
	}

	public static void showImage(ImageView view, String url, DisplayImageOptions options) {
		displayImage(view, url, options, null);
	}

	public static void display(ImageView view, String url) { displayImage(view, url); }
	public static void displayDefault(ImageView view, String url) { displayImage(view, url); }
	public static void load(ImageView view, String url) { displayImage(view, url); }
	public static void loadImage(ImageView view, String url) { displayImage(view, url); }
	public static void loadIcon(ImageView view, String url) { displayImage(view, url); }
	public static void loadThumbnail(ImageView view, String url) { displayImage(view, url); }
	public static void setBitmap(ImageView view, String url) { displayImage(view, url); }
	public static void displayAvatar(ImageView view, String url) { displayImage(view, url); }
	public static void displayHeadIcon(ImageView view, String url) { displayImage(view, url); }
	public static void loadAvatar(ImageView view, String url) { displayImage(view, url); }

	/** The image served resized to fit width x height. */
	public static String resizeUrl(String url, int width, int height) {
		// Appends a query that starts with '?', so the input URL must not already carry a query.
		// For example, "a.png" with 200 and 100 gives "a.png?imageMogr2/thumbnail/200x100".
		return url + "?imageMogr2/thumbnail/" + width + "x" + height;
	}

	public static String buildThumbUrl(String url, int w, int h) { return resizeUrl(url, w, h); }
	public static String thumbnailUrl(String url, int w, int h) { return resizeUrl(url, w, h); }
	public static String buildSizedUrl(String url, int w, int h) { return resizeUrl(url, w, h); }
	public static String sizedImageUrl(String url, int w, int h) { return resizeUrl(url, w, h); }
	public static String sizedUrl(String url, int w, int h) { return resizeUrl(url, w, h); }
	/**
	 * Unlike the ImageView overload of the same name, this one returns a URL and displays nothing.
	 */
	public static String loadThumbnail(String url, int w, int h) { return resizeUrl(url, w, h); }

	/** Where the preset head icons ("appimg/head/1.png" ...) are served. */
	public static String getAssetPrefix() {
		// Read from LibSettings.stageHandler on each call rather than cached here.
		return LibSettings.stageHandler.getStaticUrl();
	}

	/** Pauses loading while the list is flung. */
	public static void pauseOnScroll(AbsListView list) {
		// The arguments are pauseOnScroll false and pauseOnFling true: loading continues while the
		// finger drags and stops only during a fling. This replaces any scroll listener the list
		// already had.
		list.setOnScrollListener(new PauseOnScrollListener(loader(), false, true));
	}

	public static void attachToList(AbsListView list) { pauseOnScroll(list); }
	public static void bindScrollListener(AbsListView list) { pauseOnScroll(list); }
	public static void configure(AbsListView list) { pauseOnScroll(list); }
	public static void setupListView(AbsListView list) { pauseOnScroll(list); }

	/** Pauses loading while the recycler view is flung. */
	public static void attach(RecyclerView view) {
		// Added rather than set, so the recycler view's other scroll listeners keep working; each
		// call adds one more listener.
		view.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// SETTLING is the fling after the finger lifts. Both idle and dragging resume
				// loading, which matches the list version's pausing on fling only.
				if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
					// Acts on the shared loader, so one settling recycler view pauses image
					// loading everywhere.
					loader().pause();
				} else {
					loader().resume();
				}
			}
		});
	}

	public static void bindRecyclerView(RecyclerView view) { attach(view); }
	public static void attachRecyclerView(RecyclerView view) { attach(view); }
	public static void setupRecyclerView(RecyclerView view) { attach(view); }
}
