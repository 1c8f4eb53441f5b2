/*
 * On a long press, copies the session's user code to the clipboard and shows a confirmation
 * message through the fragment.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.sys.catalog.UserSession;
import com.dralera.jsmenu.ClipboardHelper;
import com.telvivia.tifenapp.R;

class UserCodeCopyLongClickListener implements View.OnLongClickListener {
    final PersonCenterFragment fragment;

    UserCodeCopyLongClickListener(PersonCenterFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardHelper.copyText(v.getContext(), UserSession.getUserCode());
        fragment.showMessage("用户代码已复制", R.drawable.supertoast_blue);
        // Returning true consumes the long press, so the view does not also report an ordinary
        // click.
        return (true);
    }
}
