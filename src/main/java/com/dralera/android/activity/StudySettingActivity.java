/*
 * Shows and edits a student's study settings: stage, exam year, province, school and subject.
 * onCreate inflates the layout, binds views with ButterKnife and sets up the toolbar, then fills
 * the labels through refreshLabels, which also builds the year options the year picker reads.
 * Stage, year and subject changes go through ChoiceListFragment dialogs whose item callbacks are
 * separate classes, while province and school open other activities. onResume rereads school,
 * province and subject whenever the screen comes back to the front, and saveSubject turns a
 * subject name into a numeric code and posts it behind a loading dialog.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dralera.android.R;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.android.base.BaseActivity;

import java.util.ArrayList;

import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.android.util.Logger2;
import com.dralera.android.fragment.dialog.ChoiceListFragment;
import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.util.RegionData;
import com.dralera.android.LibSettings;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.sys.catalog.UserSession;

public class StudySettingActivity extends BaseActivity {


    @InjectView(R.id.xuexijieduan)
    TextView tv_xuexijieduan;// 阶段
    @InjectView(R.id.tv_year)
    TextView tv_year;//年份标签
    @InjectView(R.id.tv_province)
    TextView tv_province;
    @InjectView(R.id.kaoshi_year)
    TextView kaoshi_year;
    @InjectView(R.id.tv_school)
    TextView tv_school;
    @InjectView(R.id.province)
    TextView province;
    @InjectView(R.id.relative_subject)
    View relative_subject;
    @InjectView(R.id.tv_subject)
    TextView tv_subject;
    @InjectView(R.id.toolbar)
    Toolbar mToolBar;
    // 年份选项
    private String[] yearOptions;
    /**
     * Code last computed by saveSubject; it starts at 2, the same value the default branch there
     * assigns.
     */
    private int subjectCode = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.inject looks views up in it, and
        // injection must come before setSupportActionBar because mToolBar is null until then.
        setContentView(R.layout.study_setting);
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("学习设置");
        mToolBar.setLogoDescription("学习设置");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_white_arrow_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Runs last because it writes into the injected views and fills yearOptions, which
        // showYearPicker depends on.
        initSettings();
    }

    @OnClick(R.id.select_state)
    public void stageSettingClick(View view) {
        showStagePicker();
    }

    /**
     * Builds the two stage items, taking their selected flags from LibSettings.stageHandler, and
     * passes them to the dialog as a serializable list under "list". StagePickerCallback receives
     * the list, the first item and the dialog. The "gaozhong" subtitle matches the stage code that
     * onResume checks.
     */
    private void showStagePicker() {
        ArrayList<ChoiceItem> list = new ArrayList<>();
        ChoiceItem stageChuzhong = new ChoiceItem();
        stageChuzhong.text = "初中";
        stageChuzhong.subtitle = "chuzhong";
        stageChuzhong.selected = LibSettings.stageHandler.isJuniorHigh();
        ChoiceItem stageGaoZhong = new ChoiceItem();
        stageGaoZhong.text = "高中";
        stageGaoZhong.selected = LibSettings.stageHandler.isSeniorHigh();
        stageGaoZhong.subtitle = "gaozhong";
        list.add(stageChuzhong);
        list.add(stageGaoZhong);
        Bundle extras = new Bundle();
        extras.putSerializable("list", list);
        final ChoiceListFragment dialog = ChoiceListFragment.newInstance(extras);
        dialog.setItemClickListener(new StagePickerCallback(this, list, stageChuzhong, dialog));
        dialog.show(getSupportFragmentManager(), "学习阶段");
    }


    @OnClick(R.id.relative_kaoshi)
    public void yearSettingClick(View view) {
        showYearPicker();

    }

    /**
     * An item is marked selected only when its text exactly equals the stored year text, so a
     * stored year outside yearOptions leaves nothing selected. yearOptions is null until
     * refreshLabels has run.
     */
    private void showYearPicker() {
        String currentSelectedYear = UserSession.getUserYearText();
        ArrayList<ChoiceItem> list = new ArrayList<>();
        for (int i = 0; i < yearOptions.length; ++i) {
            ChoiceItem item = new ChoiceItem();
            item.text = yearOptions[i];
            item.selected = yearOptions[i].equals(currentSelectedYear);
            list.add(item);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("list", list);
        final ChoiceListFragment dialog = ChoiceListFragment.newInstance(extras);
        dialog.setItemClickListener(new YearPickerCallback(this, list, dialog));
        dialog.show(getSupportFragmentManager(), "year");
    }

    @OnClick(R.id.rl_province)
    public void provinceSettingClick(View view) {
        Intent intent = new Intent(this, ProvinceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_school)
    public void schoolSettingClick(View view) {
        Intent intent = new Intent(this, ProfileSchoolActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.relative_subject)
    public void subjectSettingClick(View view) {
        // When the subject flag is set, a confirm dialog comes first and StudyConfirmListener
        // receives that dialog. Otherwise the subject picker opens at once.
        if (SubjectHelper.isSubjectFlagSet()) {
            ConfirmDialog builder = ConfirmDialog.from(this);
            builder.positiveText("确定").message("根据教育部政策, 你所参加高考试卷将不区分文理科, 是否继续")
                    .withNegativeButton().negativeText("取消")
                    .callback(new StudyConfirmListener(this, builder))
                    .show();
        } else {
            showSubjectPicker();
        }

    }


    private void initSettings() {
        refreshLabels();
    }

    /**
     * yearOptions counts up from UserSession.getCalendarYear(): with base year N, senior high gets
     * N, N+1 and N+2, and junior high gets N through N+3. Only the senior branch fills the subject
     * label, while the junior branch hides the subject row instead.
     */
    final void refreshLabels() {
        int baseYear = UserSession.getCalendarYear();
        if (LibSettings.stageHandler.isSeniorHigh()) {
            String currentSubject = SubjectHelper.getSubjectName();
            Logger2.log(currentSubject);
            tv_subject.setText(currentSubject);
            tv_year.setText(R.string.user_settings_gaokao_date_label);
            kaoshi_year.setText("高考年份");
            yearOptions = new String[]{Integer.toString(baseYear), Integer.toString(baseYear + 1), Integer.toString(baseYear + 2)};
            tv_xuexijieduan.setText("高中");
            province.setText("高考省份");
        } else {
            relative_subject.setVisibility(View.GONE);
            tv_year.setText(R.string.user_settings_zhongkao_date_label);
            kaoshi_year.setText("中考年份");
            yearOptions = new String[]{Integer.toString(baseYear), Integer.toString(baseYear + 1), Integer.toString(baseYear + 2), Integer.toString(baseYear + 3)};
            tv_xuexijieduan.setText("初中");
            province.setText("中考省份");
        }
        // Whichever branch ran, tv_year ends up showing the stored year text, which replaces the
        // label resource set in the branch.
        tv_year.setText(UserSession.getUserYearText());
    }

    @Override
    protected void onResume() {
        // Province and school edits happen in activities started from this screen, and returning
        // from them resumes this activity, so these labels are rebuilt here rather than only in
        // onCreate. Each empty value is replaced by a fixed prompt text.
        super.onResume();
        Logger2.flush();
        //set school
        String school = UserSession.getSchool();
        if (TextUtils.isEmpty(school)) {
            school = "点击修改学校";
        }
        tv_school.setText(school);
        //set province
        String province = RegionData.getProvince();
        if (TextUtils.isEmpty(province)) {
            province = "点击修改省份";
        } else {
            String code = LibSettings.getStage();
            // The province is normalized only when the stored stage code is "gaozhong"; any other
            // code shows it as stored.
            if (code.equals("gaozhong")) {
                province = RegionData.normalizeProvince(province);
            }
        }
        tv_province.setText(province);
        //set subject
        String subject = SubjectHelper.getSubjectName();
        if (TextUtils.isEmpty(subject)) {
            subject = "点击修改学科";
        }
        tv_subject.setText(subject);
    }

    /**
     * Options come from the R.array.suject string array. The current subject is marked by exact
     * text match, so a stored name that matches no entry leaves no item selected.
     */
    final void showSubjectPicker() {
        final String[] subjects = getResources().getStringArray(R.array.suject);
        String currentSubject = SubjectHelper.getSubjectName();

        ArrayList<ChoiceItem> list = new ArrayList<ChoiceItem>();
        for (int i = 0; i < subjects.length; ++i) {
            ChoiceItem item = new ChoiceItem();
            item.text = subjects[i];
            item.selected = subjects[i].equals(currentSubject);
            list.add(item);
        }

        Bundle extras = new Bundle();
        extras.putSerializable("list", list);
        final ChoiceListFragment dialog = ChoiceListFragment.newInstance(extras);
        dialog.setItemClickListener(new SubjectPickerCallback(this, list, dialog));
        dialog.show(getSupportFragmentManager(), "subject");
    }

    /**
     * Creates and shows a new dialog on every call and returns it, so the caller can hand it to
     * whatever later dismisses it.
     */
    final LoadingDialog showSavingDialog() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("保存中");
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * The loading dialog appears before the request and goes to TargetUpdateCallback together with
     * the subject name, so nothing in this method dismisses it. For example, the first case
     * literal yields code 0, the second yields 1, and any other name yields 2.
     */
    public void saveSubject(final String subject) {

        final LoadingDialog loadingDialog = showSavingDialog();
        switch (subject) {
            case "文科":
                subjectCode = 0;
                break;
            case "理科":
                subjectCode = 1;
                break;
            default:
                subjectCode = 2;
                break;
        }
        RequestParams params = new RequestParams();
        params.put("target_subject", String.valueOf(subjectCode));
        // 以 _method 字段模拟 PUT 请求
        params.put("_method", "PUT");
        Logger2.log("send to server : " + params.toString() + " subjectCode is " + subjectCode);
        // The request is sent as a POST to /users/math/target, and the callback also receives a
        // tag string built from that path.
        ApiClient.post("/users/math/target", params, new TargetUpdateCallback(this, "[UpdateTarget](/users/math/target)",
                subject, loadingDialog));

    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * The toolbar's navigation listener calls this method, and all it does is finish the activity.
     */
    @Override
    public void goBack() {
        finish();
    }
}
