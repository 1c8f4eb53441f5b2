/*
 * Opens a single-choice dialog of textbooks for one subject in the teaching material settings. It
 * reads the subject's textbook list from CourseStore, builds one ChoiceItem per entry and marks
 * the one equal to the subject's current textbook. It then shows a ChoiceListFragment whose picks
 * go to TeachingMaterialItemClickListener.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.view.View;

import com.dralera.android.entity.SubjectMaterial;
import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;
import com.dralera.android.proxy.CourseStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class SubjectClickListener implements View.OnClickListener {
   final TeachingMaterialSetting$TeachingMaterialAdapter adapter;
   /**
    * Not final; TeachingMaterialItemClickListener and SaveTeachingMaterialCallback read it to
    * reach the subject being edited.
    */
   SubjectMaterial subject;

   public SubjectClickListener(TeachingMaterialSetting$TeachingMaterialAdapter adapter, SubjectMaterial material) {
      super();
      this.adapter = adapter;
      this.subject = material;
   }

   @Override
   public void onClick(View view) {
      JSONObject jiaocai = CourseStore.getTextbooks(this.subject.getKemu());
      ArrayList<ChoiceItem> items = new ArrayList<>();

      try {
         // A missing "jiaocai" array or entry name throws into the catch below; items added before
         // the failure stay, so the dialog can show a partial or empty list.
         JSONArray data = jiaocai.getJSONArray("jiaocai");

         for(int i = 0; i < data.length(); ++i) {
            ChoiceItem item = new ChoiceItem();
            item.text = data.getJSONObject(i).getString("name");
            // Only an entry whose name equals the current textbook is marked selected, so at most
            // the matching names start checked.
            item.selected = item.text.equals(this.subject.getTeachingMaterial());
            items.add(item);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      Bundle bundle = new Bundle();
      bundle.putSerializable("list", items);
      ChoiceListFragment fragment = ChoiceListFragment
            .newInstance(bundle);
      // The item listener gets this same items list, so a clicked index resolves directly to its
      // ChoiceItem.
      fragment.setItemClickListener(new TeachingMaterialItemClickListener(this, items, fragment));
      fragment.show(this.adapter.activity.getSupportFragmentManager(), "subject");
   }
}
