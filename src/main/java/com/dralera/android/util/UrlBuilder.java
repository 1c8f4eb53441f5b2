/*
 * Builds page addresses for the stage's web site. buildUrl percent-encodes each query value and
 * leaves names and separators as they are; buildProblemUrl puts the result after the base URL of
 * LibSettings.stageHandler.
 */
package com.dralera.android.util;

import android.webkit.URLUtil;

import com.dralera.android.LibSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Page URLs of the stage's web site.
 */
public class UrlBuilder {

	/** True for an http or https address. */
	public static boolean isValidUrl(String url) {
		return URLUtil.isNetworkUrl(url);
	}

	/**
	 * The path with its query values URL-encoded (region names are Chinese), to be put after the
	 * stage's base URL.
	 */
	public static String buildUrl(String path) {
		// Without a '?' there is no query to encode, and the path is returned unchanged.
		int q = path.indexOf('?');
		if (q < 0) {
			return path;
		}
		StringBuilder sb = new StringBuilder(path.substring(0, q + 1));
		// Only values are encoded: "p?a=x y&b" gives "p?a=x+y&b", where "b" without '=' stays as
		// it is.
		String[] pairs = path.substring(q + 1).split("&");
		try {
			for (int i = 0; i < pairs.length; i++) {
				int eq = pairs[i].indexOf('=');
				if (i > 0) {
					sb.append('&');
				}
				// The split is at the first '=', so in "k=a=b" the value "a=b" is encoded to
				// "a%3Db".
				sb.append(eq < 0 ? pairs[i] : pairs[i].substring(0, eq + 1)
						+ URLEncoder.encode(pairs[i].substring(eq + 1), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java runtime must support, so this branch is not reached in
			// practice.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	public static String build(String path) {
		return buildUrl(path);
	}

	/** The web page of a question and its answers, the link that is shared. */
	public static String buildProblemUrl(String problemId) {
		// The id joins the query before encoding, so any special characters in it are encoded
		// along with it.
		return LibSettings.stageHandler.getBaseUrl() + buildUrl("/wenda/solutions/index?problem_id=" + problemId);
	}
}
