/*
 * Runs the reading practice screen. onCreate takes the task parameters from the saved state or, on
 * a fresh start, from the intent's extras, then asks the shared ReadingTaskManager to load;
 * results come back through the listener field, and event code 0 schedules another load after
 * delay milliseconds. showTask, showReport and showCard swap fragments in the container, keeping
 * result and card fragments under the "reading-card" back stack name. While the submit view's tag
 * holds a Bundle, back and logo presses open the report from it instead of finishing.
 */
package com.dralera.android.reading;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.R;
import com.dralera.android.base.BaseActivity;
import com.dralera.base.PopMenuItem;

import java.util.ArrayList;
import java.util.List;

import com.dralera.android.util.DensityUtils;
import com.dralera.android.util.Logger2;

public class ReadingComprehensionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.iv_arrow)
    ImageView action_more;
    @InjectView(R.id.submit)
    TextView submit;
    @InjectView(R.id.title)
    TextView title;
    ReadingTaskManager readingManager;
    int pageSubject;
    private String moduleName;
    private int taskType;
    private int subtype;
    String qid;
    /**
     * Starts at -1 and grows by one in each showReport, so only the first report (index 0) reaches
     * recordResult. "reading-page-log" gets pageIndex + 1, which is 1 on the first report and 2 on
     * the second.
     */
    int pageIndex = -1;
    /**
     * Milliseconds reloadDelayed waits; it is static, so every instance shares it.
     */
    static int delay = 1000;
    ReadingTaskFragment taskFragment;
    /**
     * Both onCreate branches overwrite the default 2. Bundle.getInt returns 0 for a missing
     * "reading-q-type" key, so 0 is the value in that case.
     */
    int questionType = 2;


    @InjectView(R.id.load_layout)
    View mLoading;
    @InjectView(R.id.talk_content)
    TextView talkContent;

    @InjectView(R.id.activity_reading_drawer)
    DrawerLayout mDrawerLayout;

    final void showControls() {
        submit.setVisibility(View.VISIBLE);
        action_more.setVisibility(View.VISIBLE);
    }

    final void hideControls() {
        submit.setVisibility(View.GONE);
        action_more.setVisibility(View.GONE);
    }

    /**
     * Defers in two steps: after delay ms reloadNow runs, and it hands loadQuestions(false) to
     * post, so the load happens outside the listener call that asked for it.
     */
    final void reloadDelayed() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadNow();
            }
        }, delay);

    }

    final void reloadNow() {
        post(new Runnable() {
            @Override
            public void run() {
                loadQuestions(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968647);
        // Must follow setContentView, because the injector looks views up in the inflated layout
        // and every lookup is required.
        ButterKnife.inject(this);
        readingManager = ReadingTaskManager.getInstance();

        // Saved state wins over the intent, and only saved state carries qid. A fresh start needs
        // extras on the intent, since extras is used without a null check.
        if (null != savedInstanceState) {
            pageSubject = savedInstanceState.getInt("pageKemu");
            this.moduleName = savedInstanceState.getString("module_name");
            this.qid = savedInstanceState.getString("qid");
            this.taskType = savedInstanceState.getInt("task_type");
            this.subtype = savedInstanceState.getInt("subtype");
            this.questionType = savedInstanceState.getInt("reading-q-type");
        } else {
            Bundle extras = getIntent().getExtras();
            pageSubject = extras.getInt("pageKemu");
            this.moduleName = extras.getString("module_name");
            this.taskType = extras.getInt("task_type");
            this.subtype = extras.getInt("subtype");
            this.questionType = extras.getInt("reading-q-type");
        }
        loadQuestions(false);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("pageKemu", pageSubject);
        outState.putInt("task_type", this.taskType);
        outState.putInt("subtype", this.subtype);
        outState.putString("module_name", this.moduleName);
        // A null qid is stored as the text "null", so after a restore qid is that string rather
        // than null.
        outState.putString("qid", null == this.qid ? "null" : this.qid);
        outState.putInt("reading-q-type", this.questionType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh() {
        Logger2.trace();
    }

    @OnClick(R.id.logo_back)
    public void logoBack(View v) {
        goBack();
    }

    @OnClick(R.id.submit)
    public void submit(View v) {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.container);
        if (frag instanceof ReadingTaskFragment) {
            ((ReadingTaskFragment) frag).goToResult(true);
        }
    }

    private void loadQuestions(boolean force) {
        // Every load closes and locks the drawer. With force set, the manager's clear runs first
        // for these four parameters. The listener is attached before load so that this activity
        // receives the events of that load.
        closeDrawer();
        if (force) {
            readingManager.clear(pageSubject, this.moduleName, taskType, subtype);
        }
        this.readingManager.setListener(listener);
        this.readingManager.load(pageSubject, this.moduleName, taskType, subtype);

    }

    public void openDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(Gravity.END);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.END);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    //切换到练习报告
    public void showReport(Bundle args) {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        title.setText("练习报告");
        hideControls();
        // Adds the activity's task parameters to the caller's own bundle, so the result fragment
        // and recordResult see them together with the caller's values.
        args.putInt("pageKemu", pageSubject);
        args.putString("module_name", this.moduleName);
        args.putInt("task_type", this.taskType);
        args.putInt("subtype", this.subtype);
        args.putSerializable("reading-q-type", questionType);

        // First report: pageIndex goes from -1 to 0, logs page 1 and records the result. A second
        // report moves it to 1, logs page 2 and skips recordResult.
        pageIndex++;
        args.putInt("reading-page-log", pageIndex + 1);
        // With the tag cleared, a later back press finishes the activity instead of reopening this
        // report.
        submit.setTag(null);
        if (pageIndex <= 0) {
            this.readingManager.recordResult(args);
        }
        showCard("reading-result", args);
    }

    public void showTask(Bundle args) {
        title.setText("");
        int position = args.getInt("index");
        // With "hide" set, submit is hidden and the args are kept in its tag, so goBack later
        // calls showReport with them. Otherwise the tag is cleared; index -2 or -3 hides submit,
        // and any other index, such as 0, shows it.
        if (args.getBoolean("hide", false)) {
            submit.setVisibility(View.GONE);
            this.submit.setTag(args);
        } else {
            this.submit.setTag(null);
            switch (position) {
                case -2:
                case -3: {
                    submit.setVisibility(View.GONE);
                }
                break;
                default: {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        }
        showCard("reading-task", args);
    }

    public void goNext() {
        this.submit.setTag(null);
        // Flag 0 pops everything above the "reading-stack" entry but keeps that entry. The forced
        // load then calls clear before load.
        getSupportFragmentManager().popBackStack("reading-stack", 0);
        loadQuestions(true);
    }

    private void showCard(String type, Bundle args) {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ts = fm.beginTransaction();
        switch (type) {
            case "reading-task": {
                this.action_more.setVisibility(View.VISIBLE);
                // The inclusive pop removes any result or answer card. The empty commit and
                // executePendingTransactions make that pop finish before taskFragment, if set,
                // moves to the given index.
                fm.popBackStack("reading-card", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ts.commit();
                fm.executePendingTransactions();
                if (this.taskFragment != null) {
                    int pos = args.getInt("index");
                    this.taskFragment.goToPosition(pos);
                }
            }
            break;
            case "reading-result": {
                fm.popBackStack("reading-card", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Any earlier card is popped first, and the result is added under the same back
                // stack name, so one pop of that name removes it again.
                ResultCardFragment rFragment = ResultCardFragment.newInstance(args);
                ts.add(R.id.container, rFragment,
                        "reading-result");
                ts.addToBackStack("reading-card");
                ts.commit();
                fm.executePendingTransactions();
            }
            break;
            case "reading-card": {
                // Unlike the result case, nothing is popped here: the answer card is stacked on
                // top of whatever is already shown.
                AnswerCardFragment cFragment = AnswerCardFragment.newInstance(args);
                ts.add(R.id.container, cFragment,
                        "reading-card");
                ts.addToBackStack("reading-card");
                ts.commit();
                fm.executePendingTransactions();
            }
            break;
        }

    }

    @OnClick(R.id.nextTask)
    public void next(View v) {
        goNext();
    }

    @OnClick(R.id.action_main)
    public void goMain(View v) {
        finish();
    }

    @OnClick(R.id.iv_arrow)
    public void showMore(View v) {
        showMenu(v);
    }


    /* 返回键 监听
     */
    @Override
    public void onBackPressed() {
        // Back goes through goBack rather than super, so a report kept in the tag is shown before
        // the screen closes.
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != readingManager) {
            this.readingManager.release();
        }

    }

    @Override
    public void goBack() {
        // Trace: after showTask with "hide", the first back shows the report, which clears the
        // tag, so the next back finishes.
        Object tag = submit.getTag();
        if (tag instanceof Bundle) {
            showReport((Bundle) tag);
        } else {
            finish();
        }
    }

    @Override
    public boolean useCustomTitleBar() {
        return true;
    }

    PopupWindow popupWindow;

    ReadingTaskListener listener = new ReadingTaskListener() {

        @Override
        public void onEvent(int code, String desc) {
            // Only code 0 reloads and only code 4 shows desc to the user. Codes 1 to 3 are logged,
            // and 5, 6 and any other code are ignored.
            switch (code) {
                case 0: {
                    reloadDelayed();
                }
                break;
                case 5: {

                }
                break;
                case 1: {
                    Logger2.error("ReadingTaskManger", "invoked on q fetch error");
                }
                break;

                case 2: {
                    Logger2.error("ReadingTaskManger", "invoked on send fetch error");
                }
                break;

                case 3: {
                    Logger2.error("ReadingTaskManger", "invoked on send fetch error");
                }
                break;

                case 4: {
                    Toast.makeText(ReadingComprehensionActivity.this, desc, Toast.LENGTH_LONG).show();
                }
                break;
                case 6: {
                }
                break;
            }
        }
    };

    private void showMenu(View anchor) {
        // The window is built once and reused, but the list is rebuilt on each show. The
        // background drawable is what lets outside touches dismiss it on older platform versions.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setWidth(DensityUtils.dpToPx(this, 120.0F));
            popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            popupWindow.update();
        }
        ListView lv = this.buildMenu();
        popupWindow.setContentView(lv);
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    private ListView buildMenu() {
        ListView popup = new ListView(this);
        popup.setBackgroundColor(getResources().getColor(R.color.base5));
        popup.setDividerHeight(0);
        final List<PopMenuItem> actions = new ArrayList<>();
        PopMenuItem action = new PopMenuItem();
        action.setIcon(R.drawable.card_tag_active);
        action.setTitle("挑错");
        action.setViewId(R.id.txt_desc);
        action.setEnabled(true);
        actions.add(action);
        PopMenuAdapter adapter = new PopMenuAdapter(this, actions, this);
        popup.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        popup.setAdapter(adapter);
        return popup;
    }
}
