/*
 * Response wrapper whose payload Gson reads from the JSON key "Result" into a
 * BindThirdAccountResult.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;
import com.google.gson.annotations.SerializedName;

public class BindThirdAccountResponse extends BaseBean{
	
	@SerializedName("Result")
	private BindThirdAccountResult result;

	public BindThirdAccountResult getResult() {
		return result;
	}

}
