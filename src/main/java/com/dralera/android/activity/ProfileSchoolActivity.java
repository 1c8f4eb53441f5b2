/*
 * Lets the user pick either a target school or a region, chosen by the "search" intent extra. In
 * search mode it lists nearby schools from /geo/near using a stored location, and each edit of the
 * search box queries the same endpoint by keyword. Keyword results are looked up through
 * queryCache, an index of keyword to timestamp, while the result bodies are read from HashStore
 * under the keyword itself; onResume loads that index from HashStore and onPause writes it back.
 * In region mode it lists RegionData's regions, and a tap posts the chosen region to the server
 * behind a loading dialog.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.log.AppLogger;
import com.dralera.android.cache.HashStore;
import com.dralera.android.sync.Sync;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.DensityUtils;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.RegionData;
import com.dralera.android.view.CleanableEditText;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSchoolActivity extends BaseActivity implements TextWatcher {

    /**
     * Created only in search mode; it stays null in region mode, so populateSchools depends on
     * search mode.
     */
    private ArrayAdapter<String> schoolAdapter;
    /**
     * The list the school adapter shows; populateSchools refills it in place, and
     * notifyDataSetChanged then makes the adapter redraw.
     */
    private ArrayList<String> schoolNames;
    private ArrayList<String> regionNames;
    private ProvinceAdapter regionAdapter;
    /**
     * Latest text from onTextChanged; afterTextChanged reads its length to decide whether to trim.
     */
    private CharSequence currentText;
    private int selectionStart;
    private int selectionEnd;
    String cityName;
    @InjectView(R.id.school_toolbar)
    Toolbar mToolBar;
    @InjectView(R.id.search_layout)
    LinearLayout search_layout;
    @InjectView(R.id.search_result)
    ListView search_result;
    @InjectView(R.id.tv_tips)
    TextView tv_tips;
    @InjectView(R.id.search_school)
    CleanableEditText search_school;
    /**
     * Maps a search keyword to an object holding a "timestamp" in milliseconds. It stays null
     * until onResume finds a saved copy under "db_query_key" or querySchools creates an empty one.
     */
    JSONObject queryCache = null;
    /**
     * True shows school search, false shows the region list; set from the "search" extra, which
     * defaults to true.
     */
    private boolean searchMode = true;
    /**
     * Input length limit used by both onTextChanged and afterTextChanged.
     */
    int maxQueryLength = 20;

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }


    /**
     * Last /geo/near request. fetchSchools asks it to cancel without interrupting when it is still
     * running, so a new query supersedes the one before it.
     */
    private RequestHandle pendingRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profileschool);
        ButterKnife.inject(this);

        setSupportActionBar(mToolBar);

        Intent intentHand = getIntent();
        // The mode must be read before the views are set up, because every step below branches on
        // it.
        searchMode = intentHand.getBooleanExtra("search", true);
        String title = intentHand.getStringExtra("title");
        getSupportActionBar().setTitle(title);
        mToolBar.setLogoDescription(title + "的修改");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

        cityName = RegionData.getCityName();

        schoolNames = new ArrayList<String>();
        regionNames = new ArrayList<String>();
        Drawable bgDrawable = new RoundedBackgroundDrawable(DensityUtils.dip2px(this, 8.0F), false, Color.WHITE);
        if (searchMode) {
            loadNearbySchools(true);
            // The cast assumes search_result sits directly in a LinearLayout; other parent layouts
            // would give a different LayoutParams class.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) search_result.getLayoutParams();
            int margin = (int) getResources().getDimension(R.dimen.leftMargin);
            lp.setMargins(margin, 0, margin, 0);
            search_result.setLayoutParams(lp);
            search_result.setChoiceMode(ListView.CHOICE_MODE_NONE);
            search_layout.setVisibility(View.VISIBLE);
            search_result.setBackgroundDrawable(bgDrawable);
            tv_tips.setVisibility(View.VISIBLE);
            schoolAdapter = new ArrayAdapter<>(this, R.layout.listview_item_searchschool, R.id.tv_searschool, schoolNames);
            search_result.setAdapter(schoolAdapter);
            tv_tips.setText(R.string.fujindexuexiao);
            // Only search mode listens to typing, so querySchools never runs in region mode.
            search_school.addTextChangedListener(this);
        } else {
            search_layout.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);

            // Clears the list and then copies each RegionData.regions entry in order.
            regionNames.removeAll(regionNames);
            for (int i = 0; i < RegionData.regions.length; i++) {
                regionNames.add(RegionData.regions[i]);
            }
            regionAdapter = new ProvinceAdapter(this, this, regionNames);
            search_result.setAdapter(regionAdapter);
        }
    }

    @OnItemClick(R.id.search_result)
    public void itemClick(final int position) {
        Logger2.debug("onItemSelected", "position is " + position);

        if (searchMode) {
            // In search mode each row is a String from schoolNames, read back through the list
            // view.
            final String newSchool = (String) search_result.getItemAtPosition(position);

            UserSession.setSchool(newSchool);

            Sync sync = new Sync();
            sync.setMethod(2);
            sync.setLogin(1);
            UserInfoSync.submit(sync);

            AppLogger.logAction("setting", "target-school", newSchool);

            // The screen closes right after the sync is submitted, without waiting for any server
            // reply.
            goBack();
        } else {
            //设定地区
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            // The dialog is shown before the request is sent, and the same dialog is handed to
            // TargetRegionCallback along with the region name.
            loadingDialog.setMessage("保存中");
            loadingDialog.show();
            loadingDialog.setCallback(new BackAfterDelayCallback(this));
            final String regionName = (String) regionAdapter.getItem(position);

            List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();

            // Senior brands send the region as target_region and others as chuzhong_region. The
            // subject and a _method=PUT field are added after it, and the whole list is posted as
            // a form to /users/math/target.
            if(LibSettings.stageHandler.isSeniorBrand()){
                paramsList.add(new BasicNameValuePair("target_region", regionName));
            }else {
                paramsList.add(new BasicNameValuePair("chuzhong_region", regionName));
            }

            paramsList.add(new BasicNameValuePair("target_subject", String.valueOf(SubjectHelper.getSubject())));
            Logger2.debug(paramsList.toString());
            paramsList.add(new BasicNameValuePair("_method", "PUT"));
            ApiClient.postForm("/users/math/target", paramsList,
                    new TargetRegionCallback(this, "[UpdateTarget](/users/math/target)", regionName, loadingDialog));
        }
    }

    /**
     * Reads the stored location from HashStore key "lbs" as JSON with "lontitude" and "latitude"
     * fields and sends them as lng and lat. When nothing is stored the request goes out without
     * coordinates; a JSON error is only printed, leaving whatever was put before it.
     */
    private void loadNearbySchools(boolean showDialog) {
        String coordinateStr = HashStore.getValue("lbs");

        RequestParams requestParams = new RequestParams();
        if (coordinateStr != null) {
            try {
                JSONObject coordinateJson = new JSONObject(coordinateStr);
                requestParams.put("lng", String.valueOf(coordinateJson.get("lontitude")));
                requestParams.put("lat", String.valueOf(coordinateJson.get("latitude")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A null keyName tells the callback that this is a nearby query, not a keyword one.
        fetchSchools(requestParams, null, showDialog);
    }

    /**
     * Every call builds a dialog but shows it only when showDialog is true. The dialog, the flag
     * and the keyword all go to SettingSaveCallback, which handles the response.
     */
    private void fetchSchools(RequestParams requestParams, String keyName, boolean showDialog) {

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("数据获取中");
        if (showDialog) loadingDialog.show();

        Log.d("fetchSchoolInfo", "start '/geo/near'");

        if (pendingRequest != null && !pendingRequest.isFinished() && !pendingRequest.isCancelled()) {
            pendingRequest.cancel(false);
        }
        pendingRequest =
                ApiClient.get("/geo/near", requestParams,
                        new SettingSaveCallback(this, "[getNearSchool](/geo/near)", keyName, showDialog, loadingDialog));
    }

    /**
     * Replaces the rows with the "schools" array, converting each element with String.valueOf; for
     * example ["A","B"] gives two rows. If "schools" is missing, getJSONArray throws before the
     * list is cleared, so the old rows stay.
     */
    void populateSchools(JSONObject responseJson) throws JSONException {
        JSONArray nearSchools = responseJson.getJSONArray("schools");

        schoolNames.removeAll(schoolNames);
        for (int i = 0; i < nearSchools.length(); i++) {
            schoolNames.add(String.valueOf(nearSchools.get(i)));
        }
        schoolAdapter.notifyDataSetChanged();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("beforeTextChanged", s.toString());
    }

    /**
     * Every edit runs querySchools, empty text included. Text over 20 characters only gets a toast
     * here and is still queried; the trimming happens in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("onTextChanged", s.toString());
        try {
            currentText = s;
            if (currentText.length() > maxQueryLength) {
                showErrorToast("最多输入20个字符");
            }
            querySchools(s.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When the text is over the limit, removes from one before the cursor to the selection end.
     * For example, with 21 characters and the cursor at 21, delete(20, 21) leaves 20. setText
     * notifies the text watchers again, so onTextChanged runs on the shorter text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = search_school.getSelectionStart();
        selectionEnd = search_school.getSelectionEnd();
        if (currentText.length() > maxQueryLength) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            search_school.setText(s);
            search_school.setSelection(tempSelection);
        }
    }

    /**
     * An empty key shows the nearby tip and reloads nearby schools without a dialog. A non-empty
     * key tries the cache first, and when that gives no result it falls back to a keyword fetch.
     */
    private void querySchools(String key) throws JSONException {

        boolean found = false;

        if (TextUtils.isEmpty(key)) {
            tv_tips.setText(R.string.fujindexuexiao);
            loadNearbySchools(false);
        } else {
            tv_tips.setText(R.string.sousuojieguo);
            if (queryCache == null) {
                queryCache = new JSONObject();
            }
            // Only keys already in the index are checked for age, and only for those keys does the
            // eviction below run.
            JSONObject jsonObject = queryCache.optJSONObject(key);
            if (jsonObject != null) {
                long timestamp = jsonObject.getLong("timestamp");
                // An entry counts as fresh for one week: 604800 seconds times 1000 gives
                // 604,800,000 ms, which fits in an int. An older entry is removed from both
                // HashStore and the index.
                long curtime = System.currentTimeMillis();
                //数据更新一周
                if (curtime - timestamp < 604800 * 1000) {
                    // A fresh entry with an empty stored body leaves found false, so it still
                    // falls through to a network fetch.
                    String value = HashStore.getValue(key);
                    if (!TextUtils.isEmpty(value)) {
                        JSONObject cachedResult = new JSONObject(value);
                        found = true;
                        populateSchools(cachedResult);
                    }
                } else {
                    HashStore.removeValue(key);
                    queryCache.remove(key);
                }
                //如果缓存量大于20
                if (queryCache.length() > 20) {
                    // When the index holds more than 20 entries, the one with the smallest
                    // timestamp below the current time is dropped from the index and from
                    // HashStore. For example, 21 entries drop to 20.
                    Iterator<String> it = queryCache.keys();
                    long leastMemEntryTime = curtime;
                    String leastMemKey = null;
                    while (it.hasNext()) {
                        String cachedKey = it.next();
                        JSONObject cacheValue = queryCache.getJSONObject(cachedKey);
                        long timestampValue = cacheValue.getLong("timestamp");
                        if (timestampValue < leastMemEntryTime) {
                            leastMemKey = cachedKey;
                            leastMemEntryTime = timestampValue;
                        }
                    }
                    queryCache.remove(leastMemKey);
                    HashStore.removeValue(leastMemKey);
                }
            }

            // The keyword goes to fetchSchools as keyName, so the callback receives the keyword
            // this response belongs to.
            if (!found) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("key", key);

                fetchSchools(requestParams, key, false);
            }
        }
    }

    /**
     * Replaces queryCache with the saved index when one exists; a parse failure keeps the previous
     * value.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String value = HashStore.getValue("db_query_key");
        if (!TextUtils.isEmpty(value)) {
            try {
                queryCache = new JSONObject(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the index back only when it exists, so this screen's cache lasts across pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (queryCache != null) {
            HashStore.putValue("db_query_key", queryCache.toString());
        }
    }
}
