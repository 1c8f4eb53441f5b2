/*
 * For a type-1 prize, the page URL is the stage handler's base URL plus a fixed path, passed to
 * CashActivity as "tag_url". The card is dismissed on every click, after the activity has been
 * started when there is one.
 */
package com.dralera.android.fragment.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.CashActivity;
import com.dralera.android.model.LotteryData;

/**
 * The card's second button: a prize (type 1) is redeemed in the gift centre's prize page; any
 * other card closes, back to the exercises that earn the next one.
 */
class CashClickListener implements View.OnClickListener {
	final DialogScratchFragment fragment;
	final LotteryData.LotteryPrize prize;

	CashClickListener(DialogScratchFragment fragment, TextView button, LotteryData.LotteryPrize prize) {
		this.fragment = fragment;
		this.prize = prize;
	}

	@Override
	public void onClick(View view) {
		if (prize.getType() == 1) {
			Intent intent = new Intent(fragment.getActivity(), CashActivity.class);
			intent.putExtra("tag_url", LibSettings.stageHandler.getBaseUrl() + "/campaign/prize/show");
			fragment.startActivity(intent);
		}
		fragment.dismiss();
	}
}
