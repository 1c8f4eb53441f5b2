/*
 * Persists one JSON object per cache id as a Java-serialized String in the app's data directory,
 * under a file named HashUtil.hashName(cacheId). saveJson overwrites any earlier entry for the
 * same id. loadJson reads it back and returns null whenever the id is null, the file is missing,
 * or reading or parsing fails. No state is kept in memory; the file system is the only thing
 * shared between the two calls.
 */
package com.dralera.android.web;

import com.dralera.common.HashUtil;
import com.dralera.android.LibSettings;
import com.dralera.android.util.StorageDirs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFileCache {

	public static void saveJson(String cacheId, JSONObject json) {
		ObjectOutput oo = null;
		FileOutputStream os = null;
		// A null id or object writes nothing and leaves any existing file untouched.
		if (cacheId == null || json == null)
			return;
		try {
			File file = cacheFile(cacheId);
			// FileOutputStream truncates an existing file, so a failed write can leave an empty or
			// partial entry.
			os = new FileOutputStream(file);
			oo = new ObjectOutputStream(os);
			oo.writeObject(json.toString());
			// Closing oo also closes os. The finally block closes both again, which covers the
			// path where writing throws.
			oo.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (os != null)
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (oo != null)
				try {
					oo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	private static File cacheFile(String cacheId){
		// The same id always maps to the same file, so save and load agree on the location.
		return new File(StorageDirs.getDataDir(LibSettings.getContext()),HashUtil.hashName(cacheId));
	}

	@SuppressWarnings("unchecked")
	public static JSONObject loadJson(String cacheId) {
		ObjectInputStream oi = null;
		FileInputStream is = null;
		if (cacheId == null)
			return null;
		try {
			File file = cacheFile(cacheId);
			is = new FileInputStream(file);
			oi = new ObjectInputStream(is);
			// The first stored object must be the String that saveJson writes. Any other type
			// raises ClassCastException, which is not caught here.
			String data = (String) oi.readObject();
			return new JSONObject(data);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (oi != null)
				try {
					oi.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		// Reached for a null id and for every caught failure, including the missing file before
		// the first save.
		return null;
	}
}
