/*
 * Requests a lottery from /campaign/lottery unless one is already stored under lottery_key,
 * downloads an image into the lottery directory only when its file is missing, and shows a
 * scratch-card dialog built from the stored prize JSON. showLottery posts the request with
 * LotteryProxy as the handler, downloadFile shows the card at once when the image file already
 * exists, and clearLottery removes the stored prize so the next showLottery call asks again.
 */
package com.dralera.android.proxy;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.fragment.dialog.DialogScratchFragment;
import com.dralera.android.model.LotteryData;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.StorageDirs;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.WebHttpClient;

import java.io.File;

public class LotteryManager {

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
		File dir = StorageDirs.getLotteryDir(LibSettings.getContext());
		// The name keeps the leading slash, e.g. "/card.png" for a URL ending in "/img/card.png",
		// which File(dir, name) still places inside dir; url must contain a slash, or
		// substring(-1) throws.
		String filename = url.substring(url.lastIndexOf("/"));
		File file = new File(dir, filename);
		if (!file.exists()) {
			WebHttpClient.get(context, url, params,
					new ImageDownloadHandler(context, url, file, code,
							context, params));
		} else {
			showScratchCard(context);
		}
	}

	/**
	 * Shows the stored lottery's scratch card on the screen that asked for it, once its image is
	 * saved. The screen may have opened another one meanwhile, so its state may be saved already.
	 */
	static void showScratchCard(Context context) {
		String lottery = HashStore.getValue("lottery_key");
		// With no stored lottery, or a context that is not a live FragmentActivity such as the
		// application context, nothing is shown.
		if (lottery == null || !(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
			return;
		}
		Bundle args = new Bundle();
		args.putSerializable("Lottery", new Gson().fromJson(lottery, LotteryData.LotteryPrize.class));
		((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
				.add(DialogScratchFragment.newInstance(args), "lottery").commitAllowingStateLoss();
	}

	public static void clearLottery() {
		Logger2.debug("delete lottery");
		HashStore.removeValue("lottery_key");
	}

}
