/*
 * Shows a feedback conversation as a chat list, lets the user type and send messages, and records
 * a contact string and user code with the feedback agent. onCreate binds the views and attaches
 * the adapter, and loadConversation then fetches the default conversation, prefills the contact
 * field and starts a sync. Every sync path (first load, pull-to-refresh and sending) goes through
 * syncConversation, which registers a change listener and then asks the conversation to sync.
 * Contact details are saved after a send, on a xuebacard click and when the activity is destroyed.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.ToastUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;
import com.telvivia.tifenapp.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /* 显示包含过去所有问题的 RecyclerView */
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /* Reply 下拉刷新使用 */
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * The adapter reads conversation on every call, so conversation must be set before the list is
     * first laid out; loadConversation does this within onCreate.
     */
    FeedBackActivity$FeedBackAdapter adapter;
    private LinearLayoutManager layoutManager;
    private EditText messageInput;
    private EditText contactInput;
    private LinearLayout contactLayout;
    private FeedbackAgent feedbackAgent;

    Conversation conversation;
    private List<Reply> replies = Collections.synchronizedList(new LinkedList<Reply>());

    private final Animation slideInAnimation = AnimationUtils.loadAnimation(LibSettings.getContext(),
            R.anim.umeng_fb_slide_in_from_left);
    private final Animation slideOutAnimation = AnimationUtils.loadAnimation(LibSettings.getContext(),
            R.anim.umeng_fb_slide_out_from_left);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // Injection needs the content view set above, and the toolbar must be installed before
        // getSupportActionBar can return it.
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("意见反馈");
        mToolBar.setLogoDescription("意见反馈");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

        mToolBar.setNavigationOnClickListener(new FeedBackBackClickListener(this));
        // 使用线性的布局管理器
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setReverseLayout(false);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new FeedBackActivity$FeedBackAdapter(this);
        mRecyclerView.setAdapter(adapter);
        ImageLoader.attach(mRecyclerView);

        // 设置下拉刷新监听事件
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one, R.color.srp_two,
                R.color.srp_three, R.color.srp_four);

        /* 初始化正在加载最新Reply */
        mSwipeRefreshLayout.setRefreshing(true);

        // 用户输入
        messageInput = (EditText) findViewById(R.id.et_sendmessage);
        messageInput.requestFocus();

        // 联系方式区域
        contactInput = (EditText)findViewById(R.id.xueba_contact);
        contactLayout = (LinearLayout)findViewById(R.id.contactLayout);

        // Runs last because it writes into contactInput, which must already be found.
        loadConversation();
    }

    public void loadConversation() {
        feedbackAgent = new FeedbackAgent(this);
        conversation = feedbackAgent.getDefaultConversation();

        try {
            // The contact is stored under the key plain, the same key saveUserInfo writes; any
            // failure here, such as null user info or a null contact map, leaves the field empty
            // instead of stopping onCreate.
            String contact = (String)feedbackAgent.getUserInfo().getContact().get("plain");
            contactInput.setText(contact);
        } catch (Exception e) {}

        syncConversation();
    }

    @Override
    public void onRefresh() {
        syncConversation();
    }

    @OnClick(R.id.btn_sendmessage)
    public void send(View view) {
        // Blank or whitespace-only input does nothing: no reply is added and contact details are
        // not saved.
        if (!TextUtils.isEmpty(messageInput.getText().toString().trim())) {
            sendReply();
            saveUserInfo();
        }
    }

    @OnClick(R.id.xuebacard)
    public void xuebacard(View view) {
        saveUserInfo();
    }

    /**
     * 保存联系方式
     */
    private void saveUserInfo() {
        // An empty contact field leaves any previously saved contact untouched rather than
        // clearing it.
        String contact = contactInput.getText().toString();
        UserInfo userInfo = feedbackAgent.getUserInfo();
        if (userInfo == null)
            userInfo = new UserInfo();
        if (!TextUtils.isEmpty(contact)) {
            Map<String, String> contactMap = userInfo.getContact();
            if (contactMap == null)
                contactMap = new HashMap<String, String>();
            contactMap.put("plain", contact);
            userInfo.setContact(contactMap);
        }

        // The user code goes into the remark map under UserCode only when the session returns one.
        String userCode = UserSession.getUserCode();
        if (userCode != null) {
            Map<String, String> remark = userInfo.getRemark();
            if (remark == null)
                remark = new HashMap<>();

            remark.put("UserCode", userCode);
            userInfo.setRemark(remark);
        }

        feedbackAgent.setUserInfo(userInfo);
    }

    /* 发送已输入的 String 到服务器 */
    private void sendReply() {
        if (!TextUtils.isEmpty(messageInput.getText().toString().trim())) {
            // The trimmed text is added as a user reply before the input is cleared and the sync
            // starts, so that sync carries the new reply.
            conversation.addUserReply(messageInput.getText().toString().trim());
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
            }
            messageInput.setText("");
            syncConversation();
        } else {
            ToastUtil.show("请输入你要反馈的宝贵意见", R.drawable.supertoast_blue);
        }
    }

    private void syncConversation() {
        // The change listener is replaced on every call before syncing, so whichever path
        // triggered the sync, changes are reported through a listener tied to this activity.
        conversation.setOnChangeListener(new FeedBackChangeListener(this));
        conversation.sync(new FeedBackSyncListener(this));
    }

    final void scrollToBottom() {
        // 自动上滚到最后一项
        if (adapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving here keeps whatever contact is typed even if the user never sends a message.
        saveUserInfo();
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    @Override
    public void goBack() {
        // When the activity was opened with the feedback notification channel, MainActivity is
        // started before this one finishes.
        final String channel = getIntent().getStringExtra("notification_channel");
        if (channel != null && channel.equals("notification_feedback")) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
