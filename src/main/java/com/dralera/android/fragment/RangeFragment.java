/*
 * Lets the user choose, for each province, whether real and mock questions are included. The list
 * is loaded from HashStore on create, edited through checkbox rows and written back as JSON on
 * destroy. Each click updates the shared Province objects through changeCheck, which also logs the
 * change, so saveRangeList writes whatever state the rows left.
 */
package com.dralera.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.log.AppLogger;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.base.ListBaseAdapter;
import com.dralera.android.model.Province;
import com.dralera.android.cache.HashStore;
import com.dralera.lib.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RangeFragment extends BaseFragment {
	ProvinceAdapter provinceAdapter;
	private ArrayList<Province> provinces;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is built once here and shared by the adapter and saveRangeList, so edits in
		// rows reach the saved JSON.
		provinces = getProviceList();
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		provinceAdapter = new ProvinceAdapter(provinces, getActivity());
		final ListView list_choose = new ListView(getActivity());
		
		list_choose.setBackgroundColor(getResources().getColor(R.color.white));
		list_choose.setDividerHeight(2);
		list_choose.setDivider(getResources().getDrawable(R.drawable.home_list_item_divider_bg));
		// Rows are not clickable themselves; only the two checkboxes in each row change state.
		list_choose.setClickable(false);
		list_choose.setFocusable(false);
		list_choose.setFocusableInTouchMode(false);
		list_choose.setAdapter(provinceAdapter);
		list_choose.setOnScrollListener(new RangeScrollListener(this));
        return list_choose;	
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Logs "province:type" as an add or remove event, then sets the matching flag. A type other
     * than "real" or "mock" is only logged.
     */
    protected void changeCheck(String type, int position, boolean isCheck) {
		Province p = provinces.get(position);
		String province = p.getProvice() + ":" + type;
		if (isCheck) {
			AppLogger.logActionEvent("setting", "add-region-scope", province, 3);
		} else {
			AppLogger.logActionEvent("setting", "del-region-scope", province, 3);
		}
		if (type.equals("real")) {
			p.setRealCheck(isCheck);
		} else if (type.equals("mock")) {
			p.setMockCheck(isCheck);
		}
	}

    private ArrayList<Province> getProviceList() {
		final ArrayList<Province> list = new ArrayList<Province>();
		// Stored JSON has the form {"List":[{"provice","realcheck","mockcheck"}, …]}, the same
		// keys saveRangeList writes.
		final String rangeString = HashStore.getValue("range_choose");
		if (rangeString != null) {
			try {
				final JSONObject jsonObject = new JSONObject(rangeString);
				final JSONArray jarray = jsonObject.getJSONArray("List");
				for (int i = 0; i < jarray.length(); i++) {
					final JSONObject pro = (JSONObject) jarray.get(i);
					final Province province = new Province(pro.getString("provice"), pro.getBoolean("realcheck"), pro
							.getBoolean("mockcheck"));
					list.add(province);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
            // With nothing stored, all 31 provinces start with both flags checked.
            list.add(new Province("安徽", true, true));
            list.add(new Province("北京", true, true));
            list.add(new Province("福建", true, true));
            list.add(new Province("甘肃", true, true));
            list.add(new Province("广东", true, true));
            list.add(new Province("广西", true, true));
            list.add(new Province("贵州", true, true));
            list.add(new Province("海南", true, true));
            list.add(new Province("河北", true, true));
            list.add(new Province("河南", true, true));
            list.add(new Province("黑龙江", true, true));
            list.add(new Province("湖北", true, true));
            list.add(new Province("湖南", true, true));
            list.add(new Province("吉林", true, true));
            list.add(new Province("江西", true, true));
            list.add(new Province("辽宁", true, true));
            list.add(new Province("内蒙古", true, true));
            list.add(new Province("宁夏", true, true));
            list.add(new Province("青海", true, true));
            list.add(new Province("山东", true, true));
            list.add(new Province("山西", true, true));
            list.add(new Province("陕西", true, true));
            list.add(new Province("四川", true, true));
            list.add(new Province("天津", true, true));
            list.add(new Province("西藏", true, true));
            list.add(new Province("新疆", true, true));
            list.add(new Province("云南", true, true));
            list.add(new Province("重庆", true, true));
            list.add(new Province("江苏", true, true));
            list.add(new Province("上海", true, true));
            list.add(new Province("浙江", true, true));
		}
		return list;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saving here writes the state of the current list, so edits persist only once the
        // fragment is destroyed.
        saveRangeList();
    }

    private void saveRangeList() {
        final JSONObject rangeList = new JSONObject();
        final JSONArray array = new JSONArray();
        try {
            for (Province province : provinces) {
                final JSONObject pro = new JSONObject();
                pro.put("provice", province.getProvice());
                pro.put("realcheck", province.isRealCheck());
                pro.put("mockcheck", province.isMockCheck());
                array.put(pro);
            }
            rangeList.put("List", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The value is stored even if an exception stopped the loop; it then holds an empty object
        // or part of the provinces.
        HashStore.putValue("range_choose", rangeList.toString());
    }

	final class ProvinceAdapter extends ListBaseAdapter {


		final class ProvinceViewHolder {
			private TextView nameView;
			CheckBox realCheckBox;
			CheckBox mockCheckBox;
	
		}

		
		public ProvinceAdapter(final ArrayList<?> list, final Context context) {
			super(list, context);
		}
		
		@Override
		public final View createItemView(final int position, View convertView,
				final ViewGroup parent) {
			final ProvinceViewHolder holder;
			if (convertView == null) {
				holder = new ProvinceViewHolder();
				convertView = LayoutInflater.from(context).inflate(	R.layout.range_list_item,null);
				holder.nameView = (TextView) convertView.findViewById(R.id.provice);
				holder.realCheckBox = (CheckBox) convertView.findViewById(R.id.realquestion);
				holder.mockCheckBox = (CheckBox) convertView.findViewById(R.id.mockquestion);
				
				convertView.setTag(holder);
			} else {
				holder = (ProvinceViewHolder) convertView.getTag();
			}
			
			final Province	provice = (Province) items.get(position);
			
			holder.nameView.setText(provice.getProvice());
			// Each checkbox tag holds the Boolean state from the model. Clicks read the tag to
			// decide the new value, since the box is already toggled when onClick runs.
			holder.realCheckBox.setTag(provice.isRealCheck());
			holder.mockCheckBox.setTag(provice.isMockCheck());
			if ((Boolean) holder.realCheckBox.getTag()) {
				holder.realCheckBox.setChecked(true);
			} else {
				holder.realCheckBox.setChecked(false);
			}
			if ((Boolean) holder.mockCheckBox.getTag()) {
				holder.mockCheckBox.setChecked(true);
			} else {
				holder.mockCheckBox.setChecked(false);
			}
	
			// Listeners are set on every bind, so a recycled row acts on its current position and
			// not the one it was first made for.
			holder.realCheckBox.setOnClickListener(new View.OnClickListener() {
	
				public void onClick(View v) {
					// A true tag flips to false and removes the scope; otherwise it flips to true
					// and adds it, keeping tag and model in step.
					if ((Boolean) holder.realCheckBox.getTag()) {
						holder.realCheckBox.setTag(false);
						changeCheck("real", position, false);
	
						return;
					}
					holder.realCheckBox.setTag(true);
					changeCheck("real", position, true);
	
				}
			});
	
			holder.mockCheckBox.setOnClickListener(new View.OnClickListener() {
	
				public void onClick(View v) {
					if ((Boolean) holder.mockCheckBox.getTag()) {
						holder.mockCheckBox.setTag(false);
						changeCheck("mock", position, false);
	
						return;
					}
					holder.mockCheckBox.setTag(true);
					changeCheck("mock", position, true);
	
				}
			});
	
			return convertView;
		
		}
	
		
	}

}
