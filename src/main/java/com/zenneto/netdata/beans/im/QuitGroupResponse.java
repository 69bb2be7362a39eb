package com.zenneto.netdata.beans.im;

import com.zenneto.response.BaseResponse;

public class QuitGroupResponse extends BaseResponse {

	/**
	 * Callers compare this against the documented strings Success, Failed and ForbidCancel.
	 */
	private String Message;

	/**
	 * 返回状态
	 * @return 返回状态信息, Success:成功, Failed:错误,群不存在, ForbidCancel: 被踢群
	 */
	public String getMessage() {
		return Message;
	}

}
