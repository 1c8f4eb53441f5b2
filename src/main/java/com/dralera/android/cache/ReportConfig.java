/*
 * Holds the key name under which the report device value is stored.
 */
package com.dralera.android.cache;

public class ReportConfig {
    public static String reportDeviceKey = "report_device_key";
}
