/*
 * Lets the user pick a province from an alphabetical list with a letter side bar and a header row
 * for the located province. setupList reads the region codes and builds Province entries from a
 * string array resource chosen by stageHandler. It then sorts them with ProvinceComparator and
 * attaches an adapter plus the header. The list must be built before createLocationHeader runs,
 * because findProvinceName searches it. fromReport comes from the intent extra province_report and
 * defaults to true.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.R;
import com.dralera.android.base.BaseActivity;
import com.dralera.widget.sidebar.PinyinHelper;
import com.dralera.widget.sidebar.Province;
import com.dralera.widget.sidebar.ProvinceComparator;
import com.dralera.widget.sidebar.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.dralera.android.LibSettings;
import com.dralera.android.util.RegionData;

public class ProvinceActivity extends BaseActivity {

    @InjectView(R.id.toolBar) Toolbar mToolbar;
    @InjectView(R.id.dialog_letter) TextView dialog;
    @InjectView(R.id.sideBar) SideBar sideBar;

    ListView provinceListView;
    ProvinceListAdapter provinceAdapter;
    String locatedProvince;
    String locationCode;
    private List<Province> provinces;

    private PinyinHelper pinyinHelper;

    boolean fromReport = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_province);
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("参考省份");
        mToolbar.setLogoDescription("参考省份");
        mToolbar.setTitleTextColor(0xffffffff);
        mToolbar.setNavigationIcon(R.drawable.ic_action_back);
        Intent intent = getIntent();
        fromReport = intent.getBooleanExtra("province_report", true);
        //设置数据
        setupList();
    }

    private void setupList() {
        locationCode = RegionData.getProvince();
        // The normalized code is kept in locationCode, while the header row uses locatedProvince
        // instead.
        locationCode = RegionData.normalizeProvince(locationCode);
        locatedProvince = RegionData.getLocatedProvince();

        pinyinHelper = PinyinHelper.getInstance();
        // The side bar is given the dialog TextView, and letter touches are sent to
        // ProvinceLetterListener.
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new ProvinceLetterListener(this));

        provinceListView = (ListView) findViewById(R.id.province_list);
        provinceListView.setOnItemClickListener(new ProvinceItemClickListener(this));

        // When isFull is true the full provinces array is used; otherwise the provinces_create
        // array is used.
        if (LibSettings.stageHandler.isFull()) {
            provinces = buildProvinceList(getResources().getStringArray(R.array.provinces));
        } else {
            provinces = buildProvinceList(getResources().getStringArray(R.array.provinces_create));
        }
        // Sorting happens after buildProvinceList has already passed the letter index to the side
        // bar; the letters were sorted separately.
        Collections.sort(provinces, new ProvinceComparator());

        provinceAdapter = new ProvinceListAdapter(this, this, provinces);
        // The header is added before setAdapter, which older ListView versions require. The header
        // becomes position 0 in the positions the list reports.
        provinceListView.addHeaderView(createLocationHeader());
        provinceListView.setAdapter(provinceAdapter);
    }

    private View createLocationHeader() {
        View header = getLayoutInflater().inflate(R.layout.act_school_item, null);
        TextView first = (TextView) header.findViewById(R.id.category_name);
        TextView second = (TextView) header.findViewById(R.id.name);
        first.setText("自动定位");
        // findProvinceName needs provinces to be filled, so this call must come after the list is
        // built.
        second.setText(findProvinceName(locatedProvince));
        second.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_location), null, null, null);
        second.setCompoundDrawablePadding(24);
        return header;
    }

    private List<Province> buildProvinceList(String[] names) {
        List<Province> list = new ArrayList<>();
        List<String> letterList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Province provinceModel = new Province();
            provinceModel.setName(names[i]);
            // 汉字转换成拼音
            String pinyin = pinyinHelper.toPinyin(names[i]);
            // Only the first pinyin character is used. A name whose pinyin starts with a
            // non-letter gets no letter and adds nothing to the index, but it is still listed.
            String letter = pinyin.substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) {
                // A name whose pinyin begins with "zhongqing" is filed under C instead of Z.
                if (pinyin.startsWith("zhongqing")) {
                    letter = "C";
                    provinceModel.setLetter("C");
                } else {
                    provinceModel.setLetter(letter.toUpperCase());
                }
                // 添加首字母
                if (!letterList.contains(letter)) {
                    letterList.add(letter);
                }
            }
            list.add(provinceModel);
        }
        Collections.sort(letterList);
        // The side bar index holds only the letters present in the data, in A–Z order.
        sideBar.setIndexText(letterList);
        return list;
    }

    private String findProvinceName(String locationCode) {
        if (!TextUtils.isEmpty(locationCode)) {
            for (Province province : provinces) {
                // This is a substring match, and the first hit in sorted order wins. A null or
                // empty code skips the search and returns the unknown-province label.
                if (province.getName().contains(locationCode)) {
                    return province.getName();
                }
            }
        }
        return "未知省份";
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean isTopLevel() {
        return false;
    }
}
