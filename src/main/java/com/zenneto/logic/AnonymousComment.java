/*
 * Parses the query part of a scheme URL into an AnonymousCommentInfo. It also loads a comment or
 * an original post asynchronously. A successful response is converted to a UI model through
 * InfoTransfrom and passed to the optional callback. A missing item or a request error shows a
 * toast instead.
 */
package com.zenneto.logic;

import com.zenneto.beans.AnonymousCommentInfo;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.netdata.beans.comment.CommentInfo;
import com.zenneto.netdata.beans.talk.InfoResponse;
import com.zenneto.netdata.service.CommentService;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.utils.LongUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Action1;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.toasty.ToastUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class AnonymousComment {

    public AnonymousCommentInfo getAnonymousCommentInfo(String schemeUrl) {
        String params = schemeUrl.substring(schemeUrl.indexOf("?") + 1, schemeUrl.length());
        String[] paramArr = params.split("&");

        // 从数组中获取参数
        Map<String, String> map = new HashMap<>();
        for (String param : paramArr) {
            // key=value
            String[] childArr = param.split("=", 2);
            // The one-argument URLDecoder.decode uses the platform default charset and turns "+"
            // into a space, so "a%20b" becomes "a b".
            map.put(childArr[0], childArr.length > 1 ? URLDecoder.decode(childArr[1]) : "");
        }

        AnonymousCommentInfo anonymousCommentInfo = new AnonymousCommentInfo();
        anonymousCommentInfo.setInfoId(map.get("infoId"));
        // A missing commentId key passes null to LongUtils.valueOf.
        anonymousCommentInfo.setCommentId(LongUtils.valueOf(map.get("commentId")));
        anonymousCommentInfo.setTitle(map.get("title"));
        anonymousCommentInfo.setCommentUserName(map.get("commentUserName"));
        anonymousCommentInfo.setCommentContent(map.get("commentContent"));
        anonymousCommentInfo.setLinkType(map.get("linkType"));
        return anonymousCommentInfo;

    }

    public void loadCommentDetail(long commentId, final Action1<DiscussInfo> action1) {
        CommentService commentService = new CommentService();
        commentService.getCommentInfo(commentId, new OnSuccessfulListener<String>() {
            @Override
            public void onSuccessful(String data, DataType dataType, Object... objects) {
                // The reply is parsed from raw JSON. If nothing is parsed, the comment is reported
                // as deleted and the callback is not invoked.
                CommentInfo commentInfo = JsonUtils.fromJson(data, CommentInfo.class);
                if (commentInfo != null) {
                    DiscussInfo discussInfo = new InfoTransfrom().toDiscussInfo(commentInfo);
                    if (action1 != null) {
                        action1.call(discussInfo);
                    }

                } else {
                    ToastUtils.show(R.string.anonymous_comment_deleted);
                }
            }
            @Override
            public void onError(ErrorType errorType, Object... objects) {
                ToastUtils.show(R.string.network_error);
            }
        });
    }

    public void loadOriginalMsgInfo(String infoId, final Action1<MsgInfo> action1) {
        TalkService talkService = new TalkService();
        talkService.requestMsgInfoById(infoId, new OnSuccessfulListener<InfoResponse>() {
            @Override
            public void onSuccessful(InfoResponse data, DataType dataType, Object... objects) {
                // Only state 1 counts as success. Any other state shows the info-deleted toast
                // instead of calling back.
                if (data.getState() == 1) {
                    MsgInfo msgInfo = new InfoTransfrom().toMsgInfo(data.getResult());
                    if (action1 != null) {
                        action1.call(msgInfo);
                    }
                } else {
                    ToastUtils.show(R.string.anonymous_info_deleted);
                }
            }
    
            @Override
            public void onError(ErrorType errorType, Object... objects) {
                ToastUtils.show(R.string.network_error);
            }
        });
    }
}
