/*
 * Shows a full-width tip dialog over a blurred snapshot of the current activity, with the layout
 * and texts chosen by the "tag-type" argument. onCreateDialog inflates one of six layouts and
 * fills its description. Two types also get a title, and two others get a pushed-down title bar.
 * It then captures the visible content, shrinks it eightfold, blurs it and sets it as the tip's
 * background. The OK button and, when no arguments are given, a one-second delayed task both end
 * in dismissTip. The window is sized to the screen height minus the status-bar offset, so the tip
 * sits below the status bar.
 */
package com.dralera.android.fragment.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralera.android.social.PageShareImage;
import com.dralera.android.view.HolderTextView;
import com.dralera.image.DrawableBitmapUtil;
import com.dralera.image.imageblur.ImageBlur;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

public class BlurTipFragment extends DialogFragment {

	/**
	 * Created with the constructing thread's looper; used only to post the delayed dismiss when
	 * there are no arguments.
	 */
	private Handler handler = new Handler();
	private LinearLayout titleBar;
	/**
	 * Both in pixels; the title bar's top margin is their sum.
	 */
	private int titleBarOffset,titleBarHeight;
	/**
	 * Stays null when there are no arguments, in which case the dialog is shown with no content
	 * view set.
	 */
	private View contentView = null;

	public static BlurTipFragment newInstance(Bundle args) {
		BlurTipFragment f = new BlurTipFragment();
		if (args != null) {
			f.setArguments(args);
		}
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);

		// Status-bar height in pixels; later subtracted from the window height and turned into a
		// vertical margin fraction.
		final int offset = ViewUtils.getStatusBarHeight(getActivity());
		Bundle args = getArguments();
		titleBarHeight = (int) getResources()
				.getDimension(R.dimen.abc_action_bar_default_height_material);
		// 136dp converted to pixels, e.g. 408 px at density 3.0.
		titleBarOffset = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 136, getResources()
						.getDisplayMetrics());
		if (args != null) {
			// Home and ask tips share one layout and are the only types that show the title view.
			if ("type-home".equals(args.getString("tag-type"))|| "type-ask".equals(args.getString("tag-type"))) {
				contentView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_home_blur, null);

				HolderTextView title = (HolderTextView) contentView
						.findViewById(R.id.title);
				title.setVisibility(View.VISIBLE);
				title.setText(args.getString("tag-title"));
				// Home puts an arrow on the right of the title with 12dp padding; ask puts a
				// drawable below the title with zero padding.
				if("type-home".equals(args.getString("tag-type"))){
					title.setCompoundDrawablesWithIntrinsicBounds(
							null,
							null,
							getResources().getDrawable(
									R.drawable.actionbar_down_arrow), null);
					title.setCompoundDrawablePadding((int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 12.0f, getResources()
									.getDisplayMetrics()));
				}else{
					title.setCompoundDrawablesWithIntrinsicBounds(
							null,
							null,
							null,
							getResources().getDrawable(R.drawable.tiwen_day));
					title.setCompoundDrawablePadding((int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 0.0f, getResources()
									.getDisplayMetrics()));
				}

				TextView desc = (TextView) contentView.findViewById(R.id.desc);
				desc.setVisibility(View.VISIBLE);
				desc.setText(args.getString("tag-desc"));
			}else if("hasShowSwipTip".equals(args.getString("tag-type"))){
				contentView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_next_blur, null);

				TextView desc = (TextView) contentView.findViewById(R.id.desc);
				desc.setVisibility(View.VISIBLE);
				desc.setText(args.getString("tag-desc"));
			}else if("hasKnowSimilarTip".equals(args.getString("tag-type"))){
				contentView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_similar_blur, null);

				TextView desc = (TextView) contentView.findViewById(R.id.desc);
				desc.setVisibility(View.VISIBLE);
				desc.setText(args.getString("tag-desc"));
				
			}else if("tag_gz_hasChoiseTip".equals(args.getString("tag-type"))){
				contentView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_tongbu_blur, null);
				// Pushes the title bar down by the action bar height plus 136dp, e.g. 168 + 408 =
				// 576 px at density 3.0; the cast requires the title bar's parent to be a
				// RelativeLayout.
				titleBar = (LinearLayout) contentView.findViewById(R.id.titlebar);
				RelativeLayout.LayoutParams lp  = (RelativeLayout.LayoutParams)titleBar.getLayoutParams();
				lp.setMargins(0, titleBarHeight+titleBarOffset, 0, 0);
				titleBar.setLayoutParams(lp);

				TextView desc = (TextView) contentView.findViewById(R.id.desc);
				desc.setVisibility(View.VISIBLE);
				desc.setText(args.getString("tag-desc"));
			}else if("tag_cz_hasChoiseTip".equals(args.getString("tag-type"))){
				contentView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_zonghe_blur, null);
				titleBar = (LinearLayout) contentView.findViewById(R.id.titlebar);
				RelativeLayout.LayoutParams lp  = (RelativeLayout.LayoutParams)titleBar.getLayoutParams();
				lp.setMargins(0, titleBarHeight+titleBarOffset, 0, 0);
				titleBar.setLayoutParams(lp);

				TextView desc = (TextView) contentView.findViewById(R.id.desc);
				desc.setVisibility(View.VISIBLE);
				desc.setText(args.getString("tag-desc"));
			}else{
				// Any other type, including a missing one, falls back to the history layout.
				contentView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_dialog_history_blur, null);

				TextView desc = (TextView) contentView.findViewById(R.id.desc);
				desc.setVisibility(View.VISIBLE);
				desc.setText(args.getString("tag-desc"));
			}

			// Capture the current screen at 1/8 size to use as the blurred background
			Bitmap resultBmp = null;
			View currentView = getActivity().getWindow().getDecorView();
			if (null != currentView) {
				// Prefer the activity's content area so the snapshot leaves out the window decor;
				// keep the decor view if the content view is absent.
				View v = currentView.findViewById(android.R.id.content);
				if (v != null) {
					currentView = v;
				}
				Bitmap viewImg = PageShareImage.captureView(currentView);

				// With a 1080x1920 view the target bitmap is 135x240; the translate removes the
				// view's own left/top offset and the scale maps the full-size capture onto it.
				int scale = 8;
				resultBmp = Bitmap.createBitmap(
						(int) (currentView.getMeasuredWidth() / (float) scale),
						(int) (currentView.getMeasuredHeight() / (float) scale),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(resultBmp);
				canvas.translate(-currentView.getLeft() / (float) scale,
						-currentView.getTop() / (float) scale);
				canvas.scale(1 / (float) scale, 1 / (float) scale);
				Paint paint = new Paint();
				// Bitmap filtering smooths the downscaled image before it is blurred.
				paint.setFlags(Paint.FILTER_BITMAP_FLAG);
				canvas.drawBitmap(viewImg, 0, 0, paint);
				if (null != viewImg && viewImg.isRecycled()) {
					viewImg.recycle();
				}
			}

			// When no snapshot was made, a plain white bitmap is blurred instead so a background
			// is still set.
			if (null == resultBmp) {
				resultBmp = DrawableBitmapUtil
						.toBitmap(new ColorDrawable(Color.WHITE));
			}

			Bitmap blurBmp = ImageBlur.blur(resultBmp, 8, true);
			contentView.setBackgroundDrawable(DrawableBitmapUtil
					.toDrawable(blurBmp));

			TextView ok = (TextView) contentView.findViewById(R.id.ok);
			// The OK label uses the asset font, and its click dismisses the tip through
			// BlurTipOkListener.
			Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/PillGothic300mgRegular.ttf");
			if (ok != null) {
				ok.setTypeface(tf);
			}

			ok.setText("OK");
			ok.setOnClickListener(new BlurTipOkListener(this));

		} else {
			// Without arguments nothing is inflated, so the empty dialog dismisses itself one
			// second later.
			handler.postDelayed(new BlurTipDismissTask(this), 1000l);
		}

		// Fully transparent window background so only the blurred content view shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		if (contentView != null) {
			dialog.getWindow().setContentView(contentView);
		}
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Height drops the status bar and the margin fraction moves the window down by the same
		// amount, e.g. offset 75 on a 1920 px screen gives height 1845 and verticalMargin about
		// 0.039.
		lp.height = getResources().getDisplayMetrics().heightPixels - offset;
		lp.gravity = Gravity.START;
		lp.verticalMargin = offset / (float) getResources().getDisplayMetrics().heightPixels;
		lp.windowAnimations = R.style.BlurDialog;
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	
	/**
	 * Shared dismiss path for the OK listener and the delayed task.
	 */
	public void dismissTip(){
		dismiss();
	}
}
