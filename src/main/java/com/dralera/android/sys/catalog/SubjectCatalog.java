/*
 * Fixed catalogue of middle-school subjects and their chapters. It is built once in a static
 * initializer and returned by getSubjects, with constant answers for the AppConfig flags. Each
 * subject is a Subject carrying a key, an icon drawable, a display name, an optional child
 * SparseArray and a numeric id. Every entry is stored under a key equal to that id. Top-level
 * subjects point to one of the chapter arrays, and chapters pass null because they have no
 * children. All instances share the same static arrays, and only dataStore is per instance.
 */
package com.dralera.android.sys.catalog;

import android.util.SparseArray;

import com.dralera.android.IndexedStringTable;
import com.dralera.android.entity.Subject;
import com.telvivia.tifenapp.R;

public class SubjectCatalog extends AppConfig {
	/**
	 * Per-instance string table returned by getDataStore, backed by SubjectCatalog2.
	 */
	private final IndexedStringTable dataStore = new SubjectCatalog2();
	/**
	 * Top-level subjects, each linking to one of the chapter arrays below; final, so it is
	 * assigned exactly once, in the static block.
	 */
	private final static SparseArray<Subject> middleSchoolSubjects;
	/**
	 * Created here rather than in the static block; field initializers and static blocks run in
	 * textual order, so it already exists when the block fills it.
	 */
	private final static SparseArray<Subject> mathChapters = new SparseArray<Subject>(
			6);
	private final static SparseArray<Subject> chineseChapters;
	private final static SparseArray<Subject> englishChapters;
	private final static SparseArray<Subject> physicsChapters;
	private final static SparseArray<Subject> chemistryChapters;
	private final static SparseArray<Subject> biologyChapters;
	private final static SparseArray<Subject> historyChapters;
	private final static SparseArray<Subject> geographyChapters;
	private final static SparseArray<Subject> politicsChapters;

	static {
		// Math chapter ids run 1 to 6, and the map key repeats the id given as the last
		// constructor argument.
		mathChapters.put(
				1,
				new Subject("daishu", R.drawable.cz_daishu,
						"\u4ee3\u6570", null,1));
		mathChapters.put(
				2,
				new Subject("daishushi", R.drawable.cz_daishushi,
						"\u4ee3\u6570\u5f0f", null,2));
		mathChapters.put(
				3,
				new Subject("jihetuxing", R.drawable.cz_jihetuxing,
						"\u51e0\u4f55\u56fe\u5f62", null,3));
		mathChapters.put(
				4,
				new Subject("tuxingbianhua", R.drawable.cz_tuxingbianhua,
						"\u56fe\u5f62\u53d8\u5316", null,4));
		mathChapters.put(
				5,
				new Subject("hanshu", R.drawable.cz_hanshu,
						 "\u51fd\u6570", null,5));
		mathChapters.put(
				6,
				new Subject("fangchengyubudengshi",
						R.drawable.cz_fangchengyubudengshizu,
						 "\u65b9\u7a0b\u4e0e\u4e0d\u7b49\u5f0f\uff08\u7ec4\uff09", null,6));
		// The constructor argument is only an initial capacity; SparseArray grows, so four entries
		// fit into a capacity of 2. Chinese chapters use ids 301 to 304.
		chineseChapters = new SparseArray<Subject>(2);
		chineseChapters.put(
				301,
				new Subject("jichuzhishi", R.drawable.cz_jichuzhishi,
						"\u57fa\u7840\u77e5\u8bc6", null,301));
		chineseChapters.put(
				302,
				new Subject("mingjumoxie", R.drawable.cz_mingjumoxie,
						"\u540d\u53e5\u9ed8\u5199", null,302));
		chineseChapters.put(
				303,
				new Subject("gujinyuedu", R.drawable.cz_gujinyuedu,
						"\u53e4\u4eca\u9605\u8bfb", null,303));
		chineseChapters.put(
				304,
				new Subject("zuowen", R.drawable.cz_zuowen,
						"\u4f5c\u6587", null,304));

		// English has only ids 401 and 404; a lookup of 402 or 403 returns null.
		englishChapters = new SparseArray<Subject>(2);
		englishChapters.put(
				401,
				new Subject("yuyanzhishi", R.drawable.cz_yuyanzhishi,
						"\u8bed\u8a00\u77e5\u8bc6", null,401));
		englishChapters.put(
				404,
				new Subject("shumianbiaoda", R.drawable.cz_shumianbiaoda,
						"\u4e66\u9762\u8868\u8fbe", null,404));

		// Physics chapter ids are 101 to 104; each subject's chapters occupy their own block of
		// hundreds.
		physicsChapters = new SparseArray<Subject>(4);
		physicsChapters.put(
				101,
				new Subject("lixue", R.drawable.cz_lixue, "\u529b\u5b66",
						null,101));
		physicsChapters
				.put(
						102,
						new Subject(
								"wutaiyureneng",
								R.drawable.cz_wutaiyureneng,
								"\u7269\u6001\u4e0e\u70ed\u80fd", null,102));
		physicsChapters
				.put(
						103,
						new Subject(
								"shengxueyuguangxue",
								R.drawable.cz_shengxueyuguangxue,
								"\u58f0\u5b66\u4e0e\u5149\u5b66", null,103));
		physicsChapters.put(
				104,
				new Subject("dianxue", R.drawable.cz_dianxue,
						"\u7535\u5b66", null,104));
		// Chemistry chapter ids are 201 to 204.
		chemistryChapters = new SparseArray<Subject>(4);
		chemistryChapters.put(
				201,
				new Subject("wuzhi", R.drawable.cz_wuzhi, "\u7269\u8d28",
						null,201));
		chemistryChapters.put(
				202,
				new Subject("fangchengshiyushiyan",
						R.drawable.cz_fangchengshiyushiyan,
						"\u65b9\u7a0b\u5f0f\u4e0e\u5b9e\u9a8c", null,202));
		chemistryChapters.put(
				203,
				new Subject("suanjianyanyurongye",
						R.drawable.cz_suanjianyanyurongye,
						"\u9178\u78b1\u76d0\u4e0e\u6eb6\u6db2", null,203));
		chemistryChapters
				.put(
						204,
						new Subject(
								"jinshuyutandeyanghuawu",
								R.drawable.cz_jinshuyutandeyanghuawu,
								"\u91d1\u5c5e\u4e0e\u78b3\u7684\u6c27\u5316\u7269", null,204));

		// Biology has the most chapters, ids 701 to 710, matching its initial capacity of 10.
		biologyChapters = new SparseArray<Subject>(10);
		biologyChapters
				.put(
						701,
						new Subject(
								"shengwutidejiegoucengci",
								R.drawable.cz_shengwutidejiegoucengci,
								"\u751f\u7269\u4f53\u7684\u7ed3\u6784\u5c42\u6b21", null,701));
		biologyChapters
				.put(
						702,
						new Subject("shengwuyuhuanjing",
								R.drawable.cz_shengwuyuhuanjing,
								"\u751f\u7269\u4e0e\u73af\u5883", null,702));
		biologyChapters
				.put(
						703,
						new Subject(
								"shengwuquanzhongdelvsezhiwu",
								R.drawable.cz_shengwuquanzhongdelvsezhiwu,
								"\u751f\u7269\u5708\u4e2d\u7684\u7eff\u8272\u690d\u7269", null,703));
		biologyChapters.put(
				704,
				new Subject("shengwuquanzhongderen",
						R.drawable.cz_shengwuquanzhongderen,
						"\u751f\u7269\u5708\u4e2d\u7684\u4eba", null,704));
		biologyChapters.put(
				705,
				new Subject("dongwudeyundonghexingwei",
						R.drawable.cz_dongwudeyundongyuxingwei,
						"\u52a8\u7269\u7684\u8fd0\u52a8\u548c\u884c\u4e3a", null,705));
		biologyChapters
				.put(
						706,
						new Subject(
								"shengwudeshengzhifayuyuyichuan",
								R.drawable.cz_shengwudeshengzhifayuyuyichuan,
								"\u751f\u7269\u7684\u751f\u6b96\u3001\u53d1\u80b2\u4e0e\u9057\u4f20", null,706));
		biologyChapters
				.put(
						707,
						new Subject("shengwudeduoyangxing",
								R.drawable.cz_shengwudeduoyangxing,
								"\u751f\u7269\u7684\u591a\u6837\u6027", null,707));
		biologyChapters
				.put(
						708,
						new Subject("shengwujishu",
								R.drawable.cz_shengwujishu,
								"\u751f\u7269\u6280\u672f", null,708));
		biologyChapters.put(
				709,
				new Subject("jiankangdishenghuo",
						R.drawable.cz_jiankangdeshenghuo,
						"\u5065\u5eb7\u5730\u751f\u6d3b", null,709));
		biologyChapters.put(
				710,
				new Subject("kexuetanjiu",
						R.drawable.cz_kexuetanjiu, "\u79d1\u5b66\u63a2\u7a76",
						null,710));

		// History chapter ids are 601 to 604.
		historyChapters = new SparseArray<Subject>(4);
		historyChapters
				.put(
						601,
						new Subject("zhongguogudaishi",
								R.drawable.cz_zhongguogudaishi,
								 "\u4e2d\u56fd\u53e4\u4ee3\u53f2", null,601));
		historyChapters
				.put(
						602,
						new Subject("zhongguojindaishi",
								R.drawable.cz_zhongguojindaishi,
								"\u4e2d\u56fd\u8fd1\u4ee3\u53f2", null,602));
		historyChapters
				.put(
						603,
						new Subject("zhongguoxiandaishi",
								R.drawable.cz_zhongguoxiandaishi,
								"\u4e2d\u56fd\u73b0\u4ee3\u53f2", null,603));
		historyChapters.put(
				604,
				new Subject("shijielishi",
						R.drawable.cz_shijielishi, "\u4e16\u754c\u5386\u53f2",
						null,604));

		// Geography chapter ids are 801 to 803.
		geographyChapters = new SparseArray<Subject>(3);
		geographyChapters.put(
				801,
				new Subject("diqiuheditu",
						R.drawable.cz_diqiuyuditu,
						"\u5730\u7403\u548c\u5730\u56fe", null,801));
		geographyChapters
				.put(
						802,
						new Subject("shijiedili",
								R.drawable.cz_shijiedili,
								"\u4e16\u754c\u5730\u7406", null,802));
		geographyChapters
				.put(
						803,
						new Subject("zhongguodili",
								R.drawable.cz_zhongguodili,
								"\u4e2d\u56fd\u5730\u7406", null,803));

		// Politics chapter ids are 501 to 504.
		politicsChapters = new SparseArray<Subject>(4);
		politicsChapters
				.put(
						501,
						new Subject("xinlidaode",
								R.drawable.cz_xinlidaode,
								"\u5fc3\u7406\u9053\u5fb7", null,501));
		politicsChapters
				.put(
						502,
						new Subject("falvbufen",
								R.drawable.cz_falvbufen,
								"\u6cd5\u5f8b\u90e8\u5206", null,502));
		politicsChapters
				.put(
						503,
						new Subject("guoqingbufen",
								R.drawable.cz_guoqingbufen,
								"\u56fd\u60c5\u90e8\u5206", null,503));
		politicsChapters
				.put(
						504,
						new Subject("shishiredian",
								R.drawable.cz_shishiredian,
								"\u65f6\u4e8b\u70ed\u70b9", null,504));

		// Inserted in the order 2, 7, 8, 3, 4, 17, 9, 18, 10, but SparseArray keeps its keys
		// sorted. Iterating by index with keyAt therefore yields 2, 3, 4, 7, 8, 9, 10, 17, 18.
		// Display order follows the numeric ids, not this insertion order. Top-level ids sit below
		// 100, so they never collide with chapter ids in the same numbering.
		middleSchoolSubjects = new SparseArray<Subject>(9);
		middleSchoolSubjects.put(
				2,
				new Subject("chuzhongshuxue",
						R.drawable.gz_shuxue, "\u6570\u5b66",
						mathChapters,2));
		middleSchoolSubjects.put(
				7,
				new Subject("chuzhongyuwen",
						R.drawable.gz_yuwen, "\u8bed\u6587",
						chineseChapters,7));
		middleSchoolSubjects.put(
				8,
				new Subject("chuzhongyingyu",
						R.drawable.gz_yingyu, "\u82f1\u8bed",
						englishChapters,8));
		middleSchoolSubjects.put(
				3,
				new Subject("chuzhongwuli",
						R.drawable.gz_wuli, "\u7269\u7406",
						physicsChapters,3));
		middleSchoolSubjects.put(
				4,
				new Subject("chuzhonghuaxue",
						R.drawable.gz_huaxue, "\u5316\u5b66",
						chemistryChapters,4));
		middleSchoolSubjects.put(
				17,
				new Subject("chuzhongshengwu",
						R.drawable.gz_shengwu, "\u751f\u7269",
						biologyChapters,17));
		middleSchoolSubjects.put(
				9,
				new Subject("chuzhonglishi",
						R.drawable.gz_lishi, "\u5386\u53f2",
						historyChapters,9));
		middleSchoolSubjects.put(
				18,
				new Subject("chuzhongdili",
						R.drawable.gz_dili, "\u5730\u7406",
						geographyChapters,18));
		middleSchoolSubjects.put(
				10,
				new Subject("chuzhongzhengzhi",
						R.drawable.gz_zhengzhi,
						"\u653f\u6cbb",
						politicsChapters,10));

	}

	/**
	 * Returns the same instance on every call, created when this catalogue object was constructed.
	 */
	@Override
	public IndexedStringTable getDataStore() {
		return this.dataStore;
	}

	/**
	 * Fixed answer for this catalogue: debug mode is always off.
	 */
	@Override
	public boolean isDebugMode() {
		return false;
	}

	/**
	 * Fixed answer: always true for this catalogue.
	 */
	@Override
	public boolean isZhongkao() {
		return true;
	}

	/**
	 * Fixed answer: always true for this catalogue.
	 */
	@Override
	public boolean isLocalAssetMode() {

		return true;
	}

	/**
	 * The flag is not consulted. Every call returns the same static array with the chapter arrays
	 * already attached, and no copy is made. Any change a caller makes is therefore seen by all
	 * later callers and all instances.
	 */
	@Override
	public SparseArray<Subject> getSubjects(boolean includeChapters) {
		return middleSchoolSubjects;
	}
}
