/*
 * Shows a one-image tip dialog whose image resource and preference key come from the arguments.
 * onCreateDialog builds the dialog only when the arguments hold a non-zero "resource" and a
 * non-null "tag"; otherwise it returns null. The dismiss button's TipDismissListener records the
 * tag as true in the preferences from getPrefs before closing.
 */
package com.dralera.android.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.telvivia.tifenapp.R;

public class TipDialogFragment extends DialogFragment {

	public static TipDialogFragment newInstance(Bundle args) {
		TipDialogFragment f = new TipDialogFragment();
		// Arguments are set even when null, which onCreateDialog then treats as missing.
		f.setArguments(args);
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = null;
		Bundle args = getArguments();
		if (args != null && args.getInt("resource") != 0 && args.getString("tag") != null) {
			dialog = new Dialog(getActivity(),
					android.R.style.Theme_Translucent_NoTitleBar);
			LayoutInflater inflater = getActivity().getLayoutInflater();
			View view = inflater.inflate(R.layout.dialog_tips, null);
			ImageView v = (ImageView) view.findViewById(R.id.tip_image);
			v.setImageResource(args.getInt("resource"));
			Button mButton = (Button) view.findViewById(R.id.dismissdialog); 
			mButton.setOnClickListener(new TipDismissListener(this, args));
            
			// Black at alpha 130 of 255 dims the screen by about 51%.
			Drawable d = new ColorDrawable(0xFF000000);
			d.setAlpha(130);
			dialog.getWindow().setBackgroundDrawable(d);
			dialog.getWindow().setContentView(view);
			WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
			wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
			wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
			wlp.gravity = Gravity.CENTER;
			dialog.setCanceledOnTouchOutside(true);
		}
		return dialog;
	}

	/**
	 * Private preferences file named "DialogScreenFragment"; needs the fragment attached, since it
	 * goes through getActivity.
	 */
	protected SharedPreferences getPrefs() {
		return getActivity().getSharedPreferences("DialogScreenFragment",
				Context.MODE_PRIVATE);
	}
}
