/*
 * Imports textbook menu trees bundled as JSON under assets/menus into the SQLite course table,
 * then answers queries by parsing the stored content back into JSON. ensureCourseData drives the
 * import: jiaocai.json lists each course with kemu, name and root_id, and the asset named after
 * each root_id becomes that row's content. Read methods expect content shaped as
 * {tree:{id,name,children:[menu{id,name,children}]}} and walk it down by id; a row whose id equals
 * its kemu holds a subject's own tree. Per-menu status arrays are kept outside the table, in
 * HashStore under a key prefix.
 */
package com.dralera.android.proxy;

import android.content.ContentValues;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.util.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CourseStore {

	public static final void upgradeCourseTable(SQLiteDatabase db,
			int oldVersion, int newVersion) {

		// Schemas older than 6 are dropped and rebuilt empty, so every stored course row is lost;
		// later upgrades leave the table as it is.
		if (oldVersion < 6) {
			db.execSQL("DROP TABLE IF EXISTS course;");
			// No primary key is declared, so one row per id is kept only by the lookup in
			// saveCourse.
			String createTableSql = "create table course(id varchar(32),"
					+ "kemu varchar(32) , name varchar(32) , "
					+ "content varchar,version varchar(32) DEFAULT '1');";

			db.execSQL(createTableSql);
		}
	}

	private static final String KEY_COURSE_VERSION = "course-version-key";

	/**
	 * The version is stored before importing, and import errors are only printed, so a failed
	 * import is not retried until correctVersion changes. Raise 22 whenever the menu assets change
	 * so installed copies re-import them.
	 */
	public static void ensureCourseData() {
		int version = HashStore.getIntValue(KEY_COURSE_VERSION);
		int correctVersion = 22;
		if (correctVersion != version) {
			// When the version cannot be stored the import is skipped, so the next call still sees
			// the old version and tries again.
			boolean set = HashStore.putValue(KEY_COURSE_VERSION,
					String.valueOf(correctVersion));
			if (set) {
				importCourseIndex();
			}
		}
	}

	private static JSONObject readMenuAsset(String filename)
			throws IOException, JSONException {
		AssetManager manager = LibSettings.getContext().getAssets();
		InputStream istr = manager.open("menus/" + filename);
		// Lines are joined without separators, which is enough for JSON because line breaks there
		// are only whitespace; a missing asset throws IOException to the caller.
		BufferedReader br = new BufferedReader(new InputStreamReader(istr));
		String line = null;
		StringBuilder builder = new StringBuilder();
		while ((line = br.readLine()) != null) {
			line = new String(line.getBytes(), "UTF-8");
			builder.append(line);
		}
		br.close();
		String strvalue = builder.toString();
		return new JSONObject(strvalue);
	}

	public static void importCourseIndex() {
		try {
			// Any read or parse error stops the rest of the import, and courses saved before it
			// stay in the table.
			JSONObject indexObj = readMenuAsset("jiaocai.json");
			importCourses(indexObj);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected static void importCourses(JSONObject indexObj)
			throws IOException, JSONException {
		JSONArray courses = indexObj.getJSONArray("results");
		Logger2.debug(indexObj.toString());
		// save each one to sqlite
		for (int i = 0; i < courses.length(); i++) {
			JSONObject course = courses.getJSONObject(i);
			String kemu = course.getString("kemu");
			String jiaocai = course.getString("name");
			String rootId = course.getString("root_id");
			RequestParams params = new RequestParams();
			params.put("root_id", rootId);
			// Each course's tree comes from its own asset, e.g. root_id "abc" reads
			// menus/abc.json.
			JSONObject obj = readMenuAsset(rootId + ".json");
			saveCourse(kemu, jiaocai, rootId, obj);
		}
	}

	/**
	 * Inserts or updates by id, so re-running the import refreshes rows rather than duplicating
	 * them; the version column is always written as "2".
	 */
	private static void saveCourse(String kemu, String jiaocai, String rootId,
			JSONObject obj) {
		SQLiteDatabase db = HashStore.getDatabase();
		Cursor c = db.query("course", new String[] { "id" }, "id = ?",
				new String[] { rootId }, null, null, null);

		ContentValues values = new ContentValues();
		values.put("kemu", kemu);
		values.put("name", jiaocai);
		values.put("id", rootId);
		values.put("content", obj.toString());
		values.put("version", "2");

		if (c.getCount() == 0) {
			db.insert("course", null, values);
		} else {
			db.update("course", values, "id=?", new String[] { rootId });
		}
		c.close();
	}

	/**
	 * Lists a subject's textbooks as {jiaocai:[{id,name}]}, leaving out the subject's own tree row
	 * where id equals kemu; an unknown kemu gives an empty array.
	 */
	public static JSONObject getTextbooks(String kemu) {
		SQLiteDatabase db = HashStore.getDatabase();
		Cursor cursor = db.rawQuery("select id,name from course "
				+ "where id!=kemu and kemu=?;",
				new String[] { String.valueOf(kemu) });

		JSONObject data = new JSONObject();
		JSONArray results = new JSONArray();

		Logger2.debug("kemu:" + kemu + ";cursor count:" + cursor.getCount());
		try {
			while (cursor.moveToNext()) {
				String id = cursor.getString(0);
				String name = cursor.getString(1);
				JSONObject item = new JSONObject();
				item.put("id", id);
				item.put("name", name);
				results.put(item);
			}
			data.put("jiaocai", results);
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return data;
	}

	/**
	 * Returns the id of the first row matching both subject and textbook name, or null when none
	 * matches.
	 */
	public static String getCourseId(String kemu, String jiaoCai) {
		String courseId = null;
		SQLiteDatabase db = HashStore.getDatabase();
		Cursor cursor = db.rawQuery("select id from course "
				+ "where kemu=? and name=?;",
				new String[] { String.valueOf(kemu), String.valueOf(jiaoCai) });

		Logger2.debug("kemu:" + kemu + "   jiaoCai:" + jiaoCai + ";cursor count:"
				+ cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			courseId = cursor.getString(0);
            if (cursor != null && !cursor.isClosed()) {  
            	cursor.close();  
            } 
		}
		return courseId;
	}

	/**
	 * Summarises a subject's tree row: root id and name, the first menu's id and name, and that
	 * menu's children, with alt_name and alt_desc taken from the first child.
	 */
	public static JSONObject getCourseTree(String kemu) {
		SQLiteDatabase db = HashStore.getDatabase();
		Cursor cursor = db.rawQuery("select content from course "
				+ "where id=kemu and id=?;",
				new String[] { String.valueOf(kemu) });

		JSONObject data = new JSONObject();

		Logger2.debug("kemu:" + kemu + " ;cursor count:" + cursor.getCount());
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				String content = cursor.getString(0);
				JSONObject contentObj = new JSONObject(content);
				JSONObject tree = contentObj.getJSONObject("tree");
				JSONArray children = tree.getJSONArray("children");

				data.put("rootid", tree.getString("id"));
				data.put("rootName", tree.getString("name"));

				// An empty children array throws here; the exception is caught, so the caller gets
				// only rootid and rootName.
				JSONObject menu = children.getJSONObject(0);
				String id = menu.getString("id");
				String name = menu.getString("name");
				data.put("id", id);
				data.put("name", name);

				JSONArray childs = menu.getJSONArray("children");
				JSONObject child = childs.getJSONObject(0);

				// With a null default a missing field adds no key at all, since org.json removes a
				// key put with null.
				data.put("alt_name", child.optString("alt_name", null));
				data.put("alt_desc", child.optString("alt_desc", null));
				data.put("children", childs);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}

		return data;
	}

	/**
	 * Flattens a textbook's top-level menus into "list", each with id, name, children and optional
	 * alt fields. If several rows match, their menus are appended in turn and rootid ends up as
	 * the last row's.
	 */
	public static JSONObject getCourseList(String kemu, String jiaoCai) {
		SQLiteDatabase db = HashStore.getDatabase();
		Cursor cursor = db.rawQuery("select content from course "
				+ "where kemu=? and name=?;",
				new String[] { String.valueOf(kemu), String.valueOf(jiaoCai) });

		JSONObject data = new JSONObject();
		JSONArray list = new JSONArray();

		Logger2.debug("kemu:" + kemu + "; name:" + jiaoCai + ";cursor count:"
				+ cursor.getCount());
		try {
			while (cursor.moveToNext()) {
				String content = cursor.getString(0);
				JSONObject contentObj = new JSONObject(content);
				JSONObject tree = contentObj.getJSONObject("tree");
				JSONArray children = tree.getJSONArray("children");

				data.put("rootid", tree.getString("id"));

				for (int i = 0; i < children.length(); i++) {
					JSONObject menu = children.getJSONObject(i);
					String id = menu.getString("id");
					String name = menu.getString("name");
					JSONArray childs = menu.getJSONArray("children");
					JSONObject course = new JSONObject();
					course.put("id", id);
					course.put("children", childs);
					course.put("name", name);

					course.put("alt_name", menu.optString("alt_name", null));
					course.put("alt_desc", menu.optString("alt_desc", null));

					list.put(course);
				}
			}
			data.put("list", list);
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return data;
	}

	/**
	 * The menus of a subject's review tree (the row whose id is kemu): rootid and its top-level
	 * menus in "list", which is left out when there is no such row.
	 */
	public static JSONObject getCurrentMenus(String kemu) {
		return menus(kemu, null, getRootChildren(kemu));
	}

	/**
	 * The children of menu id in tree rootId: rootid, pid (the menu) and "list", which is left
	 * out when either is missing.
	 */
	public static JSONObject getSubMenus(String rootId, String id) {
		return menus(rootId, id, findChildren(getRootChildren(rootId), id));
	}

	/**
	 * A null value removes its key, so getCurrentMenus never has pid and a null list is simply
	 * absent.
	 */
	private static JSONObject menus(String rootId, String parentId, JSONArray list) {
		JSONObject data = new JSONObject();
		try {
			data.put("rootid", rootId);
			data.put("pid", parentId);
			data.put("list", list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Returns the top-level children of the first row with this id, or null when there is no such
	 * row or its content fails to parse.
	 */
	private static JSONArray getRootChildren(String rootId) {
		SQLiteDatabase db = HashStore.getDatabase();
		Cursor cursor = db.rawQuery("select content from course "
				+ "where id=?;", new String[] { String.valueOf(rootId) });
		Logger2.debug("rootId:" + rootId + ";cursor count:" + cursor.getCount());
		try {
			while (cursor.moveToNext()) {
				String content = cursor.getString(0);
				JSONObject contentObj = new JSONObject(content);
				JSONObject tree = contentObj.getJSONObject("tree");
				JSONArray children = tree.getJSONArray("children");
				return children;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return null;
	}

	/**
	 * Linear search of one menu level for the entry with this id, returning its children; a null
	 * array, no match or bad JSON gives null, and id must not be null.
	 */
	private static JSONArray findChildren(JSONArray array, String id) {
		if (array == null) {
			return null;
		}

		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				String curId = obj.getString("id");
				if (!id.equals(curId)) {
					continue;
				}
				return obj.getJSONArray("children");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Same lookup as findChildren, except that a null id matches nothing and returns null instead
	 * of throwing.
	 */
	private static JSONArray findChildrenById(JSONArray array, String id) {
		if (array == null) {
			return null;
		}

		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				String curId = obj.getString("id");
				if (!curId.equals(id)) {
					continue;
				}
				return obj.getJSONArray("children");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Walks three levels: the root menus, then the children of parentId, then the children of id
	 * among those; null at any step gives null.
	 */
	public static JSONArray getSubtreeChildren(String rootId, String parentId,
			String id) {

		JSONArray children = getRootChildren(rootId);
		JSONArray parent = findChildren(children, parentId);
		JSONArray subtree = findChildrenById(parent, id);

		return subtree;
	}

	/**
	 * A null key, nothing saved or unparsable text all give a fresh empty array.
	 */
	public static JSONArray getMenuStatus(String key) {
		if (key == null) {
			return new JSONArray();
		}

		// e.g. key "42" maps to course-menu-status-key42, the same key saveMenuStatus writes.
		String statusFile = "course-menu-status-key" + key;
		String status = HashStore.getValue(statusFile);
		if (status == null) {
			return new JSONArray();
		}

		try {
			JSONArray array = new JSONArray(status);
			return array;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new JSONArray();
	}

	/**
	 * Stores the array as JSON text under the prefixed key getMenuStatus reads; returns false for
	 * a null key, otherwise HashStore's result.
	 */
	public static boolean saveMenuStatus(JSONArray status, String key) {
		if (key == null) {
			return false;
		}
		String statusFile = "course-menu-status-key" + key;
		boolean saved = HashStore.putValue(statusFile, status.toString());
		return saved;
	}
}
