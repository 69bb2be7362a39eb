/*
 * Builds JSON report payloads for a message, a comment or a user and opens the web report page
 * with that payload. Messages and comments are converted and opened right away. The user path
 * first requests the user's identity medal, then opens the page from the request's completion
 * callback, whether or not a medal was found. Every payload is serialized from ReportInfo with
 * Gson.
 */
package com.zenneto.logic;

import android.app.Activity;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.medal.Medal;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.beans.user.UserInfoResponse;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.service.UserService;
import com.zenneto.truncate.Truncate;
import com.zenneto.ui.activity.ActivityJump;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReportOp {
	private final int REPORT_MSG = 2039;
	private final int REPORT_COMMENT = 2037;
	private final int REPORT_USER = 7;
    private final int REPORT_CONTENT_MAX_LENGTH = 50;
	
	private Activity context;
    private Gson gson = new Gson();
    private UserService userService = new UserService();
	/**
	 * Gson uses these field names as the JSON keys, so renaming a field changes the payload sent
	 * to the report page.
	 */
	class ReportInfo {
		long PostUserId;
		String PostUserName;
		String BizContent;// 被举报的内容
		int BizType;// 举报的类型
		String Biz1;
		String BizId;// 举报的ID
        /**
         * Set only on the user path, holding an identity medal icon URI; otherwise null.
         */
        String medal;
	}

	public ReportOp(Activity context) {
		this.context = context;
	}

	private String getReportUrl() {
		return HttpURLConfig.getInstance().getReportUrl() + "/FrontEnd/report.html";
	}
    
    /**
     * A non-empty title takes priority and is wrapped in 【】. Otherwise the original content is cut
     * to 50 characters by Truncate. With neither present, BizContent stays null, and Gson leaves
     * null fields out by default.
     */
    private String msgInfoToReportInfo(MsgInfo msgInfo) {
        ReportInfo reportInfo = new ReportInfo();
        reportInfo.BizId = msgInfo.getId();
        reportInfo.BizType = REPORT_MSG;
        reportInfo.PostUserId = msgInfo.getTitularID();
        reportInfo.PostUserName = msgInfo.getTitularName();
        String title = msgInfo.getTitle();
        String origContent = msgInfo.getOrigContent();

        if (title != null && title.length() > 0) {
            reportInfo.BizContent = "【" + msgInfo.getTitle() + "】";
        } else if (origContent != null) {
            Truncate truncate = new Truncate();
            reportInfo.BizContent = truncate.truncateReportContent(origContent, REPORT_CONTENT_MAX_LENGTH);
        }

        return objectToJson(reportInfo);
    }
	
	private String commentInfoToReportInfo(DiscussInfo discussInfo) {
		ReportInfo reportInfo = new ReportInfo();
		reportInfo.BizId = String.valueOf(discussInfo.getCommentID());
		reportInfo.BizType = REPORT_COMMENT;
		reportInfo.PostUserId = discussInfo.getUserId();
		reportInfo.PostUserName = discussInfo.getUserName();
		reportInfo.Biz1 = discussInfo.getInfoID();
		String commentContent = discussInfo.getCommentContent();
		if (commentContent != null) {
            // Example: a 60-character comment becomes its first 50 characters plus "...", while a
            // comment of exactly 50 characters is sent unchanged.
            if (commentContent.length() > REPORT_CONTENT_MAX_LENGTH) {
                reportInfo.BizContent = commentContent.substring(0, REPORT_CONTENT_MAX_LENGTH) + "...";
            } else {
                reportInfo.BizContent = commentContent;
            }
			
		}
		return objectToJson(reportInfo);
	}

	/**
	 * Does not open the page itself; the page is opened later from getUserIMedal's completion
	 * callback.
	 */
	private void userInfoToReportInfo(UserInfoResponse userInfoResponse) {
		ReportInfo reportInfo = new ReportInfo();
		reportInfo.BizId = String.valueOf(userInfoResponse.getUserID());
		reportInfo.BizType = REPORT_USER;
		reportInfo.PostUserId = userInfoResponse.getUserID();
		reportInfo.PostUserName = userInfoResponse.getUserName();
        // Fills reportInfo.medal when the medal response arrives, then opens the report page with it.
        getUserIMedal(reportInfo, userInfoResponse.getUserID());
	}

	/**
	 * Returns an empty string when serialization throws, so the report page can receive an empty
	 * payload.
	 */
	private String objectToJson(ReportInfo reportInfo) {
		String jsonString = "";
		try {
			jsonString = gson.toJson(reportInfo, ReportInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonString;
	}

    /**
     * 获取身份类勋章
     *
     * @param userId
     */
    private void getUserIMedal(final ReportInfo reportInfo, final long userId) {
        // Requests up to 5 identity medals for this single user.
        Set<Long> userIdSet = new HashSet<>();
        userIdSet.add(userId);
        int medalCount = 5;

        userService.getMedalsInfos(MedalType.identity, userIdSet, medalCount,
                        new OnSuccessfulListener<List<UserMedalResponse>>() {

                            @Override
                            public void onSuccessful(List<UserMedalResponse> userMedals, DataType dataType, Object... tags) {
                                // Returns early when the map or the user's list is empty, leaving
                                // medal null; the page is still opened from onCompleted.
                                HashMap<Long, List<MedalDetailResponse>> userMedalsMap = Medal.getInstance().getMedalInfo(MedalType.identity, 0L, userMedals);
                                if (ObjectJudge.isNullOrEmpty(userMedalsMap)) {
                                    return;
                                }
                                List<MedalDetailResponse> modlaList = userMedalsMap.get(userId);
                                if (ObjectJudge.isNullOrEmpty(modlaList)) {
                                    return;
                                }
                                // Only the first medal in the list is used, and its id is turned
                                // into an icon URI.
                                MedalDetailResponse detail = modlaList.get(0);
                                reportInfo.medal = new NetIcon().getIdentityMedalIconUri(String.valueOf(detail.getMedalID()));

                            }

                            @Override
                            public void onCompleted(Object... extras) {
                                // The payload is serialized here, after onSuccessful may have set
                                // medal, so the medal is included when one was found.
                                ActivityJump.startWebViewReportActivity(context, getReportUrl(), objectToJson(reportInfo));
                            }
                        });
    }

	public void reportMsgInfo(final MsgInfo msgInfo) {
		String title = getReportUrl();
		String msgJson = msgInfoToReportInfo(msgInfo);
		ActivityJump.startWebViewReportActivity(context, title, msgJson);
	}
	
	public void reportComment(final DiscussInfo discussInfo) {
		String title = getReportUrl();
		String commentJson = commentInfoToReportInfo(discussInfo);
		ActivityJump.startWebViewReportActivity(context, title, commentJson);
	}
	
	/**
	 * Unlike the message and comment paths, the report page opens asynchronously, after the medal
	 * request completes.
	 */
	public void reportUser(final UserInfoResponse userInfoResponse) {
		userInfoToReportInfo(userInfoResponse);
	}
	
}
