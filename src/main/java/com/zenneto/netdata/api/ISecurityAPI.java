/*
 * Writes and reads the privacy setting on the JSON API base URL. submitPrivacySet posts a single
 * int Type, and requestPrivacySetInfo reads the result back as a PrivacySetInfo.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.security.PrivacySetInfo;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

@BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
public interface ISecurityAPI {
    /**
     * 提交隐私设置信息
     */
    @POST(value = "/message/api/User/UserPrivacySet")
    @DataParam(BaseNetBean.class)
    RetrofitParams submitPrivacySet(@Param("Type") int Type);


    /**
     * Takes no parameters, so no argument chooses whose settings are returned; the method only
     * names the path and the type that the body is read into.
     */
    @GET("/message/api/User/GetMyPrivacySetInfo")
    @DataParam(PrivacySetInfo.class)
    RetrofitParams requestPrivacySetInfo();

}
