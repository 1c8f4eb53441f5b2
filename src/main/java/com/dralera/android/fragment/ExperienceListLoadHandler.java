/*
 * Loads the top posts. The "problems" array is parsed with Gson into Comment objects and appended
 * to fragment.topPosts, then adapter row 0 is refreshed to show them. A network failure shows a
 * toast that suggests pulling down to refresh.
 */
package com.dralera.android.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dralera.android.entity.Comment;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExperienceListLoadHandler extends ApiResponseHandler {

  final ExperienceListFragment fragment;

  ExperienceListLoadHandler(ExperienceListFragment fragment, String tag) {
    super(tag);
    this.fragment = fragment;
  }

  @Override
  public void onDataReceived(JSONObject response) throws JSONException {
    Logger2.info(response.toString());
    JSONArray problems = response.getJSONArray("problems");
    // Only fields marked @Expose are read, so Comment fields without that annotation keep their
    // default values.
    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    // The TypeToken subclass captures ArrayList<Comment>, so Gson keeps the element type despite
    // erasure.
    Type listType = new ExperienceProblemListType(this).getType();
    ArrayList<Comment> items = gson.fromJson(problems.toString(), listType);
    // Appends without clearing topPosts first.
    fragment.topPosts.addAll(items);
    fragment.adapter.notifyItemChanged(0);
  }

  @Override
  public void onRequestFailed(int statusCode) {
    super.onRequestFailed(statusCode);
    fragment.showMessage("网络不好,下拉刷新重试", R.drawable.supertoast_red);
  }


}
