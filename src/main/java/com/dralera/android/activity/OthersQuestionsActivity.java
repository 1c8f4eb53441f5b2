/*
 * Hosts the list of questions one user has asked or answered. It reads the question type and the
 * user record from the launching intent, titles the toolbar to match, and puts an
 * OthersQuestionFragment for that user code and type into the content layout.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.R;
import com.dralera.android.entity.Question;
import com.dralera.android.fragment.OthersQuestionFragment;
import com.dralera.android.base.BaseActivity;

public class OthersQuestionsActivity extends BaseActivity {

    @InjectView(R.id.toolBar) Toolbar mToolBar;
    private int questionType;
    private Question user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_others_questions);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // A missing extra defaults to 1, the asked list.
        questionType = intent.getIntExtra("type_of_question", 1);
        user = (Question) intent.getSerializableExtra("AskAndAnswer");

        //active bar
        String title;
        // Any value other than 2 falls back to the asked title. The raw questionType still goes to
        // the fragment, so a type of 3 shows the asked title while the fragment receives 3.
        switch (questionType) {
            case 1:
                title = "问过的问题";
                break;
            case 2:
                title = "答过的问题";
                break;
            default:
                title = "问过的问题";
        }
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle(title);
        mToolBar.setLogoDescription(title);
        mToolBar.setTitleTextColor(0xffffffff);
        mToolBar.setNavigationIcon(R.drawable.ic_action_back);

        //init layout
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // The fragment is built from user.getUserCode(), so the AskAndAnswer extra must be
        // present.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, OthersQuestionFragment.newInstance(user.getUserCode(), questionType))
                .commit();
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
