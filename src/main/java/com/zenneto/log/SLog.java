package com.zenneto.log;

import com.cloud.objects.logs.Logger;

/**
 * Error log of a feature (tag), reported like the other errors.
 */
public class SLog {

    public static void errorNormal(String tag, String message) {
        Logger.reportError(tag, message);
    }
}
