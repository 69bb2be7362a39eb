/*
 * Static helpers that turn request objects into RequestParams and send them to two comment
 * services. The older comment base URL serves personal lists, counts, posting, deletion and
 * lookups, and those calls pass the access token read from the application at call time. The V2
 * base URL serves public comment lists, and those calls pass true as the last argument to
 * HttpManager instead of a token. getCommentListParams builds the shared list parameters, which
 * some callers then trim or extend. Results reach only the supplied response handler; nothing is
 * returned or cached here.
 */
package com.zenneto.http;

import android.content.Context;

import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.org.http.RequestParams;
import com.zenneto.request.CommentListRequest;
import com.zenneto.request.CommentReplyListRequest;
import com.zenneto.request.CommentRequest;
import com.zenneto.request.DelCommentRequest;
import com.zenneto.request.MyCommentRequest;
import com.zenneto.request.PageInfo;
import com.zenneto.ui.activity.MyApplication;

public class HttpCommentHelper extends HttpHelper {
    /**
     * Plain concatenation, so every relative path passed in starts with "/".
     */
    private static String getCommentAbsoluteUrl(String relativeUrl) {
        return getHttpConfig().getCommentUrl() + relativeUrl;
    }

    // 新comment请求路径
    private static String getCommentV2AbsoluteUrl(String relativeUrl) {
        // Same joining rule as getCommentAbsoluteUrl, but on the V2 base from the HTTP config.
        return getHttpConfig().getCommentV2Url() + relativeUrl;
    }

    /**
     * 获取（别人发给我的）评论列表
     * 
     * @param context
     * @param myCommentRequest : MyCommentRequest - 我的评论请求信息
     * @param responseHandler
     */
    public static void getMyCommentList(Context context, MyCommentRequest myCommentRequest,
            AsyncHttpResponseHandler responseHandler) {
        // Page index and size go out as strings; the info type is passed exactly as the request
        // object returns it.
        RequestParams params = new RequestParams();
        params.put("infotype", myCommentRequest.getInfoType());
        params.put("pageIndex", String.valueOf(myCommentRequest.getPageIndex()));
        params.put("pageSize", String.valueOf(myCommentRequest.getPageSize()));

        // The token is fetched for each call, so a token changed after login is used by the next
        // request.
        HttpManager.get(context, getCommentAbsoluteUrl("/API/AComment/MyCommentList"), params, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 获取（我发给别人的）评论列表
     * 
     * @param context
     * @param myCommentRequest : MyCommentRequest - 我的评论请求信息
     * @param responseHandler
     */
    public static void getISentCommentList(Context context, MyCommentRequest myCommentRequest,
            AsyncHttpResponseHandler responseHandler) {
        // Same three parameters as getMyCommentList; only the endpoint differs, so the two stay in
        // step when paging.
        RequestParams params = new RequestParams();
        params.put("infotype", myCommentRequest.getInfoType());
        params.put("pageIndex", String.valueOf(myCommentRequest.getPageIndex()));
        params.put("pageSize", String.valueOf(myCommentRequest.getPageSize()));

        HttpManager.get(context, getCommentAbsoluteUrl("/API/AComment/UserSendCommentInfos"), params, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * Used by four list calls: getCommentList sends it unchanged, getPraiseCommentList and
     * getLatestOpCommentList remove orderBy, and getLandlordCommentList adds UserID.
     */
    private static RequestParams getCommentListParams(CommentListRequest commentListRequest) {
        RequestParams params = new RequestParams();
        params.put("infotype", commentListRequest.getInfoType());
        params.put("pageIndex", String.valueOf(commentListRequest.getPageIndex()));
        params.put("pageSize", String.valueOf(commentListRequest.getPageSize()));
        // InfoID and infotype are passed as returned, while paging and orderBy are converted with
        // String.valueOf.
        params.put("InfoID", commentListRequest.getInfoId());
        params.put("orderBy", String.valueOf(commentListRequest.getOrderBy()));
        return params;
    }

    /**
     * 获取普通评论列表
     * 
     * @param context
     * @param commentListRequest : CommentListRequest - 评论请求信息
     * @param responseHandler
     */
    public static void getCommentList(Context context, CommentListRequest commentListRequest,
            AsyncHttpResponseHandler responseHandler) {
        RequestParams params = getCommentListParams(commentListRequest);
        // Uses the V2 base and passes true where the older endpoints pass an access token.
        HttpManager.get(context, getCommentV2AbsoluteUrl("/V2/Comment/CommentList"), params, responseHandler, true);
    }

    /**
     * 获取商家评论回复列表
     * 
     * @param context
     * @param commentReplyListRequest
     * @param responseHandler
     */
    public static void getCommentReplyList(Context context, CommentReplyListRequest commentReplyListRequest,
            AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // These values go to put directly, without the String.valueOf conversion used in the older
        // endpoints.
        params.put("commentID", commentReplyListRequest.getCommentID());
        params.put("pageIndex", commentReplyListRequest.getPageIndex());
        params.put("pageSize", commentReplyListRequest.getPageSize());
        params.put("orderBy", commentReplyListRequest.getOrderBy());

        HttpManager.get(context, getCommentV2AbsoluteUrl("/V2/Comment/CommentReplyList"), params, responseHandler,
                true);
    }

    /**
     * 获取新评论x数（信息类型 2031 - 消息评论）
     * 
     * @param context
     * @param responseHandler
     */
    public static void getNewCommentCount(final Context context, final AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // Uses the same infotype value as clearNewCommentCount, so both requests concern the same
        // comment type.
        params.put("infotype", "2031");
        HttpManager.get(context, getCommentAbsoluteUrl("/API/AComment/NewCommentCount"), params, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 清空新评论x数
     * 
     * @param context
     * @param responseHandler
     */
    public static void clearNewCommentCount(Context context, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // The only parameter is the fixed infotype; no comment ids are sent, so the request covers
        // the type as a whole.
        params.put("infotype", "2031");
        HttpManager.get(context, getCommentAbsoluteUrl("/API/AComment/SetCommentReadStatus"), params, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 删除评论
     * 
     * @param context
     * @param delCommentRequest
     * @param responseHandler
     */
    public static void deleteComment(Context context, DelCommentRequest delCommentRequest,
            AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // Deletion is sent as a POST with the token; all three values are converted with
        // String.valueOf.
        params.put("commentID", String.valueOf(delCommentRequest.getCommentId()));
        params.put("infoFlag", String.valueOf(delCommentRequest.getInfoFlag()));
        params.put("OpMemo", String.valueOf(delCommentRequest.getDeleteReason()));
        HttpManager.post(context, getCommentAbsoluteUrl("/API/AComment/DelComment"), params, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 发表评论
     * 
     * @param context
     * @param commentRequest
     * @param responseHandler
     */
    public static void postComment(Context context, CommentRequest commentRequest,
            AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // Numeric ids and the source are converted with String.valueOf; InfoID, infotype, ComTxt,
        // InfoMemo and TopicUserName go in as returned.
        params.put("WebSiteID", String.valueOf(commentRequest.getWebSiteID()));
        params.put("InfoID", commentRequest.getInfoID());
        params.put("infotype", commentRequest.getInfoType());
        params.put("ComTxt", commentRequest.getComTxt());
        params.put("InfoMemo", commentRequest.getInfoMemo());
        params.put("TopicUserName", commentRequest.getTopicUserName());
        params.put("UserID", String.valueOf(commentRequest.getUserID()));
        params.put("PreCommentID", String.valueOf(commentRequest.getPreCommentID()));
        params.put("Source", String.valueOf(commentRequest.getSource()));
        // ImagePath is added only when present, so a text-only comment carries no ImagePath field
        // at all.
        if (commentRequest.getImagePath() != null) {
            params.put("ImagePath", commentRequest.getImagePath());
        }

        // Posting uses POST on the older base, with the token read at call time.
        HttpManager.post(context, getCommentAbsoluteUrl("/API/AComment/PostComment"), params, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 获取赞评论列表
     * 
     * @param context
     * @param commentListRequest : CommentListRequest - 评论请求信息
     * @param responseHandler
     */
    public static void getPraiseCommentList(Context context, CommentListRequest commentListRequest,
            AsyncHttpResponseHandler responseHandler) {
        RequestParams params = getCommentListParams(commentListRequest);
        // The praise list takes the shared list parameters minus orderBy.
        params.remove("orderBy");

        HttpManager.get(context, getCommentV2AbsoluteUrl("/V2/Comment/PraiseCommentList"), params, responseHandler,
                true);
    }

    /**
     * 通过评论获取信息
     * 
     * @param context
     * @param id : commentId
     * @param responseHandler
     */
    public static void getInfoFromComment(Context context, String id, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // The comment id is sent as given, as a string, with no parsing here.
        params.put("id", id);

        // Uses the older base with a token, unlike the V2 list calls.
        HttpManager.get(context, getCommentAbsoluteUrl("/API/AComment/GetInfoForCommentID"), params, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 获取（本站）点评
     * 
     * @param context
     * @param commentListRequest : CommentListRequest - 评论请求信息
     * @param responseHandler
     */
    public static void getLandlordCommentList(Context context, CommentListRequest commentListRequest,
            AsyncHttpResponseHandler responseHandler) {
        RequestParams params = getCommentListParams(commentListRequest);
        // Adds UserID on top of the shared list parameters and, unlike the praise and latest
        // lists, keeps orderBy.
        params.put("UserID", commentListRequest.getUserId());

        HttpManager.get(context, getCommentV2AbsoluteUrl("/V2/Comment/LandlordCommentList"), params, responseHandler,
                true);
    }

    /**
     * 获取最新回复评论列表
     * 
     * @param context
     * @param commentListRequest : CommentListRequest - 评论请求信息
     * @param responseHandler
     */
    public static void getLatestOpCommentList(Context context, CommentListRequest commentListRequest,
            AsyncHttpResponseHandler responseHandler) {
        RequestParams params = getCommentListParams(commentListRequest);
        // Removes orderBy just as getPraiseCommentList does; the endpoint sets its own order.
        params.remove("orderBy");

        HttpManager.get(context, getCommentV2AbsoluteUrl("/V2/Comment/CommentLatestOpList"), params, responseHandler,
                true);
    }

    /**
     * 获取多个infoid对应评论的评论数
     * 
     * @param context
     * @param infoIDS : 用逗号分隔的string ： 3892286,3891812
     * @param responseHandler
     */
    public static void getInfosCommentCount(Context context, String infoIDS, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // Example: "3892286,3891812" goes out as a single infoIDS value; it is not split or
        // checked here.
        params.put("infoIDS", infoIDS);

        HttpManager.get(context, getCommentAbsoluteUrl("/API/AComment/InfosCommentCount"), params, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 获取@的我
     * 
     * @param context
     * @param pageInfo : pageInfo - 获取@我的请求信息
     * @param responseHandler
     */
    public static void getMetionMyList(Context context, PageInfo pageInfo, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // Only paging is sent; the user comes from the access token passed below.
        params.put("pageIndex", pageInfo.getPageIndex());
        params.put("pageSize", pageInfo.getPageSize());

        HttpManager.get(context, getCommentAbsoluteUrl("/API/AComment/MetionMyList"), params, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 获取评论信息（用于预览）
     * 
     * @param context
     * @param commentId
     * @param responseHandler
     */
    public static void getCommentInfo(Context context, long commentId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // The id is put as a long; the path keeps the /API/AComment prefix but is joined to the V2
        // base, and like the other V2 calls passes true.
        params.put("commentID", commentId);

        HttpManager
                .get(context, getCommentV2AbsoluteUrl("/API/AComment/CommentInfo"), params, responseHandler, true);
    }
}
