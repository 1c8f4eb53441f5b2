/*
 * Shows the about screen: inflates fragment_about, looks up the version, logo, WeChat and
 * service-call views once the view exists, attaches a click handler to the service-call text, then
 * fills the views. showVersionInfo does all the filling and relies on the view fields that
 * onViewCreated sets just before it.
 */
package com.dralera.android.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseFragment;
import com.telvivia.tifenapp.R;

public class AboutFragment extends BaseFragment
{
	private TextView versionText;
	private ImageView logoView;
	private TextView weixinText;
	private TextView serviceCallText;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with no parent, so nothing is attached here; the returned view is what
		// onViewCreated later receives.
		return inflater.inflate(R.layout.fragment_about, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		
		versionText = (TextView) view.findViewById(R.id.version_name);
		logoView = (ImageView) view.findViewById(R.id.logo);
		weixinText = (TextView) view.findViewById(R.id.weixin_tv);
		serviceCallText = (TextView) view.findViewById(R.id.servercall_tv);
		
		// Attached before the views are filled, so taps on the service-call text still get handled
		// if showVersionInfo fails partway.
		serviceCallText.setOnClickListener(new ServiceCallClickListener(this));
		
		showVersionInfo();
	}

	private void showVersionInfo()
	{
		// Every step sits in one try block, so if the package lookup throws, the logo,
		// service-call text and WeChat text are also left unset; the error is only printed.
		PackageManager pm = getActivity().getPackageManager();
		String version;
		try
		{
			version = pm.getPackageInfo(getActivity().getPackageName(), 0).versionName;
			versionText.setText("v" + version);
			logoView.setImageResource(LibSettings.stageHandler.getResourceId("logo"));
			
			// The string resource is parsed as HTML so its markup shows as styled text.
			Spanned content = Html.fromHtml(getString(R.string.ap_zixuncall));
			serviceCallText.setText(content);
			
			// Chooses ap_weixin_gz or ap_weixin_cz from
			// LibSettings.stageHandler.isFollowedWeixin().
			if (LibSettings.stageHandler.isFollowedWeixin()) {
				weixinText.setText(R.string.ap_weixin_gz);
			} else {
				weixinText.setText(R.string.ap_weixin_cz);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
