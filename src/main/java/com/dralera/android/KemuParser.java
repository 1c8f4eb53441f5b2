package com.dralera.android;

import com.dralera.android.util.Logger2;

import java.util.ArrayList;

public class KemuParser {

	protected static final String[] highSchoolSubjects = { "gaozhongshuxue",
			"gaozhongwuli", "gaozhonghuaxue", "gaozhongyuwen", "gaozhongyingyu",
			"gaozhonglishi", "gaozhongzhengzhi", "gaozhongdili",
			"gaozhongshengwu", "gaozhongall" };

	protected static final String[] juniorSubjects = { "chuzhongshuxue",
			"chuzhongwuli", "chuzhonghuaxue", "chuzhongyuwen", "chuzhongyingyu",
			"chuzhonglishi", "chuzhongzhengzhi", "chuzhongshengwu",
			"chuzhongdili", "chuzhongall" };

	/**
	 * Each code indexes a gaozhong name in subjectNames, but not in highSchoolSubjects order.
	 * juniorCodes does the same for the chuzhong names.
	 */
	private static final int highSchoolCodes[] = { 1, 11, 12, 14, 5, 13, 16, 6,
			15, 19 };

	private static final int juniorCodes[] = { 2, 7, 8, 10, 3, 9, 17, 4, 18, 20 };

	/**
	 * A name's position is its subject code: 0 is unknown, and 19 and 20 are the two "all"
	 * entries. Appending keeps codes stable; reordering changes every code.
	 */
	private static final ArrayList<String> subjectNames = new ArrayList<String>();

	static {
		subjectNames.add("unknown");
		subjectNames.add("gaozhongshuxue");
		subjectNames.add("chuzhongshuxue");
		subjectNames.add("chuzhongwuli");
		subjectNames.add("chuzhonghuaxue");
		subjectNames.add("gaozhongwuli");
		subjectNames.add("gaozhonghuaxue");
		subjectNames.add("chuzhongyuwen");
		subjectNames.add("chuzhongyingyu");
		subjectNames.add("chuzhonglishi");
		subjectNames.add("chuzhongzhengzhi");
		subjectNames.add("gaozhongyuwen");
		subjectNames.add("gaozhongyingyu");
		subjectNames.add("gaozhonglishi");
		subjectNames.add("gaozhongzhengzhi");
		subjectNames.add("gaozhongdili");
		subjectNames.add("gaozhongshengwu");
		subjectNames.add("chuzhongshengwu");
		subjectNames.add("chuzhongdili");
		subjectNames.add("gaozhongall");
		subjectNames.add("chuzhongall");
	}

	/**
	 * Returns the shared array itself, so a caller that writes into it changes it for everyone.
	 */
	public static int[] getHighSchoolCodes() {
		return highSchoolCodes;
	}

	public static int[] getJuniorCodes() {
		return juniorCodes;
	}

	/**
	 * Valid codes are 0..20; any other value throws IndexOutOfBoundsException.
	 */
	public static final String getSubjectName(int i) {
		return (String) subjectNames.get(i);
	}

	/**
	 * Returns -1 for a name not in subjectNames.
	 */
	public static final int indexOfSubject(String subject) {
		return subjectNames.indexOf(subject);
	}

	public static final String getSubjectLabel(String subject) {
		int index = indexOfSubject(subject);
		return getSubjectLabel(index < 0 ? 0 : index);
	}

	/**
	 * code must be in 0..20 because the debug line looks up its name. Stages share labels: 1 and 2
	 * match, and 0, 19 and 20 map to one label.
	 */
	public static final String getSubjectLabel(int code) {
		String label = "提分";
		Logger2.debug("kemu code is " + code + " kemu name is "+ getSubjectName(code));
		switch (code) {
		case 0:
			label = "全部";
			break;
		case 1:
			label = "数学";
			break;
		case 2:
			label = "数学";
			break;
		case 3:
			label = "物理";
			break;
		case 4:
			label = "化学";
			break;
		case 5:
			label = "物理";
			break;
		case 6:
			label = "化学";
			break;
		case 7:
			label = "语文";
			break;
		case 8:
			label = "英语";
			break;
		case 9:
			label = "历史";
			break;
		case 10:
			label = "政治";
			break;
		case 11:
			label = "语文";
			break;
		case 12:
			label = "英语";
			break;
		case 13:
			label = "历史";
			break;
		case 14:
			label = "政治";
			break;
		case 15:
			label = "地理";
			break;
		case 16:
			label = "生物";
			break;
		case 17:
			label = "生物";
			break;
		case 18:
			label = "地理";
			break;
		case 19:
			label = "全部";
			break;
		case 20:
			label = "全部";
			break;
		}
		return label;
	}
}
