/*
 * Hosts a task-center web page in a pull-to-refresh WebView and adds native behaviour around it:
 * pull modes set by the page, jumps to other screens, one-time task guide popups and a
 * treasure-box countdown. Script in the page calls the JSBridge, whose methods mostly turn each
 * call into a Message for mHandler, so view changes run on the thread that owns the handler. Load
 * failures are flagged in onReceivedError and read in onPageFinished, which picks between the web
 * view and the error layout. Event-bus subscribers react to login, logout, city, promotion-mode
 * and posting events by reloading the page or calling named page functions. Treasure-box state
 * lives in taskId, the TreasureBox timer callback and an Integer tag on the box layout.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleUtils;
import com.zenneto.caches.PromotionCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.PlugAccessType;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.promotion.TaskGuideResponse;
import com.zenneto.netdata.service.PromotionService;
import com.zenneto.org.pulltorefresh.library.ILoadingLayout;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase.Mode;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.promotion.TreasureBox;
import com.zenneto.promotion.TreasureBoxTimer.TreasureBoxTimerCallback;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityTaskCenterPromotionBinding;
import com.zenneto.ui.view.MyWebView;
import com.zenneto.ui.view.TaskGuidePopWin;
import com.zenneto.ui.view.TaskGuidePopWin.GuideListener;
import com.zenneto.ui.view.TreasureBoxPopWin;
import com.zenneto.utils.Utility;
import com.zenneto.webview.BaseJSBridge;
import com.zenneto.webview.BaseWebViewClient;
import com.zenneto.webview.WebViewUtil;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.SharedPrefUtils;
import com.cloud.toasty.ToastUtils;
import com.google.gson.Gson;

import java.io.File;

/**
 * 发现
 */
public class TaskCenterPromotionActivity extends BaseFragmentActivity implements OnThemeViewClickListener{

	/**
	 * Data-bound views for the layout; set in onCreate and used by almost every method below, so
	 * nothing touching the views may run before onCreate.
	 */
	private ActivityTaskCenterPromotionBinding binding;

	/**
	 * Message codes handled by mHandler; the bridge and the web client send these instead of
	 * touching views directly.
	 */
	private final static int WEBVIEW_LOAD_FAILED = 16; //网页加载失败
	private final static int WEBVIEW_LOAD_SUCCESS = 17; //网页加载成功
	private final static int WEBVIEW_SET_PULL_MODE = 18; //网页加载成功后回调设置pullToRefreshWebView刷新模式
	private final static int WEBVIEW_COMPLETE_LOAD = 19; //网页加载完成
	private static final int WEBVIEW_SHOW_ERROR_TIP = 20; //显示错误提示
	private static final int TO_NEWS_PAGE = 21; // 资讯页
	private static final int TO_TALKING_PAGE = 22; // 圈聊页
	
	private static final int SHOW_SHARE_PAGE = 23; // 转发分享
	private static final int TO_CONSUME = 24; // 去消费
	private static final int TO_NEWS_PAGE2 = 25; // 去资讯页1
	
	
	/**
	 * Argument passed to the page's trigger callback, e.g. "javascript:fn('refresh')" for a
	 * pull-down.
	 */
	private final static String WEBVIEW_REFRESH_TYPE = "refresh";
	private final static String WEBVIEW_LOAD_MORE_TYPE = "load";
	private final static String WEBVIEW_BOTH_TYPE = "refresh|load";
	
	private MyWebView taskCenterWebView;
	private Button loadErrorBtn;
	
	/**
	 * Set by onReceivedError and read by onPageFinished of the same load; reloadUrl clears it
	 * before each new load.
	 */
	private boolean  isWebLoadError; //网页加载错误
	/**
	 * A JS toLogin(false) clears this so the next login event skips one reload; login() sets it
	 * back to true afterwards.
	 */
	private boolean isReloadUrlAfterLogin = true; //网页刷新回调，原生登录后是否刷新网页
	private boolean isResume; //该页面是否显示在最前面（即：可见）
	/**
	 * Keeps onResume from calling taskCenterRefreshData right after a full load; reloadUrl sets it
	 * again so the resume after a reload is skipped too.
	 */
	private boolean isResumeFirstLoad = true; // 第一次不刷新
	
	private Gson gson;
	/**
	 * Name of the page function to call on pull gestures, taken from the page's
	 * subscribeTouchAction JSON.
	 */
	private String triggerCallBack;
	/**
	 * Page URL chosen by setFindUrl; compared in updateCity to decide between reload and loading a
	 * new URL.
	 */
	private String findUrl;
	
	/**
	 * Created with the no-arg constructor during construction, so it is bound to that thread's
	 * looper; all view changes requested from the bridge go through it.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WEBVIEW_SET_PULL_MODE:
				// For this code msg.obj holds the JSON string from subscribeTouchAction.
				setPullToRefreshWebViewMode((String) msg.obj);
				break;
			case WEBVIEW_COMPLETE_LOAD:
				refreshComplete();
				break;
			case WEBVIEW_LOAD_FAILED:
				showLoadErrorTip();
				break;
			case WEBVIEW_LOAD_SUCCESS:
				showPullToRefreshWebView();
				break;
				
			case WEBVIEW_SHOW_ERROR_TIP:
				Logger.debug("WEBVIEW_SHOW_ERROR_TIP");
				showLoadErrorTip();
				break;	
			case TO_NEWS_PAGE:
				toNewsPage();
				break;
			case TO_TALKING_PAGE:
				// Opens the main screen at index 1; TO_NEWS_PAGE2 below opens index 0.
				ActivityJump.startMainActivity(getActivity(), 1);
				break;
				
			case SHOW_SHARE_PAGE:
				toShare();
				break;
				
			case TO_CONSUME:
				toConsume();
				break;
			case TO_NEWS_PAGE2:
				ActivityJump.startMainActivity(getActivity(), 0);
				break;
			}
			super.handleMessage(msg);
		}
		
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		binding = DataBindingUtil.setContentView(this, R.layout.activity_task_center_promotion);
		binding.headTtv.setOnThemeViewClickListener(this);
		
		// The treasure-box task id and completion flag come from the launching intent; onResume
		// uses them to decide whether to open the box.
		taskId = getStringBundle("treasure_box_task_id");
		isTaskComplete = getBooleanBundle("treasure_box_task_complete", false);
		
		initView();
		initWebViewSettings();
		gson = new Gson();
		setDebugBundleVersion();
		setFindUrl();
		// The URL must be set before loading, and the settings and bridge before the first load so
		// page script can reach them.
		loadWebUrl();
		
		// Created after loading starts; its timer callback feeds setTreasureBoxText.
		treasureBox = new TreasureBox();
		treasureBox.setTreasureBoxTimerCallback(this, treasureBoxTimerCallback);
		
	}

	/**
	 * 初始化控件
	 */
	private void initView(){
		loadErrorBtn = (Button)binding.loadErrorRl.findViewById(R.id.btn_reload);
		loadErrorBtn.setOnClickListener(onClickListener);
		
		binding.findRefreshWebView.setOnRefreshListener(onRefreshListener2);
		taskCenterWebView = binding.findRefreshWebView.getRefreshableView();
		// Pulls stay off until the page asks for a mode through subscribeTouchAction.
		setPullToRefreshWebViewMode(Mode.DISABLED); // 设置上下拉刷新关闭
		
	}


	@Override
	public void onThemeViewClick(View v, int index, ActionType type, String extra) {
		switch (type) {
		case leftView:
			RedirectUtils.finishActivity(this);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Read by the bridge's isVisible so the page can tell whether this screen is in front.
		isResume = true;
		// 刷新页面
		if (!isResumeFirstLoad) {
			// Every resume except the one right after a load asks the page to refresh its data.
			taskCenterWebView.loadUrl("javascript:taskCenterRefreshData();");
		}
		isResumeFirstLoad = false;
		
		// Only types 1 and 4 start treasure-box work; with type 1, an empty task id starts a
		// status check, while a stored id opens the box only if the task was marked complete.
		int type = wakeUpFromBackstageType();
		if (type == 1) {
			if (TextUtils.isEmpty(taskId)) {
				treasureBox.startCheck();
			} else {
				if (isTaskComplete) {
					treasureBox.getCoinsNum(taskId); // 开箱子，领取金币
				}
			}
		} else if (type == 4) {
			treasureBox.startCheck();
		}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		isResume = false;
	}

	/**
	 * WebView 的一些设置
	 */
	private void initWebViewSettings(){
		WebViewUtil.getInstance().customUserAgent(taskCenterWebView);
		WebSettings settings = taskCenterWebView.getSettings();
		// JavaScript is required both for the page itself and for the bridge and the javascript:
		// calls made from this class.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		if (Build.VERSION.SDK_INT >= 21) {
			// Mixed content mode exists only from API 21, hence the version check.
			taskCenterWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		
		taskCenterWebView.setWebViewClient(new MyWebViewClient());
		taskCenterWebView.setWebChromeClient(new MyWebChromeClient());
		// Page script reaches the bridge under this exact name, so renaming it cuts off every
		// page-to-native call.
		taskCenterWebView.addJavascriptInterface(new JSBridge(), "ZenneToJSBridge");
		
		initWebDebug();
	}
	
	private void initWebDebug() {
		if (WebViewUtil.enableDebug()) {
			// WebView content debugging is only available from API 19.
			if (Build.VERSION.SDK_INT < 19) return;
			
			MyWebView.setWebContentsDebuggingEnabled(true);
		}
	}	
	
	
	/**
	 * Exposes native actions to the page. These methods are entered from the WebView's own thread,
	 * not the main thread, so most of them only post a Message; the destroyed checks stop work for
	 * a closing screen.
	 */
	private class JSBridge extends BaseJSBridge {

		@Override
		protected WebView getWebView() {
			return taskCenterWebView;
		}

		@Override
		protected Activity getActivity() {
			return TaskCenterPromotionActivity.this.getActivity();
		}
		
		@JavascriptInterface
		public void subscribeTouchAction(String touchInfo) {
			if (TaskCenterPromotionActivity.this.isActivityDestroy()) return;
			TaskCenterPromotionActivity.this.subscribeTouchAction(touchInfo);
		}
		
		@JavascriptInterface
		public void completeTouchAction(String touchInfo) {
			if (TaskCenterPromotionActivity.this.isActivityDestroy()) return;
			TaskCenterPromotionActivity.this.completeTouchAction(touchInfo);
		}
		
		@JavascriptInterface
		public void toLogin(boolean isRefreshPageAfterLogin){
			if (TaskCenterPromotionActivity.this.isActivityDestroy()) return;
			TaskCenterPromotionActivity.this.toLogin(isRefreshPageAfterLogin);
		}
		
		@JavascriptInterface
		public void showErrorPage(){
			if (TaskCenterPromotionActivity.this.isActivityDestroy()) return;
			TaskCenterPromotionActivity.this.sendMessage(WEBVIEW_SHOW_ERROR_TIP,null);
		}
		
		@JavascriptInterface
		public void toNewsPage(){ //资讯页
			TaskCenterPromotionActivity.this.sendMessage(TO_NEWS_PAGE,null);
		}
		
		@JavascriptInterface
		public void gotoNewsPage(String pageIndex){ // 首页资讯
			TaskCenterPromotionActivity.this.sendMessage(TO_NEWS_PAGE2,null);
		}
		
		@JavascriptInterface
		public void toTalkingPage(){ //圈聊页
			TaskCenterPromotionActivity.this.sendMessage(TO_TALKING_PAGE,null);
		}
		
		@JavascriptInterface
		public void taskPageSharePost(String postInfo){ //转发分享
			TaskCenterPromotionActivity.this.sendMessage(SHOW_SHARE_PAGE,null);
		}
		
		@JavascriptInterface
		public void toConsume(){ //去消费
			TaskCenterPromotionActivity.this.sendMessage(TO_CONSUME,null);
		}
		
		@JavascriptInterface
		public boolean isVisible(){
			// Returns the flag that onResume and onPause keep, without going through the handler.
			return isResume;
		}
		
	}
	
	private void overrideUrl(String url){
		// Hands any URL that the base client does not handle to the shared app router.
		Utility.overrideUrl(url, TaskCenterPromotionActivity.this);
	}
	
	/**
	 * 调用该方法，触发网页pullToRefresh事件
	 * @param touchModeInfo {@code { refresh : true/false,  load: true/false }}
	 */
	public void subscribeTouchAction(String touchModeInfo){
		Logger.debug("touchModeInfo---  " + touchModeInfo);
		// Deferred to the handler because this is reached from the bridge thread and changes view
		// state.
		sendMessage(WEBVIEW_SET_PULL_MODE, touchModeInfo);
	}
	
	/**
	 * 调用该方法，触发网页完成pullToRefresh动作， 
	 * @param callBackId 网页调用触发刷新条件传递的参数  //暂无用
	 */
	public void completeTouchAction(String callBackId){
		Logger.debug("completeTouchAction---  " + callBackId);
		sendMessage(WEBVIEW_COMPLETE_LOAD, callBackId);
	}
	
	/**
	 * 子线程发送消息
	 * @param what
	 * @param obj
	 */
	private void sendMessage(int what,Object obj) {
		// Message.obtain takes a pooled Message; obj is left unset for null, so handlers must not
		// expect a value for those codes.
		Message message = Message.obtain();
		message.what = what;
		if(obj != null) message.obj = obj;
		mHandler.sendMessage(message);
	}

	/**
	 * 跳转登录页面
	 * @param reloadUrl
	 */
	private void toLogin(boolean reloadUrl){
		isReloadUrlAfterLogin = reloadUrl;
		LoginManager.getInstance().login(getActivity());
	}
	
	/**
	 * 根据网页回调设置下拉刷新模式
	 * @param touchModeInfo
	 */
	private void setPullToRefreshWebViewMode(String touchModeInfo){
		try {
			// Example: {"refresh":true,"load":false,"trigger":"fn"} gives PULL_FROM_START and
			// stores "fn"; both false gives DISABLED. Unparseable JSON is swallowed and leaves the
			// mode and callback unchanged.
			Config config = gson.fromJson(touchModeInfo, Config.class);
			if (config != null) {
				if(config.refresh && config.load){
					setPullToRefreshWebViewMode(Mode.BOTH);
					// Only modes that allow pulling from the end get the load-more labels.
					setLoadMoreText();
				}else if(config.refresh){
					setPullToRefreshWebViewMode(Mode.PULL_FROM_START);
				}else if(config.load){
					setPullToRefreshWebViewMode(Mode.PULL_FROM_END);
					setLoadMoreText();
				}else {
					setPullToRefreshWebViewMode(Mode.DISABLED);
				}
				triggerCallBack = config.trigger;
			}
		} catch (Exception e) {
		}
	}
	
	@SuppressWarnings("unused")
	static class Config{
		/**
		 * Filled by Gson from the page's JSON; missing fields stay false or null.
		 */
		boolean refresh, load;
		String trigger;
	}
	
	
	private void setPullToRefreshWebViewMode(Mode mode){
		binding.findRefreshWebView.setMode(mode);
	}
	
	/**
	 * 设置加载更多文字提示
	 */
	private void setLoadMoreText(){
		// The (false, true) proxy targets only the end (bottom) loading layout, so the pull-down
		// labels stay as they are.
		ILoadingLayout loadingLayout = binding.findRefreshWebView.getLoadingLayoutProxy(false, true);
		loadingLayout.setPullLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_pull_label2));
		loadingLayout.setReleaseLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_release_label2));
	}
	
	private void setFindUrl() {
		// Promotion mode loads a fixed path under the gateway URL; otherwise the plugin's main URL
		// is used, falling back to a CDN page when the plugin gives an empty one.
		if (PromotionManager.getInstance().isPromotionMode()) {
			findUrl = HttpURLConfig.getInstance().getGWebUrl() + "/promotion/task-center";
		} else {
			// 加载插件的url
			findUrl = BundleUtils.getInstance(BundleConstant.KEY_EXPLORATION)
					.getPlugUrl("", PlugAccessType.main);
			
			if (TextUtils.isEmpty(findUrl)) {
				findUrl = HttpURLConfig.getInstance().getDetailCDNUrl()
						+ "/Downloads/widget/online/exploration/index.html";
			}
		}
	}
	
	private void loadWebUrl(){
		try {
			// Any exception from loading is ignored, leaving the page blank with no error view.
			taskCenterWebView.loadUrl(findUrl);
		} catch (Exception e) {
		}
	}
	
	public void reloadUrl(){
		reloadUrl(false);
	}
	
	/**
	 * @param isReloadAllUrl 是否完全刷新页面
	 */
	public void reloadUrl(boolean isReloadAllUrl){
		//解决网络异常后,再次刷新网络如果成功了,这时isWebLoadError需要改变值
		if(!isWebLoadError){
			// The web view is made visible right away only when the last load had no error; after
			// an error, the error view stays until onPageFinished reports the new result.
			showPullToRefreshWebView();
		}
		isWebLoadError = false;
		if(isReloadAllUrl){
			// A full reload loads findUrl again, which matters when findUrl has changed; reload()
			// repeats whatever URL is currently shown.
			taskCenterWebView.loadUrl(findUrl);
		}else {
			taskCenterWebView.reload();
		}
		isResumeFirstLoad = true; // 刷新
	}
	
	/**
	 * Routes all link clicks through native code and reports each load's result to mHandler.
	 */
	protected class MyWebViewClient extends BaseWebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(!super.shouldOverrideUrlLoading(view, url)){
				TaskCenterPromotionActivity.this.overrideUrl(url);
			}
			// Always returns true, so the WebView never navigates by itself; links the base client
			// does not take go to overrideUrl.
			return true;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// onReceivedError for this load has already set the flag by the time the page
			// finishes, so this picks the error view or the web view.
			if(isWebLoadError){
				TaskCenterPromotionActivity.this.sendMessage(WEBVIEW_LOAD_FAILED,null);
				Logger.debug("onPageFinished--WEBVIEW_LOAD_FAILED");
			}else{ 
				TaskCenterPromotionActivity.this.sendMessage(WEBVIEW_LOAD_SUCCESS,null);
				Logger.debug("onPageFinished--WEBVIEW_LOAD_SUCCESS");
			}
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Logger.debug("onReceivedError");
			isWebLoadError = true;
		}
	}
	
	private void showPullToRefreshWebView(){
		if(binding.findRefreshWebView.getVisibility() == View.GONE) binding.findRefreshWebView.setVisibility(View.VISIBLE);
		hideLoadErrorTip();
	}
	
	private void hidePullToRefreshWebView(){
		if(binding.findRefreshWebView.getVisibility() == View.VISIBLE){
			binding.findRefreshWebView.setVisibility(View.GONE);
		}
	}
	
	private void showLoadErrorTip(){
		if(binding.loadErrorRl.getVisibility() == View.GONE) binding.loadErrorRl.setVisibility(View.VISIBLE);
		hidePullToRefreshWebView();
	}
	
	private void hideLoadErrorTip(){
		if(binding.loadErrorRl.getVisibility() == View.VISIBLE) binding.loadErrorRl.setVisibility(View.GONE);
	}
	
	private void triggerWebCallback(String type){
		if (TextUtils.isEmpty(triggerCallBack)) {
			// With no page callback registered, the pull animation is ended at once so it does not
			// spin forever.
			refreshComplete();
			return;
		}
		// Example: triggerCallBack "onPull" and type "load" give "javascript:onPull('load')"; the
		// page is then expected to call completeTouchAction to end the spinner.
		String webCallBackString = "javascript:"+triggerCallBack+"('"+type+"')";
		Logger.debug("webCallBackString-- " + webCallBackString);
		taskCenterWebView.loadUrl(webCallBackString);
	}
	
	/**
	 * 刷新完成
	 */
	protected void refreshComplete(){
		if (isActivityDestroy())  return;
		
		Logger.debug("refreshComplete");
		// Ends the pull animation; skipped once the activity is destroyed, since views may already
		// be gone.
		binding.findRefreshWebView.onRefreshComplete();
	}
	
	/**
	 * 执行下拉刷新
	 */
	public void pullReload(){
		if(binding.findRefreshWebView == null) return;
		// No-op while the list is hidden by the error view or still animating, so refreshes cannot
		// be started twice.
		if(binding.findRefreshWebView.getVisibility() == View.GONE) return;
		if(binding.findRefreshWebView.isSmoothing()) return;
		binding.findRefreshWebView.setRefreshStart();
	}
	
	/**
	 * Pull gestures do nothing natively; they only forward the gesture type to the page.
	 */
	private OnRefreshListener2<MyWebView> onRefreshListener2 = new OnRefreshListener2<MyWebView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<MyWebView> refreshView) {
			Logger.debug("webView 下拉刷新");
			triggerWebCallback(WEBVIEW_REFRESH_TYPE);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<MyWebView> refreshView) {
			Logger.debug("webView 上拉加载更多");
			triggerWebCallback(WEBVIEW_LOAD_MORE_TYPE);
		}
	};
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.btn_reload){
				reloadUrl();
				// Retrying also re-checks the treasure box, which may have failed along with the
				// page.
				treasureBox.startCheck();
			}
		}
	};
	
	/**
	 * Shares the "login_user_state" key with onEventLogin, so one login event both reloads the
	 * page and checks the treasure box.
	 */
	@SubscribeEBus(receiveKey = "login_user_state")
	public void login(){
		if(isReloadUrlAfterLogin) reloadUrl();
		isReloadUrlAfterLogin = true;
	}
	
	@SubscribeEBus(receiveKey = "update_promotion_mode")
	public void updatePromotionMode() {
		updateCity();
	}
	
	@SubscribeEBus(receiveKey = "ch_bus_update_city")
	public void updateCity(){
		if (taskCenterWebView == null) return;
		
		// Saved before setFindUrl so a changed URL can be told apart from the same one.
		String preUrl = findUrl;
		setDebugBundleVersion();
		setFindUrl();
		WebViewUtil.getInstance().customUserAgent(taskCenterWebView);
		// Same URL reloads what is shown; a new URL is loaded in full.
		if (preUrl.equals(findUrl)) {
			reloadUrl(false);
		} else {
			reloadUrl(true);
		}
		
		if (PromotionManager.getInstance().isPromotionMode()) {
			// Promotion mode keeps pulls off even if the page asked for a mode earlier.
			setPullToRefreshWebViewMode(Mode.DISABLED); // 设置上下拉刷新关闭
		}
	}
	
	private void setDebugBundleVersion() {
		// Release builds never show the version label.
		if (Configure.getInstance().isReleaseVersion())
			return;

		// The plugin version is read from shared preferences under the bundle prefix plus the
		// exploration key.
		String version = SharedPrefUtils.getPrefString(
				TaskCenterPromotionActivity.this,
				BundleConstant.BUNDLE_PRE_NAME
						+ BundleConstant.KEY_EXPLORATION);
		binding.bundleVersionTv.setText(String.format("插件版本：%s", version));
		binding.bundleVersionTv.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tears down the WebView and detaches this screen from the treasure-box timer so it gets
		// no more callbacks.
		WebViewUtil.getInstance().destroyWebView(taskCenterWebView);
		if (treasureBox != null) {
			treasureBox.removeTreasureBoxTimerCallback(this);
		}
	}
	
	// 去阅读资讯
	private void toNewsPage() {
		if (isActivityDestroy())  return;
		
		// Once the guide for a task has been shown, later taps go straight to the target screen;
		// the first tap shows the guide instead.
		boolean isReadNews = PromotionCacheUtils.isReadNewsDone();
		if (isReadNews) {
			ActivityJump.startMainActivity(this, 0);
		} else {
			showTaskGuide(1);
		}
		
	}
	
	// 上传说说
	private void toShare() {
		if (isActivityDestroy())  return;
		
		boolean isShare = PromotionCacheUtils.isToShareDone();
		if (isShare) {
			ActivityJump.startMainActivity(this, 0);
		} else {
			showTaskGuide(2);
		}
	}
	
	// 去消费
	private void toConsume() {
		if (isActivityDestroy())  return;
		
		boolean isConsume = PromotionCacheUtils.isToConsumeDone();
		if (isConsume) {
			toGoodShopList();
		} else {
			showTaskGuide(3);
		}
	}
	
	// 跳转推广点列表页
	private void toGoodShopList() {
		// Opens the shop list page under the gateway URL in the app's web view screen.
		String url = HttpURLConfig.getInstance().getGWebUrl()
				+ "/coupon_system/cate_good_shop";
		ActivityJump.startWebViewActivity(getActivity(), url);
	}
	
	// 显示任务引导图
	private void showTaskGuide(final int type) {
		// Fetches guide image URLs, downloads the one for this type and then shows the popup. Type
		// 1 is reading news, 2 is sharing, 3 is consuming. A response with a state other than 1 or
		// no result does nothing, and only network-request errors show a toast.
		PromotionService promotionService = new PromotionService();
		promotionService.requestTaskGuide(new OnSuccessfulListener<TaskGuideResponse>() {

			@Override
			public void onSuccessful(TaskGuideResponse response, DataType dataType, Object... objects) {
				if (response.getState() == 1 && response.getResult() != null) {
					String imgUrl = null;
					if (type == 1) {
						imgUrl = response.getResult().getReadRecomend();
					} else if (type == 2) {
						imgUrl = response.getResult().getSharePost();
					} else if (type == 3) {
						imgUrl = response.getResult().getPayConsumer();
					} 
					
					CloudImageLoader bitmapHelper = new CloudImageLoader(TaskCenterPromotionActivity.this.getActivity());
					bitmapHelper.loadImageFile(imgUrl, new FileLoadingListener() {

						@Override
						public void onComplete(String imageUri, final File file) {
							// Posted to mHandler so the popup is created on the handler's thread,
							// whatever thread delivers the file.
							mHandler.post(new Runnable() {
								
								@Override
								public void run() {
									showTaskGuidePopWin(type, file);
								}
							});
							
						}
						
						@Override
						public void onFailed(String imageUri, FailReason failReason) {
							ToastUtils.show(R.string.network_error);
						}
					});
				}
			}
			
			@Override
			public void onError(ErrorType errorType, Object... objects) {
				if (errorType == ErrorType.netRequest) {
					ToastUtils.show(R.string.network_error);
				}
			}
		});

	}
	
	// 展示引导图
	private void showTaskGuidePopWin(int type, File imgFile) {
		TaskGuidePopWin guidePopWin = new TaskGuidePopWin(getActivity(), type);
		guidePopWin.setGuideListener(new GuideListener() {
			
			@Override
			public void onTake(int guideType) {
				if (isActivityDestroy()) return;
				
				// Taking guide 1 or 2 opens the main screen at index 0; guide 3 opens the shop
				// list.
				if (guideType == 1 || guideType == 2) {
					ActivityJump.startMainActivity(TaskCenterPromotionActivity.this, 0);
				} else if (guideType == 3) {
					toGoodShopList();
				}
				
			}
		});
		
		// 引导后，设置任务完成状态为true
		if (type == 1) {
			// Marks the guide as seen before it is displayed, so the matching toNewsPage, toShare
			// or toConsume skips the guide next time.
			PromotionCacheUtils.putReadNews(1);
		} else if (type == 2) {
			PromotionCacheUtils.putToShare(1);
		} else if (type == 3) {
			PromotionCacheUtils.putToConsume(1);
		}
		
		guidePopWin.show(taskCenterWebView, imgFile);
	}
	
	@SubscribeEBus(receiveKey = "ch_posts_send_success")
	public void onReceivePostsSendSuccessMessage(MsgInfo msg) {
		if (taskCenterWebView != null) {
			// Lets the page refresh its counts after a post is sent elsewhere in the app.
			taskCenterWebView.loadUrl("javascript:taskCenterRefreshData();");
		}
	}
	
	// 领取宝箱金币
	@SubscribeEBus(receiveKey = "treasure_box_task_receive_coins")
	public void receiveCoinsComplete(int coins) {
		// A positive count means the box opened; zero or less means opening failed, so the box is
		// shown again for another try.
		if (coins > 0) {
			showTreasureBoxPopWin(coins);
		} else {
			// 金币<=0, 说明开箱子失败，重新显示宝箱
			setTreasureBoxVisibility(View.VISIBLE);
		}
	}
	
	
	

	/**
	 * Set from the intent and from the update event; null or empty means no task, which hides the
	 * box and ignores timer ticks.
	 */
	private boolean isTaskComplete; // 任务状态是否完成
	private String taskId; // 获取金币任务id
	private TreasureBox treasureBox;
	/**
	 * Created on first use and reused for later coin popups.
	 */
	private TreasureBoxPopWin treasurePopWin;

	@SubscribeEBus(receiveKey = "update_treasure_box_task_id")
	public void updateTreasureBoxTaskId(String taskId) {
		this.taskId = taskId;
		
		if (TextUtils.isEmpty(taskId)) {
			treasureBox.stopTimer();
			// Hidden directly, since setTreasureBoxVisibility would still show the box for a
			// non-null empty id.
			binding.treasureBoxLayout.treasureBoxFl.setVisibility(View.GONE);
		}
	}
	
	// 设置宝箱Visibility
	public void setTreasureBoxVisibility(int visibility) {
		// 不显示
		if (visibility == View.GONE) {
			// Hiding always applies; showing needs a non-null task id, and any other value with a
			// null id is ignored.
			binding.treasureBoxLayout.treasureBoxFl.setVisibility(visibility);
			return;
		}
		// 显示前，判断任务是否有id
		if (taskId != null) {
			binding.treasureBoxLayout.treasureBoxFl.setVisibility(visibility);
			return;
		}
	}
	
	// 设置宝箱定时
	public void setTreasureBoxText(long countSeconds) {
		// Zero seconds left switches the box to the openable state instead of showing a countdown.
		if (countSeconds == 0) {
			treasureBoxTaskComplete();
			return;
		}
		
		// Example: 3725 seconds gives hour 1, left 125, minute 2, s 5, shown as 1小时02分05秒 followed
		// by 开启.
		long hour = countSeconds / 3600;
		long left = countSeconds - hour * 3600;
		long minute = left / 60;
		long s = left % 60;
		String text = String.format("%01d小时%02d分%02d秒", hour, minute, s);
		binding.treasureBoxLayout.treasureBoxTv.setText(text + "开启");
		// The bare time text is kept in the tag for the reminder toast in onTreasureBoxClick.
		binding.treasureBoxLayout.treasureBoxTv.setTag(text);
		// 设置倒计时状态
		updateTreasureBoxState(2);
	}
	
	// 任务完成，可领取状态
	@SubscribeEBus(receiveKey = "treasure_box_task_open_state")
	public void treasureBoxTaskComplete() {
		binding.treasureBoxLayout.treasureBoxTv.setText(R.string.promotion_treasure_box);
		updateTreasureBoxState(1);
	}
	
	// 1：可开启，2：倒计时
	private void updateTreasureBoxState(int state) {
		// The box layout's tag holds the last applied state; when it matches, the drawables are
		// left alone and the box is only made visible.
		if (binding.treasureBoxLayout.treasureBoxFl.getTag() != null) {
			int tag = ((Integer)binding.treasureBoxLayout.treasureBoxFl.getTag()).intValue();
			if (tag == state) {
				setTreasureBoxVisibility(View.VISIBLE);
				return;
			}
		}
		
		// State 1 uses the coloured openable drawables, state 2 the grey countdown ones; other
		// values change only the tag.
		if (state == 1) {
			binding.treasureBoxLayout.treasureBoxIv.setBackgroundResource(R.drawable.bg_treasure_box);
			binding.treasureBoxLayout.treasureBoxTv.setBackgroundResource(R.drawable.btn_treasure_box);
			binding.treasureBoxLayout.treasureBoxTv.setTextColor(getResources().getColor(R.color.promotion_treasure_box_text_color));
		} else if (state == 2) {
			binding.treasureBoxLayout.treasureBoxIv.setBackgroundResource(R.drawable.bg_treasure_box_grey);
			binding.treasureBoxLayout.treasureBoxTv.setBackgroundResource(R.drawable.btn_treasure_box_grey);
			binding.treasureBoxLayout.treasureBoxTv.setTextColor(getResources().getColor(R.color.white));
		}
		
		binding.treasureBoxLayout.treasureBoxFl.setTag(state);
		
		// 设置显示
		setTreasureBoxVisibility(View.VISIBLE);
	}
	
	// 显示恭喜弹窗
	private void showTreasureBoxPopWin(int coinsNum) {
		if (treasurePopWin == null) {
			treasurePopWin = new TreasureBoxPopWin(getActivity());
		}
		treasurePopWin.setCoinsNum(coinsNum);
		treasurePopWin.show(taskCenterWebView);
		
		// 开启计时
		treasureBox.requestBoxStartTime(SettingCacheUtils.getSiteId());
		// 界面重置
		taskCenterWebView.loadUrl("javascript:openBoxSuccessCallback();");
		setTreasureBoxVisibility(View.GONE);
	}
	
	/**
	 * The label tells the states apart: the openable text opens the box, any other text shows how
	 * long is left.
	 */
	public void onTreasureBoxClick(View view) {
		String text = binding.treasureBoxLayout.treasureBoxTv.getText().toString();
		if (text.equals(getString(R.string.promotion_treasure_box))) {
			// 打开宝箱，领取金币
			treasureBox.getCoinsNum(taskId);
		} else {
			String timeText = (String) binding.treasureBoxLayout.treasureBoxTv.getTag();
			if (timeText != null) {
				// Uses the bare time from the tag when set; otherwise the whole label is shown
				// after 还差.
				showToast(String.format("还差%s可以开启", timeText));
			} else {
				showToast("还差" + text);
			}
		}
	}
	
	// 宝箱计时回调
	private TreasureBoxTimerCallback treasureBoxTimerCallback = new TreasureBoxTimerCallback() {
		
		@Override
		public void onTime(long countSeconds) {
			// 没有开启任务
			if (TextUtils.isEmpty(taskId)) return;
			
			setTreasureBoxText(countSeconds);
		}
	};
	
	
	@SubscribeEBus(receiveKey = "cancel_login_user_state")
	public void onEventCancelLogin() {
		// Logging out drops the task, stops the countdown, hides the box and reloads the page for
		// the logged-out user.
		taskId = null;
		treasureBox.stopTimer();
		setTreasureBoxVisibility(View.GONE);
		taskCenterWebView.reload();
	}
	
	@SubscribeEBus(receiveKey = "login_user_state")
	public void onEventLogin() {
		treasureBox.startCheck(); // 查询宝箱状态
	}
	
	// 常住切换成功回调
	@SubscribeEBus(receiveKey = "reset_resident_site_success")
	public void updateResidentSite(int cateId) {
		// 切换成功，网页通知刷新
		if (taskCenterWebView != null) {
			// Tells the page to reload after the resident site changed.
			taskCenterWebView.loadUrl("javascript:modifyResidentSiteCallback();");
		}
	}

	/**
	 * 处理WebViewChrome
	 *
	 */
	private class MyWebChromeClient extends WebChromeClient{
		
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Logs each console message from the page with its message, line number and source id,
			// then defers to the default handling.
			Logger.error("发现页面", String.format("错误信息：%s \n行号：%s\n文件id：%s", 
					consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
			return super.onConsoleMessage(consoleMessage);
		}
		
	}

}
