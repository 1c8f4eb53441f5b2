package com.dralera.android.cache;

import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.base.BundleTransformer;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.log.AppLogger;
import com.dralera.android.offline.LegacyOfflineProxy;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Question database cache. This cache stores question data.
 */
@SuppressWarnings("deprecation")
public class QuestionCache implements DaemonCallback {
    
    /**
     * Returns the cached question's brother_ids array, or null when the question is not cached,
     * cannot be parsed or has no brother_ids key. Reading goes through getItem, which may start a
     * background brother fetch, so a later call can return ids that this one did not.
     */
    public static JSONArray getBrotherArray(String tid) {
        final JSONObject q = getQuestion(tid);
        JSONArray brothers=null;
        if (q != null) {
            try {
                if(!q.has("brother_ids"))
                    return null;
                brothers = q.getJSONArray("brother_ids");
            } catch (JSONException e) {
                AppLogger.logException("[QuestionCache]getBrotherArray()", e);
            }
        }
        return brothers;
    }
    
    /**
     * Write a question json body to the cache.
     * @param tid Question id
     * @param data JSON string of question raw data
     */
    public static void saveItem(String tid, String data) {
        // Every cache key is the prefix plus the id, e.g. tid "42" gives "item_42". hasItem and
        // fetchBrothers build the same key, so all three must stay in step.
        final String key = ITEM_PREFIX + tid;
        CacheManager.put(key, data);
        Log.d("[QuestionCache]", "Save a question data : " + key);
    }
    
    /**
     * Get a question json body from the cache.
     * If the cached item has no brother ids, they are fetched from the server.
     * @param tid Question id
     * @return JSON string of a question, or null if it is not cached
     */
    public static String getItem(String tid) {
        final String key = ITEM_PREFIX + tid;
        String s = CacheManager.get(key);
        // This is a plain substring test on the raw JSON text. The fetch runs asynchronously, so
        // the string returned below is still the one read before it, without brothers.
        if(s != null && !s.contains("brother_ids"))
            fetchBrothers(tid);
        return s;
    }
    
    /**
     * Returns the single question from the cached body, or null when anything fails, since every
     * exception is swallowed.
     */
    public static JSONObject getQuestion(String tid) {
        JSONObject q=null;
        try {
            q = new JSONObject(getItem(tid));
            // Bodies are stored as {"questions":[q]} (see QuestionFetchHandler), so the question
            // is always element 0.
            q = q.getJSONArray("questions").getJSONObject(0);
        } catch (Exception e) {
        }
        return q;
    }

    /**
     * Check if we have this question in cache.
     */
    public static boolean hasItem(String tid) {
        return CacheManager.contains(ITEM_PREFIX + tid);
    }
    
    /**
     * Fetch a question from server.
     */
    public static void fetchItem(String tid, String kemu) {
        fetchItem(tid, kemu, null);
    }
    
    /**
     * Fetch a question from server.
     * @param tid Question id
     * @param kemu Subject name
     * @param listener If you want to do something after question data fetched from the server, pass a non-null callback object to this parameter.
     */
    public static void fetchItem(String tid, String kemu, BundleTransformer listener) {
        JSONArray tids = new JSONArray();
        tids.put(tid);
        fetchItems(tids, kemu, listener);
    }
    
    public static void fetchItems(JSONArray tids, String kemu) {
        fetchItems(tids, kemu, null);
    }
    
    public static void fetchItems(JSONArray tids, String kemu, BundleTransformer listener) {
        fetchItems(tids, kemu, listener, false);
    }
    
    /**
     * Fetch some questions from the server.
     * @param tids An array of question ids.
     * @param kemu Subject name
     * @param listener If you want to do something after question data fetched from the server, pass a non-null callback object to this parameter.
     * @param cacheAll Set to ture to cache all question raw data which maybe useful for offline question solving. Don't do this unless you know what you do.
     */
    public static void fetchItems(JSONArray tids, String kemu, BundleTransformer listener, final boolean cacheAll) {
        
        JSONArray splitedTids = new JSONArray();
        final CacheMode curMode = cacheAll ? CacheMode.CACHE_ALL : CacheMode.CACHE_NORMAl;
        try {
            // Uncached ids come back for fetching, and already cached ids are appended to
            // splitedTids.
            JSONArray t_qids = splitUncached(tids, splitedTids);
            // When every id is cached, no request is made and the listener gets status 200 at
            // once, on the calling thread.
            if (t_qids.length() == 0) {
                Log.d("start_fetch_item_data", "t_qids.length() is " + t_qids.length() + " it doesn't need fetch question");
                if(listener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 200);
                    listener.transform(bundle);
                }
            }
            else {
                // The request is deferred to the daemon. This instance only carries the arguments
                // until deliver runs.
                DaemonManager.post(new QuestionCache(t_qids.toString(), kemu, listener, curMode));
            }
            // Cached ids reach offline processing here. Freshly fetched ones reach it from
            // QuestionFetchHandler after download, so each id goes through exactly one of the two
            // paths.
            if (cacheAll && splitedTids.length() > 0){
                LegacyOfflineProxy.processItems(splitedTids);
            }
        } catch (JSONException e) {
            AppLogger.logException("[questionFilter]", e);
        }
    }
    
    public QuestionCache(String tidsJson, String kemu, BundleTransformer listener, CacheMode cacheMode) {
        this.tidsJson = tidsJson;
        this.kemu = kemu;
        this.listener = listener;
        this.cacheMode = cacheMode;
    }
    
    /**
     * The daemon's arguments are ignored; the request uses the fields captured at construction.
     */
    @Override
    public void deliver(int requestId, int resultCode, Bundle data) {
        requestQuestions(tidsJson, kemu, listener, cacheMode);
    }
    
    /**
     * Separate out uncached item id, the rest will be added to splitedTids
     * @param tids input
     * @param splitedTids input/output
     * @return A JSONArray of uncached question ids.
     * @throws JSONException 
     */
    private static JSONArray splitUncached(JSONArray tids, JSONArray splitedTids) throws JSONException{
        // Calling getItem for each cached id can start a brother fetch for it. Duplicate ids are
        // not collapsed, so a repeated uncached id is requested twice.
        int tids_len = tids.length();
        JSONArray t_qids = new JSONArray();
        for(int i=0;i<tids_len;i++) {
            if(getItem(tids.getString(i)) == null)
                t_qids.put(tids.getString(i));
            else 
                splitedTids.put(tids.getString(i));
        }
        return t_qids;
    }
    
    /**
     * Load question data from the server.
     */
    public static void requestQuestions(String tids, String kemu, BundleTransformer listener, CacheMode cacheMode) {
        RequestParams params = new RequestParams();
        params.put("_method","POST");
        assert(kemu != null);
        params.put("kemu", kemu);
        // tids is JSON array text, e.g. ["12","34"].
        params.put("json_tids", tids);
        params.put("t", "1");
        Logger2.debug(params.toString());
        ApiClient.post("/tiku/questions",
                params,
                new QuestionFetchHandler(
                        "[FETCH_ITEM](/tiku/questions)", 
                        listener, 
                        cacheMode));
    }
    

    private static final String ITEM_PREFIX = "item_";
    private String tidsJson = null;
    private String kemu = null;
    private BundleTransformer listener = null;
    private CacheMode cacheMode = CacheMode.CACHE_NORMAl;

    /**
     * Returns without a request when tid is null, the item is not cached, the body fails to parse,
     * or brother_ids is already non-empty. An empty brother_ids array does lead to a request.
     */
    private static void fetchBrothers(final String tid) {
        if (tid != null) {
            JSONObject obj;
            try {
                String s = CacheManager.get(ITEM_PREFIX + tid);
                if (s == null) return;
                obj = new JSONObject(s);
                JSONObject qinfo = obj.getJSONArray("questions").getJSONObject(0);
                if(qinfo.has("brother_ids") && qinfo.getJSONArray("brother_ids").length() > 0) return;
            } catch (JSONException e) {
                return;
            }
            RequestParams params = new RequestParams();
             params.put("_method","GET");
            params.put("tid", tid);
            Log.d("[FETCH_ITEM_BROTHERS]", "start fetching brother items for item " + tid);
            // obj is the whole cached body as parsed now. The handler adds brother_ids to it and
            // saves it back, replacing anything written to this key in between.
            ApiClient.get("/tiku/question/similarity", params, new BrotherFetchHandler("[FETCH_ITEM_BROTHERS](/tiku/question/similarity)", tid, obj));
        }
    }

}
