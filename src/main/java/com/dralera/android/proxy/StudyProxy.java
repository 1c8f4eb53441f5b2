/*
 * Derives and caches a study position per course root as CourseNode JSON, kept as one JSON object
 * under l_study_key keyed by root id, and keeps the per-subject teaching-material map under
 * jiaocai_list. Positions come from the local course table, whose content column holds a tree: its
 * first chapter becomes the parent and that chapter's first child the position, and each choice is
 * also written to LearningPrefs. getStudyData and loadStudyForKemu build the cache when it is
 * missing and add roots lazily, saveStudyData updates one entry, and completeStudyData replaces
 * the whole cache with one node.
 */
package com.dralera.android.proxy;

import android.database.Cursor;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.dralera.android.LibSettings;
import com.dralera.android.KemuParser;
import com.dralera.android.cache.HashStore;
import com.dralera.android.course.LearningPrefs;
import com.dralera.android.entity.CourseNode;
import com.dralera.android.entity.Subject;
import com.dralera.android.util.Logger2;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyProxy {

	public static CourseNode getStudyData(String rootId) {
		return getStudyData(rootId, false);
	}

	/** rebuilt is true once the cache has been rebuilt, so a second failure returns null. */
	private static CourseNode getStudyData(String rootId, boolean rebuilt) {
		String studyData = HashStore.getValue("l_study_key");
		Logger2.debug("rootId-> " + rootId + " studyData->" + studyData);

		CourseNode node = null;
		// A missing cache or a null rootId rebuilds l_study_key from scratch with one default node
		// per subject of the stage, replacing whatever was stored.
		if (studyData == null || rootId == null) {

			String mathRootId = null;
			JSONObject studyObject = new JSONObject();
			SparseArray<Subject> array = LibSettings.stageHandler
					.getSubjects(true);
			Gson gson = new Gson();
			try {
				// For each subject, its first non-root course row gives the root and teaching
				// material, that root's first chapter the parent, and the chapter's first child
				// the position.
				for (int i = 0; i < array.size(); i++) {
					Subject subject = array.valueAt(i);
					String kemu = subject.getCode();
					node = new CourseNode();
					node.setKemuCode(kemu);
					node.setKemu(subject.getName());

					JSONArray kemuNodes = queryKemuNodes(node.getKemuCode());
					// A subject with no course rows, or a row missing a field, throws here and
					// ends the loop, so later subjects are not added.
					JSONObject obj = kemuNodes.getJSONObject(0);
					// rootId is overwritten per subject, so after the loop it holds the last root
					// read, the fallback when no math subject exists.
					rootId = obj.getString("id");
					node.setRootId(rootId);
					// A code containing shuxue is made the current root in LearningPrefs and is
					// preferred for the returned node.
					if (kemu.contains("shuxue")) {
						LearningPrefs.setRootId(rootId);
						mathRootId = rootId;
					}
					String jiaocai = obj.getString("name");
					node.setJiaocai(jiaocai);

					JSONArray chapters = queryCourseTree(rootId);
					obj = chapters.getJSONObject(0);
					String parent = obj.getString("id");
					String chapter = obj.getString("name");
					node.setParentId(parent);
					node.setChapter(chapter);

					JSONArray objNodes = obj.getJSONArray("children");
					obj = objNodes.getJSONObject(0);
					String id = obj.getString("id");
					node.setId(id);

					LearningPrefs.setParentId(rootId, parent);
					LearningPrefs.setId(parent, id);
					LearningPrefs.setTeachingMaterial(kemu, jiaocai);

					String str = gson.toJson(node, CourseNode.class);
					studyObject.put(rootId, str);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			HashStore.putValue("l_study_key", studyObject.toString());
			// Both are null only when the caller gave no rootId and no subject reached its course
			// lookup, e.g. an empty subject list.
			if (mathRootId == null && rootId == null) {
				return null;
			}
			// Reads the node back from the new cache with the math root, else the last root read,
			// and with rebuilding spent.
			return getStudyData((mathRootId != null) ? mathRootId : rootId, true);
		} else {
			try {
				JSONObject studyObject = new JSONObject(studyData);
				String str = studyObject.optString(rootId, null);
				// An uncached root is built from its course tree and course row, made the current
				// root in LearningPrefs, and added to the stored object.
				if (str == null) {
					node = new CourseNode();
					node.setRootId(rootId);

					// get the course id for parent
					JSONArray chapters = queryCourseTree(rootId);
					JSONObject obj = chapters.getJSONObject(0);
					String parent = obj.getString("id");
					String chapter = obj.getString("name");
					node.setParentId(parent);
					node.setChapter(chapter);

					JSONArray objNodes = obj.getJSONArray("children");
					obj = objNodes.getJSONObject(0);
					String id = obj.getString("id");
					node.setId(id);

					// get teaching materail
					JSONObject objData = queryCourseInfo(rootId);
					String kemuCode = objData.getString("kemucode");
					String jiaocai = objData.getString("name");
					node.setKemuCode(kemuCode);
					node.setKemu(KemuParser.getSubjectLabel(kemuCode));
					node.setJiaocai(jiaocai);

					LearningPrefs.setRootId(rootId);
					LearningPrefs.setParentId(rootId, parent);
					LearningPrefs.setId(parent, id);
					LearningPrefs.setTeachingMaterial(kemuCode, jiaocai);

					String json = new Gson().toJson(node, CourseNode.class);
					studyObject.put(rootId, json);
					HashStore.putValue("l_study_key",
							studyObject.toString());
				} else {
					Logger2.debug("studyString->" + str);
					Gson gson = new Gson();
					node = gson.fromJson(str, CourseNode.class);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				if (rebuilt) {
					return null;
				}
				HashStore.putValue("l_study_key", null);
				return getStudyData(rootId, true);
			}
		}
		return node;
	}

	/**
	 * Builds one root at a time from CourseStore's tree, using the root id as the subject code as
	 * well; an empty cache is seeded with only this root.
	 */
	public static CourseNode loadStudyForKemu(String rootId) {
		String studyData = HashStore.getValue("l_study_key");
		String log = new StringBuilder().append("RootId-> ").append(rootId)
				.append("Data size:")
				.append((studyData != null) ? studyData.length() : 0)
				.toString();
		Logger2.debug(log);

		CourseNode node = null;
		// A null rootId, or one holding anything but lowercase ASCII letters, falls back to
		// gaozhongshuxue; for example "math2" is replaced.
		if (rootId == null || rootId.matches("^[a-z]*$") == false) {
			rootId = "gaozhongshuxue";
		}
		if (studyData == null) {

			JSONObject studyObject = new JSONObject();
			Gson gson = new Gson();
			try {
				node = new CourseNode();
				node.setKemuCode(rootId);
				node.setRootId(rootId);

				node.setKemu(KemuParser.getSubjectLabel(rootId));
				node.setJiaocai(KemuParser.getSubjectLabel(rootId));

				// The tree object's own id becomes the parent and its first child's id the
				// position.
				JSONObject obj = CourseStore.getCourseTree(rootId);
				String parent = obj.getString("id");
				JSONArray objNodes = obj.getJSONArray("children");
				obj = objNodes.getJSONObject(0);
				String id = obj.getString("id");

				node.setParentId(parent);
				node.setId(id);

				// This path records the root through setReviewRootId and never calls setRootId.
				LearningPrefs.setReviewRootId(rootId);
				LearningPrefs.setParentId(rootId, parent);
				LearningPrefs.setId(parent, id);

				String str = gson.toJson(node, CourseNode.class);
				studyObject.put(rootId, str);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			HashStore.putValue("l_study_key", studyObject.toString());
			// A JSONException above leaves the root out of the object, so null is returned instead
			// of recursing.
			if (!studyObject.has(rootId)) {
				return null;
			}
			return loadStudyForKemu(rootId);
		} else {
			try {
				JSONObject studyObject = new JSONObject(studyData);
				String str = studyObject.optString(rootId, null);
				if (str == null) {
					JSONObject objData = CourseStore.getCourseTree(rootId);
					String parent = objData.getString("id");

					JSONArray objNodes = objData.getJSONArray("children");
					objData = objNodes.getJSONObject(0);
					String id = objData.getString("id");

					node = new CourseNode();
					node.setKemuCode(rootId);
					node.setRootId(rootId);

					node.setKemu(KemuParser.getSubjectLabel(rootId));
					node.setJiaocai(KemuParser.getSubjectLabel(rootId));

					node.setParentId(parent);
					node.setId(id);

					LearningPrefs.setReviewRootId(rootId);
					LearningPrefs.setParentId(rootId, parent);
					LearningPrefs.setId(parent, id);

					String json = new Gson().toJson(node, CourseNode.class);
					studyObject.put(rootId, json);
					HashStore.putValue("l_study_key",
							studyObject.toString());
				} else {
					Logger2.debug("studyString->" + str);
					Gson gson = new Gson();
					node = gson.fromJson(str, CourseNode.class);
				}
			} catch (JSONException exception) {
				exception.printStackTrace();
				HashStore.putValue("l_study_key", null);
				return loadStudyForKemu(rootId);
			}
		}

		return node;
	}

	/**
	 * Re-derives parentId and id for the node's subject and teaching material from CourseStore's
	 * course list, then overwrites l_study_key with an object holding only this node, dropping
	 * other roots' cached nodes; a JSONException returns null with nothing stored.
	 */
	public static CourseNode completeStudyData(CourseNode node) {
		JSONObject listData = CourseStore.getCourseList(node.getKemuCode(),
				node.getJiaocai());
		try {
			JSONArray listArray = listData.optJSONArray("list");
			String chapter = node.getChapter();
			String parentID = null, chapterID = null;
			// Row 0 sets defaults: its id is the parent and the position is the id saved for it in
			// LearningPrefs, or, with none saved, its first child, which ends the search. A row
			// named like the node's chapter then takes over: with a saved id the loop goes on, so
			// a later same-named row can override it; without one its first child is taken and the
			// loop stops. Example: rows A (saved a1) and B named as the chapter with nothing saved
			// give parent B and B's first child.
			for (int i = 0; i < listArray.length(); i++) {
				JSONObject obj = listArray.getJSONObject(i);
				if (i == 0) {
					parentID = obj.getString("id");
					chapterID = LearningPrefs.getId(parentID);
					if (chapterID == null) {
						JSONArray chapterArray = obj.getJSONArray("children");
						obj = chapterArray.getJSONObject(0);
						chapterID = obj.getString("id");
						break;
					}
				}

				String name = obj.getString("name");
				if (name.equals(chapter)) {
					parentID = obj.getString("id");
					chapterID = LearningPrefs.getId(parentID);
					if (chapterID != null) {
						continue;
					}

					JSONArray chapterArray = obj.getJSONArray("children");
					obj = chapterArray.getJSONObject(0);
					chapterID = obj.getString("id");
					break;
				}
			}

			node.setParentId(parentID);
			node.setId(chapterID);
			Logger2.debug(node.toString());

			Gson gson = new Gson();
			JSONObject studyObject = new JSONObject();
			studyObject.put(node.getRootId(),
					gson.toJson(node, CourseNode.class));
			HashStore.putValue("l_study_key", studyObject.toString());
		} catch (JSONException e) {
			node = null;
			e.printStackTrace();
		}
		return node;
	}

	public static void saveStudyData(CourseNode node) {
		String studyData = HashStore.getValue("l_study_key");
		// Only an existing cache is updated, adding or replacing the node under its root id; with
		// no cache nothing is written.
		if (studyData != null) {
			try {
				JSONObject studyObject = new JSONObject(studyData);

				Gson gson = new Gson();
				String json = gson.toJson(node, CourseNode.class);
				studyObject.put(node.getRootId(), json);
				HashStore.putValue("l_study_key",
						studyObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lists a subject's course rows, except the row whose id equals the subject code, as {id,
	 * kemucode, name} objects in cursor order; an unknown subject gives an empty array.
	 */
	public static JSONArray queryKemuNodes(String kemu) {
		JSONArray array = new JSONArray();

		String sql = "select id,kemu,name from course where id!=kemu and kemu=?;";
		Cursor cursor = HashStore.getDatabase().rawQuery(sql,
				new String[] { String.valueOf(kemu) });
		String content = "kemu:" + kemu + ";cursor count:" + cursor.getCount();
		Logger2.debug(content);
		try {
			while (cursor.moveToNext()) {
				String rootId = cursor.getString(0);
				String kemucode = cursor.getString(1);
				String name = cursor.getString(2);

				JSONObject object = new JSONObject();
				object.put("id", rootId);
				object.put("kemucode", kemucode);
				object.put("name", name);
				array.put(object);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed even when building the JSON fails.
			cursor.close();
		}

		return array;
	}

	/**
	 * Returns tree.children from the course row's content JSON, or null when no row has that id or
	 * the content lacks that shape.
	 */
	public static JSONArray queryCourseTree(String rootId) {
		JSONArray array = null;

		String sql = "select content from course where id=?;";
		Cursor cursor = HashStore.getDatabase().rawQuery(sql,
				new String[] { String.valueOf(rootId) });
		String content = "rootId:" + rootId + ";cursor count:"
				+ cursor.getCount();
		Logger2.debug(content);

		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				content = cursor.getString(0);
				JSONObject object = new JSONObject(content);
				JSONObject treeObj = object.getJSONObject("tree");
				array = treeObj.getJSONArray("children");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}

		return array;
	}

	/**
	 * Returns the children of the chapter with the given id, or of the first chapter when id is
	 * null; null when the tree is missing, nothing matches, or the JSON is malformed.
	 */
	public static JSONArray queryChapters(String rootId, String id) {
		JSONArray array = null;
		try {
			array = queryCourseTree(rootId);
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				String chapterId = object.getString("id");

				if (id == null && i == 0) {
					array = object.getJSONArray("children");
					return array;
				}

				if (chapterId.equals(id)) {
					array = object.getJSONArray("children");
					return array;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Reads one course row as {id, kemucode, name}; null when no row has that id or building the
	 * object fails.
	 */
	public static JSONObject queryCourseInfo(String rootId) {
		String sql = "select id,kemu,name from course where id=?;";
		Cursor cursor = HashStore.getDatabase().rawQuery(sql,
				new String[] { String.valueOf(rootId) });
		String content = "rootId:" + rootId + ";cursor count:"
				+ cursor.getCount();
		Logger2.debug(content);
		JSONObject object = null;
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				String id = cursor.getString(0);
				String kemucode = cursor.getString(1);
				String name = cursor.getString(2);

				object = new JSONObject();
				object.put("id", id);
				object.put("kemucode", kemucode);
				object.put("name", name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} finally {
			cursor.close();
		}

		return object;
	}

	/**
	 * Merges string values into the stored teaching-material map, but only for keys it already
	 * has; e.g. {"gaozhongshuxue":"X","foo":1} updates only gaozhongshuxue. It then sets hasSet
	 * and returns putValue's result; null input or a JSONException gives false.
	 */
	public static boolean saveJiaocai(JSONObject object) {
		boolean result = false;
		if (object == null) {
			return result;
		}

		try {
			JSONObject jiaocai = loadJiaocai();
			Iterator<String> iterator = object.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				if (jiaocai.has(key)) {
					Object jiaocaiObj = object.opt(key);
					if (jiaocaiObj instanceof String) {
						jiaocai.put(key, String.valueOf(jiaocaiObj));
					}
				}
			}
			jiaocai.put("hasSet", true);
			result = HashStore.putValue("jiaocai_list",
					jiaocai.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void clearJiaocai() {
		HashStore.removeValue("jiaocai_list");
	}

	/**
	 * Returns the subject-to-teaching-material map, seeding a default label for every subject of
	 * the stage when nothing is stored.
	 */
	public static JSONObject loadJiaocai() {
		JSONObject data = null;
		String jiaocai = HashStore.getValue("jiaocai_list");
		try {
			if (jiaocai == null) {
				data = new JSONObject();
				SparseArray<Subject> array = LibSettings.stageHandler
						.getSubjects(true);
				for (int i = 0; i < array.size(); i++) {
					Subject subject = array.valueAt(i);
					String key = subject.getCode();
					// gaozhongshuxue gets its own default label; every other subject shares one.
					if (subject.getCode().equals("gaozhongshuxue")) {
						data.put(key, "\u4eba\u6559A\u7248");
					} else {
						data.put(key, "\u4eba\u6559\u7248");
					}
				}
				HashStore.putValue("jiaocai_list",
						data.toString());
			} else {
				// A stored value under 10 characters is treated as corrupt; it and any parse
				// failure clear the key and reload, which reseeds the defaults.
				if (jiaocai.length() < 10) {
					throw new IllegalArgumentException(
							"[TeachingMaterialProxy]->database save a error list");
				}
				data = new JSONObject(jiaocai);
			}
		} catch (Exception e) {
			e.printStackTrace();
			clearJiaocai();
			return loadJiaocai();
		}
		return data;
	}
}
