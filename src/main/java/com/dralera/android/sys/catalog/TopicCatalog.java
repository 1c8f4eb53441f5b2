/*
 * Fills the inherited entries table with arrays of Chinese topic names, keyed by integer codes
 * that are grouped by hundreds per subject: mathematics uses 1 to 12 and 51 to 62, physics the
 * 100s, chemistry the 200s, Chinese the 300s, English the 400s, history the 500s, politics the
 * 600s, geography the 700s and biology the 800s. All work happens in the overridden populate
 * method, so when the table is filled is decided by IndexedStringTable. The array order within
 * each key is the order the names are written here.
 */
package com.dralera.android.sys.catalog;

import com.dralera.android.IndexedStringTable;

// ============================================================
// 数据加载：通过 populate() 加载各类数据
// ============================================================

/**
 * 题目分类常量表
 * 以编号为键，填充各编号下的知识点名称
 */
public class TopicCatalog extends IndexedStringTable {

    /**
     * 填充主题数据
     */
    @Override
    protected void populate() {
        // ##################
        // #     数学     #
        // ##################

        entries.put(1, new String[]{"集合", "常用逻辑用语"});
        // Key 2 holds six names, while its counterpart 52 holds only five because it omits 微积分.
        entries.put(2, new String[]{"函数的概念与性质", "指数函数", "对数函数", "幂函数", "导数", "微积分"});
        entries.put(3, new String[]{"三角函数", "三角恒等变换", "解三角形", "平面向量"});
        entries.put(4, new String[]{"不等关系与不等式", "基本不等式", "线性规划"});
        // Key 5 ends with 数列的判定, which key 55 does not carry.
        entries.put(5, new String[]{"等差数列", "等比数列", "数列的性质", "数列的通项公式", "数列的判定"});
        // Key 6 includes 空间向量; key 56 stops after the first two names.
        entries.put(6, new String[]{"空间几何体", "空间点线面的位置关系", "空间向量"});
        entries.put(7, new String[]{"直线与圆", "椭圆", "双曲线", "抛物线", "直线与圆锥曲线"});
        // Key 8 has four names, but key 58 keeps only 概率 and 统计.
        entries.put(8, new String[]{"概率", "统计", "二项式定理", "排列与组合"});
        entries.put(9, new String[]{"基本算法语句", "程序框图"});
        entries.put(10, new String[]{"推理", "证明", "数学归纳法"});
        entries.put(11, new String[]{"复数的概念", "复数的基本运算", "复数的几何意义"});
        // Key 12 adds 矩阵与变换 as a fourth name, which key 62 lacks.
        entries.put(12, new String[]{"几何证明选讲", "坐标系与参数方程", "不等式选讲", "矩阵与变换"});
        // The 51 to 62 block is the 1 to 12 block shifted by 50, so key n+50 covers the same
        // chapter as key n. Keys 51, 53, 54, 57 and 61 repeat their partners exactly, and the
        // others drop or add names.
        entries.put(51, new String[]{"集合", "常用逻辑用语"});
        entries.put(52, new String[]{"函数的概念与性质", "指数函数", "对数函数", "幂函数", "导数"});
        entries.put(53, new String[]{"三角函数", "三角恒等变换", "解三角形", "平面向量"});
        entries.put(54, new String[]{"不等关系与不等式", "基本不等式", "线性规划"});
        entries.put(55, new String[]{"等差数列", "等比数列", "数列的性质", "数列的通项公式"});
        entries.put(56, new String[]{"空间几何体", "空间点线面的位置关系"});
        entries.put(57, new String[]{"直线与圆", "椭圆", "双曲线", "抛物线", "直线与圆锥曲线"});
        entries.put(58, new String[]{"概率", "统计"});
        // Key 59 is the only key in the second mathematics block that grows: it has four names,
        // against two for key 9.
        entries.put(59, new String[]{"基本算法语句", "程序框图", "流程图", "结构图"});
        // Key 60 omits 数学归纳法, so it has two names where key 10 has three.
        entries.put(60, new String[]{"推理", "证明"});
        entries.put(61, new String[]{"复数的概念", "复数的基本运算", "复数的几何意义"});
        entries.put(62, new String[]{"几何证明选讲", "坐标系与参数方程", "不等式选讲"});

        // ##################
        // #       物理       #
        // ##################

        entries.put(101, new String[]{"运动的描述", "相互作用", "牛顿运动定律", "曲线运动、万有引力", "动量", "机械能", "机械振动"});
        // Physics runs from 101 to 106 with no gaps, and each key holds between two and eight
        // names.
        entries.put(102, new String[]{"分子热运动和热机", "固体、液体和气体"});
        entries.put(103, new String[]{"电场", "恒定电流", "磁场", "电磁感应", "交变电流", "传感器", "机械波", "电磁波"});
        entries.put(104, new String[]{"光", "光的波粒二象性"});
        entries.put(105, new String[]{"原子结构", "原子核", "相对论简介"});
        entries.put(106, new String[]{"物理实验基础", "力学实验", "电学实验", "光学实验及其它"});

        // ##################
        // #      化学      #
        // ##################

        entries.put(201, new String[]{"化学物质及其变化", "金属及其化合物", "非金属及其化合物",
                "物质结构", "元素周期表", "原子结构与性质", "分子结构与性质", "晶体结构与性质"});
        // Chemistry uses 201 to 206, and the first of these, 201, is the largest chemistry array
        // with eight names.
        entries.put(202, new String[]{"化学反应与能量", "反应速率与化学平衡", "水溶液中的离子平衡", "电化学基础"});
        entries.put(203, new String[]{"有机化合物", "烃和氯代烃", "烃的含氧衍生物", "生命中的有机化学物质",
                "合成有机高分子化合物"});
        entries.put(204, new String[]{"从实验走进化学", "物质的获取", "物质的检测", "研究型实验"});
        entries.put(205, new String[]{"化学与营养平衡", "化学与身心健康", "探索生活材料",
                "保护生存环境", "化学与可持续发展"});
        entries.put(206, new String[]{"走进化学工业", "化学与资源开发利用", "化学与材料的发展", "化学与技术的发展"});

        // ##################
        // #      语文      #
        // ##################

        entries.put(301, new String[]{"字音字形", "标点符号", "词语理解", "病句辨析", "修辞手法",
                "仿写", "变换句式", "语言应用", "语序衔接", "扩展语句", "压缩语段",
                "对联拟写", "图文转换"});
        // Chinese uses 301 to 305, and key 301 holds thirteen names, the most of any key in this
        // table.
        entries.put(302, new String[]{"文学常识", "古诗词默写"});
        entries.put(303, new String[]{"诗歌鉴赏", "文言文基础知识", "文言文阅读"});
        entries.put(304, new String[]{"论述类文章阅读", "文学类文章阅读", "实用类文章阅读"});
        entries.put(305, new String[]{"微写作", "作文"});

        // ##################
        // #      英语      #
        // ##################

        entries.put(401, new String[]{"单词", "词性", "句型", "时态", "固定搭配", "情景交际", "英汉互译"});
        // No entry is made for 402, so the English keys jump from 401 to 403 and only three
        // English keys exist.
        entries.put(403, new String[]{"阅读理解", "阅读理解——7选5", "短文填词", "短文改错"});
        entries.put(404, new String[]{"应用文", "记叙文", "说明文", "议论文", "图表作文"});

        // ##################
        // #      历史      #
        // ##################

        entries.put(501, new String[]{"古代中国的政治制度", "古代中国的经济", "中国传统文化主流思想的演变",
                "古代中国的科学技术与文学艺术"});
        // History fills every key from 501 to 507.
        entries.put(502, new String[]{"近代中国反侵略、求民主的潮流", "近代中国的经济", "近代中国的思想解放潮流"});
        entries.put(503, new String[]{"现代中国的政治建设与祖国统一", "现代中国的重大思想理论",
                "现代中国的对外关系", "现代中国的经济", "近现代中国的社会生活与科技文教"});
        entries.put(504, new String[]{"古代希腊罗马的政治制度", "西方人文精神的起源及其发展"});
        entries.put(505, new String[]{"近代西方资本主义政治制度的确立和发展", "资本主义世界市场的形成与发展",
                "科学社会主义理论的诞生", "近代世界的科学发展"});
        entries.put(506, new String[]{"俄国十月革命的胜利", "苏联的社会主义建设", "世界资本主义经济政策的调整",
                "当今世界政治格局的多极化趋势", "世界经济的全球化趋势", "现代世界的科技与文化"});
        entries.put(507, new String[]{"历史上的重大改革回眸", "近代社会的民主思想与实践",
                "20世纪的和平与战争", "中外历史人物评说", "探索历史的奥秘", "世界文化遗产荟萃"});

        // ##################
        // #      政治      #
        // ##################

        entries.put(601, new String[]{"生活与消费", "生产、劳动与经营", "收入与分配", "市场经济"});
        // Politics uses 601 to 606, and key 605 holds six names.
        entries.put(602, new String[]{"公民的政治生活", "我国政府", "发展社会主义民主政治", "当代国际社会"});
        entries.put(603, new String[]{"文化与生活", "文化的传承与创新", "中华文化与民族精神", "发展中国特色社会主义文化"});
        entries.put(604, new String[]{"生活智慧与时代精神", "探索世界与追求真理", "思想方法与创新意识", "认识社会与价值选择"});
        entries.put(605, new String[]{"科学社会主义常识", "经济学常识", "国家和国际组织常识",
                "科学思维常识", "生活中的法律常识", "公民道德与伦理常识"});
        // Key 606 is a one-element array, the only politics key with a single name.
        entries.put(606, new String[]{"14年时事"});

        // ##################
        // #      地理      #
        // ##################

        entries.put(701, new String[]{"行星地球", "地球上的大气", "地球上的水", "地表形态的塑造", "宇宙与地球", "地理信息技术应用"});
        // Geography stops at 704, giving it four keys, fewer than the other subjects that have six
        // or seven.
        entries.put(702, new String[]{"自然地理环境的整体性与差异性", "自然灾害与防治", "海洋地理"});
        entries.put(703, new String[]{"人口的变化", "城市与城市化", "城乡规划", "农业地域的形成与发展",
                "工业地域的形成与发展", "交通运输布局及其影响", "旅游地理"});
        entries.put(704, new String[]{"地理环境与区域发展", "区域生态环境", "区域自然资源综合开发利用",
                "区域经济发展", "区际联系与区域协调发展", "环境保护", "人类与地理环境的协调发展"});

        // ##################
        // #      生物      #
        // ##################

        entries.put(801, new String[]{"细胞的分子组成", "细胞的结构", "细胞的代谢", "细胞的增殖", "细胞的分化、衰老和凋亡"});
        // Biology uses 801 to 806, and keys 802, 803 and 806 each hold six or five names.
        entries.put(802, new String[]{"遗传的细胞基础", "遗传的分子基础", "遗传的基本规律",
                "生物的变异", "生物的进化", "人类遗传病"});
        entries.put(803, new String[]{"植物的激素调节", "动物生命活动的调节", "人体的内环境与稳态",
                "种群和群落", "生态系统", "生态环境的保护"});
        entries.put(804, new String[]{"微生物的培养与应用", "酶的研究与应用",
                "生物技术在食品加工中的应用", "生物技术在其他方面的应用"});
        entries.put(805, new String[]{"生物科学与健康", "生物科学与农业",
                "生物科学与工业", "生物科学与环境保护"});
        // Key 806 is the last entry written, so it is the highest key this method puts into the
        // table.
        entries.put(806, new String[]{"基因工程", "细胞工程", "胚胎工程", "生态工程", "生物技术的安全性与伦理性问题"});
    }
}
