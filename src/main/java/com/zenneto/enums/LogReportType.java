package com.zenneto.enums;

/**
 * 项目名称：108sq
 * 描  述：日志上报类型<br>
 */
public enum LogReportType {

	/** 页面跳转 */
	page("2001"),	
	/** 自定义log */
	custom("19999");
	
	private String value;
	/** 重写LogReportType构造方法 */
	private LogReportType(String value) {
		this.value = value;
	}
	/** 获取LogReportType的值 */
	public String getValue() {
		return value;
	}
}
