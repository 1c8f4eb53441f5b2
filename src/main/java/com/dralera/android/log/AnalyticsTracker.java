/*
 * Static wrapper around one Google Analytics EasyTracker. startTracker creates it once and sets
 * custom dimensions for the channel, stage and user year, plus the user id. The dimension and user
 * id setters do nothing until the tracker exists. The send methods use the tracker directly, so
 * startTracker, reached through AppLogger.startTracking, must run before any of them.
 */
package com.dralera.android.log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.sys.catalog.UserSession;

public class AnalyticsTracker {
	private static Tracker tracker = null;
	private static Tracker spareTracker = null;
    private static String channelId = null;
	
	/**
	 * Synchronized, and guarded by the null check, so the dimensions are set only the first time.
	 * Later calls just refresh channelId. The channelIdentifier argument becomes the user id,
	 * while dimension 1 comes from AppInfo.
	 */
	protected static synchronized void startTracker(final String channelIdentifier, final boolean mobclickAgentDebugLogging) {
        channelId = AppInfo.getChannelId();
		if(tracker == null) {
			tracker = EasyTracker.getInstance(LibSettings.getContext());
            tracker.set(Fields.customDimension(1), channelId);
			if(channelIdentifier != null) {
				setUserId(channelIdentifier);
			}
            setDimensionThree(LibSettings.getStage());
            setDimensionTwo(UserSession.getUserYearText());
		}
	}

    public static void setDimensionThree(final String stage) {
       if(stage != null && tracker != null) {
           tracker.set(Fields.customDimension(3), stage);
       }
    }

    public static void setDimensionTwo(final String userYearText) {
        if(userYearText != null && tracker != null) {
            tracker.set(Fields.customDimension(2), userYearText);
        }
    }

    public static void setUserId(final String userId) {
        if(userId != null && tracker != null) {
            tracker.set("&uid", userId);
        }
    }

	public static void sendScreenView(final String view) {
		if(view != null) {
			tracker.send(MapBuilder.createAppView()
					.set(Fields.SCREEN_NAME, view)
					.build());
		}
	}
	
	/**
	 * count becomes the event value of the Analytics event.
	 */
	public static void sendTimedEvent(final String category, final String action, final String label, final long count) {
		tracker.send(MapBuilder.createEvent(category, action, label, count).build());
	}
	
	public static void sendEvent(final String category, final String action, final String label) {
		tracker.send(MapBuilder.createEvent(category, action, label, null).build());
	}
	
	private static void sendExceptionReport(final String description, final boolean fatal) {
		tracker.send(MapBuilder.createException(description, fatal).build());
	}

    public static void sendNonFatalException(String description) {
        sendExceptionReport(description, false);
	}
}
