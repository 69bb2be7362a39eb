// Stand-in for the unserved Getui one-key login SDK (gysdk).
package com.g.gysdk;

public class GYResponse {
    /** The service is not available on this device. */
    public static final int UNAVAILABLE = -1;

    private final int code;
    private final String gyuid, msg;

    public GYResponse(int code, String gyuid, String msg) {
        this.code = code;
        this.gyuid = gyuid;
        this.msg = msg;
    }

    public int getCode() { return code; }

    public String getGyuid() { return gyuid; }

    public String getMsg() { return msg; }

    @Override
    public String toString() {
        return "GYResponse{code=" + code + ", gyuid=" + gyuid + ", msg=" + msg + "}";
    }
}
