package com.zenneto.enums;

/**
 * 项目名称：108sq<br>
 * 类描述：地图类型<br>
 */
public enum MapType {
	baidu,tianditu
}
