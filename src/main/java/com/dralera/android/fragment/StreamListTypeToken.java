/*
 * Captures ArrayList<Stream> as a Gson type for StreamTopRequest's parsing; the request reference
 * is only stored.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Stream;

import java.util.ArrayList;

class StreamListTypeToken extends TypeToken<ArrayList<Stream>> {
    final StreamTopRequest request;

    StreamListTypeToken(StreamTopRequest streamTopRequest) {
        request = streamTopRequest;
    }
}
