/*
 * Holds one shared, fixed table that maps emoticon text labels to drawable resource ids. The table
 * is filled once in the private constructor, and callers reach it through getInstance().get().
 * Because the map is a LinkedHashMap, iterating it yields the entries in exactly the order of the
 * put calls below.
 */
package com.zenneto.utils;

import com.zenneto.ui.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class EmotionMap {

	/**
	 * Created eagerly when the class loads, so every getInstance() call returns this same object
	 * and the table is built only once.
	 */
	private static EmotionMap instance = new EmotionMap();
	/**
	 * Iteration order is the insertion order of the put calls. Moving a line moves that emoticon
	 * in any iteration. A repeated key would replace the drawable id but keep the key's first
	 * position.
	 */
	private Map<String, Integer> map = new LinkedHashMap<String, Integer>();

	/**
	 * Each label must be unique text, because callers look up drawables by exact string match. A
	 * label added twice would silently keep only the later resource id.
	 */
	private EmotionMap() {
		map.put("微笑", R.drawable.e_weixiao);
		map.put("可爱", R.drawable.e_keai);
		map.put("捂脸哭", R.drawable.e_wulianku);
		map.put("傲慢", R.drawable.e_aoman);
		map.put("幸福", R.drawable.e_xingfu);
		map.put("666", R.drawable.e_666);
		map.put("机智", R.drawable.e_jizhi);
		map.put("裂开", R.drawable.e_liekai);
		map.put("偷笑", R.drawable.e_touxiao);

		map.put("可怜", R.drawable.e_kelian);
		map.put("酷", R.drawable.e_ku);
		map.put("哈哈", R.drawable.e_haha);
		map.put("爱你", R.drawable.e_aini);
		map.put("笑哭", R.drawable.e_xiaoku);
		map.put("送花花", R.drawable.e_songhuahua);
		map.put("合十", R.drawable.e_heshi);
		map.put("比心", R.drawable.e_bixin);
		map.put("赞", R.drawable.e_zan);

		map.put("抱抱", R.drawable.e_baobao);
		map.put("生日蛋糕", R.drawable.e_shengridangao);
		map.put("抱拳", R.drawable.e_baoquan);
		map.put("差", R.drawable.e_cha);
		map.put("OK", R.drawable.e_ok);
		map.put("好色", R.drawable.e_haose);
		map.put("庆祝", R.drawable.e_qingzhu);
		map.put("吐", R.drawable.e_tu);
		map.put("尖叫", R.drawable.e_jianjiao);

		map.put("鬼脸", R.drawable.e_guilian);
		map.put("尴尬", R.drawable.e_ganga);
		map.put("鄙视", R.drawable.e_bishi);
		map.put("打哈哈", R.drawable.e_dahaha);
		map.put("鼓掌", R.drawable.e_guzhang);
		map.put("哈欠", R.drawable.e_haqian);
		map.put("害羞", R.drawable.e_haixiu);
		map.put("黑线", R.drawable.e_heixian);

		map.put("加油", R.drawable.e_jiayou);
		map.put("狂晕", R.drawable.e_kuangyun);
		map.put("怒骂", R.drawable.e_numa);
		map.put("委屈", R.drawable.e_weiqu);
		map.put("嘻嘻", R.drawable.e_xixi);
		map.put("嘘", R.drawable.e_xu);
		map.put("旺柴", R.drawable.e_wangchai);

		map.put("白眼", R.drawable.e_baiyan);
		map.put("闭嘴", R.drawable.e_bizui);
		map.put("便便", R.drawable.e_bianbian);
		map.put("馋", R.drawable.e_chan);
		map.put("打喷嚏", R.drawable.e_dapenti);
		map.put("流泪", R.drawable.e_liulei);

		map.put("呆住", R.drawable.e_daizhu);
		map.put("恶魔", R.drawable.e_emo);
		map.put("汗颜", R.drawable.e_hanyan);
		map.put("惊呆", R.drawable.e_jingdai);
		map.put("沮丧", R.drawable.e_jusang);
		map.put("怒气冲冲", R.drawable.e_nuqichognchong);

		map.put("抛媚眼", R.drawable.e_paomeiyan);
		map.put("亲亲", R.drawable.e_qinqin);
		map.put("生病中", R.drawable.e_shengbingzhong);
		map.put("生气", R.drawable.e_shengqi);
		map.put("失落", R.drawable.e_shiluo);
		map.put("好困", R.drawable.e_haokun);

		map.put("调皮", R.drawable.e_tiaopi);
		map.put("泄气", R.drawable.e_xieqi);
		map.put("晕", R.drawable.e_yun);

		map.put("爱心传递", R.drawable.e_aixinchuandi);
		map.put("给力", R.drawable.e_geili);
		map.put("互粉", R.drawable.e_hufen);
		map.put("蜡烛", R.drawable.e_lazhu);
		map.put("钱", R.drawable.e_qian);
		map.put("伤心", R.drawable.e_shangxin);


		map.put("挖鼻屎", R.drawable.e_wabishi);
		map.put("围观", R.drawable.e_weiguan);
		map.put("我打", R.drawable.e_woda);
		map.put("小丑", R.drawable.e_xiaochou);
		map.put("再见", R.drawable.e_zaijian);
		map.put("左哼哼", R.drawable.e_zuohengheng);


		// Labels from here on share the "小八" prefix and point at the "_small" drawable variants.
		// Keep the label and the drawable suffix in step when adding to this group.
		map.put("小八打招呼", R.drawable.e_xiaoba_dazhaohu_small);
		map.put("小八卖萌", R.drawable.e_xiaoba_maimeng_small);
		map.put("小八抠鼻", R.drawable.e_xiaoba_koubi_small);
		map.put("小八捏脸", R.drawable.e_xiaoba_nielian_small);
		map.put("小八惊吓", R.drawable.e_xiaoba_jingxia_small);
		map.put("小八花痴", R.drawable.e_xiaoba_huachi_small);
		map.put("小八擦汗", R.drawable.e_xiaoba_cahan_small);
		map.put("小八发火", R.drawable.e_xiaoba_fahuo_small);
		map.put("小八大哭", R.drawable.e_xiaoba_daku_small);
		map.put("小八馋嘴", R.drawable.e_xiaoba_chanzui_small);
		map.put("小八石化", R.drawable.e_xiaoba_shihua_small);
		map.put("小八怒骂", R.drawable.e_xiaoba_numa_small);
		map.put("小八犯困", R.drawable.e_xiaoba_fankun_small);
		map.put("小八美梦", R.drawable.e_xiaoba_meimeng_small);
		map.put("小八奋斗", R.drawable.e_xiaoba_fendou_small);
		map.put("小八委屈", R.drawable.e_xiaoba_weiqu_small);
		map.put("小八白眼", R.drawable.e_xiaoba_baiyan_small);
		map.put("小八得意", R.drawable.e_xiaoba_deyi_small);
		map.put("小八傲慢", R.drawable.e_xiaoba_aoman_small);
		map.put("小八偷笑", R.drawable.e_xiaoba_touxiao_small);
		map.put("小八调皮", R.drawable.e_xiaoba_tiaopi_small);
		map.put("小八赞", R.drawable.e_xiaoba_zan_small);
		map.put("小八生日", R.drawable.e_xiaoba_shengri_small);
		map.put("小八通知", R.drawable.e_xiaoba_tongzhi_small);
		map.put("小八耶", R.drawable.e_xiaoba_ye_small);
		map.put("小八晕倒", R.drawable.e_xiaoba_yundao_small);
		map.put("小八疑问", R.drawable.e_xiaoba_yiwen_small);
		map.put("小八咧嘴", R.drawable.e_xiaoba_liezui_small);
		map.put("小八抓狂", R.drawable.e_xiaoba_zhuakuang_small);
		map.put("小八饿", R.drawable.e_xiaoba_e_small);
		map.put("小八亲", R.drawable.e_xiaoba_qin_small);
		map.put("小八嘘", R.drawable.e_xiaoba_xu_small);
		map.put("小八吓", R.drawable.e_xiaoba_xia_small);
		map.put("小八闭嘴", R.drawable.e_xiaoba_bizui_small);
		map.put("小八撇嘴", R.drawable.e_xiaoba_piezui_small);
		map.put("小八衰", R.drawable.e_xiaoba_shuai_small);
		map.put("小八你走", R.drawable.e_xiaoba_nizou_small);
		map.put("小八吃货", R.drawable.e_xiaoba_chihuo_small);
		map.put("小八喝彩", R.drawable.e_xiaoba_hecai_small);
		map.put("小八得瑟", R.drawable.e_xiaoba_dese_small);
		map.put("小八忧郁", R.drawable.e_xiaoba_youyu_small);
		map.put("小八怕怕", R.drawable.e_xiaoba_papa_small);
		map.put("小八怪我咯", R.drawable.e_xiaoba_guaiwolo_small);
		map.put("小八笑拒", R.drawable.e_xiaoba_xiaoju_small);
		map.put("小八算账", R.drawable.e_xiaoba_suanzhang_small);
	}

	/**
	 * No lazy initialisation or locking is needed, since the instance already exists before any
	 * caller can reach this method.
	 */
	public static EmotionMap getInstance() {
		return instance;
	}

	/**
	 * Returns the live map rather than a copy, so any put or remove made by a caller changes the
	 * table for every other user of the singleton.
	 */
	public Map<String, Integer> get() {
		return map;
	}
}
