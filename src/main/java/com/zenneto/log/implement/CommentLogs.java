package com.zenneto.log.implement;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.post.CommentPostContent;
import com.zenneto.post.CommentPostInfo;

/**
 * Reports a published comment: the post, the comment answered and whether it was anonymous.
 */
public class CommentLogs extends BaseAssemblyLog<CommentPostInfo> {

    @Override
    protected void onExtrasAssembly(CommentPostInfo logInfo) {
        CommentPostContent content = logInfo.getContent();
        if (content == null) {
            return;
        }
        AliLogParams logParams = new AliLogParams();
        logParams.put("InfoId", content.getInfoId());
        logParams.put("PreCommentId", content.getPreCommentId());
        logParams.put("IsAnonymous", content.getIsAnonymousPost() ? 1 : 0);
        AliLogHelper.getInstance().customEvent("Detail", "Comment", logParams);
    }
}
