/*
 * hash encodes the text as UTF-8, takes its MD5 digest and writes each of the 16 bytes as two
 * lowercase hex digits, giving 32 characters; hashOf and hashName return the same value.
 */
package com.dralera.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 hex digests for cache keys and file names.
 */
public class HashUtil {

	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				// Masking with 0xf after the shift keeps the nibble in 0 to 15 for negative bytes,
				// and forDigit gives lowercase letters.
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String hashOf(String text) {
		return hash(text);
	}

	/** A file name for the given key. */
	public static String hashName(String key) {
		return hash(key);
	}
}
