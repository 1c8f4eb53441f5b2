/*
 * A Gson-mapped, Serializable record of one offline set with no setters. Its values arrive only by
 * deserialization, and every getter returns the stored object, including the mutable Date and
 * list.
 */
package com.dralera.android.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A completed offline question set, one row of offline_items as
 * OfflineItemStore.getCompletedItems gives it (timestamp "yyyy-MM-dd HH:mm:ss").
 */
public class OffLine implements Serializable {
	@Expose
	private int id;
	@Expose
	private int kemu;
	@Expose
	private int type;
	@Expose
	private String topic;
	@Expose
	private Date timestamp;
	/**
	 * Returned as the stored list itself, so changes a caller makes to it show in this record.
	 */
	@Expose
	private ArrayList<String> items;

	public int getId() {
		return id;
	}

	public int getKemu() {
		return kemu;
	}

	public int getType() {
		return type;
	}

	public String getTopic() {
		return topic;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public ArrayList<String> getItems() {
		return items;
	}
}
