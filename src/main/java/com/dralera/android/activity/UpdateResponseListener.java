/*
 * Receives the result of an update check started from SettingActivity and acts on its status.
 * Status 0 opens the update dialog and sets LibSettings.enabled. Status 1 reports that the app is
 * current, restyles the version text and clears enabled. Statuses 2 and 3 show a hint toast and an
 * error toast, and any other status does nothing.
 */
package com.dralera.android.activity;

import com.dralera.android.LibSettings;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.telvivia.tifenapp.R;
import com.dralera.android.util.HandlerFactory;

class UpdateResponseListener implements UmengUpdateListener {
  final SettingActivity activity;

  UpdateResponseListener(SettingActivity target) {
    this.activity = target;
  }

  public void onUpdateReturned(int status, UpdateResponse response) {
    // The loading indicator is hidden first, for every status, including unknown ones.
    this.activity.loadingHandler.sendEmptyMessage(HandlerFactory.HIDE_LOADING);
    switch (status) {
      case 0:
        UmengUpdateAgent.showUpdateDialog(this.activity, response);
        LibSettings.enabled = true;
        break;
      case 1:
        this.activity.showInfoToast("亲, 你已经是最新版本了~");
        this.activity.tv_update_version.getPaint().setFlags(1);
        this.activity.tv_update_version.setTextColor(this.activity.getResources().getColor(R.color.header_color));
        this.activity.tv_update_version.setText(R.string.islastversion);
        LibSettings.enabled = false;
        break;
      case 2:
        this.activity.showInfoToast("小助手没有发现wifi,为了流量,快去找个wifi吧~");
        break;
      case 3:
        this.activity.showErrorToast("网络不给力,检查版本的小助手迷路了~");
        break;
      default:
        break;
    }
  }
}
