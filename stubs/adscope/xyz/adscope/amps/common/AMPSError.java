// Stand-in for the unserved AdScope AMPS ad SDK.
package xyz.adscope.amps.common;

public class AMPSError {
    /** No ad filled. */
    public static final int NO_FILL = 3001;

    private final int code;
    private final String message;

    public AMPSError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "AMPSError{code=" + code + ", message=" + message + "}";
    }
}
