/*
 * Serves a favourites page to the WebView: the page loads favorite.html, fetches saved questions
 * through getFavorite and calls openDetail to show one of them.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.dralera.android.activity.QuestionDetail;
import com.dralera.android.base.BaseQuestionFragment;
import com.dralera.android.proxy.CollectionProxy;
import com.dralera.android.util.DebugLog;

import org.json.JSONArray;

public class CollectionQuestionFragment extends BaseQuestionFragment {
	//Js Interface
	@JavascriptInterface
	public String getFavorite(String kemu,int wrong,int type){
		// On an empty result an empty-state message is shown, but "[]" is still returned, so the
		// script always receives a valid JSON array.
		JSONArray result = CollectionProxy.getCollectionPage(kemu, wrong, 0);
		if(result.length() == 0){  
			showNullMessage("木有更多的练习了,赶紧去刷题充实自己吧","你还木有收藏过练习");
		}
		return result.toString();
	}
	
	@Override
	public String loadHtml(){
		return "favorite.html";
	}
	
	@Override
	public String getTitlePart(){
		return "练习历史";
	}
	
	@Override
	@JavascriptInterface
	public void openDetail(String qid,String qIndex){
		String message = "qid is " + qid;
		DebugLog.warn();
		// Opens the detail screen with fetching turned off and flag-type 4, under request code
		// 200.
		Intent i = new Intent(getActivity(),QuestionDetail.class);
		Bundle data = new Bundle();
		data.putString("qid",qid);
		data.putString("qIndex", qIndex);
		data.putInt("flag-type", 4);
		data.putBoolean("shouldFetch", false);
		i.putExtras(data);
		startActivityForResult(i, 200);
	}
}
