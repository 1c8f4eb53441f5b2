/*
 * Collects settings through setters, then show builds and posts one notification. It picks an
 * explicit activity intent or a package's launch intent and wraps it in a PendingIntent keyed by
 * the request code. On Android 8 and later it makes sure the channel exists, then posts the
 * notification under its tag and id. The setters may be called in any order before show; unset
 * fields keep their defaults, and one builder can post more than once.
 */
package com.dralera.android.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;

/**
 * Posts a status-bar notification that opens the target activity (or the app) when tapped. The
 * title defaults to the app name; tag and id tell notifications apart, so a new one with the same
 * tag and id replaces the old one.
 */
public class NotificationBuilder {
	private String title;
	private String content;
	private String tag;
	/**
	 * On API 26 and later this id is also used as the channel's visible name.
	 */
	private String channelId = "default";
	private String packageName;
	private Class<?> target;
	/**
	 * PendingIntents with the same request code and an equal intent (extras aside) are shared, and
	 * FLAG_UPDATE_CURRENT then replaces the extras of the older one.
	 */
	private int requestCode;
	private int id;

	public void setTitle(String title) { this.title = title; }
	public void setContent(String content) { this.content = content; }
	public void setContentText(String content) { setContent(content); }
	public void setTag(String tag) { this.tag = tag; }
	public void setChannelId(String channelId) { this.channelId = channelId; }
	public void setChannel(String channelId) { setChannelId(channelId); }
	public void setTargetActivity(Class<?> target) { this.target = target; }
	public void setTargetClass(Class<?> target) { setTargetActivity(target); }
	public void setRequestCode(int requestCode) { this.requestCode = requestCode; }
	/**
	 * Throws NumberFormatException for text that is not a whole number.
	 */
	public void setRequestCode(String requestCode) { setRequestCode(Integer.parseInt(requestCode)); }
	public void setId(int id) { this.id = id; }
	/** The app opened when there is no target activity; this app by default. */
	public void setPackage(String packageName) { this.packageName = packageName; }

	@SuppressWarnings("deprecation")
	public void show() {
		Context context = LibSettings.getContext();
		Intent intent;
		if (target != null) {
			intent = new Intent(context, target);
		} else {
			// The package must have a launcher activity, because a null result here is used below
			// without a check.
			intent = context.getPackageManager().getLaunchIntentForPackage(
					packageName != null ? packageName : context.getPackageName());
		}
		// Lets the activity start outside an existing task, since the context here may not be an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The tag is passed as the extra "notification_channel", so the opened screen can tell
		// which notification was tapped; it is null when no tag was set.
		intent.putExtra("notification_channel", tag);
		PendingIntent pending = PendingIntent.getActivity(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// Creating a channel that already exists does not reset it, so running this on every
			// show keeps any changes the user made to the channel.
			manager.createNotificationChannel(new NotificationChannel(channelId, channelId,
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, channelId);
		} else {
			builder = new Notification.Builder(context);
		}
		// The app's launcher icon is used as the small icon, and auto-cancel removes the
		// notification when it is tapped.
		builder.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(title != null ? title : AppInfo.getAppName())
				.setContentText(content)
				.setContentIntent(pending)
				.setAutoCancel(true);
		// A null tag with the same id also replaces the earlier notification, so untagged
		// notifications differ by id alone; the default id is 0.
		manager.notify(tag, id, builder.build());
	}
}
