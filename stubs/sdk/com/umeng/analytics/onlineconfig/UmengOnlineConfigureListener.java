// Stand-in for the Umeng analytics online-config listener (not served by Maven Central); the stand-in agent never calls it.
package com.umeng.analytics.onlineconfig;

public interface UmengOnlineConfigureListener {
}
