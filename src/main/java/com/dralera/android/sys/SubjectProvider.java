/*
 * Contract for an app-wide catalogue: a subject tree keyed by id, a string table, service URLs,
 * share texts, a WeChat app id and icon lookup.
 */
package com.dralera.android.sys;

import android.util.SparseArray;

import com.dralera.android.IndexedStringTable;
import com.dralera.android.entity.Subject;

public interface SubjectProvider {
	SparseArray<Subject> getSubjects(boolean includeChapters);
	IndexedStringTable getDataStore();
	String getBaseUrl();
	String getStaticUrl();
	String getApiUrl();
	String getShareTitle();
	String getWechatAppId();
	int getIconRes(String iconId);
	String getShareContent();
}
