/*
 * Hands a log data object to a logger chosen by its runtime type: CommentPostInfo goes to a new
 * CommentLogs, and PermissionLogInfo goes to a new PermissionLogs as its getClonePermissionLogInfo
 * copy. Other types are ignored. One shared instance is created lazily on first use.
 */
package com.zenneto.log.alilog;

import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.log.implement.CommentLogs;
import com.zenneto.log.implement.PermissionLogs;
import com.zenneto.post.CommentPostInfo;

/**
 * 按数据类型分发日志上报
 */
public class AlilogLogics {
    private static AlilogLogics alilogLogics;

    public static AlilogLogics getInstance() {
        if (alilogLogics == null) {
            synchronized (AlilogLogics.class) {
                if (alilogLogics == null) {
                    alilogLogics = new AlilogLogics();
                }
            }
        }
        return alilogLogics;
    }

    /**
     * Objects of any other type, and null, match neither branch, so nothing is posted.
     */
    public void asyncPost(Object dataInfo) {
        if (dataInfo instanceof CommentPostInfo) {
            CommentLogs commentLogs = new CommentLogs();
            commentLogs.post((CommentPostInfo) dataInfo);
        }else if (dataInfo instanceof PermissionLogInfo) {
            PermissionLogs commentLogs = new PermissionLogs();
            commentLogs.post(((PermissionLogInfo) dataInfo).getClonePermissionLogInfo());
        }
    }
}
