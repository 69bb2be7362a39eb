/*
 * Message response whose Result holds task information.
 */
package com.zenneto.response;

public class TaskResponse extends MessageResponse {
    private TaskResult Result;

    public TaskResult getResult() {
        return Result;
    }
}
