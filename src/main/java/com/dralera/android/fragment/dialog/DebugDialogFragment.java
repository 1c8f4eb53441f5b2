/*
 * Full-screen debug dialog that shows the channel, version, package, current server and assets
 * mode, and lets the user pick or type a server base URL. onCreateDialog builds the view and wires
 * three helpers: DebugServerTouchListener clears the field, SetupClickListener applies the server
 * and closes the dialog, and LogoutClickListener asks for confirmation before applying the server,
 * clearing data and restarting. applyServerSettings is the shared step: it validates the input,
 * updates the AppConfig URLs and the web and API clients, refreshes the description and stores the
 * host.
 */
package com.dralera.android.fragment.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.sys.catalog.AppConfig;
import com.dralera.android.util.ToastUtil;
import com.dralera.android.util.UrlBuilder;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ResourceWebViewClient;
import com.telvivia.tifenapp.R;

public class DebugDialogFragment extends DialogFragment {

	/**
	 * Suggestions for the autocomplete field; the last entry stops at the port separator so the
	 * user can type the port.
	 */
	private static final String[] serverUrls = new String[] {
			"http://staging.quizapp.example", "http://www.quizapp.example",
			"http://192.168.1.16:10000", "http://192.168.1.16:11000",
			"http://192.168.1.16:12000", "http://192.168.1.16:13000",
			"http://192.168.1.16:14000", "http://192.168.1.16:15000",
			"http://192.168.1.16:16000", "http://192.168.1.16:" };
	/**
	 * Package-private so the touch and logout listeners can read and reset the typed server.
	 */
	AutoCompleteTextView serverInput;
	private TextView descView;
	private ToggleButton assetsToggle;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_debug, null);
		descView = (TextView) view.findViewById(R.id.desc);
		assetsToggle = (ToggleButton) view.findViewById(R.id.assets_toggle);

		// Starts from the stored remote-assets setting; a change is saved only when
		// applyServerSettings succeeds.
		assetsToggle.setChecked(LibSettings.isRemoteAssets());
		// The same text is rebuilt in applyServerSettings after a server change.
		String desc = new StringBuilder("当前渠道:").append(AppInfo.getChannel())
				.append("\n当前版本:").append(AppInfo.getVersionName()).append("\nVersion Code:")
				.append(AppInfo.getVersionCode()).append("\n服务器:")
				.append(LibSettings.stageHandler.getBaseUrl()).append("\nAssets:")
				.append(LibSettings.isRemoteAssets() ? "远程" : "本地")
				.append("\n包名:").append(AppInfo.getPackageName())
				.toString();
		descView.setText(desc);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_dropdown_item_1line, serverUrls);
		serverInput = (AutoCompleteTextView) view.findViewById(R.id.server);
		serverInput.setAdapter(adapter);
		// Drawn at the end of the field; DebugServerTouchListener uses its intrinsic width to find
		// touches on it.
		Drawable deleteDrawable = getResources().getDrawable(
				R.drawable.shanchu);
		serverInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
				deleteDrawable, null);
		// Prefilled with the stored host, so reopening the dialog shows the last applied server.
		serverInput.setText(LibSettings.getHostServer());
		serverInput.setOnTouchListener(new DebugServerTouchListener(this,
				deleteDrawable));

		((Button) view.findViewById(R.id.setup))
				.setOnClickListener(new SetupClickListener(this));
		((Button) view.findViewById(R.id.logout))
				.setOnClickListener(new LogoutClickListener(this));

		// A translucent theme under a black mask with alpha 120 of 255, about 47% opacity, dims
		// the screen behind the dialog.
		Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		Drawable mask = new ColorDrawable(0xff000000);
		mask.setAlpha(120);
		dialog.getWindow().setBackgroundDrawable(mask);
		dialog.getWindow().setContentView(view);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.CENTER;
		params.windowAnimations = R.style.BlurDialog;
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	/**
	 * Returns false and changes nothing when the text is not a valid URL; the setup and logout
	 * flows use this to stop.
	 */
	final boolean applyServerSettings() {
		String serverName = serverInput.getText().toString().trim();
		if (!UrlBuilder.isValidUrl(serverName)) {
			ToastUtil.show("服务器不是有效的地址",
					R.drawable.supertoast_red);
			return false;
		}
		LibSettings.setRemoteAssets(assetsToggle.isChecked());
		// With base B, the API URL becomes B/api/v1 and the static URL becomes B/static/app/; the
		// input is trimmed first.
		AppConfig.baseUrl = serverName;
		AppConfig.apiUrl = AppConfig.baseUrl + "/api/v1";
		AppConfig.staticUrl = AppConfig.baseUrl
				+ "/static/app/";
		// Passes the new addresses to the resource WebView client and the API client, which use
		// them for later loads and requests.
		ResourceWebViewClient.setBaseUrl(LibSettings.stageHandler.getStaticUrl());
		ApiClient.setBaseUrl(LibSettings.stageHandler.getApiUrl());
		ToastUtil.show("服务器:" + serverName,
				R.drawable.supertoast_blue);
		String desc = new StringBuilder("当前渠道:").append(AppInfo.getChannel())
				.append("\n当前版本:").append(AppInfo.getVersionName()).append("\nVersion Code:")
				.append(AppInfo.getVersionCode()).append("\n服务器:")
				.append(LibSettings.stageHandler.getBaseUrl()).append("\nAssets:")
				.append(LibSettings.isRemoteAssets() ? "远程" : "本地")
				.append("\n包名:").append(AppInfo.getPackageName())
				.toString();
		descView.setText(desc);
		// Stored last, so only a server that passed validation is saved and prefilled the next
		// time the dialog opens.
		LibSettings.setHostServer(serverName);
		Logger2.debug("serverName in SERVERS at " + serverName);
		return true;
	}
}
