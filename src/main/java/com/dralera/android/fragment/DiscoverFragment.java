/*
 * Serves a discover screen of shortcut buttons and a featured app tile. onClick sends each button
 * to an activity, a web page or a browser view. loadTopApps fills the tile and keeps an APP in its
 * view tag. Clicking the tile runs downloadSingleApp, which installs an APK that is already
 * downloaded. Otherwise, when online, it starts a download after a Wi-Fi check or user
 * confirmation and a storage permission request.
 */
package com.dralera.android.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dralera.android.R;
import com.dralera.android.activity.ChartsActivity;
import com.dralera.android.activity.CommunityActivity;
import com.dralera.android.activity.DownloadActivity;
import com.dralera.android.activity.QRCodeActivity;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.entity.APP;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.web.NetworkUtil;
import com.dralera.android.base.BaseFragment;
import com.dralera.permission.PermissionCallback;
import com.dralera.permission.PermissionHelper;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import com.dralera.android.downloader.services.DLService;
import com.dralera.android.util.Logger2;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.log.AppLogger;
import com.dralera.android.LibSettings;

public class DiscoverFragment extends BaseFragment {
	@InjectView(R.id.rl_single_app)
	RelativeLayout rl_single_app;
	@InjectView(R.id.tv_app_name)
	TextView tv_app_name;
	@InjectView(R.id.img_app_ico)
	ImageView img_app_ico;


	public static DiscoverFragment newInstance(Bundle args) {
		DiscoverFragment fragment = new DiscoverFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_discover, container, false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The app tile has no tag until this request answers, so a tile click before then does
		// nothing.
		loadTopApps();
	}


	@OnClick({
		R.id.btn_tiwen,
		R.id.btn_zuowen,
		R.id.btn_setting,
		R.id.btn_charts,
		R.id.btn_scan,
		R.id.btn_recommend,
		R.id.btn_knowledge,
		R.id.rl_single_app
	})
	public void onClick(View view) {
		// One handler serves every id listed in @OnClick; an id without a case passes through the
		// switch with no action.
		switch (view.getId()) {
			case R.id.btn_tiwen:
				// 答疑tab
				startActivity(new Intent(getActivity(), CommunityActivity.class));
				break;
			case R.id.btn_zuowen:
				String url;
				// Only the "gaozhong" stage gets that page. Any other stage, including none, gets
				// the "chuzhong" URL.
				if ("gaozhong".equals(LibSettings.getStage())) {
					url = LibSettings.stageHandler.getBaseUrl() + "/tiku/zuowen?stage=gaozhong";
				} else {
					url = LibSettings.stageHandler.getBaseUrl() + "/tiku/zuowen?stage=chuzhong";
				}
				Logger2.info("URL :" + url);
				// set params to Intent
				final Intent intent = new Intent(getActivity(), WebContainerActivity.class);
				intent.putExtra("tag_has_error_menu", true);
				intent.putExtra("tag_pickerror_id", "5507ab9836ec3531bae8aa39");
				intent.putExtra("tag_pickerror_kemu", "提分作文");
				intent.putExtra("tag_url", url);
				intent.putExtra("tag_title", "范文");
				intent.putExtra("tag_refresh", false);
				startActivity(intent);
				break;
			case R.id.btn_charts:
				AppLogger.logAction("personcentre", "启动", "排行榜");
				// 排行榜
				startActivity(new Intent(getActivity(), ChartsActivity.class));
				break;
			case R.id.btn_scan:
				AppLogger.logAction("setting", "启动", "扫一扫");
				//扫一扫功能界面
				startActivity(new Intent(getActivity(), QRCodeActivity.class));
				break;
			case R.id.btn_recommend:
				AppLogger.logAction("setting", "启动", "应用推荐");
				startActivity(new Intent(getActivity(), DownloadActivity.class));
				break;
			case R.id.btn_knowledge:
				Intent browserIntent = new Intent();
				// Uses the plain view action with no target class, so the system picks an app able
				// to open the address.
				browserIntent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse("http://www.tutor-site.example/g/jiaofu");
				browserIntent.setData(content_url);
				startActivity(browserIntent);
				break;
			case R.id.rl_single_app:
				downloadSingleApp();
				break;
		}
	}

	private void loadTopApps() {
		ApiClient.getRequest("/message/get_top_app", new RequestParams(), true, new ApiResponseHandler("[Solutions Accepteds]") {
			@Override
			public void onDataReceived(JSONObject response) {
				// The fields are read with optString, which yields an empty string for a missing
				// key instead of failing.
				JSONObject data = response.optJSONObject("response_data");
				String app_title = data.optString("app-title");
				String img_link = data.optString("icon_link");
				String app_filename = data.optString("filename");
				String download_url = data.optString("download_url");
				APP app = new APP();
				app.loadTopApp(app_title, download_url, app_filename, img_link);
				// The APP is kept in the tile's view tag so that downloadSingleApp can read it
				// back on click.
				rl_single_app.setTag(app);
				tv_app_name.setText(app_title);
				ImageLoader.loadIcon(img_app_ico, app.getImgUrl());
			}
		});
	}

	private void downloadSingleApp() {
		// A null tag means loadTopApps has not delivered an app yet, so the click is ignored.
		final APP app = (APP) rl_single_app.getTag();
		if (app == null) {
			return;
		}
		File SDCardRoot = Environment.getExternalStoragePublicDirectory(
			Environment.DIRECTORY_DOWNLOADS);
		// Creates the public downloads folder when it is missing; mkdir makes only that last
		// level.
		if (!SDCardRoot.exists()) {
			SDCardRoot.mkdir();
		}
		final File apkFile = new File(SDCardRoot.getPath(), app.getApkName());
		// An APK name that resolves outside the downloads folder, such as "../x.apk", makes the
		// method return without doing anything.
		if (!isInsideFolder(SDCardRoot, apkFile)) {
			return;
		}
		// An APK that is already present is installed directly instead of being downloaded again.
		if (apkFile.exists()) {
			DLService.installApk(getActivity(), apkFile);
		} else {
			// With no connection nothing happens. On Wi-Fi the download is requested at once;
			// otherwise the user must first confirm through the dialog.
			if (NetworkUtil.isConnected(getActivity())) {
				if (NetworkUtil.isWifi()) {
					requestDownload(app);
				} else {
					final ConfirmDialog dialog = ConfirmDialog.create(getActivity());
					dialog.setMessage("当前网络不是WIFI，是否继续下载？")
						.setTitle("提示").setPositiveText("是").setNegativeText("否")
						.setOnConfirmListener(new DownloadConfirmListener(this, app, dialog)).show();
				}
			}
		}
	}

	/**
	 * Compares canonical paths, so "." and ".." parts and links are resolved first. The separator
	 * is appended so that a sibling such as Download2 does not pass as inside Download, and the
	 * folder itself does not count as inside.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.startsWith(base + File.separator);
		} catch (IOException e) {
			// A path that cannot be resolved is treated as outside the folder.
			return false;
		}
	}

	/**
	 * Passes the app to DownloadPermissionListener, wrapped in the callback that goes with the
	 * request for the write-storage permission.
	 */
	void requestDownload(APP app) {
		final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		final PermissionCallback callback = new PermissionCallback(new DownloadPermissionListener(this, app));
		PermissionHelper.request(permission, callback);
	}
}
