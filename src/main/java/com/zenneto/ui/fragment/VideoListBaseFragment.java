/*
 * Shows a grid of video messages inside a parent VideoListFragment and passes vertical drags,
 * refresh and height sizing to that parent. The lifecycle sets things up in order: onCreate reads
 * the arguments, onCreateView finds the parent layout and turns off pull mode, and onViewCreated
 * builds the adapter before adding listeners, which read it. The scroll listener, the grid touch
 * listener and resetListViewScrollTop share isFling and isNeedScrollTop. currentPosition is set by
 * an item click and moved by switchToNextVideo. Subclasses supply the detail screen, ad items and
 * statistics hooks.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.zenneto.beans.NextVideoInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.managers.AuditManager;
import com.zenneto.netdata.beans.ad.ADItem;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.VideoListAdapter;
import com.cloud.ebus.EBus;

import java.util.ArrayList;
import java.util.List;

/** 视频大厅list基类 */
public class VideoListBaseFragment extends AbstractGridViewInfoListFragment {

	protected String forumCode;
	protected String from;
	protected VideoListAdapter videoListAdapter;
	/**
	 * Index into the adapter with headers excluded; a click sets it and switchToNextVideo moves
	 * it.
	 */
	protected int currentPosition;				// 当前播放视频位置
	
	protected boolean isNeedScrollTop = false;  // 惯性滑动结束后是否需要滚动到顶部
	protected boolean isFling = false;			//惯性滑动
	/**
	 * Stays true until setListViewHeight gets a nonzero height, so the layout listener keeps
	 * retrying until then.
	 */
	private boolean isNeedMeasure = true; 		// 首次设置列表高度标识
	/**
	 * The no-argument Handler posts to the looper of the thread that created the fragment.
	 */
	protected Handler handler = new Handler();  // 用于延迟统计可见视频
	
	private View parentView;        // 父布局
	/**
	 * Both touch listeners share this; each ACTION_DOWN on either view overwrites it.
	 */
	private float mLastY;           // 上次滑动到的位置

	/**
	 * Items already reported as shown; entries are matched by id and emptied only by
	 * clearReadList.
	 */
	private List<MsgInfo> videoReadList = new ArrayList<>();
	protected TalkService talkService = new TalkService();
	
	
	// 列表不获取焦点
    private void resetViewFocus() { 
    	if (gridView != null) {
    		gridView.setFocusable(false);
		}  	
    }
	
    @Override
    public void onCreate(final Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);  
    	
    	initBundle();
    }
    
    private void initBundle() {
    	Bundle bundle = getArguments();
    	if(bundle != null){
    		forumCode = bundle.getString("forum_code");
    		from = bundle.getString("from");
    	}
	}
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);     	
    	
    	initProgressView();     	
    	// The adapter must exist before the listeners, because the parent-view listener calls
    	// videoListAdapter.getCount().
    	initAdapter(); 
    	initViewListener();
    	
		resetViewFocus();		
    }
    
    private void initAdapter(){
    	videoListAdapter = new VideoListAdapter(gridView,this);
    	gridView.setAdapter(videoListAdapter);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		parentView = view.findViewById(R.id.parentFl);
		// Pull-to-refresh is off here, so a reload goes through the parent fragment's pullReload.
		mPullRefreshGridView.setMode(PullToRefreshBase.Mode.DISABLED);   	
    	
		return view;
	}  
    
    private void initViewListener(){
    	setListViewLayoutListener();
    	setListViewListener();
    	setParentViewListener();
    }
	
    private void setListViewLayoutListener(){
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {	
			@Override
			public void onGlobalLayout() {
				if (isNeedMeasure) {
					setListViewHeight();	       
			        // setListViewHeight returns early on height 0 and leaves isNeedMeasure true,
			        // so the listener stays attached and tries again on the next layout pass.
			        if (!isNeedMeasure) {
			        	gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}				
				}
			}
		});
    }
    
    protected void setListViewHeight(){
		// This is 0 when the parent is not a VideoListFragment, because getGridViewHeight swallows
		// the exception.
		int height = getGridViewHeight();
		if (height == 0) {
			return;
		}
			
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams( 
                FrameLayout.LayoutParams.MATCH_PARENT,height);      
        gridView.setLayoutParams(lp);       
        isNeedMeasure = false; 

    }
	
    private void setListViewListener(){    	
    	gridView.setOnTouchListener(new View.OnTouchListener() {	
			@Override
			public boolean onTouch(View view, MotionEvent event) {	
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					mLastY = event.getY();
				}else if(action == MotionEvent.ACTION_MOVE){
					// While the parent intercepts, every move is consumed so the grid does not
					// scroll, and the parent is allowed to intercept.
					if (isIntercept()) {
						view.getParent().requestDisallowInterceptTouchEvent(false);
						return true;
					}
					int scorllTop = gridView.getChildAt(0).getTop();			
					// A positive value means the finger moved down since ACTION_DOWN: a down at
					// y=300 and a move at y=340 give 40.
					int nowPosition = (int) (event.getY() - mLastY);
					if (nowPosition > 0) {
						// The list is at its very top when the first child's top is at or below 0
						// and position 0 is visible; only then is the downward drag handed to the
						// parent. Upward moves leave interception unchanged.
						if (scorllTop >= 0 && gridView.getFirstVisiblePosition() == 0) {
							setIsIntercept(true);
							view.getParent().requestDisallowInterceptTouchEvent(false);
						}else{
							setIsIntercept(false);
							view.getParent().requestDisallowInterceptTouchEvent(true);
						}
					}	
					
				}else if(action == MotionEvent.ACTION_CANCEL){
					// This also catches the synthetic cancel that resetListViewScrollTop sends
					// during a fling.
					scrollTopAfterFling();
				}
				// Returning false lets the grid handle the event normally after this bookkeeping.
				return false;
			}
		});
    } 
    
    //惯性滑动后，滚动到顶部
  	protected void scrollTopAfterFling(){
  		// Both flags must be set, and clearing them means the jump to the top happens once per
  		// request.
  		if (isNeedScrollTop && isFling) {
  			scrollTop();
  			isNeedScrollTop = false;
  			isFling = false;
  		}
  	}
  	
  	//滚动到顶部
  	protected void scrollTop(){
  		if (gridView != null && gridView.getVisibility() == View.VISIBLE) {
	        // setSelection jumps to the top without animating.
	        gridView.setSelection(0);
  		}
  	}
    
    private int getGridViewHeight(){
    	int gridViewHeight = 0;
    	try {
    		// Any exception, such as a parent of another type or no parent, leaves the result at
    		// 0.
    		gridViewHeight = ((VideoListFragment)getParentFragment()).getGridViewHeight();
    	} catch (Exception e) {
    	}
    	return gridViewHeight;
    }
    
    private boolean isIntercept(){
    	boolean isIntercept = false;
    	try {
    		isIntercept = ((VideoListFragment)getParentFragment()).isIntercept();
    	} catch (Exception e) {
    	}
    	return isIntercept;
    }
    
    private void setIsIntercept(boolean isIntercept){
    	try {
    		((VideoListFragment)getParentFragment()).setIsIntercept(isIntercept);
    	} catch (Exception e) {
    	}
    }
    
    
    private void setParentViewListener(){
    	parentView.setOnTouchListener(new View.OnTouchListener() {	
			@Override
			public boolean onTouch(View view, MotionEvent event) {			
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					mLastY = event.getY();
				}else if(action == MotionEvent.ACTION_MOVE){
					int nowPosition = (int)(event.getY() - mLastY);
					// The grid cannot be scroll-tested when it is hidden or empty, so any downward
					// drag on the parent area goes to the parent fragment.
					if (nowPosition > 0 && (gridView.getVisibility() == View.GONE || videoListAdapter.getCount() < 1)) {
						setIsIntercept(true);
						view.getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				// Returning true consumes ACTION_DOWN, so this view keeps receiving the MOVE
				// events that follow.
				return true;
			}
		});
    } 
    
    

	@Override
	protected void setViewListener() {
		super.setViewListener();  	
    	
    	mPullRefreshGridView.setOnScrollListener(listOnScrollListener);
	}
	
    protected AbsListView.OnScrollListener listOnScrollListener = new AbsListView.OnScrollListener() {
    	@Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        	// Idle resumes image loading and reports newly visible items; a touch scroll or fling
        	// pauses images, and only a fling sets isFling.
        	if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
        		imageLoader.resume();
            	isFling = false;
            	updateVideoInfoReadList();
    		}else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
    			imageLoader.pause();
            	isFling = false;
    		}else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING){
    			imageLoader.pause();
            	isFling = true;      			
    		}
    	}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			
		}
        
    }; 
    
    
    public void resetGridViewHeight(){
    	if (gridView == null) {
			return;
		}
		setListViewHeight();   
    }
    
    

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view,int position) {
    	if (videoListAdapter.getCount() < 1) {
			return;
		}
    	
    	int listPosition = position;
    	
    	// The position counts header rows. With 1 header and 10 items the maximum is 11: position
    	// 12 is the footer and loads more, position 2 maps to index 0, position 11 to index 9, and
    	// positions 0 and 1 do nothing.
    	if(listPosition > getItemCountMax()){
			// 滚动到底部，点击底部区域时，加载更多
			if(!isLoadingMore()){ 
				showFooterView();
				loadMore();
			}
		}else if(listPosition > getHeaderViewCount()) {
			currentPosition = listPosition - getHeaderViewCount() - 1;
			startDetailActivity((MsgInfo)videoListAdapter.getItem(listPosition - getHeaderViewCount() - 1));		
			// The index is the same one passed to startDetailActivity, so the statistics hooks get
			// the same item.
			MsgInfo msgInfo = (MsgInfo)videoListAdapter.getItem(currentPosition);
			aLiYunStatisticsVideoClick(msgInfo);
			aliLogVideoClick(msgInfo);
		}  			
    }
    
    protected int getItemCountMax(){
		return videoListAdapter.getCount() + getHeaderViewCount();
	}
    
    //子类重写此方法以跳转播放界面
 	protected void startDetailActivity(MsgInfo msgInfo){

 	}
    
    @Override
    public void pullReload(){
    	try {
    		((VideoListFragment)getParentFragment()).pullReload();
    	} catch (Exception e) {}
    	
    }
    
    @Override
    protected void refreshComplete() {
    	try {
    		((VideoListFragment)getParentFragment()).refreshComplete();
    	} catch (Exception e) {}
    }
	
	
	public boolean isListViewCanRefresh(){
		// Refresh is allowed only when the progress view exists and is not showing.
		if (lyPrgoress == null) {
			return false;
		}
		return (lyPrgoress.getVisibility() != View.VISIBLE);
	}
	
	
	//重置列表滚动位置到顶部，惯性滑动中先取消滑动
	public void resetListViewScrollTop(){
		// setSelection cannot interrupt a running fling, so a synthetic ACTION_CANCEL goes to the
		// grid. Its touch listener then calls scrollTopAfterFling, which sees isNeedScrollTop.
		if (isFling) {
			isNeedScrollTop = true;
			gridView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),  
					SystemClock.uptimeMillis(),  
					MotionEvent.ACTION_CANCEL, 0, 0, 0));
		} else {
			scrollTop();
		} 
	}
	
//	<-----------------------------   数据统计 ------------------------------------------->
	protected void delayedUpdateVideoInfoReadList() {
    	// 延迟0.5秒统计可见视频
    	handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateVideoInfoReadList();
			}
		}, 500);
    }
    
    protected void updateVideoInfoReadList() {
    	// A null list means there is nothing to report.
    	List<MsgInfo> tempList = videoListAdapter.getVisibleItemList();
    	if (tempList == null) {
			return;
		}
		for (MsgInfo msgInfo : tempList) {
			// Reporting is deduplicated by id, so each item is counted once until clearReadList
			// runs.
			if (!isInfoRead(msgInfo)) {
				aLiYunStatisticsVideoShow(msgInfo);
				aliLogVideoShow(msgInfo);
				videoReadList.add(msgInfo);
			}
		}
    }

    private boolean isInfoRead(MsgInfo msgInfo) {
		for (MsgInfo msg : videoReadList) {
			if (msgInfo.getId().equals(msg.getId())) {
				return true;
			}
		}
		return false;
	}
    
    protected void aLiYunStatisticsVideoShow(MsgInfo msgInfo) {
		
	}

	protected void aliLogVideoShow(MsgInfo msgInfo) {
		
	}
    
    protected void clearReadList(){
    	videoReadList.clear();
    }
	
//	 <-----------------------------   自动播放 ------------------------------------------->
	
	// 跳转到上/下个视频
	public void switchToNextVideo(boolean isNext, boolean isForced) {
		// A non-null ad item goes to the player in NextVideoInfo.
		ADItem currentADItem = null;					
		if (isNext) {
			// Moving forward from the last index stops unless the move is forced.
			if (currentPosition == videoListAdapter.getCount() - 1 && !isForced) {
				return;
			}
			if (!isForced && AuditManager.getInstance().isTTAdStarted()) {
				currentADItem = getAdItem(currentPosition + 1);
			}
			// A forced move keeps currentPosition, so the current item is posted again.
			if (!isForced) {
				currentPosition++;  
			}
			// More items are loaded when at most 5 remain after the current one and no ad item was
			// returned. With 20 items and currentPosition moved to 15, 20-1-15=4, so delayLoadMore
			// runs.
			if (currentADItem == null && videoListAdapter.getCount() - 1 - currentPosition <= 5) {
				delayLoadMore();
			}
		} else {
			if (currentPosition == 0) {
				return;
			}		
			// Moving back, isForced only skips the ad lookup; it does not stop the index change.
			if (!isForced && AuditManager.getInstance().isTTAdStarted()) {
				currentADItem = getAdItem(currentPosition);
			}	
			// The index goes down only when no ad item was returned for the current position.
			if (currentADItem == null) {
				currentPosition--;
			}
		}

		// The item at the resulting index is posted together with the direction and ad details.
		MsgInfo msgInfo = (MsgInfo) videoListAdapter.getItem(currentPosition);
		EBus.getInstance().post("ch_switch_to_next_info", msgInfo,
				getNextVideoInfo(isNext, currentADItem));
	}
	
	protected NextVideoInfo getNextVideoInfo(boolean isNext, ADItem adItem) {
		NextVideoInfo info = new NextVideoInfo();
		info.setIsNext(isNext);
		// The source is always "Forum", with the forum code from the arguments as extra detail.
		info.setFrom("Forum");
		info.setFromInfo(forumCode);
		info.setVideoPage(getVideoPageName());
		info.setAdItem(adItem);
		return info;
	}
	
	/**
	 * The base class returns null, so switchToNextVideo never carries an ad item unless a subclass
	 * overrides this.
	 */
	protected ADItem getAdItem(int position) {
		return null;
	}
	
	protected String getVideoPageName() {
		return "";
	}


	protected void aLiYunStatisticsVideoClick(MsgInfo msgInfo) {

	}

	protected void aliLogVideoClick(MsgInfo msgInfo) {

	}

}
