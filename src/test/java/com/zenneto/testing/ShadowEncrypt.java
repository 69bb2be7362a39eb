package com.zenneto.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow of Encrypt: its native library (libencrypt) can't load on the JVM. The static
 * initializer does nothing and the native methods pass their input through; keys are fixed test
 * values of the lengths the ciphers take (DES 8, AES 16). Named by class name, so test code
 * compiles while Encrypt is still outside the build. Register it with @Config(shadows = ...).
 */
@Implements(className = "com.zenneto.encrypt.Encrypt")
public class ShadowEncrypt {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String getArrayValidateCode(String[] list) {
        return String.join("", list);
    }

    @Implementation
    protected String getInviteValidateCode(String userId, String timeStamp, String imei) {
        return userId + timeStamp + imei;
    }

    @Implementation
    protected String getRechargeValidateCode(String userId, String timeStamp, String imei) {
        return userId + timeStamp + imei;
    }

    @Implementation
    protected String getOneKeyRegisterValidateCode(String wifiId, String androidId) {
        return wifiId + androidId;
    }

    @Implementation
    protected String getDesKey() {
        return "testkey1";
    }

    @Implementation
    protected String getDesIV() {
        return "testiv01";
    }

    @Implementation
    protected String getAesPassword() {
        return "testaespassword1";
    }

    @Implementation
    protected String getAesIV() {
        return "testaesiv0000001";
    }

    @Implementation
    protected String getGdtSignKey() {
        return "testkey";
    }

    @Implementation
    protected String getGdtEncryptKey() {
        return "testkey";
    }
}
