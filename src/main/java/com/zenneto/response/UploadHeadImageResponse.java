package com.zenneto.response;

/**
 * Does not extend BaseResponse; status, image URL and message sit at the top level.
 */
public class UploadHeadImageResponse {
	/**
	 * 是否更新图片成功
	 */
	private boolean Status;
	private String ImageUrl;
	/**
	 * 提示信息
	 */
	private String Message;
	/**
	 * @return 是否更改成功
	 */
	public boolean getStatus() {
		return Status;
	}
	
	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return ImageUrl;
	}

	/**
	 * @return 提示信息
	 */
	public String getMessage() {
		return Message;
	}
	
}
