/*
 * Declares comment and reply endpoints on UrlType.BASE_URL_DISCUSS_V2. Each method maps its
 * arguments to the keys written in @Param and names the bean its reply is read into in @DataParam,
 * returning a RetrofitParams description. Older calls sit under /API/AComment, and the newer list
 * and post calls sit under /V2/Comment. The interface-level annotation sets no content type. Every
 * method returning CommentInfoList pages with pageIndex and pageSize.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.comment.CommentCount;
import com.zenneto.netdata.beans.comment.CommentInfoList;
import com.zenneto.netdata.beans.comment.PostCommentResponse;
import com.zenneto.netdata.beans.comment.SimpleInfoResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;

/**
 * 评论、回复相关
 */
@BaseUrlTypeName(UrlType.BASE_URL_DISCUSS_V2)
public interface ICommentAPI {
	
	@GET("/API/AComment/MyCommentList")
	@DataParam(CommentInfoList.class)
	RetrofitParams getMyCommentList(@Param("infotype") String infotype, @Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize);

	/**
	 * Although a GET, this is paired with getNewCommentCount through the same infotype key. Only a
	 * BaseBean comes back.
	 */
	@GET("/API/AComment/SetCommentReadStatus")
	@DataParam(BaseBean.class)
	RetrofitParams clearNewCommentCount(@Param("infotype") String infotype);
	
	/**
	 * The count is returned as a raw String, so callers parse it themselves.
	 */
	@GET("/API/AComment/NewCommentCount")
	@DataParam(String.class)
	RetrofitParams getNewCommentCount(@Param("infotype") String infotype);
	
	@GET("/API/AComment/UserSendCommentInfos")
	@DataParam(CommentInfoList.class)
	RetrofitParams getISentCommentList(@Param("infotype") String infotype, @Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize);
	
	/**
	 * This sends a long under 'commentID', whereas getInfoFromComment sends a String under 'id'.
	 * The reply is likewise left as an unparsed String.
	 */
	@GET("/API/AComment/CommentInfo")
	@DataParam(String.class)
	RetrofitParams getCommentInfo(@Param("commentID") long commentID);
	
	/**
	 * isCollection marks the reply as a list of CommentCount. All the ids travel together in one
	 * String under 'infoIDS', in whatever joined form the caller builds.
	 */
	@GET("/API/AComment/InfosCommentCount")
	@DataParam(isCollection = true, value = CommentCount.class)
	RetrofitParams getInfosCommentCount(@Param("infoIDS") String info);

	@GET("/API/AComment/GetInfoForCommentID")
	@DataParam(SimpleInfoResponse.class)
	RetrofitParams getInfoFromComment(@Param("id") String id);

	@GET("/API/AComment/MetionMyList")
	@DataParam(CommentInfoList.class)
	RetrofitParams getMetionMyList(@Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize);

	/**
	 * A POST that needs the comment id, an infoFlag int and the OpMemo text. Its result is an
	 * IntegerStatusResponse rather than a BaseBean.
	 */
	@POST("/API/AComment/DelComment")
	@DataParam(IntegerStatusResponse.class)
	RetrofitParams deleteComment(@Param("commentID") long commentID, @Param("infoFlag") int infoFlag, @Param("OpMemo") String OpMemo);

	/**
	 * orderBy is an int passed through unchanged. getPraiseCommentList takes the same keys without
	 * orderBy, and getLandlordCommentList adds UserID.
	 */
	@GET("/V2/Comment/CommentList")
	@DataParam(CommentInfoList.class)
	RetrofitParams getCommentList(
			@Param("infotype") String infotype,
			@Param("pageIndex") int pageIndex,
			@Param("pageSize") int pageSize,
			@Param("InfoID") String infoID,
			@Param("orderBy") int orderBy
	);

	/**
	 * 二级评论列表
	 * @param ID
	 * @param pageIndex
	 * @param pageSize
	 * @param orderBy
	 * @return
	 */
	@GET("V2/Comment/CommentReplyList")
	@DataParam(CommentInfoList.class)
	RetrofitParams getCommentReplyList(
			@Param("commentID") long ID,
			@Param("pageIndex") int pageIndex,
			@Param("pageSize") int pageSize,
			@Param("orderBy") int orderBy
	);

	@GET("/V2/Comment/PraiseCommentList")
	@DataParam(CommentInfoList.class)
	RetrofitParams getPraiseCommentList(
			@Param("infotype") String infotype,
			@Param("pageIndex") int pageIndex,
			@Param("pageSize") int pageSize,
			@Param("InfoID") String infoID
	);

	@GET("/V2/Comment/LandlordCommentList")
	@DataParam(CommentInfoList.class)
	RetrofitParams getLandlordCommentList(
			@Param("infotype") String infotype,
			@Param("pageIndex") int pageIndex,
			@Param("pageSize") int pageSize,
			@Param("InfoID") String infoID,
			@Param("orderBy") int orderBy,
			@Param("UserID") long landlordID
	);

	/**
	 * @param infoID
	 * @param comTxt
	 * @param preCommentID >0 表示回复二级评论
	 * @param imagePath
	 * @return
	 */
	@POST("V2/Comment/AnonymousPostComment")
	@DataParam(PostCommentResponse.class)
	RetrofitParams postAnonymousComment(
			@Param("InfoID") String infoID,
			@Param("ComTxt") String comTxt,
			@Param("PreCommentID") long preCommentID,
			@Param("ImagePath") String imagePath
	);

	/**
	 * @param webSiteId
	 * @param infoId
	 * @param infotype
	 * @param comTxt
	 * @param landlordUserID
	 * @param preCommentID >0 表示回复二级评论
	 * @param userID
	 * @param Source 评论来源
	 * @param imagePath
	 * @return
	 */
	@POST("/V2/Comment/PostComment")
	@DataParam(PostCommentResponse.class)
	RetrofitParams postComment(
			@Param("WebSiteID") int webSiteId,
			@Param("InfoID") String infoId,
			@Param("infotype") String infotype,
			@Param("ComTxt") String comTxt,
			@Param("InfoMemo") String infoMemo,
			@Param("TopicUserName") String landlordUserID,
			@Param("UserID") long userID,
			@Param("PreCommentID") long preCommentID,
			@Param("Source") int Source,
			@Param("ImagePath") String imagePath
	);

}
