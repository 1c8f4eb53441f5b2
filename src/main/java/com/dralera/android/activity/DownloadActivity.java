/*
 * Lists recommended apps and downloads the tapped one over WiFi with the system DownloadManager.
 * onCreate sets up the toolbar and the ListView with a DownloadAdapter over downloadList. loadApps
 * then fills that list from the JSON cached under "recommend_apps_key" in HashStore, or from the
 * server's /message/apps endpoint when nothing is cached. showApps parses the "apps" array with
 * Gson into downloadList. Enqueued ids are kept in shared preferences as a "##"-joined string, and
 * a DOWNLOAD_COMPLETE receiver is registered only between onResume and onPause.
 */
package com.dralera.android.activity;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.entity.RecommendApp;
import com.dralera.android.log.AppLogger;
import com.dralera.android.receiver.DownloadReceiver;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.web.ApiClient;
import com.telvivia.tifenapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用推荐
 */
@TargetApi(9)
public class DownloadActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@InjectView(R.id.download_toolbar)
    Toolbar mToolBar;

    private ArrayList<RecommendApp> apps;
    private DownloadManager downloadManager;
    private ListView listView;
    DownloadAdapter downloadAdapter;

    /**
     * Default shared preferences of the library context. They hold the "downloadId" string that
     * startDownload reads and rewrites.
     */
    final SharedPreferences prefs = PreferenceManager
            .getDefaultSharedPreferences(LibSettings.getContext());

    /**
     * The backing list handed to the adapter in onCreate. It is emptied and refilled in place, so
     * the adapter keeps the same reference.
     */
    private final ArrayList<RecommendApp> downloadList = new ArrayList<RecommendApp>();

    private final BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    /**
     * A static bridge to the private loadApps for code outside this class.
     */
    static void access$2300(DownloadActivity activity, boolean serverFirst) {
        activity.loadApps(serverFirst);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download);

        // "download" is the DownloadManager system service name, the value of
        // Context.DOWNLOAD_SERVICE.
        downloadManager = (DownloadManager) getSystemService("download");
        ButterKnife.inject(this);
        
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("应用推荐");
        mToolBar.setLogoDescription("应用推荐");      
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setSelector(R.drawable.home_item_selector);
        listView.setSmoothScrollbarEnabled(true);
        listView.setCacheColorHint(0);
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        ImageLoader.configure(listView);

        downloadAdapter = new DownloadAdapter(this, downloadList, this);
        listView.setAdapter(downloadAdapter);

        apps = AppInfo.getInstalledApps(this);

        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    private void loadData() {
        loadApps(true);
    }

    private void loadApps(boolean serverFirst) {
        // Removing the list from itself empties it before either source refills it, so repeated
        // loads don't stack duplicate rows.
        downloadList.removeAll(downloadList);

        String value = HashStore.getValue("recommend_apps_key");

        // On a cache miss the server is asked, and the callback receives this activity, a label
        // string and serverFirst.
        if (value == null) {
            Log.d("initData", "initData from server");
            RequestParams params = new RequestParams();
            params.put("channel", AppInfo.getChannel());
            params.put("pkg", AppInfo.getPackageName());
            ApiClient.getRequest("/message/apps", params, true, new RecommendAppsCallback(this,
                    "[recommandapps](/message/apps)", serverFirst));
        } else {
            Log.d("initData", "initData from database");
            try {
                // A cached value that isn't valid JSON is only printed, and the list stays empty.
                showApps(new JSONObject(value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected void showApps(JSONObject json) {
        // opt gives null when "apps" is missing, and that case shows the error toast and leaves
        // the list unchanged.
        JSONArray itemArray = (JSONArray) json.opt("apps");
        if (itemArray == null) {
            showErrorToast("数据跑的太慢了,同学你还是过会再来吧~");
            return;
        }

        GsonBuilder gsonb = new GsonBuilder();
        // Only fields marked @Expose in RecommendApp are filled from the JSON.
        gsonb.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonb.create();
        // The TypeToken subclass carries the generic ArrayList<RecommendApp> type that Gson needs
        // for a list.
        Type listType = new RecommendAppListTypeToken(this).getType();
        ArrayList<RecommendApp> listFromJson = gson.fromJson(itemArray.toString(), listType);

        // Appends rather than replaces, which relies on loadApps having cleared the list first.
        downloadList.addAll(listFromJson);
        downloadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startDownload(position, downloadAdapter.getEntry(position));
    }

    protected void startDownload(int position, RecommendApp entry) {
        String url = entry.getUrl();

        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // Just use WIFI
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        request.setDescription(entry.getName());
        // The MIME type is looked up from the URL's file extension. An unknown extension yields
        // null.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(url)));

        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        // The file is saved as the app's name plus ".apk" in the public Downloads folder on
        // external storage.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                entry.getName() + ".apk");
        long downloadId = downloadManager.enqueue(request);

        // downloadIds looks like "##12##15", and adding "##" at its end lets the last id match
        // too. Example: if enqueue returns 15, "##12##15##" contains "##15##", so the new request
        // is removed rather than recorded.
        String downloadIds = prefs.getString("downloadId", "");

        if ((downloadIds + "##").contains("##" + downloadId + "##")) {
            downloadManager.remove(downloadId);
        } else {
            // Once the history passes 2048 characters it restarts, holding only the new id.
            if (downloadIds.length() > 2048)
                downloadIds = "";
            downloadIds = downloadIds + "##" + String.valueOf(downloadId);
            AppLogger.logAction("app-exchange", "click-download", entry.getName());

            // Maps the new id to the app's name in the receiver's static label table, then redraws
            // the rows.
            DownloadReceiver.downloadLabels.put(downloadId, entry.getName());
            downloadAdapter.notifyDataSetChanged();
            // commit writes synchronously, so the updated id history is stored before this method
            // returns.
            prefs.edit().putString("downloadId", downloadIds).commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the register in onResume, so the receiver is active only while the page
        // is in front.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(downloadReceiver, new IntentFilter(
                "android.intent.action.DOWNLOAD_COMPLETE"));
        downloadAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }
    
    @Override
	public void goBack() 
	{
		finish();
	}
}
