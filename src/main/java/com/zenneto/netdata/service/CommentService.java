/*
 * Issues the comment requests: listing comments by several filters, reply and mention lists,
 * new-comment counts, posting, anonymous posting, deleting, and looking up one comment or the info
 * behind it. Every method follows one pattern: create a BaseSubscriber bound to this service,
 * usually attach the caller's success listener, then pass requestObject a Func2 that maps the
 * ICommentAPI proxy to RetrofitParams. Some methods carry isTokenValid = true and the rest the
 * plain ApiCheckAnnotation, and none of the Func2 bodies reads the params map. Request objects are
 * read through their getters only inside the Func2.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.ICommentAPI;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.comment.CommentCount;
import com.zenneto.netdata.beans.comment.CommentInfoList;
import com.zenneto.netdata.beans.comment.MyCommentRequest;
import com.zenneto.netdata.beans.comment.PostCommentResponse;
import com.zenneto.netdata.beans.comment.SimpleInfoResponse;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.netdata.request.comment.CommentListRequest;
import com.zenneto.netdata.request.comment.CommentReplyListRequest;
import com.zenneto.netdata.request.comment.CommentRequest;
import com.zenneto.netdata.request.comment.DelCommentRequest;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.util.HashMap;
import java.util.List;

@APIUrlInterfaceClass(UrlsProvider.class)
public class CommentService extends BaseOkrxService {
    @ApiCheckAnnotation(isTokenValid = true)
    public void getMyCommentList(final MyCommentRequest request, OnSuccessfulListener<CommentInfoList> callback) {

        // A new subscriber is made for each call, so listeners from concurrent requests never
        // share one subscriber.
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        // requestObject receives the API interface class, this service and the subscriber; the
        // Func2 picks which API method to call and with which arguments.
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // Sends the request's info type and paging; unlike the info-based list
                        // methods below, no fixed "2031" argument is added.
                        return apis.getMyCommentList(request.getInfoType(), request.getPageIndex(),
                                request.getPageSize());
                    }
                });
    }

    /**
     * 获取我和别人的评论列表
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getISentCommentList(final MyCommentRequest request, OnSuccessfulListener<CommentInfoList> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // Takes the same three request fields as getMyCommentList, in the same
                        // order, but calls the API's getISentCommentList.
                        return apis.getISentCommentList(request.getInfoType(), request.getPageIndex(),
                                request.getPageSize());
                    }
                });
    }

    @ApiCheckAnnotation
    public void getCommentList(final CommentListRequest request, OnSuccessfulListener<CommentInfoList> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // The first argument is the fixed string "2031", the same literal the
                        // praise, landlord, new-count, clear-count and postComment calls send;
                        // changing it here leaves the others unchanged.
                        return apis.getCommentList("2031", request.getPageIndex(), request.getPageSize(),
                                request.getInfoId(), request.getOrderBy());
                    }
                });
    }

    /**
     * 获取评论顶列表
     */
    @ApiCheckAnnotation
    public void getPraiseCommentList(final CommentListRequest request,
            OnSuccessfulListener<CommentInfoList> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // Same leading literal and paging as getCommentList, but no orderBy is
                        // passed.
                        return apis.getPraiseCommentList("2031", request.getPageIndex(), request.getPageSize(),
                                request.getInfoId()
                        );
                    }
                });
    }

    @ApiCheckAnnotation
    public void getLandlordCommentList(final CommentListRequest request,
            OnSuccessfulListener<CommentInfoList> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // Extends the getCommentList argument list by appending the request's
                        // userId after orderBy.
                        return apis.getLandlordCommentList("2031", request.getPageIndex(),
                                request.getPageSize(), request.getInfoId(),
                                request.getOrderBy(), request.getUserId()
                        );
                    }
                });
    }

    @ApiCheckAnnotation
    public void getCommentReplyList(final CommentReplyListRequest request,
            OnSuccessfulListener<CommentInfoList> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // Replies are keyed by the request's comment ID rather than an info id,
                        // and no fixed literal is sent.
                        return apis.getCommentReplyList(request.getCommentID(), request.getPageIndex(),
                                request.getPageSize(), request.getOrderBy());
                    }
                });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void getMetionMyList(final PageInfo pageInfo, OnSuccessfulListener<CommentInfoList> callback) {

        // Marked isTokenValid = true like the other personal lists, while getCommentList and its
        // praise and landlord variants use the plain annotation.
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // Only the page index and size are sent, so a plain PageInfo is enough as
                        // the request.
                        return apis.getMetionMyList(pageInfo.getPageIndex(), pageInfo.getPageSize());
                    }
                });
    }

    /**
     * 获取最新评论的数目
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getNewCommentCount(OnSuccessfulListener<String> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // The only argument is the fixed literal; the listener type is String, so
                        // the count reaches the caller unparsed.
                        return apis.getNewCommentCount("2031");
                    }
                });
    }


    /**
     * 清除最新评论的数目
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void clearNewCommentCount() {
        // No success listener is attached, so the caller gets no result back from this request.
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // Sends the same literal as getNewCommentCount.
                        return apis.clearNewCommentCount("2031");
                    }
                });
    }

    /**
     * 删除评论
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void deleteComment(final DelCommentRequest request, OnSuccessfulListener<IntegerStatusResponse> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // Sends the comment id, the request's info flag and a deletion reason; the
                        // listener receives an IntegerStatusResponse.
                        return apis.deleteComment(request.getCommentId(), request.getInfoFlag(),
                                request.getDeleteReason());
                    }
                });
    }


    /**
     * 发表评论
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postComment(final CommentRequest request, OnSuccessfulListener<PostCommentResponse> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // Arguments go in the API's positional order: site, info, the fixed
                        // "2031", text, memo, author user name, user id, parent comment id, source
                        // and image path; reordering getters here changes what is sent without a
                        // compile error wherever the types match.
                        return apis.postComment(request.getWebSiteID(), request.getInfoID(), "2031",
                                request.getComTxt(), request.getInfoMemo(),
                                request.getTopicUserName(), request.getUserID(),
                                request.getPreCommentID(), request.getSource(),
                                request.getImagePath()
                        );
                    }
                });
    }

    /**
     * 根据评论 Id，跳转信息
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getInfoFromComment(final String commentID, OnSuccessfulListener<SimpleInfoResponse> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // The comment id is a String here but a long in getCommentInfo.
                        return apis.getInfoFromComment(commentID);
                    }
                });
    }

    /**
     * 获取评论数目
     */
    @ApiCheckAnnotation
    public void getInfosCommentCount(final String infoIds, OnSuccessfulListener<List<CommentCount>> callback,
            Object... extras) {


        // Only this method forwards extras to the subscriber; the other comment methods set none.
        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        subscriber.setExtra(extras);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // infoIds is one string passed through as-is; the listener gets a List of
                        // CommentCount.
                        return apis.getInfosCommentCount(infoIds);
                    }
                });
    }

    /**
     * 获取指定评论
     */
    @ApiCheckAnnotation
    public void getCommentInfo(final long commentID, OnSuccessfulListener<String> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // The listener type is String, so the comment comes back without being
                        // mapped to a bean.
                        return apis.getCommentInfo(commentID);
                    }
                });
    }

    /**
     * 发表匿名评论
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postAnonymousCommentInfo(final CommentRequest request,
            OnSuccessfulListener<PostCommentResponse> callback) {

        BaseSubscriber subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(callback);
        requestObject(ICommentAPI.class, this, subscriber,
                new Func2<RetrofitParams, ICommentAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(ICommentAPI apis, HashMap<String, Object> params) {
                        // Sends only info id, text, parent comment id and image path; the site,
                        // literal, memo, author, user id and source that postComment sends from
                        // the same CommentRequest are left out.
                        return apis.postAnonymousComment(request.getInfoID(),
                                request.getComTxt(), request.getPreCommentID(),
                                request.getImagePath()
                        );
                    }
                });
    }

}
