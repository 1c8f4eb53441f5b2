/*
 * Receiver that reads each PDU in an SMS broadcast and looks for a code. A message is used only if
 * its sender fails the mobile-number check and its body contains the platform marker text. The
 * first such message ends the scan. extractCode and its two helpers pick the code from the message
 * text.
 */
package com.dralera.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.TextView;

import com.dralera.android.util.Logger2;
import com.dralera.android.util.RegexUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the verification-code box from an incoming SMS and submits it without user input. On the
 * login screen's code panel (OtherLoginFragment) it only fills the code box it was given.
 */
public class SmsCodeReceiver extends BroadcastReceiver {

	final BindPhoneActivity activity;
	final TextView codeView;

	SmsCodeReceiver(BindPhoneActivity activity) {
		this.activity = activity;
		this.codeView = null;
	}

	public SmsCodeReceiver(TextView codeView) {
		this.activity = null;
		this.codeView = codeView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// 获取短信内容
		if (bundle != null) {

			Object pdusExtra = bundle.get("pdus");
			// The instanceof test also rejects a missing extra, since null is never an instance of
			// Object[].
			if (pdusExtra instanceof Object[]) {
				Object[] pdus = (Object[]) pdusExtra;
				if (pdus != null) {
					// 逐条解析短信
					for (Object pdu : pdus) {

						SmsMessage msg = SmsMessage.createFromPdu((byte[]) pdu);
						String content = msg.getMessageBody();
						String number = msg.getOriginatingAddress();

						// Messages from senders that pass RegexUtils.isMobileNumber are skipped.
						if (!RegexUtils.isMobileNumber(number)) {
							Logger2.debug("content received");

							if (content != null && content.contains("示例平台")) {

								// In code-view mode the activity is null, so the loop breaks
								// before the activity is touched or verifyCode runs.
								if (codeView != null) {
									codeView.setText(extractCode(content));
									break;
								}
								// 需要在这里 做 content 查询,分析出来验证码
								activity.input_vaild_code.setText(extractCode(content));

								// 验证码分析出来后，提交验证
								activity.verifyCode();

								break;// 只处理第一条匹配的短信
							}

						}

					}
				}
			}
		}
	}

	/**
	 * Candidates are runs of letters, digits and dots that are 4 to 7 characters long, contain no
	 * dot and have a keyword nearby. The first candidate is kept. A later one replaces it when its
	 * type is greater than the previous candidate's type, not the kept one's; digits rank above
	 * mixed, and mixed above letters. For example, 'ABCD' then '1234' yields '1234'. With no
	 * candidate the result is an empty string.
	 */
	public String extractCode(final String message) {
		String reg = "[a-zA-Z0-9\\.]+";
		String code = "";

		int already = -1;
		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(message);
		while (matcher.find()) {
			if (matcher.group().length() > 3 && matcher.group().length() < 8 && !matcher.group().contains(".")
					&& hasKeywordNear(matcher.group(), message)) {
				matcher.group();
				if (already == -1) {
					code = matcher.group();
				}

				int type = charType(matcher.group());
				if (type > already) {
					code = matcher.group();
				}
				already = type;
			}
		}

		return code;
	}

	// 检查候选验证码前后 12 个字符内是否出现关键词
	public boolean hasKeywordNear(String content, String message) {
		// The window is taken around the first occurrence of the candidate, e.g. index 20 and
		// length 6 in a 60-character message gives start 8 and end 38, so message.substring(8, 38)
		// is searched. The keywords come from BindPhoneActivity.verifyCodeWords, and the first one
		// found ends the loop.
		int start = 0, end = message.length() - 1;

		if (message.indexOf(content) > 12) {
			start = message.indexOf(content) - 12;
		}

		if (message.indexOf(content) + content.length() + 12 < message.length() - 1) {
			end = message.indexOf(content) + content.length() + 12;
		}

		Boolean has = false;
		for (int i = 0; i < BindPhoneActivity.verifyCodeWords.length; i++) {
			if (message.substring(start, end).contains(BindPhoneActivity.verifyCodeWords[i])) {
				has = true;
				break;
			}
		}

		return has;
	}

	/**
	 * 将内容分为纯字母，字母+数字，纯数字， 分别表示为 0，1，2
	 */
	private int charType(final String content) {
		int score = 1;

		// Anything that is neither all digits nor all letters keeps the default score of 1.
		if (content.matches("^[0-9]*$")) {
			score = 2;
		} else if (content.matches("^[a-zA-Z]*$")) {
			score = 0;
		}

		return score;
	}

}
