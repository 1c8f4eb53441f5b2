/*
 * Shows and edits the user's study profile: stage, year, province, school and, for senior high,
 * the subject track. onCreate binds the views and fills the stage-dependent fields once, which
 * also builds the year choices. onResume re-reads school, province and subject every time the
 * screen returns, so edits made in ProfileSchoolActivity appear. Stage, year and subject are
 * chosen in ChoiceListFragment dialogs whose item listeners receive the choice list, and a subject
 * choice is sent to the server through updateTargetSubject.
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
import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.RegionData;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;

public class StudyInfoActivity extends BaseActivity {

    @InjectView(R.id.tv_xuexijieduan)
    TextView tv_xuexijieduan;

    @InjectView(R.id.tv_year)
    TextView tv_year;

    @InjectView(R.id.tv_province)
    TextView tv_province;

    @InjectView(R.id.tv_school)
    TextView tv_school;

    @InjectView(R.id.relative_subject)
    View relative_subject;

    @InjectView(R.id.tv_subject)
    TextView tv_subject;

    @InjectView(R.id.xuexixinxi_toolbar)
    Toolbar mToolBar;

    @InjectView(R.id.profile_tips)
    TextView profile_tips;

    private String[] yearOptions;
    /**
     * Server code for the target subject: 0 for 文科, 1 for 理科, 2 for anything else. It starts at 2.
     */
    private int targetSubjectCode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Views must be injected before the toolbar setup and initData, because both write to
        // them.
        ButterKnife.inject(this);

        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("学习信息");
        mToolBar.setLogoDescription("学习信息");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        mToolBar.setNavigationOnClickListener(new BackClickListener(StudyInfoActivity.this));
        initData();
    }

    @OnClick(R.id.relative_plan)
    public void setStudtPlanCilck(View v) {
        Intent intent = new Intent(StudyInfoActivity.this, StudyPlanActivity.class);
        intent.putExtra("hideButton", true);
        startActivity(intent);
    }

    @OnClick(R.id.relative_stage)
    public void stageSettingClick(View v) {
        showStagePicker();
    }

    @OnClick(R.id.relative_year)
    public void yearSettingClick(View v) {
        showYearPicker();
    }

    /**
     * Province and school editing both use ProfileSchoolActivity. The two are told apart by the
     * title extra and the search flag, which is off for province and on for school.
     */
    @OnClick(R.id.relative_province)
    public void provinceSettingClick(View v) {
        Intent intent = new Intent(StudyInfoActivity.this, ProfileSchoolActivity.class);
        intent.putExtra("title", "参考省份");
        intent.putExtra("search", false);
        startActivity(intent);
    }

    @OnClick(R.id.relative_school)
    public void schoolSettingClick(View v) {
        Intent intent = new Intent(StudyInfoActivity.this, ProfileSchoolActivity.class);
        intent.putExtra("title", "编辑学校");
        intent.putExtra("search", true);
        startActivity(intent);
    }

    @OnClick(R.id.relative_subject)
    public void subjectSettingClick(View v) {
        // When the subject flag is set, the user first sees a notice that the exam no longer
        // splits arts and science, and ExitDialogListener handles the answer. Otherwise the
        // subject picker opens directly.
        if (SubjectHelper.isSubjectFlagSet()) {
            final ConfirmDialog vd = ConfirmDialog.create(this);
            vd.positiveText("确定").message("根据教育部政策, 你所参加高考试卷将不区分文理科, 是否继续").noTitle().negativeText("取消").listener(new ExitDialogListener(this, vd)).show();
        } else {
            showSubjectPicker();
        }

    }

    /**
     * The single setup step after injection; it only traces the call and fills the profile fields.
     */
    private void initData() {
        Logger2.trace();
        populateProfileFields();
    }

    /**
     * Must run before showYearPicker, which reads the yearOptions built here. For a current
     * calendar year Y, senior high offers three years (Y, Y+1, Y+2) and shows the subject row and
     * province hint. Junior high offers four years (Y to Y+3) and hides the subject row.
     */
    final void populateProfileFields() {
        int currentYear = UserSession.getCalendarYear();
        if (LibSettings.stageHandler.isSeniorHigh()) {
            String subject = SubjectHelper.getSubjectName();
            Logger2.info(subject);
            tv_subject.setText(subject);
            tv_year.setText(R.string.gaozhong_year);
            yearOptions = new String[]{Integer.toString(currentYear), Integer.toString(currentYear + 1), Integer
                    .toString(currentYear + 2)};
            tv_xuexijieduan.setText("高中");
            String province = RegionData.getProvince();
            profile_tips.setText(SubjectHelper.getProvinceHint(province));
        } else {
            relative_subject.setVisibility(View.GONE);
            tv_year.setText(R.string.chuzhong_year);
            yearOptions = new String[]{Integer.toString(currentYear), Integer.toString(currentYear + 1), Integer
                    .toString(currentYear + 2), Integer
                                               .toString(currentYear + 3)};
            tv_xuexijieduan.setText("初中");
        }

        // This text replaces the stage label set above, so tv_year ends up showing the stored user
        // year.
        tv_year.setText(UserSession.getUserYearText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.trace();
        String schoolName = UserSession.getSchool();
        // Empty values are replaced by a tap-to-edit prompt.
        if (TextUtils.isEmpty(schoolName)) {
            schoolName = "点击修改学校";
        }
        tv_school.setText(schoolName);

        String provinceName = RegionData.getProvince();

        if (TextUtils.isEmpty(provinceName)) {
            provinceName = "点击修改省份";
        }
        tv_province.setText(provinceName);

        if (LibSettings.stageHandler.isSeniorHigh()) {

            // getProvinceHint receives provinceName after the placeholder substitution above.
            profile_tips.setText(SubjectHelper.getProvinceHint(provinceName));
        }

        String subjectName = SubjectHelper.getSubjectName();
        if (TextUtils.isEmpty(subjectName)) {
            subjectName = "点击修改学科";
        }
        tv_subject.setText(subjectName);
    }

    final void showSubjectPicker() {

        String[] options = getResources().getStringArray(R.array.suject);
        String currentValue = SubjectHelper.getSubjectName();
        ArrayList<ChoiceItem> choices = new ArrayList<>();
        // Marks as selected the option equal to the stored subject name. If none matches, nothing
        // is preselected, and duplicate entries in the array would all be marked.
        for (int i = 0; i < options.length; i++) {
            ChoiceItem choiceItem = new ChoiceItem();
            choiceItem.text = options[i];
            choiceItem.selected = options[i].equals(currentValue);
            choices.add(choiceItem);
        }

        Bundle args = new Bundle();
        args.putSerializable("list", choices);
        ChoiceListFragment dialog = ChoiceListFragment.newInstance(args);
        dialog.setItemClickListener(new SubjectItemClickListener(StudyInfoActivity.this, choices, dialog));
        dialog.show(getSupportFragmentManager(), "subject");

    }

    /**
     * Shows a 保存中 loading dialog and returns it so the caller can pass it to the request callback.
     */
    final LoadingDialog showSavingDialog() {

        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setLoadingText("保存中");
        dialog.show();
        return dialog;
    }

    public void updateTargetSubject(String s) {
        // The saving dialog is shown before the request starts and is handed to
        // SubjectTargetCallback with the chosen text. For 理科 the request carries target_subject=1.
        final LoadingDialog dialog = showSavingDialog();
        // Any text other than 文科 or 理科 maps to 2, including array labels that match neither.
        switch (s) {
            case "文科":
                this.targetSubjectCode = 0;
                break;
            case "理科":
                this.targetSubjectCode = 1;
                break;
            default:
                this.targetSubjectCode = 2;
                break;
        }

        RequestParams params = new RequestParams();
        params.put("target_subject", String.valueOf(targetSubjectCode));
        // _method=PUT asks the server to treat this POST as a PUT.
        params.put("_method", "PUT");
        Logger2.info("send to server : " + params.toString() + " subjectCode is " + targetSubjectCode);

        ApiClient.post("/users/math/target", params, new SubjectTargetCallback(this, "[UpdateTarget](/users/math/target)", s, dialog));
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    @Override
    public void goBack() {
        finish();
    }

    /**
     * The stage dialog has exactly two items. Each carries a key in subtitle and is marked
     * selected from the current stage handler, and item1 (junior high) is also passed to the
     * listener on its own.
     */
    private void showStagePicker() {
        ChoiceItem item1 = new ChoiceItem();
        item1.text = "初中";
        item1.subtitle = "chuzhong";
        item1.selected = LibSettings.stageHandler.isJuniorHigh();

        ChoiceItem item2 = new ChoiceItem();
        item2.text = "高中";
        item2.selected = LibSettings.stageHandler.isSeniorHigh();
        item2.subtitle = "gaozhong";

        ArrayList<ChoiceItem> choices = new ArrayList<ChoiceItem>();
        choices.add(item1);
        choices.add(item2);

        Bundle args = new Bundle();
        args.putSerializable("list", choices);
        ChoiceListFragment dialog = ChoiceListFragment.newInstance(args);
        dialog.setItemClickListener(new StageItemClickListener(StudyInfoActivity.this, choices, item1, dialog));
        dialog.show(getSupportFragmentManager(), "学习阶段");
    }

    private void showYearPicker() {
        // Relies on yearOptions from populateProfileFields. The stored year text is preselected
        // only when it equals one of the offered years.
        String currentValue = UserSession.getUserYearText();
        ArrayList<ChoiceItem> choices = new ArrayList<>();
        for (int i = 0; i < yearOptions.length; i++) {
            ChoiceItem choiceItem = new ChoiceItem();
            choiceItem.text = yearOptions[i];
            choiceItem.selected = yearOptions[i].equals(currentValue);
            choices.add(choiceItem);
        }
        Bundle args = new Bundle();
        args.putSerializable("list", choices);
        ChoiceListFragment dialog = ChoiceListFragment.newInstance(args);
        dialog.setItemClickListener(new YearItemClickListener(StudyInfoActivity.this, choices, dialog));
        dialog.show(getSupportFragmentManager(), "year");
    }

}
