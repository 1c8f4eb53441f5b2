/*
 * Converts text to pinyin one char at a time. A lazily built singleton holds one output format,
 * set up once in the constructor. toPinyin asks pinyin4j for each char's readings and appends
 * either the first reading or the char itself.
 */
package com.dralera.widget.sidebar;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Turns Chinese text into lower-case pinyin without tones (the first reading of each character),
 * through pinyin4j. Other characters are kept as they are.
 */
public class PinyinHelper {
	private static PinyinHelper instance;
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	/**
	 * Synchronized so that two threads cannot each build an instance and both configure a format.
	 */
	public static synchronized PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}

	public String toPinyin(String text) {
		StringBuilder builder = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A null or empty result keeps the char as it is, whether the char has no reading or
			// the lookup threw; e.g. "A1" comes back as "A1".
			builder.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
		}
		return builder.toString();
	}
}
