/*
 * Shows a horizontal strip of item views inflated from one layout. Items are sized so that
 * firstScreenNumber items, the split views between them and the left and right padding fill the
 * display width. The constructor reads the attributes, then builds firstScreenNumber gray
 * placeholder items. Calling build with a list or varargs replaces them with one item per element,
 * puts a split view after every item but the last, and calls OnHSViewListener.onBuildItem for each
 * real item. The items sit in a LinearLayout with a fixed id, which resetViewSize looks up to
 * re-apply sizes after the setters change them.
 */
package com.cloud.coms.sview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.cloud.coms.R;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.CrashUtils;
import com.cloud.objects.logs.Logger;

import java.util.List;

/**
 * 描述：水平滚动视图
 * <br>
 * <p>
 * 支持xml定义属性<br>
 * * app:hsv_splitLineWidth---两个item之间<br>
 * * app:hsv_firstScreenNumber---屏幕初次加载的ITEM数量<br>
 * * app:hsv_itemViewWidth---每个ITEM的宽度，如果不填或<=0，以屏幕宽度和hsv_firstScreenNumber计算所得<br>
 * * app:hsv_itemViewHeight---每个ITEM的高度，如果不填或<=0，以屏幕宽度和hsv_firstScreenNumber计算所得
 * <br>
 */

public class HSView extends HorizontalScrollView {

    /**
     * 每个视图项之间的分割线宽度
     */
    private int splitLineWidth;
    private int splitLineMarginLeft;
    private int splitLineMarginTop;
    private int splitLineMarginRight;
    private int splitLineMarginBottom;

    /**
     * 分割线在container里面的ID
     */
    private int splitViewId = 0x157A5;

    /**
     * 视图的具体样式
     */
    private int itemLayout;
    /**
     * 容器ID，在代码里，固定为556059454
     */
    private int containerLayoutId;
    /**
     * 第一屏中展示的视图数量
     */
    private int firstScreenNumber;

    /**
     * 单个视图的宽度
     */
    private int itemViewWidth;
    /**
     * 单个视图的高度
     */
    private int itemViewHeight;
    /**
     * 锁定视图大小
     */
    private boolean isLockViewSize;

    /**
     * container的padding
     */
    private int hsvPaddingLeft;
    private int hsvPaddingRight;

    /**
     * 屏幕的宽度，在构造函数中初始化
     */
    private int screenWidth;
    /**
     * Never called for placeholder items. It must be set before build for real items to be
     * reported, or a listener can be passed to resetViewSize.
     */
    private OnHSViewListener onHSViewListener;

    public HSView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HSView);
        splitLineWidth = (int) array.getDimension(R.styleable.HSView_hsv_splitLineWidth, 0);
        splitLineMarginLeft = (int) array.getDimension(R.styleable.HSView_hsv_splitLineMarginLeft, 0);
        splitLineMarginTop = (int) array.getDimension(R.styleable.HSView_hsv_splitLineMarginTop, 0);
        splitLineMarginRight = (int) array.getDimension(R.styleable.HSView_hsv_splitLineMarginRight, 0);
        splitLineMarginBottom = (int) array.getDimension(R.styleable.HSView_hsv_splitLineMarginBottom, 0);
        itemLayout = array.getResourceId(R.styleable.HSView_hsv_itemLayout, 0);
        firstScreenNumber = array.getInt(R.styleable.HSView_hsv_firstScreenNumber, 3);
        itemViewWidth = (int) array.getDimension(R.styleable.HSView_hsv_itemViewWidth, 0);
        itemViewHeight = (int) array.getDimension(R.styleable.HSView_hsv_itemViewHeight, 0);
        isLockViewSize = array.getBoolean(R.styleable.HSView_hsv_isLockViewSize, false);
        array.recycle();

        TypedArray typedArray =  context.obtainStyledAttributes(attrs, new int[] {
                android.R.attr.paddingLeft , android.R.attr.paddingRight
        });

        // Horizontal padding is read from the standard android attributes so that getItemParam can
        // subtract it from the screen width.
        hsvPaddingLeft = (int)typedArray.getDimension(0,0);
        hsvPaddingRight = (int)typedArray.getDimension(1,0);
        typedArray.recycle();

        //消除滚动条和滑动渐变
        setHorizontalFadingEdgeEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        //不显示水平滚动条
        setHorizontalScrollBarEnabled(false);

        // The full display width in pixels, not the view's own width, is the base for every item
        // size.
        if(screenWidth == 0){
            screenWidth = getResources().getDisplayMetrics().widthPixels;
        }

        // Placeholder pass: builds firstScreenNumber items with a gray background and no listener
        // call, so the strip shows empty slots until build is called with data.
        build(true, null);
    }

    public void setOnHSViewListener(OnHSViewListener onHSViewListener) {
        this.onHSViewListener = onHSViewListener;
    }

    public void setFirstScreenNumber(int firstScreenNumber) {
        this.firstScreenNumber = firstScreenNumber;
    }

    public void setItemViewWidth(int itemViewWidth) {
        this.itemViewWidth = itemViewWidth;
    }

    public void setItemViewHeight(int itemViewHeight) {
        this.itemViewHeight = itemViewHeight;
    }

    /**
     * Re-sizes every existing item using the current settings, for example after
     * setFirstScreenNumber or setItemViewWidth. Returns if the container view is not found.
     */
    public void resetViewSize(OnHSViewListener onHSViewListener) {
        View view = findViewById(containerLayoutId);
        if(!(view instanceof LinearLayout)){
            return;
        }

        LinearLayout container = (LinearLayout)view;
        int childCount = container.getChildCount();
        int index = 0;
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            // Split views share splitViewId and are skipped, so index counts items only: item,
            // split, item gives indexes 0 and 1.
            if(child.getId() == splitViewId){
                continue;
            }

            LinearLayout.LayoutParams itemParam = getItemParam();
            child.setLayoutParams(itemParam);
            if(onHSViewListener != null){
                onHSViewListener.onBuildItem(child,itemParam.width,itemParam.height,index);
            }
            index++;
        }
    }


    /**
     * 重置屏幕布局大小
     */
    public void resetViewSize(){
        // Passing null re-sizes the items without any onBuildItem calls.
        resetViewSize(null);
    }

    /**
     * 视图填充
     *
     * @return
     */
    private LinearLayout.LayoutParams getItemParam() {
        // Example: screen 1080, firstScreenNumber 3, split width 2 with margins 4 and 4, padding
        // 10 and 10. The 2 split lines take 2*(2+4+4)=20 and padding takes 20 more, leaving 1040.
        // Integer division 1040/3 gives width 346.
        int number = screenWidth;
        int splitLineNumber = firstScreenNumber > 0 ? firstScreenNumber - 1 : 0;
        number = number - (splitLineNumber * (splitLineWidth + splitLineMarginLeft + splitLineMarginRight));
        //已经减去了分割线长度，减去padding间隔
        number = number - hsvPaddingLeft - hsvPaddingRight;

        //重新计算视图宽度大小
        number = number / firstScreenNumber;

        int width = number;
        // Items are square by default.
        int height = width;

        // Both item attributes must be positive to change the size. When locked, they are used as
        // they are; otherwise they only give the aspect ratio, so 200 by 100 turns width 346 into
        // height 100*346/200 = 173.
        if (itemViewWidth > 0 && itemViewHeight > 0) {
            if(isLockViewSize){
                width = itemViewWidth;
                height = itemViewHeight;
            } else {
                //根据宽高比，计算高度
                height = (itemViewHeight * width) / itemViewWidth;
            }
        }

        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * 向view容器中填充单个视图
     *
     * @param container
     * @param index
     * @param isEnd
     * @param <T>
     */
    private <T> void addBuildView(LinearLayout container, int index, boolean isEnd, boolean isOpera) {
        try {
            // Any failure while inflating, sizing or in the listener is caught and logged, so the
            // remaining items are still built.
            View view = inflate(getContext(), itemLayout, null);
            if (view == null) {
                return;
            }

            //动态加载视图，默认背景色
            if(isOpera){
                view.setBackgroundColor(Color.parseColor("#f4f4f4"));
            }

            LinearLayout.LayoutParams itemParam = getItemParam();
            view.setLayoutParams(itemParam);
            container.addView(view);
            // Placeholders are not reported to the listener.
            if (onHSViewListener != null && !isOpera) {
                onHSViewListener.onBuildItem(view,itemParam.width,itemParam.height,index);
            }

            // No split view follows the last item, so n items get n-1 splits, matching the count
            // that getItemParam subtracts.
            if (!isEnd) {
                container.addView(buildSplitView());
            }

        } catch (Exception e) {
            Logger.warn("rxlog:",CrashUtils.getCrashInfo(e));
        }
    }

    /**
     * 水平滚动视图构建
     *
     * @param list
     * @param <T>
     */
    public <T> void build(List<T> list) {
        // An empty or null list returns before removeAllViews, so the current views stay; the
        // varargs build clears them instead.
        if (ObjectJudge.isNullOrEmpty(list)) {
            return;
        }

        this.removeAllViews();
        LinearLayout container = (LinearLayout) inflate(getContext(), R.layout.cl_hor_layout, null);
        // Uses the same fixed id as the other build, so resetViewSize finds whichever container is
        // current.
        containerLayoutId = 556059454;
        container.setId(containerLayoutId);

        int size = list.size();
        for (int i = 0; i < size; i++) {
            T t = list.get(i);
            addBuildView(container, i, i + 1 >= size,false);
        }

        // Added without layout params, unlike the varargs build, which uses MATCH_PARENT width and
        // WRAP_CONTENT height.
        this.addView(container);
    }


    /**
     * 构建视图
     *
     * @param <T>
     * @param isOpera
     */
    private <T> void build(boolean isOpera, T ... objs) {
        this.removeAllViews();
        LinearLayout container = (LinearLayout) inflate(getContext(), R.layout.cl_hor_layout, null);
        containerLayoutId = 556059454;
        container.setId(containerLayoutId);

        int size = 0;
        // Placeholder mode ignores objs and builds firstScreenNumber items. Otherwise it builds
        // one item per element, and null or empty objs leave an empty container.
        if(isOpera){
            size = firstScreenNumber;
        }else{
            size = ObjectJudge.isNullOrEmpty(objs) ? 0 : objs.length;
        }

        for (int i = 0; i < size; i++) {
            T t = null;
            if(!isOpera){
                t = objs[i];
            }

            addBuildView(container, i, i + 1 >= size,isOpera);
        }

        this.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 构建视图
     *
     * @param objs
     * @param <T>
     */
    public  <T> void build(T ... objs) {
        build(false,objs);
    }

    /**
     * 构建分割线，应用于两个item之间
     *
     * @return
     */
    private View buildSplitView() {
        // The split view is splitLineWidth wide and spans the full container height. Its id lets
        // resetViewSize skip it.
        LinearLayout.LayoutParams splitParam = new LinearLayout.LayoutParams(splitLineWidth, LayoutParams.MATCH_PARENT);
        splitParam.setMargins(splitLineMarginLeft, splitLineMarginTop, splitLineMarginRight, splitLineMarginBottom);
        View splitLine = new View(getContext());
        splitLine.setId(splitViewId);
        splitLine.setLayoutParams(splitParam);
        return splitLine;
    }

}
