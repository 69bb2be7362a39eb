package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 * 类描述：文件选择器组分类型<br>
 */
public enum FileChooserType {
	/**上传文件（附件）*/
	 resume,
    /**上传工作经历*/
	career,
	/**上传营业执照*/
	 business
}
