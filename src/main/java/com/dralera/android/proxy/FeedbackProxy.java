/*
 * Posts a feedback report about one object to /feedback/report/issue; comment, kemu and tag are
 * sent only when non-null, while objType must be non-null since its typeName is read.
 * FeedbackHandler ignores the reply.
 */
package com.dralera.android.proxy;

import com.loopj.android.http.RequestParams;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiClient;

public class FeedbackProxy {
	public static void submitFeedback(FeedbackObjType objType, String objId,
			String comment, String kemu, String tag) {
		final String url = "/feedback/report/issue";
		RequestParams params = new RequestParams();
		params.put("obj_type", objType.typeName);
		params.put("obj_id", objId);
		if (comment != null)
			params.put("comment", comment);
		if (kemu != null)
			params.put("kemu", kemu);
		if (tag != null)
			params.put("tag", tag);

		Logger2.debug(params.toString());
		ApiClient.post(url, params, new FeedbackHandler(String.format(
				"[FeedbackProxy]%s", url)));
	}
}
