/*
 * Subclasses Gson's TypeToken so that getType yields ArrayList<Stream> with its generic argument
 * kept, which the Gson parsing needs.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Stream;

import java.util.ArrayList;

class StreamTypeToken extends TypeToken<ArrayList<Stream>> {
	final StreamTopCallback2 outer;

	StreamTypeToken(StreamTopCallback2 streamTopCallback2) {
		outer = streamTopCallback2;
	}
}
