/*
 * Static helpers: the start of today as a Date, an asset read as joined text or as raw bytes, a
 * URL cut down to its path or its extension, the device SDK level, and page names passed through
 * unchanged as asset URLs.
 */
package com.dralera.android;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class GeneralUtils {
  
  private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
  
  /**
   * Works in the default time zone and zeroes hour, minute and second on the current date.
   */
  public static Date getDayStart() {
    Calendar c = new GregorianCalendar();
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    return c.getTime();
  }
  
  /**
   * Returns null if the asset cannot be opened or read. readLine drops line breaks and the lines
   * are appended with no separator, so a file with lines "a" and "b" comes back as "ab". Bytes are
   * decoded with the platform default charset.
   */
  public static String readAssetText(Context context, String file) {
    InputStream is;
    String json = null;
    StringBuilder sb = new StringBuilder();
    try {
      is = context.getAssets().open(file);
      if (is != null) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        while ((json = reader.readLine()) != null) {
          sb.append(json);
        }
        return sb.toString();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * The buffer is sized from available(). If opening fails, the exception is swallowed and null is
   * returned.
   */
  public static byte[] readAssetBytes(Context context, String file) {
    byte[] buffer = null;  
    try{
      InputStream is = context.getAssets().open(file);
      buffer = new byte[is.available()];  
      is.read(buffer);
      is.close();
    } catch(Exception e){
      
    }
    return buffer;
  }
  
  public static String getUrlPath(String url) {
    int pos = url.lastIndexOf("://");
    if (pos >= 0) {
      url = url.substring(pos + 3);
    }
    pos = url.indexOf('/');
    String path = pos < 0 ? null : url.substring(pos + 1);
    if (path != null) {
      pos = path.lastIndexOf('?');
      if (pos >= 0) {
        path = path.substring(0, pos);
      }
    }
    return path;
  }
  
  /**
   * Example: "a/b.html?x=1" becomes "a/b.html" and then "html". The result is null when no dot
   * remains.
   */
  public static String getUrlExtension(String url) {
    int pos = url.lastIndexOf('?');
    if (pos >= 0) {
      url = url.substring(0, pos);
    }
    pos = url.lastIndexOf('.');
    return pos < 0 ? null : url.substring(pos + 1);
  }

  public  static int getSdkVersion() {
    return android.os.Build.VERSION.SDK_INT;
  }

  /**
   * The page as DraleraWebView.loadPage takes it: its path under assets, e.g. "app/favorite.html"
   * (in the remote-assets test mode the web view puts the server address in front itself).
   */
  public static String getAssetUrl(Context context, String page) {
    return page;
  }

  public static String getLocalUrl(Context context, String page) {
    // Returns the same value as getAssetUrl. The context is passed along, but neither method reads
    // it.
    return getAssetUrl(context, page);
  }
}
