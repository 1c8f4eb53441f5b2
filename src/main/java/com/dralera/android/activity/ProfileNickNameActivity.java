/*
 * Edits the user's nickname. onCreate binds the views, fills the input from UserSession and
 * attaches a text watcher. refreshMenu invalidates the menu so that onPrepareOptionsMenu swaps the
 * save icon between unfinished and finished, depending on whether the input is empty. Choosing the
 * save item stores the name and submits a sync before closing.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.sync.Sync;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.telvivia.tifenapp.R;

public class ProfileNickNameActivity extends BaseActivity {

    @InjectView(R.id.profile_nickname_toolbar)
    Toolbar mToolBar;
    @InjectView(R.id.et_username)
    EditText et_username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilenickname);
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("编辑昵称");
        mToolBar.setLogoDescription("昵称的修改");
        mToolBar.setTitleTextColor(0xffffffff);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        String nickname = UserSession.getNickname();
        if (TextUtils.isEmpty(nickname)) {
            et_username.setHint(R.string.hint_username);
        } else {
            et_username.setText(nickname);
        }
        // Puts the cursor after the last character, whether the field holds the nickname or is
        // empty.
        et_username.setSelection(et_username.getText().length());
        et_username.addTextChangedListener(new NickNameTextWatcher(this));

    }

    final void refreshMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.add(Menu.NONE, 1, 1, "保存昵称").setIcon(R.drawable.unfinished);
        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the save item stays on the toolbar rather than
        // in the overflow.
        MenuItemCompat.setShowAsAction(menuItem, 2);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Guards against the menu being prepared while the input field is not bound.
        if (et_username != null) {
            boolean empty = TextUtils.isEmpty(et_username.getText().toString());
            if (empty) {
                // getItem(0) is the save item, the only one added in onCreateOptionsMenu.
                menu.getItem(0).setIcon(R.drawable.unfinished);
            } else {
                menu.getItem(0).setIcon(R.drawable.finished);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean processed = false;
        // Item 1 is the save entry; processed stays false for it, so only other items report the
        // base class's result.
        if (itemId == 1) {
            saveNickName();
        } else {
            processed = super.onOptionsItemSelected(item);
        }
        return processed;
    }

    /**
     * save input nickname
     */
    private void saveNickName() {
        Logger2.info("start report server.... ");

        String username = et_username.getText().toString();
        // Only a zero-length name is rejected and the screen stays open; a name of only spaces
        // passes.
        if (TextUtils.isEmpty(username)) {
            showErrorToast("无效的昵称");
        } else {
            // The session is updated before the sync is submitted, so UserSession already holds
            // the new name when PersonalDetailsActivity resumes.
            UserSession.setNickname(username);
            Sync sync = new Sync();
            sync.setMethod(2);
            sync.setLogin(1);

            UserInfoSync.submit(sync);
            goBack();
        }

    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    @Override
    public void goBack() {
        finish();
    }

}
