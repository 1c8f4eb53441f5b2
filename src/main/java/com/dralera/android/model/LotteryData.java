/*
 * Gson fills the prize's fields, the image from "img_url" and type by its own name. The prize is
 * Serializable, so it can travel in a Bundle or an Intent.
 */
package com.dralera.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The lottery of /lottery replies; its prize is shown on the scratch card.
 */
public class LotteryData {

	/** One prize: the card image and its type (1 = a real prize). */
	public static class LotteryPrize implements Serializable {
		@SerializedName("img_url")
		private String imagePath;
		private int type;

		public String getImagePath() {
			return imagePath;
		}

		public int getType() {
			return type;
		}
	}
}
