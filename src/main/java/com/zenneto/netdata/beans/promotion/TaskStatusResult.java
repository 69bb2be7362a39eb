/*
 * A first-task completion flag and a content string, both settable; getContent returns an empty
 * string rather than null, while the flag defaults to false.
 */
package com.zenneto.netdata.beans.promotion;

public class TaskStatusResult {
    private boolean FinishFirsTaskFlag;
    private String Content;

    public boolean getFinishFirsTaskFlag() {
        return FinishFirsTaskFlag;
    }

    public void setFinishFirsTaskFlag(boolean finishFirsTaskFlag) {
        FinishFirsTaskFlag = finishFirsTaskFlag;
    }

    public String getContent() {
        return Content == null ? "" : Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
