/*
 * Switches a title bar between a white background and the ab_title_bg drawable depending on how
 * far a scrolling view has moved from its top, with SCROLL_DISTANCE as slack. scroll is meant to
 * be called on each scroll event and picks the measure by view type. isShowDivide remembers the
 * applied state, so setBackgroundResource runs only on a change; since it starts false, a first
 * call near the top leaves the bar's existing background untouched.
 */
package com.zenneto.utils;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.zenneto.ui.R;

public class TitleBarUtil {
    private final String TAG ="TitleBarUtil";       //debug标签
    private boolean isShowDivide;  //是否显示分割线
    //滑动距离，在此距离内就控制不变白
    private final int SCROLL_DISTANCE =Utility.dip2px(5);

    public TitleBarUtil() {}

    /********************************************************************主方法********************************************************************************************************/
    /*************************************************************************************************************************************************************************
     * 滚动渐变
     * @param scrollView 如果不是ScrollView LinearLayout 要写方法
     * @param titleBarView titlebar
     */
    public void scroll(View scrollView, View titleBarView){
        // Null views are logged and nothing changes.
        if (null ==scrollView || null ==titleBarView){
            Log.d(TAG, "null == scrollView || null == titleView");
            return;
        }
        // ListViews use their first child's top, ScrollView and WebView use scrollY, and any other
        // view has its own top compared.
        if (scrollView instanceof AbsListView){
            updateTitleBarBg((AbsListView)scrollView, titleBarView);
        }else if (scrollView instanceof ScrollView){
            updateTitleBarBgByScrollY(scrollView, titleBarView);
        }else if (scrollView instanceof WebView){
            updateTitleBarBgByScrollY(scrollView, titleBarView);
        }else{
            updateTitleBarByTop(scrollView, titleBarView);
        }
    }

    /********************************************************************AbsListView********************************************************************************************************/
    /**
     * 根据ListView top 显示渐变
     * @param listView ListView，headerView必须放在ListView 第一个childView中
     * @param view 需要渐变的view
     */
    private void updateTitleBarBg(AbsListView listView, View view){
        View contentView =listView.getChildAt(0);  //取得第一个view    子布局就getChilden 父布局就chiled
        // An empty list leaves the bar unchanged.
        if (null == contentView){
            return;
        }
        // Past the first item the divider shows whatever the child's offset.
        if (listView.getFirstVisiblePosition() > 0){
            setTitleViewBgWithDivide(view);
            return;
        }
        updateTitleBarByTop(contentView, view);
    }

    /**
     * 根据ListView top 显示渐变
     * @param scrollView ListView，headerView必须放在ListView 第一个childView中
     * @param view 需要渐变的view
     */
    private void updateTitleBarByTop(View scrollView, View view){
        Log.d(TAG, "updateTitleBarByTop:view.getTop()="+ scrollView.getTop());
        // If SCROLL_DISTANCE is 10 px, a top of -8 stays white and a top of -12 switches to the
        // divider.
        if (scrollView.getTop() >= -SCROLL_DISTANCE){
            setTitleViewBgNoDivide(view);
        }else{
            setTitleViewBgWithDivide(view);
        }
    }

    /********************************************************************ScrollView********************************************************************************************************/
    /**
     * 根据ScrollView Y 显示渐变
     * @param scrollView ScrollView
     * @param view 需要渐变的view
     */
    private void updateTitleBarBgByScrollY(View scrollView, View view){
        Log.d(TAG, "updateTitleBarBgByScrollY:scrollView.getScrollY()="+ scrollView.getScrollY());
        // Same slack measured downward: scrollY up to SCROLL_DISTANCE stays white.
        if (scrollView.getScrollY() <= SCROLL_DISTANCE){
            setTitleViewBgNoDivide(view);
        }else{
            setTitleViewBgWithDivide(view);
        }
    }


    //**********************************控制view********************************************************************************

    private void setTitleViewBgNoDivide(View view){
        //先检测 view
        if (null == view) return;
        Log.d(TAG, "setTitleViewBgNoDivide:isShowDivide="+ isShowDivide);
        // Only changes the background when the divider is showing, so repeated calls at the top do
        // nothing.
        if (isShowDivide){
            view.setBackgroundResource(R.color.white);
            isShowDivide =false;
        }
    }

    private void setTitleViewBgWithDivide(View view){
        if (null == view) return;
        Log.d(TAG, "setTitleViewBgWithDivide:isShowDivide="+ isShowDivide);
        if (!isShowDivide){
            view.setBackgroundResource(R.drawable.ab_title_bg);
            isShowDivide =true;
        }
    }


    /**
     * Tells callers whether the divider background is currently applied.
     */
    public boolean isShowDivide(){
        return isShowDivide;
    }

}
