package com.dralera.android.proxy;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.StorageDirs;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.WebHttpClient;

import java.io.File;

public class LotteryManager {

	/**
	 * Posts the lottery request only while no "lottery_key" value is stored. clearLottery removes
	 * that value, so the next call requests again.
	 */
	public static void showLottery(Context context) {
		String success = HashStore.getValue("lottery_key");
		if (success != null) {
			Logger2.debug("lottery has exist");
			return;
		} else {
			RequestParams params = new RequestParams();

			params.put("_method", "POST");

			String action = "/campaign/lottery";

			LotteryProxy proxy = new LotteryProxy(action, context);

			ApiClient.post(action, params, proxy);
		}
	}

	protected static void downloadFile(Context context, String url,
			RequestParams params, int code) {
		File dir = StorageDirs.getDownloadDir(LibSettings.getContext());
		String filename = url.substring(url.lastIndexOf("/"));
		File file = new File(dir, filename);
		// An existing file with that name skips the download.
		if (!file.exists()) {
			WebHttpClient.get(context, url, params,
					new ImageDownloadHandler(context, url, file, code,
							context, params));
		}
	}

	public static void clearLottery() {
		Logger2.debug("delete lottery");
		HashStore.removeValue("lottery_key");
	}

}
