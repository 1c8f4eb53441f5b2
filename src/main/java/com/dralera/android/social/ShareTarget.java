/*
 * Share destinations for the share dialog, each with a package name, a selector drawable for its
 * icon and the label shown under it. QQ and QZONE share one package, as do WECHAT and WECIRCLE,
 * and ShareItemClickListener maps each constant to a share call. SMS has a null package name and
 * MORE an empty one, so callers of getPackageName must handle both.
 */
package com.dralera.android.social;

import com.telvivia.tifenapp.R;

public enum ShareTarget {
	QQ("com.tencent.mobileqq", R.drawable.share_qq_selector, "QQ"), 
	QZONE("com.tencent.mobileqq", R.drawable.share_kongjian_selector, "空间"), 
	SMS(null, R.drawable.share_duanxin_selector, "短信"), 
	WECHAT("com.tencent.mm", R.drawable.share_weixin_selector, "微信"), 
	SINA("com.sina.weibo", R.drawable.share_xinlang_selector, "新浪"), 
	WECIRCLE("com.tencent.mm", R.drawable.share_pengyouquan_selector, "朋友圈"),
	MORE("", R.drawable.share_gengduo_selector, "更多");

	private String packageName;
	private int iconRes;
	private String label;

	private ShareTarget(String packageName, int iconRes, String label) {
		this.packageName = packageName;
		this.iconRes = iconRes;
		this.label = label;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getLabel() {
		return label;
	}

}
