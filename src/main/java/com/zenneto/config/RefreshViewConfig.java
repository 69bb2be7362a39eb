/*
 * Sets app-wide defaults for pull-to-refresh lists. It overwrites static prompt strings of the
 * classic header and footer, then uses static SmartRefreshLayout setters to register an
 * initializer for layout behaviour and creators that build the header and footer views. Because
 * every setting is static, one buildConfig call covers every layout that reads these defaults
 * afterwards.
 */
package com.zenneto.config;

import android.content.Context;

import com.zenneto.ui.R;
import com.cloud.coms.refresh.SmartRefreshLayout;
import com.cloud.coms.refresh.api.DefaultRefreshFooterCreator;
import com.cloud.coms.refresh.api.DefaultRefreshHeaderCreator;
import com.cloud.coms.refresh.api.DefaultRefreshInitializer;
import com.cloud.coms.refresh.api.RefreshFooter;
import com.cloud.coms.refresh.api.RefreshHeader;
import com.cloud.coms.refresh.api.RefreshLayout;
import com.cloud.coms.refresh.constant.SpinnerStyle;
import com.cloud.coms.refresh.footer.ClassicsFooter;
import com.cloud.coms.refresh.header.ClassicsHeader;

/**
 * 刷新控件初始化设置类，可更改显示的文字信息
 */
public class RefreshViewConfig {

    /**
     * Only the header's pulling prompt is replaced; the footer gets a full set of prompts.
     */
    public void buildConfig() {
        //设置header文字信息
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";

        //设置footer文字信息
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "松开可以刷新";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载";
        // The empty finish text means the footer shows no message when a load completes.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已经全部加载完毕";



        //设置智能刷新的一些属性配置（最核心）
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {


                layout.setReboundDuration(200);//回弹动画时长（毫秒）
                // Heights are plain numbers. With a header height of 80 and the trigger rate of
                // 0.5 set below, a pull of 40 starts a refresh.
                layout.setHeaderHeight(80);//下拉刷新 - Header的高度
                layout.setFooterHeight(44);//上拉加载 - Footer的高度

                // With false, the list stays usable while more items load. The load-more settings
                // that follow let even a list shorter than one page trigger loading at its end.
                layout.setDisableContentWhenLoading(false);//是否在加载的时候禁止操作内容视图

                layout.setPrimaryColorsId(android.R.color.white);//设置主题颜色，比如背景颜色，文字，箭头等

                // 启用上拉加载更多
                layout.setEnableLoadMore(true);

                // 是否启用列表惯性滑动到底部时自动加载更多
                layout.setEnableAutoLoadMore(true);

                // 是否在列表不满一页时候开启上拉加载功能
                layout.setEnableLoadMoreWhenContentNotFull(true);

                layout.setEnableFooterFollowWhenNoMoreData(false);//是否在全部加载结束之后Footer跟随内容

                // 是否在越界拖动列表的时候需要弹性效果
                layout.setEnableOverScrollDrag(false);

                // Drag travel is scaled by 0.7, so a drag of 100 moves the header 70.
                layout.setDragRate(0.7f);//RefreshHeader 和 RefreshFooter 的拖动率

                // Header drag is capped at 1.4 times its height, which is 112 for the height of 80
                // set above.
                layout.setHeaderMaxDragRate(1.4f);//RefreshHeader 的拖动率到达最大的时候相对于其高度的倍数,会影响弹性效果如 OverScroll

                //触发刷新距离与 HeaderHeight 的比例,例如,Header的高度是100,值为0.5的时候,触发刷新距离就是50
                layout.setHeaderTriggerRate(0.5f);
            }

            //头部或者底部回调接口
            @Override
            public void onRefresh(RefreshLayout layout) {

            }

            @Override
            public void onLoadMore(RefreshLayout layout) {

            }
        });



        /**
         * 创建并初始化Header
         * 1.更改箭头图标
         * 2.关闭更新时间
         * 3.设置箭头，进度条大小
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

                //指定为经典Header
                ClassicsHeader ch = new ClassicsHeader(context);
                ch.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                ch.setSpinnerStyle(SpinnerStyle.Translate);//设置 Header 为 平行移动 样式
                ch.setDrawableArrowSize(24.0f);//设置箭头大小
                ch.setDrawableMarginRight(20.0f);//设置图片右边距
                ch.setDrawableProgressSize(24.0f);//设置进度条大小

                // 是否启用上次更新时间
                ch.setEnableLastTime(false);
                // 完成后的延迟时间
                ch.setFinishDuration(0);
                ch.setTextSizeTitle(14.0f);//标题文字大小
                ch.setScrollBarFadeDuration(200);


                //更改箭头图标
                ch.setArrowResource(R.drawable.progress_bar_comment);
                //更改进度条图标
                ch.setProgressResource(R.drawable.progress_bar_comment);
                // The arrow and progress icons share one drawable, and the footer uses the same
                // one.
                return ch;
            }
        });

        /**
         * 创建并初始化Footer
         */
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter cr = new ClassicsFooter(context);

                cr.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                // The footer matches the header's Translate style and its arrow and progress size
                // of 24.
                cr.setSpinnerStyle(SpinnerStyle.Translate);//设置 Footer 为 平行移动 样式
                cr.setDrawableArrowSize(24.0f);//设置箭头大小
                cr.setDrawableProgressSize(24.0f);//设置进度条大小


                //更改箭头图标
                cr.setArrowResource(R.drawable.progress_bar_comment);
                //更改进度条图标
                cr.setProgressResource(R.drawable.progress_bar_comment);
                // A finish delay of 0 matches the header, so neither end holds its finished state.
                cr.setFinishDuration(0);

                return cr;
            }
        });

    }


}
