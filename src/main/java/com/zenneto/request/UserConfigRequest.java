/*
 * Pairs a config type with a value whose meaning depends on that type. For type 1, the field note
 * lists 0, 1 and 2 as sender permissions.
 */
package com.zenneto.request;

/**
 * @Description 用户配置的请求对象
 */
public class UserConfigRequest {

    private int configType;//配置类型，1、接收私信的来源方式（0：允许任何用户发给我，1：仅允许我关注的人发给我，2：任何人都不能给我发送私信，默认0），2、邮箱绑定校验,3邮箱绑定状态
    private int configVal;// 配置值

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public int getConfigType() {
        return configType;
    }

    public void setConfigVal(int configVal) {
        this.configVal = configVal;
    }

    public int getConfigVal() {
        return configVal;
    }

}
