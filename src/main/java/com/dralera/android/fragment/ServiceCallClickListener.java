/*
 * The clicked view must be a TextView. Everything but digits and hyphens is stripped; for example,
 * "Hotline: 400-123" becomes "tel:400-123". ACTION_DIAL only fills in the dialer and places no
 * call.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the dialer with the hotline number shown in the tapped text (its digits and dashes).
 */
class ServiceCallClickListener implements View.OnClickListener {
	final AboutFragment fragment;

	ServiceCallClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		String number = ((TextView) view).getText().toString().replaceAll("[^0-9-]", "");
		fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}
}
