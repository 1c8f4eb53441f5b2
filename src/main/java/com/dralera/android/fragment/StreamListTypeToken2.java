/*
 * Gson type token for ArrayList<Stream>, used by StreamTopCallback to parse the top stream
 * messages together with their element type.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Stream;

import java.util.ArrayList;

class StreamListTypeToken2 extends
		TypeToken<ArrayList<Stream>> {
	final StreamTopCallback owner;

	StreamListTypeToken2(StreamTopCallback owner) {
		this.owner = owner;
	}
}
