/*
 * Keeps the signed-in user's profile as string entries in HashStore, read and written through
 * static getters and setters that fall back to defaults when a value is missing. The profile
 * covers the code, nickname, school, sex, head image URL, upload token, entry year and sign-in
 * flag. The entry year drives the grade arithmetic: getUserYearText falls back to the school year
 * from getCalendarYear, and getRemainingYears turns that into a grade number for the stage read
 * from LibSettings. setUserYear also pushes the year to the web client, the web view and
 * analytics, so use it rather than writing the key directly.
 */
package com.dralera.android.sys.catalog;

import android.text.format.Time;

import com.dralera.common.HashUtil;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.log.AnalyticsTracker;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.UrlBuilder;
import com.dralera.android.web.DraleraWebView;
import com.dralera.android.web.WebHttpClient;

public class UserSession {

	/**
	 * Two nulls count as unequal; only non-null strings are ever compared.
	 */
	public static boolean equalsSafe(String a,String b) {
		if (a==null || b==null) {
			return false;
		}
		return a.equals(b);
	}
	
	public static String getUserCode() {
		String result = HashStore.getValue("user_code");
		if ( null == result ) {
			return "";
		}
		return result;
	}
	
	public static boolean setUserCode(String userCode) {
		return HashStore.putValue("user_code", userCode);
	}
	
	public static String getUploadToken() {
		return HashStore.getValue("upload_token_key");
	}
	
    public static boolean setUploadToken(String token) {
    	return HashStore.putValue("upload_token_key", token);
    }
    
    public static String getHeadUrl() {
    	return HashStore.getValue("head");
    }
 
    public static boolean setHeadUrl(String headUrl) {
		// An invalid URL is rejected before anything is written, so the stored head URL stays as
		// it was.
		if ( !UrlBuilder.isValidUrl(headUrl) ) {
			return false;
		}
    	return HashStore.putValue("head", headUrl);
    }
    
    public static String getSex() {
		String result = HashStore.getValue("sex");
		if ( null == result ) {
			return "其它";
		}
		return result;
    }
    
    public static boolean setSex(String sex) {
    	return HashStore.putValue("sex", sex);
    }
 
    public static String getNickname() {
    	String result = HashStore.getValue("nick");
		if ( null == result ) {
			return "";
		}
		return result;
    }
    
    public static boolean setNickname(String nickname) {
    	return HashStore.putValue("nick", nickname);
    }
    
    public static String getSchool() {
    	String result = HashStore.getValue("school");
		if ( null == result ) {
			return "";
		}
		return result;
    }
    
    public static boolean setSchool(String school) {
    	return HashStore.putValue("school", school);
    }
    
    /**
     * Only these five keys are removed; the head URL, upload token and sign-in flag stay stored.
     */
    public static void clearUserInfo() {
    	HashStore.removeValue("user_code");
    	HashStore.removeValue("user_year");
    	HashStore.removeValue("sex");
    	HashStore.removeValue("nick");
    	HashStore.removeValue("school");
    }
    
    public static String getUserYearText() {
    	int year = getUserYear();
    	String userYear;
    	if ( year == -1) {
    		int curYear = getCalendarYear();
    		userYear = String.valueOf(curYear);
    	} else {
    		userYear = String.valueOf(year);
    	}
    	return userYear;
    }
    
    // if not set, return -1
    public static int getUserYear() {
		return HashStore.getIntValue("user_year");
    }
    
    public static boolean setUserYear(int year) {
    	String userYearText = String.valueOf(year);
    	// The year goes to WebHttpClient, the tracker's second dimension and DraleraWebView only
    	// after the store accepts it, so they never hold a year the store lacks.
    	boolean result = HashStore.putValue("user_year",userYearText);
    	if ( result ) {
    		WebHttpClient.setYear(userYearText);
    		AnalyticsTracker.setDimensionTwo(userYearText);
    		DraleraWebView.setYear(userYearText);
    	}
    	return result;
    }
    
    public static boolean isTwelfthGrade() {
    	return 12 == getRemainingYears();
    }
    
	public final static int getRemainingYears() {   
		// Parses the text form, so an unset year (-1) behaves like the current school year.
		int userYear = Integer.valueOf(getUserYearText());
		String stage = LibSettings.getStage();
		
		Time time = new Time();
		time.setToNow();
		int grade = 0;
		// Example for stage "gaozhong" with a user year two above the current calendar year: in
		// March dvalue is 2 and the grade is 10. From July on (Time.month counts from 0, so month
		// > 5), dvalue drops to 1 and the grade is 11. A past year clamps to 0, giving 12 or 9.
		// Any stage other than the two named returns 0.
		int dvalue = userYear - time.year;
		if ( dvalue < 0 ) {
			dvalue = 0;
		} else if ( dvalue > 0 && time.month > 5 ) {
			dvalue -= 1;
		}
		if (stage.compareToIgnoreCase("chuzhong") == 0) {
			grade = 9 - dvalue;
		} else if (stage.compareToIgnoreCase("gaozhong") == 0) {
			grade = 12 - dvalue;
		}
	    
	    return grade;
	}
	
    public static int getCalendarYear() {  
		Time time = new Time();
		time.setToNow();
		
		Logger2.log("Time   time year is " + time.year + "  time month is " + time.month
				+ "  time month is " + time.monthDay );
		
		int year = time.year;
		// Time.month counts from 0, so month indexes after 5 (July to December) belong to the
		// school year ending in the next calendar year.
		if ( time.month > 5 ) {
			year += 1;
		}
		return year;
    }
    
    public static boolean isAuthenticated() {
    	int value = HashStore.getIntValue("is_authenticated");
    	return value == 1;
    }
    
    public static boolean setAuthenticated(boolean authenticated) {
    	// Stored as "1" or "0" so isAuthenticated can read it back as an int and compare it with
    	// 1.
    	return HashStore.putValue("is_authenticated", String.valueOf(authenticated ? 1 : 0));
    }

	public static String  getHeadIconKey() {
			String hash =  UserSession.getUserCode() + getNickname() + "head_icon";
			// Appending the current time in milliseconds makes the key change from call to call,
			// even for the same user.
			hash += System.currentTimeMillis();
			return HashUtil.hash(hash);
	}
}
