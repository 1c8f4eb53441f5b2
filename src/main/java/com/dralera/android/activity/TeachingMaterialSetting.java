/*
 * Shows the teaching-material settings screen. onCreate sets up the toolbar and a vertical
 * RecyclerView whose adapter reads the items list, then fills items from StudyProxy.loadJiaocai,
 * treating each key as a subject and each string value as its material. The goMain extra decides
 * where navigation leads: next opens MainActivity, and back opens PersonInfoActivity with a slide
 * animation, before the screen closes; without the extra, both only close the screen.
 * showSavingDialog shows a loading dialog and returns it to the caller.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.entity.SubjectMaterial;
import com.dralera.android.proxy.StudyProxy;
import com.dralera.android.view.LoadingDialog;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class TeachingMaterialSetting extends BaseActivity {


    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.next_btn)
    TextView next_btn;

    @InjectView(R.id.toolbar)
    Toolbar mToolBar;

    /**
     * The adapter reads this list by position on every bind and count call, so it is filled in
     * place rather than replaced.
     */
    ArrayList<SubjectMaterial> items = new ArrayList<SubjectMaterial>();
    TeachingMaterialSetting$TeachingMaterialAdapter adapter;

    private TextView tipText;

    /**
     * True only when the screen was opened with the goMain extra set.
     */
    private boolean goToMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaocaisetting);
        ButterKnife.inject(this);

        setSupportActionBar(mToolBar);
        final android.support.v7.app.ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle("教材设置");
        mToolBar.setLogoDescription("教材设置");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        tipText = (TextView)findViewById(R.id.textbook_tip);
        // Sets the tip text to 80% opacity.
        android.support.v4.view.ViewCompat.setAlpha(tipText, 0.8f);

        Intent intent = getIntent();
        // If the intent or the extra is missing, goToMain stays false.
        if (intent != null) {
            goToMain = intent.getBooleanExtra("goMain", false);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Items run from top to bottom, with the first item at the top.
        linearLayoutManager.setReverseLayout(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TeachingMaterialSetting$TeachingMaterialAdapter(this);
        // The adapter is attached while items is still empty; the list is filled later in this
        // method.
        mRecyclerView.setAdapter(adapter);

        // The 24 dp corner radius for the next button is converted to pixels for the current
        // screen density.
        float widthRadius=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                this.getResources().getDisplayMetrics());
        RoundedBackgroundDrawable rd = new RoundedBackgroundDrawable((int) widthRadius, false, Color.parseColor("#FFFFDC73"));
        ViewUtils.setBackground(next_btn, rd);
        next_btn.setTextColor(Color.parseColor("#FFB28500"));

        JSONObject responseObject = null;
        try {
            responseObject = StudyProxy.loadJiaocai();
            // Clearing first keeps entries from being duplicated if the list already holds items.
            items.clear();
            // Each string value becomes one row: a key "x" mapped to "y" gives subject x with
            // material y. Values that are not strings, such as numbers, nested objects or JSON
            // null, are skipped. Row order follows the JSONObject's key iteration order.
            for (Iterator<String> iter = responseObject.keys(); iter.hasNext(); ) {
                String key = iter.next();
                Object value = responseObject.get(key);
                if (value instanceof String) {
                    SubjectMaterial subjectMaterial = new SubjectMaterial();
                    subjectMaterial.setKemu(key);
                    subjectMaterial.setTeachingMaterial(String.valueOf(value));
                    items.add(subjectMaterial);
                }
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the main screen only in the goMain flow; in every case the screen then closes.
     */
    @OnClick(R.id.next_btn)
    public void nextClick(View v) {
        if (goToMain) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Shows a loading dialog with a saving message and returns it, so the caller must dismiss it.
     */
    final LoadingDialog showSavingDialog() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("保存中");
        loadingDialog.show();
        return loadingDialog;
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    /**
     * In the goMain flow, back leads to PersonInfoActivity with a left-in, right-out slide rather
     * than to MainActivity.
     */
    @Override public void goBack() {
        if (goToMain) {
            Intent intent = new Intent();
            intent.setClass(this, PersonInfoActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_slide_left_in, R.anim.activity_slide_right_out);
        }

        finish();
    }
}
