/*
 * Stores and interprets the user's arts, science or unspecified choice in HashStore, along with a
 * flag that can override it for certain regions. getSubject reads the stored integer and passes it
 * through resolveSubject. resolveSubject consults the stage handler's modes, the flag and
 * isSpecialRegion. The is* checks and getSubjectName all go through getSubject. Region hints and
 * the synced textbook entry are served alongside, with the entry keyed by the raw stored choice.
 */
package com.dralera.android.sys.catalog;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.entity.SubjectEntry;
import com.dralera.android.util.RegionData;

import org.json.JSONObject;

public class SubjectHelper {

    /**
     * The flag is stored as the text of a boolean.
     */
    private static final String SUBJECT_FLAG_KEY = "user_subject_flag";

    private static final String SUBJECT_KEY = "user_subject";

    /**
     * 文科
     */
    public static final int SUBJECT_ARTS = 0x0;

    /**
     * 理科
     */
    public static final int SUBJECT_SCIENCE = 0x1;

    /**
     * 不分科
     */
    public static final int SUBJECT_UNSPECIFIED = 0x2;

    public static boolean isArts() {
        return getSubject() == SUBJECT_ARTS;
    }

    public static boolean isScience() {
        return getSubject() == SUBJECT_SCIENCE;
    }

    public static boolean isUnspecified() {
        return getSubject() == SUBJECT_UNSPECIFIED;
    }

    /**
     * Null or empty names are ignored. "文" is tested first, so a name holding both characters
     * saves arts. For example, "理科" saves 1 and "不分科" saves 2.
     */
    public static void saveSubjectFromName(String level) {
        if (!TextUtils.isEmpty(level)) {
            int subject = SUBJECT_UNSPECIFIED;
            if (level.contains("文")) {
                subject = SUBJECT_ARTS;
            } else if (level.contains("理")) {
                subject = SUBJECT_SCIENCE;
            }
            saveSubject(subject);
        }
    }

    public static boolean isSubjectFlagSet() {
        String flag = HashStore.getValue(SUBJECT_FLAG_KEY);
        // With nothing stored, the flag defaults to whether the user is in a special region.
        // Boolean.valueOf is true only for text equal to "true", ignoring case.
        if (flag == null) {
            flag = String.valueOf(isSpecialRegion());
        }
        return Boolean.valueOf(flag);
    }

    public static void saveSubjectFlag(boolean flag) {
        HashStore.putValue(SUBJECT_FLAG_KEY, String.valueOf(flag));
    }

    public static void saveSubject(int subject) {
        HashStore.putValue(SUBJECT_KEY, String.valueOf(subject));
    }

    public static String getSubjectName() {
        final int subject = getSubject();
        if (subject == SUBJECT_ARTS) {
            return "文科";
        } else if (subject == SUBJECT_SCIENCE) {
            return "理科";
        } else {
            return "不分科";
        }
    }

    /**
     * Returns the raw stored value without resolving it; loadSyncTextbook keys its storage on this
     * form.
     */
    public static int loadSubject() {
        return HashStore.getIntValue(SUBJECT_KEY);
    }

    public static int getSubject() {
        int subject = loadSubject();
        subject = resolveSubject(subject);
        return subject;
    }

    /**
     * Local asset mode, or a stored value of -1, forces unspecified. Otherwise, the flag, debug
     * mode and a special region together also force it. Any other value passes through unchanged,
     * even one outside 0 to 2, and getSubjectName then shows it as 不分科.
     */
    private static int resolveSubject(int subject) {
        if (LibSettings.stageHandler.isLocalAssetMode() || subject == -1) {
            subject = SUBJECT_UNSPECIFIED;
        } else if (isSubjectFlagSet() && LibSettings.stageHandler.isDebugMode() && isSpecialRegion()) {
            subject = SUBJECT_UNSPECIFIED;
        }
        return subject;
    }

    public static boolean isSpecialRegion() {
        // The year text is parsed before the region test, so non-numeric text throws
        // NumberFormatException even for Jiangsu.
        final int year = Integer.valueOf(UserSession.getUserYearText());
        final String region = RegionData.getProvince();
        boolean special = "江苏".equals(region);
        // && binds tighter than ||. Jiangsu qualifies in any year, while Shanghai and Zhejiang
        // qualify only after 2016: Shanghai with 2017 is special, but with 2016 it is not.
        special = special || "上海".equals(region) && year > 2016;
        special = special || "浙江".equals(region) && year > 2016;
        return special;
    }

    public static String getProvinceHint(String region) {
        String hint;
        // Checked first because a switch on a null String throws NullPointerException.
        if (region == null) {
            hint = "设置学习信息，为你匹配合适的题目";
        } else {
            switch (region) {
                case "河南":
                case "河北":
                case "山西":
                case "江西":
                case "青海":
                case "西藏":
                case "甘肃":
                case "贵州":
                case "内蒙古":
                case "新疆":
                case "宁夏":
                case "吉林":
                case "黑龙江":
                case "云南":
                case "广西":
                case "辽宁":
                    hint = "你选择了全国卷2016年最新考纲哟";
                    break;
                case "安徽":
                case "北京":
                case "重庆":
                case "广东":
                case "江苏":
                case "上海":
                case "四川":
                case "天津":
                case "浙江":
                    hint = "你选择了自主命题2016年最新考纲哟";
                    break;
                case "福建":
                    // Fujian alone depends on the user's year, read through the numeric
                    // getUserYear rather than the year text.
                    hint = UserSession.getUserYear() == 2016 ? "你选择了自主命题2016年最新考纲" : "你选择了全国卷2016最新考纲";
                    break;
                case "海南":
                case "湖北":
                case "湖南":
                case "山东":
                case "陕西":
                    hint = "你选择了2016年最新考纲的题库哟";
                    break;
                default:
                    hint = "设置学习信息，为你匹配合适的题目";
                    break;
            }
        }
        return hint;
    }

    public static SubjectEntry loadSyncTextbook() {
        // The key is tongbu-title plus the raw stored choice, for example tongbu-title1 for
        // science.
        String data = HashStore.getValue("tongbu-title" + String.valueOf(loadSubject()));
        final SubjectEntry entry;
        try {
            final JSONObject json;
            if (data == null) {
                // Legacy keys are tried in order, tongbu-title and then tongbu-title-1. A hit is
                // copied under the current key, and the method recurses to read the copy; the
                // legacy entries stay in place.
                data = HashStore.getValue("tongbu-title");
                if (data != null) {
                    saveSyncTitle(data);
                    return loadSyncTextbook();
                }
                data = HashStore.getValue("tongbu-title-1");
                if (data != null) {
                    saveSyncTitle(data);
                    return loadSyncTextbook();
                }
                // With no saved entry at all, a default math textbook is built as JSON and parsed
                // the same way as stored data.
                json = new JSONObject();
                json.put("id", "549a799936ec35339f273ccc");
                json.put("kemu", "gaozhongshuxue");
                json.put("name", "人教A版");
            } else {
                json = new JSONObject(data);
            }

            // Going through JSONObject first means malformed stored text throws here and falls to
            // the catch.
            entry = new Gson().fromJson(json.toString(), SubjectEntry.class);
        } catch (Exception e) {
            // Any failure, including bad stored JSON, yields the same default textbook, set field
            // by field.
            SubjectEntry fallBack = new SubjectEntry();
            fallBack.id = "549a799936ec35339f273ccc";
            fallBack.kemu = "gaozhongshuxue";
            fallBack.jiaocai = "人教A版";
            return fallBack;
        }
        return entry;
    }

    private static void saveSyncTitle(String title) {
        HashStore.putValue("tongbu-title" + String.valueOf(loadSubject()), title);
    }
}
