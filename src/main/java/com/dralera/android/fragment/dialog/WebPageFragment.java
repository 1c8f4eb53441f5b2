/*
 * Shows a full-screen web page dialog with a title bar and back button, configured from its
 * arguments. onCreateDialog loads "web-target-url" directly if present, otherwise passes
 * "local-target-url" to the web view's query-page loader, and loads nothing when neither is set.
 * The back button's WebPageBackListener dismisses the dialog. Without arguments the method returns
 * null.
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

import com.dralera.android.view.RippleView;
import com.dralera.android.web.DraleraWebView;
import com.telvivia.tifenapp.R;

import java.util.List;

public class WebPageFragment extends DialogFragment {

	public static WebPageFragment newInstance(Bundle args) {
		WebPageFragment f = new WebPageFragment();
		if (args != null) {
			f.setArguments(args);
		}
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = null;
		Bundle args = getArguments();
		if (args != null) {
			String targetURL = args.getString("web-target-url");
			String targetQueryURL = args.getString("local-target-url");
			String title = args.getString("title");
			dialog = new Dialog(getActivity(), R.style.NormalTheme);
			// The animation is set on the window attributes before the content is attached.
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogWebPageAnimation;
			View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_webpage_title, null);
			DraleraWebView webView = (DraleraWebView) layout.findViewById(R.id.webview);
			webView.setBackgroundColor(Color.TRANSPARENT);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			// web-target-url wins when both URLs are given.
			if (targetURL != null) {
				webView.loadUrl(targetURL);
			} else if (targetQueryURL != null) {
				// A null query list is passed along with the local URL.
				webView.loadPageWithQuery(targetQueryURL, (List) null);
			}
			RippleView back = (RippleView) layout.findViewById(R.id.home);
			back.setOnRippleClickLisenter(new WebPageBackListener(this));
			((TextView)layout.findViewById(R.id.title)).setText(title);
			// Opaque white window background, unlike the dimmed dialogs in this package.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
			dialog.getWindow().setContentView(layout);
			WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
			wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
			wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
			wlp.gravity = Gravity.CENTER;
			dialog.setCanceledOnTouchOutside(true);

		}
		return dialog;
	}
}
