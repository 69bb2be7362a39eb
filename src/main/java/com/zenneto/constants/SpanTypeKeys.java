/*
 * String tags that identify kinds of text span: user, service terms, privacy protocol, third-party
 * consent and system settings.
 */
package com.zenneto.constants;

public interface SpanTypeKeys {
    /** 用户*/
    String user = "user_span";
    /** 用户服务条款*/
    String userServiceTerms = "user_service_terms";
    /** 阅读隐私保护*/
    String privacyProtocol = "privacy_protocol_span";
    /** 同意接入第三方服务*/
    String thirdPartyAgree = "third_party_agree";
    /** 跳转到系统设置页面*/
    String toSystemSetting = "to_system_setting";
}
