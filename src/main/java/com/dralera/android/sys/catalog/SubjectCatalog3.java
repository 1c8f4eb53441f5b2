/*
 * Builds fixed, static catalogs of high-school subjects and their topics, and serves them as an
 * AppConfig. The static initializer fills one topic array per subject, then three top-level arrays
 * that hold those topic arrays as children. The first is a full nine-subject list. The second has
 * six subjects, without history, geography and politics. The third has six subjects, without
 * physics, chemistry and biology, and uses the alternate math topics. getSubjects picks one of the
 * three from the caller's flag and the choice stored through SubjectHelper. Each instance also
 * supplies a TopicCatalog data store and fixed mode switches.
 */
package com.dralera.android.sys.catalog;

import android.util.SparseArray;

import com.dralera.android.IndexedStringTable;
import com.dralera.android.LibSettings;
import com.dralera.android.entity.Subject;
import com.telvivia.tifenapp.R;

public class SubjectCatalog3 extends AppConfig {

    /**
     * Math topics keyed 1 to 12. In every topic entry the last constructor argument repeats its
     * key and the fourth argument is null; the grade arrays below pass a topic array in that
     * position instead.
     */
    private static final SparseArray<Subject> mathTopics = new SparseArray<>(0xc);
    /**
     * The same twelve math topics under keys 51 to 62, differing from mathTopics in two names
     * only. Key 56 drops the spatial-vector part, and key 58 reads probability and statistics
     * instead of probability and counting. Only gradeTopicsAlt uses it.
     */
    private static final SparseArray<Subject> mathTopicsAlt;
    private static final SparseArray<Subject> physicsTopics;
    private static final SparseArray<Subject> chemistryTopics;
    private static final SparseArray<Subject> englishTopics;
    private static final SparseArray<Subject> chineseTopics;
    private static final SparseArray<Subject> historyTopics;
    private static final SparseArray<Subject> politicsTopics;
    private static final SparseArray<Subject> geographyTopics;
    private static final SparseArray<Subject> biologyTopics;
    /**
     * Full top-level list. The topic arrays are shared children, so mathTopics is reachable from
     * both gradeTopics and gradeTopicsShort, and a change to it shows in both.
     */
    private static final SparseArray<Subject> gradeTopics;
    /**
     * Top-level list of math, Chinese, English, physics, chemistry and biology; getSubjects
     * returns it for a stored science choice.
     */
    private static final SparseArray<Subject> gradeTopicsShort;
    /**
     * Top-level list of math, Chinese, English, history, geography and politics; getSubjects
     * returns it for a stored arts choice.
     */
    private static final SparseArray<Subject> gradeTopicsAlt;
    /**
     * Created once per catalog instance and returned unchanged by every getDataStore call.
     */
    private final IndexedStringTable topicSource;

    static {
        mathTopics.put(1, new Subject("jihe", R.drawable.gz_jiheyuluojiyongyu, "集合与逻辑用语", null, 1));
        mathTopics.put(2, new Subject("hanshuyudaoshu", R.drawable.gz_hanshuyudaoshu, "函数与导数", null, 2));
        mathTopics.put(3, new Subject("sanjiao", R.drawable.gz_sanjiaoyupingmianxiangliang, "三角与平面向量", null, 3));
        mathTopics.put(4, new Subject("budengshi", R.drawable.gz_budengshi, "不等式", null, 4));
        mathTopics.put(5, new Subject("shulie", R.drawable.gz_shulie, "数列", null, 5));
        mathTopics.put(6, new Subject("litijihe", R.drawable.gz_litijiheyukongjianxiangliang, "立体几何与空间向量", null, 6));
        mathTopics.put(7, new Subject("pingmianjihe", R.drawable.gz_pingmianjiexijihe, "平面解析几何", null, 7));
        mathTopics.put(8, new Subject("gailv", R.drawable.gz_gailvyutongji, "概率与计数原理", null, 8));
        mathTopics.put(9, new Subject("suanfa", R.drawable.gz_suanfayukuangtu, "算法与框图", null, 9));
        mathTopics.put(10, new Subject("tuili", R.drawable.gz_tuiliyuzhengming, "推理与证明", null, 10));
        mathTopics.put(11, new Subject("fushu", R.drawable.gz_fushu, "复数", null, 11));
        mathTopics.put(12, new Subject("xuanjiang", R.drawable.gz_xuanjiangneirong, "选讲内容", null, 12));

        mathTopicsAlt = new SparseArray<>(12);
        mathTopicsAlt.put(51, new Subject("jihe", R.drawable.gz_jiheyuluojiyongyu, "集合与逻辑用语", null, 51));
        mathTopicsAlt.put(52, new Subject("hanshuyudaoshu", R.drawable.gz_hanshuyudaoshu, "函数与导数", null, 52));
        mathTopicsAlt.put(53, new Subject("sanjiao", R.drawable.gz_sanjiaoyupingmianxiangliang, "三角与平面向量", null, 53));
        mathTopicsAlt.put(54, new Subject("budengshi", R.drawable.gz_budengshi, "不等式", null, 54));
        mathTopicsAlt.put(55, new Subject("shulie", R.drawable.gz_shulie, "数列", null, 55));
        mathTopicsAlt.put(56, new Subject("litijihe", R.drawable.gz_litijiheyukongjianxiangliang, "立体几何", null, 56));
        mathTopicsAlt.put(57, new Subject("pingmianjihe", R.drawable.gz_pingmianjiexijihe, "平面解析几何", null, 57));
        mathTopicsAlt.put(58, new Subject("gailv", R.drawable.gz_gailvyutongji, "概率与统计", null, 58));
        mathTopicsAlt.put(59, new Subject("suanfa", R.drawable.gz_suanfayukuangtu, "算法与框图", null, 59));
        mathTopicsAlt.put(60, new Subject("tuili", R.drawable.gz_tuiliyuzhengming, "推理与证明", null, 60));
        mathTopicsAlt.put(61, new Subject("fushu", R.drawable.gz_fushu, "复数", null, 61));
        mathTopicsAlt.put(62, new Subject("xuanjiang", R.drawable.gz_xuanjiangneirong, "选讲内容", null, 62));

        physicsTopics = new SparseArray<>(0x6);
        physicsTopics.put(101, new Subject("lixue", R.drawable.gz_lixue, "力学", null, 101));
        physicsTopics.put(102, new Subject("rexue", R.drawable.gz_rexue, "热学", null, 102));
        physicsTopics.put(103, new Subject("diancixue", R.drawable.gz_diancixue, "电磁学", null, 103));
        physicsTopics.put(104, new Subject("guangxue", R.drawable.gz_guangxue, "光学", null, 104));
        physicsTopics.put(105, new Subject("yuanziwulixueyuxiangduilun", R.drawable.gz_yuanziwulixueyuxiangduilun, "原子物理学与相对论", null, 105));
        physicsTopics.put(106, new Subject("wulishiyan", R.drawable.gz_wulishiyan, "物理实验", null, 106));

        chemistryTopics = new SparseArray<>(0x6);
        chemistryTopics.put(201, new Subject("wuzhijiegou", R.drawable.gz_wuzhijiegou, "物质结构", null, 201));
        chemistryTopics.put(202, new Subject("huaxuefanying", R.drawable.gz_huaxuefanying, "化学反应", null, 202));
        chemistryTopics.put(203, new Subject("youjihuaxue", R.drawable.gz_youjihuaxue, "有机化学", null, 203));
        chemistryTopics.put(204, new Subject("huaxueshiyan", R.drawable.gz_huaxueshiyan, "化学实验", null, 204));
        chemistryTopics.put(205, new Subject("huaxueyushenghuo", R.drawable.gz_huaxueyushenghuo, "化学与生活", null, 205));
        chemistryTopics.put(206, new Subject("huaxueyujishu", R.drawable.gz_huaxueyujishu, "化学与技术", null, 206));

        englishTopics = new SparseArray<>(2);
        // Keys 401, 403 and 404 leave 402 empty, so get(402) returns null. The reading-skills
        // topic reuses the written-expression drawable.
        englishTopics.put(401, new Subject("yuyanzhishi", R.drawable.gz_yuyanzhishi, "语言知识", null, 401));
        englishTopics.put(403, new Subject("yuedujineng", R.drawable.gz_shumianbiaoda, "阅读技能", null, 403));
        englishTopics.put(404, new Subject("shumianbiaoda", R.drawable.gz_shumianbiaoda, "书面表达", null, 404));

        chineseTopics = new SparseArray<>(2);
        // Topics 302 to 305 all reuse the ancient-poetry drawable.
        chineseTopics.put(301, new Subject("jichuzhishi", R.drawable.gz_jichuzhishi, "基础知识", null, 301));
        chineseTopics.put(302, new Subject("wenxuewenhuachangshihemingjumingpian", R.drawable.gz_gudaishiwenjianshang, "文学、文化常识和名句名篇", null, 302));
        chineseTopics.put(303, new Subject("gudaishiwenjianshang", R.drawable.gz_gudaishiwenjianshang, "古代诗文鉴赏", null, 303));
        chineseTopics.put(304, new Subject("xiandaiwenyuedu", R.drawable.gz_gudaishiwenjianshang, "现代文阅读", null, 304));
        chineseTopics.put(305, new Subject("xiezuo", R.drawable.gz_gudaishiwenjianshang, "写作", null, 305));

        historyTopics = new SparseArray<>(7);
        historyTopics.put(501, new Subject("zhongguogudaishi", R.drawable.gz_zhongguogudaishi, "中国古代史", null, 501));
        historyTopics.put(502, new Subject("zhongguojindaishi", R.drawable.gz_zhongguojindaishi, "中国近代史", null, 502));
        historyTopics.put(503, new Subject("zhongguoxiandaishi", R.drawable.gz_zhongguoxiandaishi, "中国现代史", null, 503));
        historyTopics.put(504, new Subject("shijiegudaishi", R.drawable.gz_shijiegudaishi, "世界古代史", null, 504));
        historyTopics.put(505, new Subject("shijiejindaishi", R.drawable.gz_shijiejindaishi, "世界近代史", null, 505));
        historyTopics.put(506, new Subject("shijiexiandaishi", R.drawable.gz_shijiexiandaishi, "世界现代史", null, 506));
        historyTopics.put(507, new Subject("gujinzhongwaidashiji", R.drawable.gz_gujinzhongwaidashiji, "古今中外大事记", null, 507));

        politicsTopics = new SparseArray<>(6);
        politicsTopics.put(601, new Subject("jingjishenghuo", R.drawable.gz_jingjishenghuo, "经济生活", null, 601));
        politicsTopics.put(602, new Subject("zhengzhishenghuo", R.drawable.gz_zhengzhishenghuo, "政治生活", null, 602));
        politicsTopics.put(603, new Subject("wenhuashenghuo", R.drawable.gz_wenhuashenghuo, "文化生活", null, 603));
        politicsTopics.put(604, new Subject("shenghuoyuzhexue", R.drawable.gz_shenghuoyuzhexue, "生活与哲学", null, 604));
        politicsTopics.put(605, new Subject("zhengzhichangshi", R.drawable.gz_zhengzhichangshi, "政治常识", null, 605));
        politicsTopics.put(606, new Subject("shishizhengzhi", R.drawable.gz_shishizhengzhi, "时事政治", null, 606));

        geographyTopics = new SparseArray<>(4);
        geographyTopics.put(701, new Subject("diqiuyudilixinxijishu", R.drawable.gz_diliyudilixinxijishu, "地球与地理信息技术", null, 701));
        geographyTopics.put(702, new Subject("zirandili", R.drawable.gz_zirandili, "自然地理", null, 702));
        geographyTopics.put(703, new Subject("renwendili", R.drawable.gz_renwendili, "人文地理", null, 703));
        geographyTopics.put(704, new Subject("quyudiliyukechixufazhan", R.drawable.gz_quyudiliyukechixufazhan, "区域地理与可持续发展", null, 704));

        biologyTopics = new SparseArray<>(6);
        // Key 805 is absent, so biology keys run 801 to 804 and then 806.
        biologyTopics.put(801, new Subject("fenziyuxibao", R.drawable.gz_fenziyuxibao, "分子与细胞", null, 801));
        biologyTopics.put(802, new Subject("yichuanyujinhua", R.drawable.gz_yichuanyujinhua, "遗传与进化", null, 802));
        biologyTopics.put(803, new Subject("wentaiyuhuanjing", R.drawable.gz_wentaiyuhuanjing, "稳态与环境", null, 803));
        biologyTopics.put(804, new Subject("shengwujishushijian", R.drawable.gz_shengwujishuyushijian, "生物技术实践", null, 804));
        biologyTopics.put(806, new Subject("xiandaishengwukejizhuanti", R.drawable.gz_xiandaishengwukejizhuanti, "现代生物科技专题", null, 806));

        // The grade arrays store references to the topic arrays, so each topic array must stay
        // assigned above this point.
        gradeTopics = new SparseArray<>(0x9);
        // Insertion order does not affect iteration, because SparseArray keeps its keys sorted.
        // Index order is 1, 5, 6, 11, 12, 13, 14, 15, 16: math, physics, chemistry, Chinese,
        // English, history, politics, geography, biology.
        gradeTopics.put(1, new Subject("gaozhongshuxue", R.drawable.gz_shuxue, "数学", mathTopics, 1));
        gradeTopics.put(11, new Subject("gaozhongyuwen", R.drawable.gz_yuwen, "语文", chineseTopics, 11));
        gradeTopics.put(12, new Subject("gaozhongyingyu", R.drawable.gz_yingyu, "英语", englishTopics, 12));
        gradeTopics.put(5, new Subject("gaozhongwuli", R.drawable.gz_wuli, "物理", physicsTopics, 5));
        gradeTopics.put(6, new Subject("gaozhonghuaxue", R.drawable.gz_huaxue, "化学", chemistryTopics, 6));
        gradeTopics.put(16, new Subject("gaozhongshengwu", R.drawable.gz_shengwu, "生物", biologyTopics, 16));
        gradeTopics.put(13, new Subject("gaozhonglishi", R.drawable.gz_lishi, "历史", historyTopics, 13));
        gradeTopics.put(15, new Subject("gaozhongdili", R.drawable.gz_dili, "地理", geographyTopics, 15));
        gradeTopics.put(14, new Subject("gaozhongzhengzhi", R.drawable.gz_zhengzhi, "政治", politicsTopics, 14));

        gradeTopicsShort = new SparseArray<>(6);
        // Each grade array builds its own Subject objects; only the child topic arrays are shared
        // between lists.
        gradeTopicsShort.put(1, new Subject("gaozhongshuxue", R.drawable.gz_shuxue, "数学", mathTopics, 1));
        gradeTopicsShort.put(11, new Subject("gaozhongyuwen", R.drawable.gz_yuwen, "语文", chineseTopics, 11));
        gradeTopicsShort.put(12, new Subject("gaozhongyingyu", R.drawable.gz_yingyu, "英语", englishTopics, 12));
        gradeTopicsShort.put(5, new Subject("gaozhongwuli", R.drawable.gz_wuli, "物理", physicsTopics, 5));
        gradeTopicsShort.put(6, new Subject("gaozhonghuaxue", R.drawable.gz_huaxue, "化学", chemistryTopics, 6));
        gradeTopicsShort.put(16, new Subject("gaozhongshengwu", R.drawable.gz_shengwu, "生物", biologyTopics, 16));

        gradeTopicsAlt = new SparseArray<>(6);
        // Only this list points math at mathTopicsAlt, whose keys start at 51 rather than 1.
        gradeTopicsAlt.put(1, new Subject("gaozhongshuxue", R.drawable.gz_shuxue, "数学", mathTopicsAlt, 1));
        gradeTopicsAlt.put(11, new Subject("gaozhongyuwen", R.drawable.gz_yuwen, "语文", chineseTopics, 11));
        gradeTopicsAlt.put(12, new Subject("gaozhongyingyu", R.drawable.gz_yingyu, "英语", englishTopics, 12));
        gradeTopicsAlt.put(13, new Subject("gaozhonglishi", R.drawable.gz_lishi, "历史", historyTopics, 13));
        gradeTopicsAlt.put(15, new Subject("gaozhongdili", R.drawable.gz_dili, "地理", geographyTopics, 15));
        gradeTopicsAlt.put(14, new Subject("gaozhongzhengzhi", R.drawable.gz_zhengzhi, "政治", politicsTopics, 14));
    }

    public SubjectCatalog3() {
        topicSource = new TopicCatalog();
    }

    /**
     * A true argument always returns the full list. Otherwise the choice resolved by
     * SubjectHelper.getSubject selects the list: arts (0) gives gradeTopicsAlt, science (1) gives
     * gradeTopicsShort, and unspecified or any other value gives the full list. Example: with
     * false and a stored 1, isArts fails, isScience passes, and the list with physics comes back.
     * Each check rereads storage, so one call can read it twice.
     */
    @Override
    public SparseArray<Subject> getSubjects(boolean arts) {
        return arts ? gradeTopics :
                SubjectHelper.isArts() ? gradeTopicsAlt :
                        SubjectHelper.isScience() ? gradeTopicsShort :
                                gradeTopics;
    }

    @Override
    public IndexedStringTable getDataStore() {
        return topicSource;
    }

    @Override
    public String getShareTitle() {
        // Requires LibSettings to hold a context. The title is the app_name string resource and
        // does not vary by subject.
        return LibSettings.getContext().getString(R.string.app_name);
    }

    /**
     * SubjectHelper.resolveSubject reads this method through LibSettings.stageHandler. When that
     * handler is this catalog, true here lets a flagged special region resolve to unspecified.
     */
    @Override
    public boolean isDebugMode() {
        return true;
    }

    /**
     * When this catalog is the stage handler, false here keeps resolveSubject from forcing every
     * stored choice to unspecified.
     */
    @Override
    public boolean isLocalAssetMode() {
        return false;
    }
}
