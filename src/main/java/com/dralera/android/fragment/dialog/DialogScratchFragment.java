/*
 * Shows a scratch-card prize dialog for the LotteryData.LotteryPrize passed under the "Lottery"
 * argument key. onCreateDialog inflates dialog_scratch and loads the prize image from a lottery
 * folder in the image loader's cache directory as the GuaGuaKa background. Scratch events, the two
 * action buttons and the close button each go to a separate listener class that receives this
 * fragment. The action row starts hidden, and the button labels depend on the prize type.
 * getCloseAnimation builds a shrink, spin and fade set whose end is reported to
 * CloseAnimationListener.
 */
package com.dralera.android.fragment.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralera.android.model.LotteryData;
import com.dralera.android.sys.DraleraApp;
import com.dralera.android.view.GuaGuaKa;
import com.dralera.android.view.ShapeBuilder;
import com.dralera.lib.R;

import java.io.File;

public class DialogScratchFragment extends DialogFragment {

	/**
	 * This two-line hint is placed in textdesc when the dialog is built.
	 */
	private final String hintText = "赶快刮开刮奖区\n看看幸运卡里藏着神马";

	/**
	 * The decoded prize image is null when the cached file is missing or cannot be decoded; in
	 * that case GuaGuaKa keeps its layout background.
	 */
	private Bitmap scratchBitmap;

	/**
	 * These views are kept as fields, unlike the other views, so code outside onCreateDialog can
	 * reach them.
	 */
	GuaGuaKa scratchView;

	FrameLayout imageContainer;

	RelativeLayout guaguaLayout;

	public static DialogScratchFragment newInstance(Bundle args) {
		DialogScratchFragment fragment = new DialogScratchFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	final Handler handler = new Handler();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog;
		dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setCanceledOnTouchOutside(false);
		// The view is inflated without a parent because it becomes the window's content view
		// directly.
		final View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_scratch, null);
		guaguaLayout = (RelativeLayout) layout.findViewById(R.id.guagua_layout);
		final LinearLayout controlLayout = (LinearLayout) layout.findViewById(R.id.control_layout);
		imageContainer = (FrameLayout) layout.findViewById(R.id.guagua_container);
		// The action row starts hidden; ScratchListener receives this row together with textdesc
		// and the prize.
		controlLayout.setVisibility(View.GONE);
		final LinearLayout goshareLayout = (LinearLayout) layout.findViewById(R.id.goshare);
		final TextView textdesc = (TextView) layout.findViewById(R.id.textdesc);
		final TextView goshareText = (TextView) layout.findViewById(R.id.goshare_tv);
		final TextView goCashText = (TextView) layout.findViewById(R.id.gocash);
		textdesc.setText(hintText);
		textdesc.setTextColor(getResources().getColor(R.color.text_color_lv1));
		scratchView = (GuaGuaKa) layout.findViewById(R.id.guagua);
		// Arguments are read without a null check, so the fragment must be created with a Bundle
		// that holds the prize.
		final LotteryData.LotteryPrize lp = (LotteryData.LotteryPrize) getArguments().getSerializable("Lottery");
		String path = lp.getImagePath();
		// Only the part of the image path from its last "/" is kept; for example, "a/b/c.png"
		// gives "/c.png", and the file read is the cache directory plus "/lottery/c.png".
		scratchBitmap = BitmapFactory.decodeFile(new File(com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(DraleraApp.getInstance()) + "/lottery/" + path.substring(path.lastIndexOf("/"))).getAbsolutePath());
		if (scratchBitmap != null) {
			scratchView.setBackgroundDrawable(new BitmapDrawable(scratchBitmap));
		}
		scratchView.setOnScratchListener(new ScratchListener(this, controlLayout, textdesc, lp));
		// 28 dp converted to pixels and rounded by adding 0.5; at density 2.0 this is 56.5,
		// truncated to 56 px. It is passed to setSolid below.
		int margin = (int) (getResources().getDisplayMetrics().density * 28.0F + 0.5F);

		// One ShapeBuilder instance serves as the background of both buttons.
		final ShapeBuilder sb = ShapeBuilder.create().setSolid("", Color.parseColor("#00CB9D"), margin);
		goshareLayout.setBackgroundDrawable(sb);
		goCashText.setBackgroundDrawable(sb);
		// Prize type 1 gets one pair of button labels, and every other type gets the second pair.
		if (lp.getType() == 1) {
			goshareText.setText("去炫耀");
			goCashText.setText("马上兑换");
		} else {
			goshareText.setText("提升中奖");
			goCashText.setText("刷题赚卡");
		}
		goCashText.setOnClickListener(new CashClickListener(this, goCashText, lp));
		goshareLayout.setOnClickListener(new ShareClickListener(this, layout));
		layout.findViewById(R.id.guagua_close).setOnClickListener(new CloseClickListener(this));
		Drawable drawable = new ColorDrawable(Color.BLACK);
		drawable.setAlpha(130);
		dialog.getWindow().setBackgroundDrawable(drawable);
		dialog.getWindow().setContentView(layout);
		WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
		param.width = WindowManager.LayoutParams.MATCH_PARENT;
		param.height = WindowManager.LayoutParams.MATCH_PARENT;
		param.gravity = Gravity.CENTER;
		// setCancelable(false) together with setCanceledOnTouchOutside(false) stops both the back
		// key and outside taps from closing the dialog, so only the listeners can close it.
		setCancelable(false);
		return dialog;
	}

	/**
	 * Over 500 ms the view scales to zero about its centre, spins two full turns (720°) and fades
	 * out, all at the same time. The shared AccelerateInterpolator applies to every part because
	 * the set is created with true.
	 */
	final AnimationSet getCloseAnimation() {
		AnimationSet set = new AnimationSet(true);
		set.setInterpolator(new AccelerateInterpolator());
		Animation s = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		set.addAnimation(s);
		s = new RotateAnimation(0, 2 * 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		set.addAnimation(s);
		s = new AlphaAnimation(1, 0);
		set.addAnimation(s);
		set.setDuration(500);
		set.setAnimationListener(new CloseAnimationListener(this));
		return set;
	}
}
