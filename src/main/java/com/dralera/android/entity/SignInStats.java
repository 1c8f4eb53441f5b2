/*
 * Plain holder of sign-in figures with public fields and no accessors.
 */
package com.dralera.android.entity;

import java.io.Serializable;

public class SignInStats implements Serializable {
	/**
	 * <p>名称</p>
	 */
	public String name = null;
	
	/**
	 * <p>签到日期</p>
	 */
	public int signInDate;
	
	/**
	 * <p>数量</p>
	 */
	public int count;
	
	public int total_timus;
	
	public int total_times;

	@Override
	public String toString() {
		// Prints each field after a label; a fresh instance starts with "name:null  signInDate
		// :0".
		return "name:" + name + "  signInDate :" + signInDate + "  count :"
				+ count + "  total_timus :" + total_timus + "  total_times :"
				+ total_times;
	}

}
