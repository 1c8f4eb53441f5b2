/*
 * Gson TypeToken capturing ArrayList<OffLine>, so the generic element type is kept when offline
 * paper lists are deserialized.
 */
package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.OffLine;

import java.util.ArrayList;

class OffLineListTypeToken extends TypeToken<ArrayList<OffLine>> {

	OffLineListTypeToken(OffLineManagerActivity activity) {
		this.activity = activity;
	}

	final OffLineManagerActivity activity;

}
