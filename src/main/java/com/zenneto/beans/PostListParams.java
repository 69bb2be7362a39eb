/*
 * Groups the page's BundleData with one public field for each list view model (base, circle,
 * community, square, comment, praise, medals, friend dynamics). Only bundleData is set by the
 * constructor. Every view model field stays null until a caller assigns it directly.
 */
package com.zenneto.beans;

import com.zenneto.viewModels.BasePostListViewModel;
import com.zenneto.viewModels.CircleListViewModel;
import com.zenneto.viewModels.CommentViewModel;
import com.zenneto.viewModels.CommunityPostListViewModel;
import com.zenneto.viewModels.FriendDynamicViewModel;
import com.zenneto.viewModels.MedalsViewModel;
import com.zenneto.viewModels.PraiseViewModel;
import com.zenneto.viewModels.SquareListViewModel;
import com.cloud.objects.bases.BundleData;

/**
 * PostListParams
 *
 *
 */
public class PostListParams {

    /**
     * 页面数据
     */
    public BundleData bundleData;

    /**
     * 基础列表数据
     */
    public BasePostListViewModel baseListViewModel;

    /**
     * 圈子列表数据
     */
    public CircleListViewModel circleListViewModel;

    /**
     * 社区列表数据
     */
    public CommunityPostListViewModel communityPostListViewModel;

    /**
     * 广场列表数据
     */
    public SquareListViewModel squareListViewModel;

    /**
     * 评论列表数据
     */
    public CommentViewModel commentViewModel;

    /**
     * 点赞列表数据
     */
    public PraiseViewModel praiseViewModel;

    /**
     * 勋章列表数据
     */
    public MedalsViewModel medalsViewModel;

    /**
     * 好友动态信息
     */
    public FriendDynamicViewModel friendDynamicViewModel;


    /**
     * Stores the given bundle as it is. No view model is created here.
     */
    public PostListParams(BundleData bundleData) {
        this.bundleData = bundleData;
    }
}
