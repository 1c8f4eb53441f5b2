/*
 * Maps the app's distribution channel to a logo drawable id, but only when a channel check switch
 * is on.
 */
package com.dralera.android.sys.catalog;

import com.dralera.android.AppInfo;
import com.telvivia.tifenapp.R;

public class ChannelLogoHelper {

    public static int getChannelLogo() {
        if (isChannelCheckEnabled()) {
            final String channel = AppInfo.getChannel();
            if ("qh360".equals(channel)) {
                return R.drawable.channel_logo_360;
            } else if ("zhihuiyun".equals(channel)) {
                return R.drawable.channel_logo_huawei;
            }
        }
        // 0 means no logo: either the check is off or the channel matched neither known value.
        return 0;
    }

    private static boolean isChannelCheckEnabled() {
        return false;
    }
}
