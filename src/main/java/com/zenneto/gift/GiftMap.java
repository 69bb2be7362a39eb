/*
 * Maps gift ids 1 through 8 to bundled drawable resources, which GiftImageShow uses when a server
 * icon fails to load. A single instance holds this fixed table.
 */
package com.zenneto.gift;

import com.zenneto.ui.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @function 存放礼物 id 和Drawable的映射
 */
public class GiftMap {
	private static GiftMap giftMap;
	private Map<Integer, Integer> map;
	
	private GiftMap(){
		map = new LinkedHashMap<Integer, Integer>();
		map.put(Integer.valueOf(1), Integer.valueOf(R.drawable.ic_gift_flower));
		map.put(Integer.valueOf(2), Integer.valueOf(R.drawable.ic_gift_666));
		map.put(Integer.valueOf(3), Integer.valueOf(R.drawable.ic_gift_memeda));
		map.put(Integer.valueOf(4), Integer.valueOf(R.drawable.ic_gift_watermelon));
		map.put(Integer.valueOf(5), Integer.valueOf(R.drawable.ic_gift_drumstick));
		map.put(Integer.valueOf(6), Integer.valueOf(R.drawable.ic_gift_bag));
		map.put(Integer.valueOf(7), Integer.valueOf(R.drawable.ic_gift_crown));
		map.put(Integer.valueOf(8), Integer.valueOf(R.drawable.ic_gift_car));
	}
	
	/**
	 * Created on the first call and reused afterwards.
	 */
	public static GiftMap getInstance(){
		if(giftMap == null){
			giftMap = new GiftMap();
		}
		
		return giftMap;
	}
	
	/**
	 * Returns null for any id outside the table, for example 9, so callers must check the result
	 * before unboxing it.
	 */
	public Integer get(int id){
		return map.get(id);
	}
}
