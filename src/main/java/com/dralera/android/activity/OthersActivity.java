/*
 * Shows another user's profile. The user record is a serialized Question stored under
 * "tag-target", read from the launch intent extras or from the saved state. onCreate fills the
 * name, score and avatar from it and starts a request for the user's question and answer counts.
 * onSaveInstanceState writes the same record back so a recreated activity can rebuild without the
 * intent. The two list handlers pass the record on to OthersQuestionsActivity with a type of 1 for
 * asked or 2 for answered questions.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.grobas.view.PolygonImageView;
import com.loopj.android.http.RequestParams;
import com.dralera.android.R;
import com.dralera.android.entity.Question;
import com.dralera.android.web.ApiClient;
import com.dralera.android.base.BaseActivity;
import com.dralera.widget.PolygonImageHelper;

import com.dralera.android.util.Logger2;
import com.dralera.android.util.ImageLoader;

public class OthersActivity extends BaseActivity {
    Question user;
    @InjectView(R.id.toolBar) Toolbar mToolBar;
    @InjectView(R.id.header) View header;
    @InjectView(R.id.head_icon) PolygonImageView head_icon;
    @InjectView(R.id.nick) TextView nickText;
    @InjectView(R.id.fame) TextView fameText;
    @InjectView(R.id.ask_count) TextView ask_count;
    @InjectView(R.id.answer_count) TextView answer_count;
    @InjectView(R.id.loading) View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_others);
        // Must run after setContentView so the ids are found in the inflated layout; every
        // injected field is null before this call.
        ButterKnife.inject(this);
        // 设置ToolBar
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("");
        mToolBar.setLogoDescription("");
        mToolBar.setTitleTextColor(0xffffffff);
        mToolBar.setNavigationIcon(R.drawable.ic_action_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // 绑定头像形状
        ShapeDrawable shapeDrawable = new ShapeDrawable(new HeadBorderShape(this));
        // The avatar is clipped with the shape from HeadBorderShape through PolygonImageHelper.
        PolygonImageHelper.applyShape(head_icon, shapeDrawable);
        // 绑定头像阴影
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final GradientDrawable shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFF00BFFF, 0xFF0099FE});
        // The gradient radius is given in pixels, so 120dp is converted with the screen density;
        // at a density of 2.0 it becomes 240 px.
        shadowDrawable.setGradientRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, metrics));
        shadowDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        ViewTreeObserver headObserver = head_icon.getViewTreeObserver();
        // The avatar has no size before its first layout pass, so the shadow drawable is handed to
        // a global-layout listener together with the observer it was registered on.
        headObserver.addOnGlobalLayoutListener(new HeadLayoutListener(this, headObserver, shadowDrawable));

        // A fresh start reads the user from the intent; a recreation reads it from the bundle
        // written in onSaveInstanceState. Both paths then request the counts.
        if (savedInstanceState == null) {
            // 加载FeedData
            Bundle arguments = getIntent().getExtras();
            if (arguments != null) {
                // The launching intent must carry the Question under "tag-target", because
                // loadUserCount and the binding lines below dereference user.
                user = (Question) arguments.getSerializable("tag-target");
            }
            // 获取统计数据
            loadUserCount();
        } else {
            user = (Question) savedInstanceState.getSerializable("tag-target");
            // 获取统计数据
            loadUserCount();
        }
        // 绑定数据
        nickText.setText(user.getUserName());
        // The label is followed by the score, so a score of 35 is shown as "声望 35".
        fameText.setText("声望 " + user.getWendaScore());
        Logger2.info(user.getHeadIcon());
        ImageLoader.displayImage(head_icon, user.getHeadIcon());
    }

    /**
     * 加载用户问答数量
     */
    private void loadUserCount() {
        // The loading view is shown before the request; nothing in this method hides it again.
        loading.setVisibility(View.VISIBLE);

        String userCode = user.getUserCode();
        RequestParams params = new RequestParams();
        params.put("id", userCode);
        // The user code goes both into the path and into the id parameter; for the code "u42" the
        // url is "/wenda/users/u42/count".
        String url = "/wenda/users/" + userCode + "/count";
        ApiClient.get(url, params, new UserCountHandler(this, url));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Stores the same key that onCreate reads back when savedInstanceState is not null.
            outState.putSerializable("tag-target", user);
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean isTopLevel() {
        return false;
    }

    @OnClick(R.id.ask_list)
    public void showAskList(View v) {
        // Both list screens use the same activity. type_of_question 1 asks for questions the user
        // asked and 2 for questions the user answered, matching the titles OthersQuestionsActivity
        // picks.
        Intent intent = new Intent(this, OthersQuestionsActivity.class);
        intent.putExtra("type_of_question", 1);
        intent.putExtra("AskAndAnswer", user);
        startActivity(intent);
    }

    @OnClick(R.id.answer_list)
    public void showAnswerList(View v) {
        Intent intent = new Intent(this, OthersQuestionsActivity.class);
        intent.putExtra("type_of_question", 2);
        intent.putExtra("AskAndAnswer", user);
        startActivity(intent);
    }
}
