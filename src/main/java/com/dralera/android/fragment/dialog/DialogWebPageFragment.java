/*
 * Shows a web page in a full-screen white dialog with a title bar. The arguments choose the page:
 * "web-target-url" is loaded as it is; otherwise "local-target-url" is resolved through
 * GeneralUtils.getLocalUrl and loaded with loadPageWithQuery. When neither is given, the web view
 * stays empty. Clicks on the home ripple go to WebPageBackListener, which receives this fragment.
 * Without arguments, onCreateDialog returns null.
 */
package com.dralera.android.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dralera.android.GeneralUtils;
import com.dralera.android.view.RippleView;
import com.dralera.android.web.DraleraWebView;
import com.dralera.lib.R;

/**
 * 网页
 */
public class DialogWebPageFragment extends DialogFragment {

	public static DialogWebPageFragment newInstance(Bundle args) {
		DialogWebPageFragment fragment = new DialogWebPageFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog;
		Bundle args = getArguments();
		if (args != null) {
			String weburl = args.getString("web-target-url");
			String localurl = args.getString("local-target-url");
			String title = args.getString("title");
			dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
			// The window animation is set before the content, so DialogWebPageAnimation applies
			// when the window is shown and hidden.
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogWebPageAnimation;
			final View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_webpage_title, null);
			final DraleraWebView webView = (DraleraWebView) v.findViewById(R.id.webview);
			// Colour 0 makes the web view transparent, so the white window shows through until the
			// page draws.
			webView.setBackgroundColor(0);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			// When both URLs are present, the web URL takes precedence.
			if (weburl != null) {
				webView.loadUrl(weburl);
			} else if (localurl != null) {
				webView.loadPageWithQuery(GeneralUtils.getLocalUrl(getActivity(), localurl), null);
			}
			((RippleView) v.findViewById(R.id.home)).setOnRippleClickListener(new WebPageBackListener(this));
			(((TextView) v.findViewById(R.id.title))).setText(title);
			// The window gets an opaque white background instead of the dimmed black used by the
			// other dialogs here.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			dialog.getWindow().setContentView(v);
			WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
			param.width = WindowManager.LayoutParams.MATCH_PARENT;
			param.height = WindowManager.LayoutParams.MATCH_PARENT;
			param.gravity = Gravity.CENTER;
			dialog.setCanceledOnTouchOutside(true);
		} else {
			dialog = null;
		}
		return dialog;
	}
}
