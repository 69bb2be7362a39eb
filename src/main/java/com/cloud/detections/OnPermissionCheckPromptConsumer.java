/*
 * Receives check results; onGuidePrompt is required, onCheckSuccess does nothing unless
 * overridden.
 */
package com.cloud.detections;

public abstract class OnPermissionCheckPromptConsumer {

    public void onCheckSuccess() {

    }

    public abstract void onGuidePrompt(FloatWindowPermissionDetection detection);
}
