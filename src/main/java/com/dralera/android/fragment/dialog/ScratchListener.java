/*
 * The views and prize it needs are fixed at construction, so the posted task touches no other
 * fragment state. Type 1 picks the winning text and any other type the near-miss text. Each
 * callback posts its own task, so if the percent is reported more than once, the buttons are shown
 * and the lottery is cleared each time.
 */
package com.dralera.android.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralera.android.model.LotteryData;
import com.dralera.android.proxy.LotteryManager;
import com.dralera.android.view.OnScratchPercentListener;

/**
 * Once the card is scratched open: tells the prize, shows the buttons and clears the stored
 * lottery, so that a later fifth answer asks for a new one. Called off the UI thread, so it posts
 * to the fragment's handler.
 */
class ScratchListener implements OnScratchPercentListener {
	final DialogScratchFragment fragment;
	final LinearLayout controlLayout;
	final TextView desc;
	final LotteryData.LotteryPrize prize;

	ScratchListener(DialogScratchFragment fragment, LinearLayout controlLayout, TextView desc,
			LotteryData.LotteryPrize prize) {
		this.fragment = fragment;
		this.controlLayout = controlLayout;
		this.desc = desc;
		this.prize = prize;
	}

	@Override
	public void onPercentCleared(int percent) {
		fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				desc.setText(prize.getType() == 1 ? "恭喜你中奖了!" : "差一点就中奖了\n多刷题多赚卡");
				controlLayout.setVisibility(View.VISIBLE);
				LotteryManager.clearLottery();
			}
		});
	}
}
