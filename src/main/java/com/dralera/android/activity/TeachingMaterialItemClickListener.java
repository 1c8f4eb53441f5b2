/*
 * Handles a textbook pick in the dialog opened by SubjectClickListener. It resolves the clicked
 * ChoiceItem, closes the dialog, merges the subject and its new textbook into the stored textbook
 * JSON, and posts the whole map to /users/math/target with a saving dialog shown.
 * SaveTeachingMaterialCallback then applies or reports the result.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;
import com.dralera.android.proxy.StudyProxy;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;

import java.util.ArrayList;

import org.json.JSONObject;

class TeachingMaterialItemClickListener implements AdapterView.OnItemClickListener {
   final SubjectClickListener subjectListener;
   /**
    * The same list the dialog was built from, so the clicked idx indexes it directly.
    */
   final ArrayList items;
   final ChoiceListFragment fragment;

   TeachingMaterialItemClickListener(SubjectClickListener listener, ArrayList list, ChoiceListFragment fragment) {
      this.subjectListener = listener;
      this.items = list;
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(AdapterView<?> adapter, View view, int idx, long id) {
      ChoiceItem item = (ChoiceItem)this.items.get(idx);
      Logger2.debug("p:" + idx + " ;content:" + item.text);
      // The choice dialog closes before the save starts, so it is already gone if the save fails.
      this.fragment.dismiss();
      String kemu = this.subjectListener.subject.getKemu();
      String jiaocai = item.text;
      try {
         JSONObject save = StudyProxy.loadJiaocai();
         // put adds or replaces this subject's entry, e.g. {A: x} with kemu B and textbook y gives
         // {A: x, B: y}.
         save.put(kemu, jiaocai);
         LoadingDialog dialog = this.subjectListener.adapter.activity.showSavingDialog();
         RequestParams params = new RequestParams();
         // The whole map is sent as one JSON string, and _method=PUT asks a server that reads that
         // field to treat the POST as a PUT.
         params.put("jiaocai", String.valueOf(save));
         params.put("_method", "PUT");
         Logger2.info("send to server : " + params.toString() + " jc is " + save.toString());
         ApiClient.post(
               "/users/math/target",
               params,
               new SaveTeachingMaterialCallback(
                     this,
                     "[TeachingMaterialSetting](/users/math/target)",
                     dialog, save, jiaocai));
      } catch (Exception e1) {
         // A JSON failure here ends the pick with only a stack trace; no request is sent.
         e1.printStackTrace();
      }
   }
}
