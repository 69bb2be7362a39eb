/*
 * Hosts the app's four-tab home screen (headline news, community, discover and personal pages) and
 * keeps the title bar, write button, badges and promotion widgets in step with the selected tab.
 * Tab clicks, new intents and bus events all lead into showFocusFragment. It creates fragments
 * lazily through addFragment, swaps their visibility in fragmentJump and then adjusts the title
 * bar in titleChange; currIndex is the shared record of the focused tab. Unread counts, coupon
 * tips and treasure-box countdowns arrive from network callbacks, the IM listener and bus
 * subscriptions and are drawn onto the tab views. Back needs a confirming second press, after
 * which finishComponent resets process-wide caches before the activity finishes.
 */
package com.zenneto.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneto.ad.popupad.PopupAdFactory;
import com.zenneto.caches.PromotionCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.caches.entities.NavBarTabCacheInfo;
import com.zenneto.city.CitySiteFactory;
import com.zenneto.city.OperatingSiteFactory;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.ChInfoManager;
import com.zenneto.config.Configure;
import com.zenneto.config.InfoLayoutConfig;
import com.zenneto.config.MyActiveModuleConfig;
import com.zenneto.data.MsgInfoPipe;
import com.zenneto.data.PersonalInfo;
import com.zenneto.domain.WhiteDomain;
import com.zenneto.event.MessageEvent;
import com.zenneto.forum.ForumFactory;
import com.zenneto.im.IMUserCache;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.manager.CIMAdvancedMsgListener;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.livedata.ConfigDataEntries;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.beans.MonitoringLogInfo;
import com.zenneto.log.beans.YdBuriedPointLogInfo;
import com.zenneto.log.enums.YdEventNames;
import com.zenneto.logic.AccountCheck;
import com.zenneto.logic.CityServiceTip;
import com.zenneto.logic.CommercializeService;
import com.zenneto.logic.ForumIdentify;
import com.zenneto.logic.NewMsgTips;
import com.zenneto.logic.NewTips;
import com.zenneto.logic.NotifySwitchManager;
import com.zenneto.logic.PublishCheck;
import com.zenneto.logic.QueryExit;
import com.zenneto.login.ILoginCheckCallback;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.AuditManager;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.map.MapConfig;
import com.zenneto.msgcache.LocalCacheFactory;
import com.zenneto.netdata.beans.ad.AdInfoResponse;
import com.zenneto.netdata.beans.common.MyActiveModuleInfo;
import com.zenneto.netdata.beans.common.SubStationInfo;
import com.zenneto.netdata.beans.common.SubStationResponse;
import com.zenneto.netdata.beans.outside.OutSideCityItem;
import com.zenneto.netdata.beans.promotion.CouponNumInfo;
import com.zenneto.netdata.beans.user.UserAccountInfoResponse;
import com.zenneto.netdata.enums.ReportEventType;
import com.zenneto.netdata.enums.ServerInterfaceType;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.netdata.service.UserService;
import com.zenneto.post.VideoPostContent;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.promotion.TreasureBox;
import com.zenneto.promotion.TreasureBoxTimer;
import com.zenneto.sharedpreferences.AccountSecurity;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.sharedpreferences.FriendDynamicSp;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.specialsite.SpecialCityFactory;
import com.zenneto.theme.ThemeFactory;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.composepop.LoveSelectPopWin;
import com.zenneto.ui.databinding.MainLayoutBinding;
import com.zenneto.ui.fragment.BaseFragment;
import com.zenneto.ui.fragment.FindFragment;
import com.zenneto.ui.fragment.InfoBoxFragment;
import com.zenneto.ui.fragment.LocalContainerFragment;
import com.zenneto.ui.fragment.LocalFragment;
import com.zenneto.ui.fragment.MyFragment;
import com.zenneto.ui.fragment.SquareFragment;
import com.zenneto.ui.view.AccountBindTipDialog;
import com.zenneto.ui.view.DurationRewardTaskView;
import com.zenneto.ui.view.FindNewContentTipPopWin;
import com.zenneto.ui.view.MainTabView;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.NewTipView;
import com.zenneto.ui.view.NotificationTipPopWin;
import com.zenneto.ui.view.PostInfoTypePopWin;
import com.zenneto.ui.view.SubStationPopWin;
import com.zenneto.utils.DualAppUtils;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.utils.TitleBarUtil;
import com.zenneto.utils.Utility;
import com.zenneto.version.VersionCheck;
import com.zenneto.video.audio.AudioPlayerManager;
import com.zenneto.video.mediavideo.JCMediaManager;
import com.zenneto.video.mediavideo.JCVideoPlayer;
import com.zenneto.video.mediavideo.JCVideoPlayerManager;
import com.zenneto.video.shortvideo.VideoHelper;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.event.OnApkDownloadCompleteListener;
import com.cloud.debris.notify.DownloadApkManager;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ClickEvent;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action0;
import com.cloud.objects.observable.ObservableComponent;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;
import com.cloud.toasty.ToastUtils;

import io.reactivex.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnLongClickListener, OnApkDownloadCompleteListener {
    private static String TAG = "MainActivity";
    /**
     *  写按钮默认等级
     */
    public static final int WRITE_BUTTON_DEFAULT_LEVEL = 0;
    /**
     * 写按钮等级（写视频）
     */
    public static final int WRITE_BUTTON_VIDEO_LEVEL = 1;
    /**
     * 头条图标
     */
    public static final int LOCAL_INDEX = 0;
    /**
     * 社区图标
     */
    public static final int SQUARE_INDEX = 1;
    /**
     * 发现图标
     */
    public static final int FIND_INDEX = 2;
    /**
     * 我的图标
     */
    public static final int MY_INDEX = 3;

    /**
     * Bundle keys used by onSaveInstanceState for the focused tab and the pending camera photo
     * path; getFocusIndex and onRestoreInstanceState read them back.
     */
    private static final String CURR_INDEX = "curr_index";
    private static final String PIC_PATH = "pic_path";
    /**
     * Size of mainTabs and of the loops over it. The four index constants run from 0 to 3 and
     * double as keys or positions in fragments, tabRes, tabSelectedRes and titleBarShowDivide.
     */
    private static final int TAB_NUM = 4;
    private VideoHelper videoHelper;
    private String picPath;

    /**
     * 14*24*60*60*1000 is evaluated in int arithmetic and equals 1,209,600,000 ms, which still
     * fits in an int before widening to long; the debug period is 120,000 ms.
     * getAccountSecurityTipTime picks one by build type.
     */
    private static final long ACCOUNT_SECURITY_TIP_TIME = 14 * 24 * 60 * 60 * 1000; // 提示周期-14天
    private static final long ACCOUNT_SECURITY_TIP_TIME_DEBUG = 2 * 60 * 1000; // 提示周期-2分钟
	
    /**
     * Filled in initView from the layout; every later access indexes it with the tab constants, so
     * the slot order must match them.
     */
    private MainTabView[] mainTabs = { null, null, null, null };

    /**
     * Maps tab index to its hosted fragment. After initFragments, entries may be null when no
     * tagged fragment was attached; fragmentJump fills a null entry through addFragment, and
     * isTabExsit treats a null entry as a tab not yet created.
     */
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    private FrameLayout mainTabViewFl;

    private ImageView titleBgIv;
    private RelativeLayout lyTitle;
    private TextView title;
    private ImageButton scanCodeIb;
    private ImageView write; 
    private ImageView postGuideTipIv;
    
    private DurationRewardTaskView goldCoinTaskView;
    private ViewGroup goldCoinTaskViewGroup;

    /**
     * showFocusFragment updates this only after fragmentJump and titleChange have run, so both
     * still see the previous tab here and fragmentJump relies on that to hide it.
     */
    private int currIndex = 0; // 当前显示的Fragment的下标
    private int mDefaultFocusIndex = 0;
    
    private LoveSelectPopWin lovePopWin;

    private PostInfoTypePopWin postInfoTypePopWin;

    /**
     * Drawable names handed to MainTabView per tab. The MY_INDEX entries are overwritten by
     * updateMyTabAudioIcon and updateMyTabCommonIcon, so later select and unselect calls keep
     * whichever icon set is active.
     */
    private String[] tabRes = { "tab_news", "tab_tweet", "tab_find", "tab_myinfo" }; // tab图片资源列表
    private String[] tabSelectedRes = { "tab_news_selected", "tab_tweet_selected", "tab_find_selected", "tab_myinfo_selected"};
    private String localTitleText;
	
    private QueryExit mQueryExit;
    private boolean isNewVersionTipShowed = false;
    
    private boolean isNetTipShowed;
    
    private String pushType;

    // 论坛标题栏是否显示底边标识
    private boolean[] titleBarShowDivide = {false, false, false, false};
    
    private ImageView messageIv;
    
    private NewTipView messageUnreadNumTv;
    
    private LinearLayout messageUnreadLl;
    
    /**
     * Its completion listener is set to this activity in onCreate, and it is released in
     * onDestroy.
     */
    private DownloadApkManager downloadApkManager = new DownloadApkManager();
    
    private boolean isNeedGetFindTabTip;
    
    private ArrayList<MyActiveModuleInfo> myActiveModuleState;
    
    /**
	 * 发表检查，禁言等
	 */
	private PublishCheck publishCheck;

    /**
     * When a duration-task ad finishes loading, the gold-coin task bar is offered for the focused
     * tab; maybeShowGoldCoinTask repeats the MY_INDEX check among its other guards.
     */
    private OnSuccessfulListener<AdInfoResponse> mDurationTaskAdLoadCallback = new OnSuccessfulListener<AdInfoResponse>() {

        @Override
        public void onSuccessful(AdInfoResponse response, DataType type, Object... os) {
            if (currIndex != MY_INDEX) {
                maybeShowGoldCoinTask(currIndex);
            }
        }
    };

    // 退出时清理各类缓存及状态
    private ObservableComponent<Object, Object> finishComponent = new ObservableComponent<Object, Object>() {

        @Override
        protected Object subscribeWith(Object[] os) throws Exception {
            // Runs when backToHome builds this component. Each step resets a process-wide cache,
            // factory or manager, or releases images and video players, so none of their state
            // outlives the exit of this screen.
            VersionCheck.clear();
            CitySiteFactory.clear();
            TokenFactory.clear();
            PersonalInfo.clear();
            clearMemoryCache();
            mQueryExit.clearStatus();
            releaseAllVideos();
            JCMediaManager.instance().clear();
            PopupAdFactory.getInstance().clear();
            ThemeFactory.getInstance().clear();
            OperatingSiteFactory.getInstance().clear();
            IMUserCache.getInstance().clear();
            InfoLayoutConfig.getInstance().clear();
            WhiteDomain.clear();
            SpecialCityFactory.getInstance().clear();
            MsgInfoPipe.getInstance().clear();
            PromotionManager.getInstance().clear();
            LoginManager.getInstance().clear();
            MyActiveModuleConfig.getInstance().clear();
            ForumFactory.getInstance().clear();
            CommercializeService.getInstance().clear();
            AuditManager.getInstance().reset();
            MapConfig.getInstance().reset();
            return super.subscribeWith(os);
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved fragment state under this key is removed before super.onCreate reads it, so
        // the fragment manager does not re-create old tab fragments; initFragments then finds none
        // and tabs are rebuilt on demand through addFragment.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.main_layout);

        setLightFullScreen();
        
        // Registers the MessageEvent subscriber onEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        VersionCheck.getInstance().check();
        // init must follow setContentView because setTheme, updatePromotionView and
        // setLightFullScreen read views through binding.
        init(savedInstanceState);
        
        downloadApkManager.setOnApkDownloadCompleteListener(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate and init set up: the event subscription, the connectivity receiver
        // from register(), the IM listener, the treasure-box timer callback and the download
        // manager.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
        CIMManager.getInstance().removeAdvancedMsgListener(msgListener);
        AliyunStatisticsUtil.clear();

        if (treasureBox != null) {
            treasureBox.removeTreasureBoxTimerCallback(this);
            treasureBox.stopTimer();
        }

        downloadApkManager.destory(this);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here without calling super, so the default back handling never starts
		// and exit() decides instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			exit();

			return false;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	private void exit(){
		// queryStatus decides whether this press confirms the exit; if it does not, a toast asks
		// for another press and the activity stays.
		if (mQueryExit.queryStatus()) {
			backToHome();
		} else {
			ToastUtils.show(R.string.press_again_exit);
		}
	}
    
    @Override   
    protected void onSaveInstanceState(Bundle outState) {
	    //记录当前显示的是哪个fragment，以及onSaveInstanceState时的一些数据
        super.onSaveInstanceState(outState);
        // currIndex is always stored, picPath only once a camera capture has been started, so
        // onRestoreInstanceState gets null otherwise.
        outState.putInt(CURR_INDEX, currIndex);
        if (picPath != null) {
        	outState.putString(PIC_PATH, picPath);
        }
    }
    
    @Override  
    protected void onRestoreInstanceState(Bundle savedInstanceState) {  
        super.onRestoreInstanceState(savedInstanceState);
        picPath = savedInstanceState.getString(PIC_PATH);
        // Every fragment is hidden first, then the saved tab is shown with isOnCreateTheme true,
        // which forces the selection styling even though currIndex already equals the index.
        currIndex = getFocusIndex(savedInstanceState);
        hiddenAllFragment();
        showFocusFragment(true, currIndex);
        getUserNewTip();
    }
    
    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing extra defaults to LOCAL_INDEX and so opens the news page; values other than 0
		// and 1 leave the focused tab unchanged.
		if(intent!=null){
			int index = intent.getIntExtra("main_activity_index",
					LOCAL_INDEX);
			if (index==0) {
				toNewsPage();
			}else if(index==1){
				toSquarePage();
			}
		}
	}

    private void initView() {
        // The discover tab is bound from R.id.msg and the tab container from R.id.mainTabViewLl;
        // these ids do not follow the field names.
        mainTabViewFl = (FrameLayout) findViewById(R.id.mainTabViewLl);
        mainTabs[LOCAL_INDEX] = (MainTabView) findViewById(R.id.local);
        mainTabs[SQUARE_INDEX] = (MainTabView) findViewById(R.id.square);
        mainTabs[FIND_INDEX] = (MainTabView) findViewById(R.id.msg);
        mainTabs[MY_INDEX] = (MainTabView) findViewById(R.id.my);
        for (int i = 0; i < TAB_NUM; i++) {
            mainTabs[i].setOnClickListener(this);
        }
        title = (TextView) findViewById(R.id.title_txt);
        write = (ImageView) findViewById(R.id.write_main);
        lyTitle = (RelativeLayout) findViewById(R.id.ly_title);
        titleBgIv = (ImageView) findViewById(R.id.titleBgIv);
        postGuideTipIv = (ImageView) findViewById(R.id.postGuideTipIv);
        
        write.setOnClickListener(this);
        postGuideTipIv.setOnClickListener(this);
        
        scanCodeIb = (ImageButton) findViewById(R.id.scanCodeIb);
        
        scanCodeIb.setOnClickListener(this);
        
        goldCoinTaskView = (DurationRewardTaskView) findViewById(R.id.goldCoinTaskView);
        goldCoinTaskViewGroup = (ViewGroup) findViewById(R.id.goldCoinTaskViewGroup);
        // The gold-coin task is only initialized here for a signed-in user; loginSuccess and
        // handleGoldCoinTaskClickEvent initialize it later otherwise.
        if (MyApplication.getInstance().getAccessToken() != null) {
        	initGoldCoinTask();
        }
        
        messageUnreadNumTv = (NewTipView) findViewById(R.id.messageUnreadNumTv);
        messageUnreadLl = (LinearLayout) findViewById(R.id.messageUnreadLl);
        messageIv = (ImageView) findViewById(R.id.messageIv);
        messageIv.setOnClickListener(this);
        
        searchRl = (RelativeLayout) findViewById(R.id.searchRl);
        searchRl.setOnClickListener(this);
        
        toSquareTv = (TextView) findViewById(R.id.toSquareIv);
        unusedCouponTipIv = (ImageView) findViewById(R.id.unusedCouponTipIv);
        
        boxTipNtv = (NewTipView) findViewById(R.id.boxTipNtv);
		searchHintTv = (TextView) findViewById(R.id.searchHintTv);
		dynamicRl = (RelativeLayout) findViewById(R.id.dynamicRl);
		dynamicTipTv = (TextView) findViewById(R.id.dynamicTipTv);
		dynamicCloseTv = (ImageView) findViewById(R.id.dynamicCloseIv);
		dynamicTipTv.setOnClickListener(this);
		dynamicCloseTv.setOnClickListener(this);
        
        // These calls come last because they touch boxTipNtv, the tab views, messageIv and
        // searchRl, which must already be bound.
        updatePromotionView();
        initMyTabIcon();
        setBoxTipView();
        setTheme();
    }

    private void setBoxTipView() {
    	FrameLayout.LayoutParams boxTipNlp = (FrameLayout.LayoutParams) boxTipNtv.getLayoutParams();
    	// Left margin is 70% of screen width plus 8dp using integer division: a 1080px screen
    	// gives 1080*7/10 = 756px plus the pixel value of 8dp.
    	boxTipNlp.setMargins((Utility.getScreenWidth() * 7/10 + Utility.dip2px(8)), Utility.dip2px(3), 0, 0);
    	boxTipNtv.setLayoutParams(boxTipNlp);
    	
    	// The callback only shows the badge; hiding it and recording that it was seen happen in
    	// onClick for R.id.msg and in onEventJumpToServicePage through CityServiceTip.put.
    	CityServiceTip.hasNewTip(new Action0() {
			@Override
			public void call() {
				boxTipNtv.setVisibility(View.VISIBLE);
				boxTipNtv.setText(R.string.main_city_service_tip);
			}
		});
    }
    
    /**
     * Registers the connectivity receiver and creates the exit helper that exit() and
     * finishComponent use, so it has to run before the first back press.
     */
    private void init() {
        // init register
        register();
        
        mQueryExit = new QueryExit();
    }

    /**
     * 事先初始化好fragments
     */
    private void initFragments() {
        // Collects fragments already attached under their class-name tags. A slot with no such
        // fragment is stored as null, so fragmentJump creates that tab through addFragment.
        FragmentManager fm = getSupportFragmentManager();
        String fragmentName = LocalContainerFragment.class.getName();
        Fragment fragment = fm.findFragmentByTag(fragmentName);

        fragments.append(LOCAL_INDEX, fragment);
        fragmentName = SquareFragment.class.getName();
        fragment = fm.findFragmentByTag(fragmentName);
        fragments.append(SQUARE_INDEX, fragment);
        fragmentName = FindFragment.class.getName();
        fragment = fm.findFragmentByTag(fragmentName);
        fragments.append(FIND_INDEX, fragment);
        fragmentName = MyFragment.class.getName();
        fragment = fm.findFragmentByTag(fragmentName);
        fragments.append(MY_INDEX, fragment);
    }

    private void showTitle() {
        if (title.getVisibility() != View.VISIBLE) {
            title.setVisibility(View.VISIBLE);
        }
    }
    
    private void maybeShowGoldCoinTask(int index) {
    	// Only ever shows the task bar, with hiding left to hideGoldCoinTask. Each guard returns
    	// early: already visible, ad not started, duration task off, module in check, or the My
    	// tab all leave the bar as it is.
    	if (goldCoinTaskViewGroup.getVisibility() == View.VISIBLE) {
    		return;
    	}
    	
		if (!AuditManager.getInstance().isTTAdStarted()) {
			return;
    	}
    	
		if (!ChInfoManager.INSTANCE.isDurationTaskOn()) {
			return;
    	}
    	
    	if (MyActiveModuleConfig.getInstance().isInCheck()) {
    		return;
    	}
    	
    	if (index == MY_INDEX) {
    		return;
    	}
    	
    	goldCoinTaskViewGroup.setVisibility(View.VISIBLE);
    }
    
    private void hideTitle() {
        if (title.getVisibility() != View.GONE) {
            title.setVisibility(View.GONE);
        }
    }
    
    private void hideGoldCoinTask() {
        if (goldCoinTaskViewGroup.getVisibility() != View.GONE) {
        	goldCoinTaskViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 标题栏改变
     */
    private void titleChange(int index) {
        // 首页
        if (index == LOCAL_INDEX) {
            // The three content tabs get identical title-bar treatment. Only the My tab hides the
            // scan button, title and gold-coin bar, and searchRl there becomes INVISIBLE rather
            // than GONE, so it keeps its layout space.
            showScanCodeIb();
            showTitle();
            setLocalTitleTextView();
            showSearchRl();
            
            maybeShowGoldCoinTask(index);
        }
        // 关注页
        else if (index == FIND_INDEX) {
        	showScanCodeIb();
            showTitle();
            setLocalTitleTextView();
            showSearchRl();
            
            maybeShowGoldCoinTask(index);
        }
        // 说事页
        else if (index == SQUARE_INDEX) {
            showScanCodeIb();
            showTitle();
            setLocalTitleTextView();
            showSearchRl();
            
            maybeShowGoldCoinTask(index);
        }
        // 我的
        else if (index == MY_INDEX) {
            hideScanCodeIb();
            hideTitle();
            hideGoldCoinTask();
            searchRl.setVisibility(View.INVISIBLE);
        }
        
        // dynamicTipTv carries a Boolean tag that is true while the friend-activity tip is
        // pending. Leaving the news tab hides the tip without clearing the tag, so coming back
        // shows it again; the theme filter follows the same tab rule.
        if (index == 0) {
        	// 头条栏目改变搜索框提示
        	changeSearchHint(getCurrentTabName());
			setFilter();
			if (dynamicTipTv.getTag() != null && (Boolean)dynamicTipTv.getTag()) {
				dynamicRl.setVisibility(View.VISIBLE);
			}
		} else {
			// 非头条栏目时搜索框提示为默认
			changeSearchHint(null);
			recoverFilter();
			if (dynamicTipTv.getTag() != null && (Boolean)dynamicTipTv.getTag()) {
				dynamicRl.setVisibility(View.GONE);
			}
		}
    }

    /**
     * 装载当前点击tab对应的fragment
     *
     * @param isOnCreateTheme
     * @param index
     */
    private void showFocusFragment(boolean isOnCreateTheme, int index) {
        // The switch path runs when the tab changes or when forced at startup or restore; tapping
        // the already focused tab reloads instead. Example: on the news tab, tapping news again
        // calls pullReloadCurrentFragment, while on community a repeat tap posts
        // ch_talk_tab_click.
        if (isOnCreateTheme || currIndex != index) {
        	// 变换tab选中背景
        	mainTabs[index].setTabSelected(tabSelectedRes[index]);
            // At startup or restore currIndex already equals index, so no tab is unselected.
            if (currIndex != index) {
            	// 隐藏上一个被选中tab的背景
            	mainTabs[currIndex].setTabUnselected(tabRes[currIndex]);
            }
    		// 装载tab对应的fragment
            fragmentJump(isOnCreateTheme, index);
    		// 设置标题栏文本及搜索文本框的提示文本
            titleChange(index);
    		// 修改当前的tab下标，fragment下标
            currIndex = index;
            
            // Each arrival at the news tab records one statistics event.
            if (index == LOCAL_INDEX) {
            	aLiYunStatisticsLocalFragment();
			}
        } else {
            // 仅重载不进行切换
            if (index == LOCAL_INDEX) {
				getLocalContainerFragment().pullReloadCurrentFragment();
			} else if (index == SQUARE_INDEX) {
				EBus.getInstance().post("ch_talk_tab_click");
            }
        }
    }

    private void init(final Bundle savedInstanceState) {
        // themeFactory must be assigned before initView, because setTheme and updatePromotionTheme
        // read it during view setup.
        pushType = getStringBundle("push_type");
    	themeFactory = ThemeFactory.getInstance();
        initView();
        initFragments();
        init();

        // apply computes the focus index and passes through a flag that is true only on a fresh
        // start. onNext then shows the tab and fetches badges only in that case, since with saved
        // state onRestoreInstanceState does both.
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Boolean, Boolean>() {

            @Override
            public Boolean apply(Boolean arg) throws Exception {
                currIndex = getFocusIndex(savedInstanceState);
                mDefaultFocusIndex = currIndex;
                return arg;
            }
        }, savedInstanceState == null)
        .subscribe(new DefaultChRxObserver<Boolean>() {

            @Override
            public void onNext(Boolean isOnCreate) {
                if (isOnCreate) {
                    showFocusFragment(true, currIndex);
                    getNewTip();
                }
            }
        });

        initIm();

        initPostGuideTip();

        new AccountCheck().check();
        getAccountInfo();
        
        checkNotificationSwitch();
        
        isNeedGetFindTabTip = true;
        
        MyActiveModuleConfig.getInstance().getMyActiveModuleState();

        // The treasure box and its timer callback exist from here on; login(), hideTreasureBoxView
        // and startTreasureBox use treasureBox directly and rely on this order.
        treasureBox = new TreasureBox();
        treasureBox.setTreasureBoxTimerCallback(this, treasureBoxTimerCallback);
        getSubStationInfo();
        getUserCouponInfo();
        getUnusedCouponNum();
		
		// Shared by both publishCheck overloads; startEditActivityWithForum builds its own
		// instance instead.
		publishCheck = new PublishCheck(this);

        PersonalInfo.getInstance().getUserInfo(ChInfoManager.INSTANCE.getUserId(),
				null, true, null);
    }

	private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity changes are handled, matching the single action register()
            // subscribes to.
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                networkChange(intent);
            }
        };
    };
    
    // 接收到消息回调，更新消息数
    CIMAdvancedMsgListener msgListener = new CIMAdvancedMsgListener() {
		@Override
		public void onRecvNewMessage(CIMMessage msg) {
			refreshMessageNum();  // 收到新消息刷新消息数
		}
	};
	
    
    private void checkIMLogin() {
    	CIMManager.getInstance().login();
    }
    
	/**
     * 初始化IM
     */
    private void initIm() {
    	// 登录IM
    	CIMManager.getInstance().login();
    	
    	// Besides this first login, IM login is requested again on reconnect and on push arrival,
    	// and eventLogin re-adds this listener when a login succeeds.
    	setMessageListener();
	}
    
    /**
     * 获取未读消息数
     */
    private void getNewTip() {
    	// Signed-out users only get the message count; signed-in users also get fan status through
    	// getUserNewTip. The My-tab dot is redrawn from cache either way.
    	if(MyApplication.getInstance().getAccessToken() == null){			
    		getNewMsgNum();
    	} else{
    		getUserNewTip();
    	}
    	updateMyTabNewTip();
    }
    
    /**
	 * 返回到首页
	 */
	private void backToHome() {

		// Cleanup runs through finishComponent before finish(), resetting the shared state this
		// screen used.
		finishComponent.build();

		finish();
	}
	
	/**
	 * 清空图片内存缓存
	 */
	private void clearMemoryCache() {
		CloudImageLoader loader = new CloudImageLoader(MainActivity.this);
		loader.clearMemoryCache();
	}
	
	/**
	 * 释放所有视频资源
	 */
	private void releaseAllVideos() {

		// Video players are released only when the manager holds a first player.
		if (null != JCVideoPlayerManager.getFirst()) {
			JCVideoPlayer.releaseAllVideos();
		}
	}
	
    /**
     * 注册网络变化广播
     */
    private void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intentFilter);
    }

    @SubscribeEBus(receiveKey = "cancel_login_user_state")
    public void onEventCancelLogin() {
		// Sign-out handler: redraws badges, resets any created My page, reloads discover, clears
		// the treasure-box task id, hides the box in promotion mode and resets the gold-coin task
		// view.
		updateUserNewTip();
        if (isTabExsit(MY_INDEX))
                getMyFragment().unLogin();

        reloadFindWeb();
        taskId = null;
        if (PromotionManager.getInstance().isPromotionMode()) {
            hideTreasureBoxView();
        }
        
        if (goldCoinTaskView != null) {
        	goldCoinTaskView.resetState();
        }
    }

    @SubscribeEBus(receiveKey = "login_user_state")
    public void onEventLogin() {
        login();
    }

    @SubscribeEBus(receiveKey = "ch_new_reply_notice")
    public void onEventNewReply(String key) {
    	getNewCommentNum();
    }
    
    @SubscribeEBus(receiveKey = "ch_new_mention_notice")
    public void onEventMention(String key) {
    	getNewMentionNum();
    }

    @SubscribeEBus(receiveKey = "ch_new_fans_notice")
    public void onEventNewFans(String key) {
    	getNewFansNum();
    }

    @SubscribeEBus(receiveKey = "ch_new_gift_notice")
    public void onEventNewGift(String key) {
    	getNewGiftNum();
    }

    @SubscribeEBus(receiveKey = "ch_clear_unread_message")
    public void onEventClearUnreadMessage(int key) {
    	updateMsgTabNewTip();
    }
    
    @SubscribeEBus(receiveKey = "ch_clear_new_fans")
    public void onEventClearNewFansMessage() {
    	showNewFansTip(false);
    }
    
    private void networkChange(Intent intent) {
        // 获取联网状态的NetworkInfo对象
        NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
        // The NetworkInfo extra may be null. Only a connected network triggers an IM re-login,
        // while the video manager is told of every change.
        boolean isNetworkOk = false;
        if (info != null) {
            // 如果当前的网络连接成功并且网络连接可用
            if (info.isConnected()) {
                isNetworkOk = true;
                checkIMLogin(); // 恢复联网时连接IM服务器
            }
        }
        JCVideoPlayerManager.networkChange();
        if (isNetTipShowed) {
            return;
        }
        if (isNetworkOk) {
            info.getType();
        }
    }

    private NewTipView boxTipNtv;
	private TextView searchHintTv;
	private RelativeLayout dynamicRl;
	private ImageView dynamicCloseTv;
	private TextView dynamicTipTv;

    /**
     * 某个类型的fragment是否存在
     *
     * @param index
     * @return
     */
    private boolean isTabExsit(int index) {
    	// A tab counts as existing once its slot in fragments holds a fragment; null slots come
    	// from initFragments on a fresh start.
    	if (fragments == null) {
    		return false;
    	}
    	
        boolean isExsit = false;
        Fragment fragment = fragments.get(index);
        if (fragment != null) {
            isExsit = true;
        }
        return isExsit;
    }

    /**
     * 获取指定下标的fragment，不存在时创建
     *
     * @param index
     * @return
     */
    private Fragment addFragment(int index) {
        Fragment fragment = null;
        // getFragmentInfo returns the fragment attached under its tag or a new instance. A new one
        // is added hidden, and executePendingTransactions applies the add at once so it is
        // attached before fragmentJump's show transaction.
        FragmentInfo fragmentInfo = getFragmentInfo(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = fragmentInfo.fragment;
        String fragmentName = fragmentInfo.name;
        if (!fragment.isAdded()) {
            transaction.add(R.id.content, fragment, fragmentName); // 准备好fragment
            transaction.hide(fragment);
        }
        if (!transaction.isEmpty()) {
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        // 保存新创建的fragment
        fragments.append(index, fragment);
        return fragment;
    }

    /**
     * 隐藏所有的fragment
     */
    public void hiddenAllFragment() {
        // Keys in fragments are the tab constants 0 to 3, so looping over positions and calling
        // get(index) reaches each tab slot; null slots are skipped.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        for (int index = 0; index < fragments.size(); index++) {
            Fragment fragment = fragments.get(index);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }

        transaction.commitAllowingStateLoss();
    }
    
	private boolean isFoucusOnTab(int tabIndex) {
        return currIndex == tabIndex;
    }
    
    private boolean isFoucusTabExsit(int tabIndex) {
        return isTabExsit(tabIndex) && isFoucusOnTab(tabIndex);
    }
    
    /**
     * The community tab is hosted by InfoBoxFragment. An index outside the four constants leaves
     * both fields null.
     */
    private FragmentInfo getFragmentInfo(int tabIndex) {
    	FragmentInfo fragmentInfo = new FragmentInfo();
    	switch (tabIndex) {
    	case LOCAL_INDEX:
    		fragmentInfo.fragment = getLocalContainerFragment();
    		fragmentInfo.name = LocalContainerFragment.class.getName();
    		break;
    	case FIND_INDEX:
    		fragmentInfo.fragment = getFindFragment();
    		fragmentInfo.name = FindFragment.class.getName();
    		break;
    	case SQUARE_INDEX:
    		fragmentInfo.fragment = getInfoBoxFragment();
    		fragmentInfo.name = InfoBoxFragment.class.getName();
    		break;
    	case MY_INDEX:
    		fragmentInfo.fragment = getMyFragment();
    		fragmentInfo.name = MyFragment.class.getName();
    		break;
    	}
    	
    	return fragmentInfo;
    }
    
    /**
     * Pair of a tab fragment and the tag name it is added under, returned by getFragmentInfo.
     */
    private class FragmentInfo {
    	
    	Fragment fragment;
    	
    	String name;
    	
    }
    

    /**
     * 页面跳转
     *
     * @param isOnCreateTheme
     * @param index
     */
    public boolean fragmentJump(boolean isOnCreateTheme, int index) {
        // Must run while currIndex still names the previous tab, because that fragment is hidden
        // in the same transaction that shows the new one. A newly created fragment gets
        // enableShouldLogEvent, while only one that already existed gets refreshAd.
        Fragment fragment = fragments.get(index);
        boolean isFragmentExsit = true;
        if (fragment == null) {
            fragment = addFragment(index);
            ((BaseFragment) fragment).enableShouldLogEvent();
            isFragmentExsit = false;
        }
       
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (currIndex != index) {
            Fragment toHiddenFragment = fragments.get(currIndex);
            if (toHiddenFragment != null) {
                trans.hide(toHiddenFragment);
            }
        }
        trans.show(fragment);
        trans.commitAllowingStateLoss();
        
        if (isFragmentExsit) {
            refreshAd(index);
        }
        
		return false;
    }
    
    private void refreshAd(final int tabIndex) {
    	switch (tabIndex) {
    	// Only the news and My tabs reload an ad here; community and discover have none.
    	case LOCAL_INDEX:
    		getLocalContainerFragment().refreshLocalAdWebView();
    		break;
    	case SQUARE_INDEX:
    		break;
    	case MY_INDEX:
    		getMyFragment().refreshAd();
    		break;
    	}
    }

    private SquareFragment getSquareFragment() {
        SquareFragment fragment = (SquareFragment) getSupportFragmentManager().findFragmentByTag(
                SquareFragment.class.getName());
        if (fragment == null) {
            fragment = new SquareFragment();
        }
        return fragment;
    }

    private InfoBoxFragment getInfoBoxFragment() {
        InfoBoxFragment fragment = (InfoBoxFragment) getSupportFragmentManager().findFragmentByTag(
                InfoBoxFragment.class.getName());
        if (fragment == null) {
            fragment = new InfoBoxFragment();
        }
        return fragment;
    }

    /**
     * Like the other getters, returns the fragment attached under its class-name tag or a new
     * instance that is only attached once addFragment adds it.
     */
    private LocalContainerFragment getLocalContainerFragment() {
        LocalContainerFragment fragment = (LocalContainerFragment) getSupportFragmentManager()
                .findFragmentByTag(
                        LocalContainerFragment.class.getName());
        if (fragment == null) {
            fragment = new LocalContainerFragment();
        }
        return fragment;
    }

    private FindFragment getFindFragment() {
        FindFragment fragment = (FindFragment) getSupportFragmentManager().findFragmentByTag(
                FindFragment.class.getName());
        if (fragment == null) {
            fragment = new FindFragment();
        }
        return fragment;
    }

    private MyFragment getMyFragment() {
    	MyFragment fragment = (MyFragment) getSupportFragmentManager().findFragmentByTag(
                MyFragment.class.getName());
    	
    	// Only a newly created instance receives myActiveModuleState as arguments; an attached
    	// fragment keeps the arguments it already has.
    	if (fragment == null) {
    		fragment = new MyFragment();
    		Bundle myFragmentBundle = new Bundle();
    		myFragmentBundle.putParcelableArrayList("my_active_module_state", myActiveModuleState);
    		fragment.setArguments(myFragmentBundle);
    	}
    	
        return fragment;
    }

    /**
     * 获取当前应显示的tab下标
     *
     * @param bundle
     * @return
     */
    private int getFocusIndex(Bundle bundle) {
    	// With saved state the stored index is used, and getInt falls back to 0 (LOCAL_INDEX) if
    	// the key is missing.
    	if (bundle == null) {
            return getFocusIndex();
    	}
        return bundle.getInt(CURR_INDEX);
    }
    
    private int getFocusIndex() {
    	// Without saved state: community for a non-operating site or when the intent asks for
    	// SQUARE_INDEX, otherwise news. Example: an extra of 2 on an operating site gives
    	// LOCAL_INDEX.
    	return isNonOperatingSite() || getIntBundle("main_activity_index", LOCAL_INDEX) == SQUARE_INDEX
                ? SQUARE_INDEX : LOCAL_INDEX;
    }
    
    private boolean isNonOperatingSite() {
    	return OperatingSiteFactory.getInstance().isNonOperatingSite();
    }
    
    /**
     * 获取最新的消息通知
     */
    private void getUserNewTip() {	
		// Fetches the message count and fan status; onRestoreInstanceState, getNewTip and login()
		// use it.
		getNewMsgNum();
    	getNewFansNum();
    }

	/**
	 * Redraws both badges from the counts already stored, without fetching.
	 */
	private void updateUserNewTip() {
		updateMsgTabNewTip();
        updateMyTabNewTip();
	}
    
    /**
     * 登录后刷新各页状态
     */
    private void login() {
        // Login handler: fetches fresh counts, clears the message cache, notifies created My and
        // discover tabs, restarts the treasure-box check in promotion mode and refreshes coupon
        // counts.
        getUserNewTip();
        
        LocalCacheFactory.getInstance().cleanCache("msgcache");
        	
        if (isTabExsit(MY_INDEX))
            getMyFragment().login();

        if (isTabExsit(FIND_INDEX))
            getFindFragment().login();

        if (PromotionManager.getInstance().isPromotionMode()) {
            hiddenBoxTip();
            treasureBox.startCheck();
        }
        
        getUserCouponInfo();
    }

    private void showNewFansTip(boolean hasNewTip){
    	updateMyTabNewTip();
    	// The tab dot is always redrawn; the My page's own indicator only when that fragment
    	// exists.
    	if(!isTabExsit(MY_INDEX)){
    		return;
    	}
    	
        getMyFragment().showNewFansTip(hasNewTip);
    }

    @SubscribeEBus(receiveKey = "ch_bus_update_city")
    public void updateCity() {
    	// City change: community is told over the bus, created My and discover fragments refresh,
    	// the title and promotion view update, the community tip hides and the treasure box
    	// restarts if its conditions hold.
    	if (isTabExsit(SQUARE_INDEX)) {
    		EBus.getInstance().post("ch_bus_switch_site");
    	}
    	
        if (isTabExsit(MY_INDEX)) {
        	getMyFragment().updateCity();
        	updateMyTabNewTip();
        }
        
        if (isTabExsit(FIND_INDEX)) {
        	getFindFragment().updateCity();
		}
        
        updateLocalTitleTextView();
        updatePromotionView();
		hiddenToSquareTip();

        startTreasureBox();
    }

    @SubscribeEBus(receiveKey = "update_promotion_mode")
    public void updatePromotionMode() {
        updatePromotionView();

        startTreasureBox();
    }

    /**
     * 当前是否显示头条页
     *
     * @return
     */
    public boolean isFocusOnLocal() {
        return isFoucusTabExsit(LOCAL_INDEX);
    }

    /**
     * 显示关注页
     */
    private void showMsgPage(boolean isOnCreateTheme) {
    	// Entering discover clears its red dot and content popup before switching.
    	hideFindNewTip();
        hideGoldShopTipDialog();
        updateWriteIcon(WRITE_BUTTON_DEFAULT_LEVEL);
        showFocusFragment(isOnCreateTheme, FIND_INDEX);
        updateTitleBarByTab(FIND_INDEX);
    }

    /**
     * 显示我的页
     */
    @SubscribeEBus(receiveKey = "ch_bus_switch_mine")
    public void toMinePage() {
        // Opening the My tab also hides the unused-coupon tip that showUnusedCouponTip raises.
        showFocusFragment(false, MY_INDEX);
        updateWriteIcon(WRITE_BUTTON_DEFAULT_LEVEL);
        updateTitleBarByTab(MY_INDEX);
        hideUnusedCouponTip();
    }

    @Override
    public void onClick(View v) {
        // Taps within the ClickEvent interval are dropped. For tab buttons the config check runs
        // only when the tap changes tab.
        if (ClickEvent.isFastClick() == true) {
            return;
        }
        switch (v.getId()) {
            // 头条
            case R.id.local:
                if (currIndex != LOCAL_INDEX) {
                    timingCheckConfig();
                }
                toLocalPage();
                break;
            // 帖子
            case R.id.square:
                if (currIndex != SQUARE_INDEX) {
                    timingCheckConfig();
                }
                toSquarePage();
                break;
            //小喇叭
            case R.id.messageIv:
                toMessageActivity();
                break;
            case R.id.dynamicTipTv:
            	toMessageActivity();
            	hiddenDynamicTip();
            	break;
            case R.id.dynamicCloseIv:
            	hiddenDynamicTip();
            	break;
            case  R.id.scanCodeIb:
                startCaptureActivity();
                break;
            // 关注
            case R.id.msg:
                if (currIndex != FIND_INDEX) {
                	timingCheckConfig();
                	// Opening discover by tab consumes the city-service badge and records that
                	// through CityServiceTip.put.
                	if (boxTipNtv.getVisibility() == View.VISIBLE) {
                		boxTipNtv.setVisibility(View.GONE);
                        CityServiceTip.put();
        			}
				}
                showMsgPage(false);
                break;
            // 我的
            case R.id.my:
                if (currIndex != MY_INDEX) {
                    timingCheckConfig();
                }
                toMinePage();
                break;
            // 写按钮
            case R.id.write_main:
            	writeBtnOnClick();
                break;
            case R.id.searchRl:
                rightBtnClick();
                break;
            default:
                break;
        }
    }

    /**
     * 显示帖子页
     */
    public void toSquarePage() {
    	// Also reached from onNewIntent and the jump_to_talk_page event; it hides the community
    	// tip raised by showToSquareTip.
    	hideGoldShopTipDialog();
        showFocusFragment(false, SQUARE_INDEX);
        updateWriteIcon(WRITE_BUTTON_DEFAULT_LEVEL);
        hiddenToSquareTip();
        updateTitleBarByTab(SQUARE_INDEX);
    }

    /**
     * 显示首页
     */
    public void toLocalPage() {
    	hideGoldShopTipDialog();
        showFocusFragment(false, LOCAL_INDEX);
        // A named news sub-tab means a forum channel is open, whose write icon depends on whether
        // it is a video forum.
        if (TextUtils.isEmpty(getCurrentTabName())) {
            updateWriteIcon(WRITE_BUTTON_DEFAULT_LEVEL);
        } else {
            setWriteIconWithForum();
        }
        updateTitleBarByTab(LOCAL_INDEX);
    }

    /**
     * 显示新版头条页面
     */
	public void toNewsPage() {
		// The first pager item is selected before switching; if that throws, the exception is
		// printed and the tab does not change.
		try {
			getLocalContainerFragment().updateViewPagerItem(0);
			toLocalPage();
        } catch (Exception e) {
			e.printStackTrace();
        }
	}
    
    /**
     * 隐藏我的页的购物中心tips
     */
	private void hideGoldShopTipDialog(){
		
		if(isTabExsit(MY_INDEX)){
			getMyFragment().dismissGoldShopTipDialog();
		}
	}
    
	private void startEditActivityWithForum() {
		PublishCheck publishCheck = new PublishCheck(this);
		// The editor opens only after the forum check completes, with the forum code it returns
		// and that forum's alias.
		publishCheck.forumGeneralPostCheck(getCurrentTabName(), new PublishCheck.PublishListener() {

			@Override
			public void onComplete(String forumCode) {
				aLiYunStatisticsToEditWithForum();
				Intent intent = new Intent(MainActivity.this, EditActivity.class);
                intent.putExtra("from", "Section");
                intent.putExtra("enter_edit_type", 5);
                intent.putExtra("forum_code", forumCode);
                intent.putExtra("forum_name", ForumFactory.getInstance().getForumAlias(forumCode));
                startActivity(intent);
                ActivityJump.startActivityFromBottom(MainActivity.this);
			}
		});
	}
	
	private void startVideoRecordActivity(String from, String fromData) {
		if (videoHelper == null) {
			videoHelper = new VideoHelper();
		}
		
		VideoPostInfo videoPostInfo = null;
		
        // Forum details are attached only on the news tab with a named sub-tab; otherwise the
        // video post carries empty content.
        if (currIndex == LOCAL_INDEX) {
        	String forumCode = getCurrentTabName();
            if (TextUtils.isEmpty(forumCode)) {
                videoPostInfo = getVideoPostInfo(false, null);
            } else {
            	videoPostInfo = getVideoPostInfo(true, forumCode);
            }
        } else {
        	videoPostInfo = getVideoPostInfo(false, null);
        }
        
		videoHelper.startRecordActivity(this, from, fromData, videoPostInfo);
	}

    /**
     * 获取消息通知
     *
     */
    private void getNewMsgNum() {
    	
    	// Both success and failure redraw the badge from NewMsgTips' stored count, so a failed
    	// fetch still shows the last known value.
    	NewMsgTips.getInstance().getNewMsgNum(
    			new NewMsgTips.MsgListener() {
					@Override
					public void onSuccess(int newMsgNum) {
						updateMsgTabNewTip();
					}
					
					@Override
					public void onFailure() {
						updateMsgTabNewTip();
					}
				});
    }
    
    /**
     * 获取新的回复数
     */
    private void getNewCommentNum() {
    	// Unlike getNewMsgNum, failures here and in the mention and gift fetches leave the badge
    	// unchanged.
    	NewMsgTips.getInstance().getNewCommentNum(this, new NewMsgTips.MsgListener() {
			
			@Override
			public void onSuccess(int newMsgNum) {
				updateMsgTabNewTip();
			}
			
			@Override
			public void onFailure() {
				
			}
		});
    }
    
    /**
     * 获取新的@我的消息数
     */    
    private void getNewMentionNum() {
    	NewMsgTips.getInstance().getNewMentionNum(new NewMsgTips.MsgListener() {
			
			@Override
			public void onSuccess(int newMsgNum) {
				updateMsgTabNewTip();
			}
			
			@Override
			public void onFailure() {
				
			}
		});
    }
    
    /**
     * 获取新的礼物数
     */
    private void getNewGiftNum() {
    	NewMsgTips.getInstance().getNewGiftNum(this, new NewMsgTips.MsgListener() {
			
			@Override
			public void onSuccess(int newMsgNum) {
				updateMsgTabNewTip();
			}
			
			@Override
			public void onFailure() {
				
			}
		});
    }
    
    /**
     * 获取新的粉丝数
     */
    private void getNewFansNum() {
    	NewTips.getInstance(this).getFansStatus(new NewTips.GetStatusListener() {
			
			@Override
			public void onSuccess(boolean hasNewFans) {
				showNewFansTip(hasNewFans);
			}
		});
    }
    
    @SubscribeEBus(receiveKey={"update_user_new_coupon_num","update_user_new_goods_num"})
    public void updateMyTabNewTip() {
    	// Also triggered by the coupon and goods count bus keys; the dot follows NewTips' cached
    	// flag.
    	if (NewTips.getInstance(this).hasNewFromCache()) {
    		mainTabs[MY_INDEX].showTip();
		} else {
			mainTabs[MY_INDEX].hiddenTip();
		}
    }

    /**
     * 根据未读消息数目显示或隐藏消息数目
     */
    public void updateMsgTabNewTip() {
        // Example: 0 unread hides the badge row and any friend-activity tip, while 3 shows the row
        // with that number.
        int unReadMsgCount = NewMsgTips.getInstance().getNewMsgNum();
        messageUnreadNumTv.setTipNum(unReadMsgCount);
        if(unReadMsgCount > 0){
        	showMessageUnreadLl();
        } else{
        	hideMessageUnreadLl();
        }
    }
    
    private void showMessageUnreadLl() {
    	messageUnreadLl.setVisibility(View.VISIBLE);
    	
    	// dynamicRl's tag marks that the friend-activity tip was already raised during this
    	// activity's life, so this path does not raise it again; dynamicTipTv's tag marks it
    	// pending for titleChange.
    	if (dynamicRl.getTag() != null && (Boolean)dynamicRl.getTag()) {
    		return;
    	}
    	
    	if (isNeedShowFriendDynamicTip()) {
    		dynamicRl.setVisibility(View.VISIBLE);
    		dynamicRl.setTag(true);
    		dynamicTipTv.setTag(true);
		}
    }
    
    private void hideMessageUnreadLl() {
    	messageUnreadLl.setVisibility(View.GONE);
    	if (dynamicRl.getVisibility() == View.VISIBLE) {
			hiddenDynamicTip();
		}
    }
    
    /**
     * Clearing the pending tag stops titleChange from showing the tip again on return to the news
     * tab.
     */
    private void hiddenDynamicTip() {
    	dynamicRl.setVisibility(View.GONE);
    	dynamicTipTv.setTag(false);
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the write button opens the camera; returning true consumes the event so
        // no click follows.
        switch (v.getId()) {
            case R.id.write_main:
            	startCamera();
                break;
            default:
                break;
        }
        return true;
    }
    
    private void startCamera() {
        // 没登录，弹登录框，返回
        if (MyApplication.getInstance().getAccessToken() == null) {
			LoginManager.getInstance().login(this);
            return;
        }
        // 没有sd卡，返回
        String status = Environment.getExternalStorageState();
        // The photo is written under DCIM/Camera on external storage, so capture needs a signed-in
        // user and mounted storage. picPath is set before launch and saved in onSaveInstanceState,
        // so it survives recreation while the camera runs.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            showToast(R.string.edit_no_sd_card);
            return;
        }
        String savePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
        Utility.checkDirExsit(savePath);
    	File file = new File(savePath, getPhotoFileName());
        picPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, PHOTO_WITH_CAMERA);
    }
    
    private static final int PHOTO_WITH_CAMERA = 1010;

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Name pattern: IMG_, then date and time to the second, then .jpg, in the default locale
        // and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and only PHOTO_WITH_CAMERA is handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PHOTO_WITH_CAMERA:
            	takePhotoComplete(); // 拍照完成
                break;
            default:
                break;
        }
    }
    
    private void takePhotoComplete() {
    	// Needs both a recorded path and a file actually written by the camera before the editor
    	// opens in image mode.
    	if (picPath == null) {
            return;
        }
        if (!new File(picPath).exists()) {
            return;
        }
        Intent intent = new Intent(MainActivity.this, EditActivity.class);
        intent.putExtra("enter_edit_type", 1);
        intent.putExtra("image_path", picPath);
        startActivity(intent);
        ActivityJump.startActivityFromBottom(MainActivity.this);
    }

    public void rightBtnClick() {
		String currTabName = getCurrentTabName();
		// The job-search channel gets its own forum search screen; every other case opens the
		// general search.
		if (currIndex == LOCAL_INDEX && !TextUtils.isEmpty(currTabName)
				&& currTabName.equals("找工作")) {
			// 当前是找工作栏目
			Intent intent = new Intent(getActivity(),
					SearchForumInfoActivity.class);
			intent.putExtra("forum_code", "找工作");
			intent.putExtra("forum_name", "找工作");
			startActivity(intent);
		} else {
			ActivityJump.startSearchActivity(this);
		}
    }
    
    private void aLiYunStatisticsLocalFragment(){
    	AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(null, LocalFragment.class.getSimpleName(), null);
    }

    private void aLiYunStatisticsToEdit() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("PublishInfo", EditActivity.class.getSimpleName(), null);
    }

    /**
     * Logs the open news sub-tab as the forum code, null when the news tab does not exist.
     */
    private void aLiYunStatisticsToEditWithForum() {
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("ForumCode", getCurrentTabName());
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("PublishInfo", "NavForum", params);
    }
    
    /**
     * 设置消息接收监听器
     */
    private void setMessageListener(){
    	CIMManager.getInstance().addAdvancedMsgListener(msgListener);
    }
    
    /**
     * 收到消息通知，则刷新消息数
     */
    private void refreshMessageNum(){      
    	// Runs on every incoming IM message; only the private-message count is refreshed before
    	// the badge is redrawn.
    	NewMsgTips.getInstance().refreshNewPrivateMsgNum(new NewMsgTips.MsgListener() {
    		@Override
    		public void onSuccess(int newMsgNum) {
    			updateMsgTabNewTip();
    		}
    		
    		@Override
    		public void onFailure() {
    		}
    	});
    }
    
    private void eventLogin(final MessageEvent event)
    {
    	// A nonzero result leaves the listener and count untouched.
    	if(event.getResult() != 0)
    	{
    		return;
    	}
    	
    	setMessageListener();
    	refreshMessageNum();
    }
    
    @Subscribe
    public void onEvent(final MessageEvent event)
    {
    	// Events are matched by message string; unmatched ones are ignored.
    	if (event.message.equals("im_login")) {
			eventLogin(event);
		}else if (event.message.equals("receive_message_push")) {
			delayImLogin();
		}else if (event.message.equals("update_user_info")) {
			if(event.getData() != null)
			{
				updateUserInfo((String)event.getData());
			}
		}else if (event.message.equals("update_my_tab_icon")) {
			updateMyTabIcon(event);
		}else if(event.message.equals("update_main_msg_tip")){
			updateMsgTabNewTip();
		}
    }

	private void updateMyTabIcon(final MessageEvent event) {
		try {
			// Event data must be a Boolean: true switches to the audio icon set, false back to the
			// normal one. Null or non-Boolean data throws inside the try and is only printed.
			if ((Boolean)event.getData()) {
	        	updateMyTabAudioIcon();
			} else {
				updateMyTabCommonIcon();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateMyTabCommonIcon() {
		tabRes[MY_INDEX] = "tab_myinfo";
	    tabSelectedRes[MY_INDEX] = "tab_myinfo_selected";
	    if (currIndex == MY_INDEX) {
	    	mainTabs[MY_INDEX].setTabSelected("tab_myinfo_selected", R.drawable.tab_my_selector);
		} else {
			mainTabs[MY_INDEX].setTabUnselected("tab_myinfo", R.drawable.tab_my_selector);
		}
	}
	
	private void updateMyTabAudioIcon() {
    	tabRes[MY_INDEX] = "tab_myinfo_audio";
    	tabSelectedRes[MY_INDEX] = "tab_myinfo_audio_selected";
    	if (currIndex == MY_INDEX) {
			mainTabs[MY_INDEX].setTabSelected("tab_myinfo_audio_selected", R.drawable.tab_my_audio_selector);
		} else {
			mainTabs[MY_INDEX].setTabUnselected("tab_myinfo_audio", R.drawable.tab_my_audio_selector);
		}
	}
    
    /**
     * 用户接收到推送，则重新登录IM服务
     */
    private void delayImLogin(){
    	// Posting through the title view runs the IM login later on the main thread; before views
    	// exist the push is ignored.
    	if (title == null) {
    		return;
		}
    	title.post(new Runnable() {
			
			@Override
			public void run() {
				imLogin();
			}
		});
    	
    }
    
    /**
     * 登录IM服务器
     */
    private void imLogin()
    {
		CIMManager.getInstance().login();
    }

    private void writeBtnOnClick(){
    	aliLogWriteBtnClick();
    	String currTabName = getCurrentTabName();
        NavBarTabCacheInfo currNavBarTabInfo = getCurrentNavBarTabInfo();
    	// Order: outside news or with no sub-tab, the headline channel, the city-outside channel
    	// or a linked video or novel page open the type picker; a video forum records video; job
    	// and secondhand forums run the publish check; any other forum gets the edit options
    	// dialog.
    	if (currIndex != LOCAL_INDEX || TextUtils.isEmpty(currTabName)) {
    		showPostInfoTypePopWin();
    	} else if (TextUtils.equals(currTabName, "头条")) { // 头条
    		showPostInfoTypePopWin();
    	} else if (ForumIdentify.isVideoForum(currTabName)) {	// 视频
    		publishCheck(currTabName, "VideoSection", null);
    	} else if (ForumIdentify.isJobForum(currTabName) || ForumIdentify.isSecondhandForum(currTabName)) {
			publishCheck(currTabName, null, null);
		} else if (ForumIdentify.isChengWai(currTabName)) {
    		showPostInfoTypePopWin();
		} else if (currNavBarTabInfo != null && !TextUtils.isEmpty(currNavBarTabInfo.getPageLinkUrl())
				&& (ForumIdentify.isTTVideo(currNavBarTabInfo.getPageLinkUrl())
				        || ForumIdentify.isTTNovel(currNavBarTabInfo.getPageLinkUrl()))) {
			// 头条视频或小说
			showPostInfoTypePopWin();
		} else {
    		showEditOptionDialog(currTabName);
    	}
    }

	private void publishCheck(String checkForum, String from, String fromData) {
		// Three-argument form: publishes to whatever forum code the check hands back.
		publishCheck.check(checkForum, new PublishCheck.PublishListener() {

			@Override
			public void onComplete(String forumCode) {
				forumPublish(forumCode, from, fromData);
			}
		});
	}
    
    private void publishCheck(String typeTag, String checkForum, String from, String fromData) {
        
		// Four-argument form: checks against checkForum but publishes as typeTag. Example:
		// publishCheck("视频", currentTab, "Section", currentTab) checks the open forum yet starts
		// video recording.
		publishCheck.check(checkForum, new PublishCheck.PublishListener() {
			
			@Override
			public void onComplete(String forumCode) {
				forumPublish(typeTag, from, fromData);
			}
		});
	}
    
	private void forumPublish(String forumCode, String from, String fromData) {
		// For job and secondhand forums the forum page opens first unless it is already the open
		// news sub-tab, then the web posting screen on top; startActivityNoAnimation runs only
		// when the forum page was opened.
		if (ForumIdentify.isVideoForum(forumCode)) { // 视频
			startVideoRecordActivity(from, fromData);
		} else if (ForumIdentify.isJobForum(forumCode)) { // 找工作
			boolean isJumpForum = isFocusOnJumpForum(forumCode);
			if (!isJumpForum) {
				ActivityJump.startForumActivity(this, forumCode, from, fromData);
			}
			ActivityJump.startFindJobWebActivity(this);
			if (!isJumpForum) {
				ActivityJump.startActivityNoAnimation(this);
			}
    		aLiYunStatisticsToEditWithForum();
		} else if (ForumIdentify.isSecondhandForum(forumCode)) { // 二手闲置
			boolean isJumpForum = isFocusOnJumpForum(forumCode);
			if (!isJumpForum) {
				ActivityJump.startForumActivity(this, forumCode, from, fromData);
			}
			ActivityJump.startUsedIdleWebActivity(this);
			if (!isJumpForum) {
				ActivityJump.startActivityNoAnimation(this);
			}
			aLiYunStatisticsToEditWithForum();
		} else if (ForumIdentify.isLoveForum(forumCode)) {
			ActivityJump.startEditLoveInfoActivity(this);
		}
	}
    
    private void aliLogWriteBtnClick() {
    	// Only the news and community tabs are logged; discover and My produce no event.
    	if (currIndex == MainActivity.LOCAL_INDEX) {
    		String currTabName = getCurrentTabName();
			if (TextUtils.isEmpty(currTabName)) {
				aliLogWriteBtnClick("News", null);
			} else if (TextUtils.equals(currTabName, "城外")) {
				aliLogWriteBtnClick("Forum", null);
			} else {
				aliLogWriteBtnClick("Forum", currTabName);
			}
		} else if (currIndex == MainActivity.SQUARE_INDEX) {
			aliLogWriteBtnClick("Talk", null);
		}
	}
    
    private void aliLogWriteBtnClick(String eventName, String forumName) {
    	AliLogParams logParams = new AliLogParams();
    	if (forumName != null) {
    		logParams.put("ForumName", forumName);
		}
    	AliLogHelper.getInstance().customEvent(eventName, "Post", logParams);
    }
    
    /**
     * 显示发布选项对话框
     *
     * @param tabName
     */
    private void showEditOptionDialog(String tabName) {
        // 指定写文章类版块，单独处理
        boolean isStartSpecialActivity = getLocalContainerFragment().startSpecialPubActivity();
        // A forum with its own publishing screen takes over the press entirely; the dialog is also
        // skipped while the activity is finishing.
        if (isStartSpecialActivity) {
        	aLiYunStatisticsToEditWithForum();
            return;
        }
        if (isFinishing()) {
            return;
        }
        int itemsId = R.array.edit_menu_more;
        // These two channels use the shorter edit_menu array; choices 0, 1 and 2 map to plain
        // post, video and article.
        if (tabName.equals("顺风车") || tabName.equals("租房")) {
            itemsId = R.array.edit_menu;
        }
        String[] items = getResources().getStringArray(itemsId);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        startEditActivityWithForum();
                        break;
                    case 1:
                    	publishCheck("视频", getCurrentTabName(), "Section", getCurrentTabName());
                        break;
                    case 2:
						startEditArticleActivityWithForum();
                        break;
                }
            }
        };
        builder.setSingleChoiceItems(items, listener);
        builder.create().show();
    }

    /**
     * 显示发布类型选择弹窗
     */
    private void showPostInfoTypePopWin() {
        timingCheckConfig();
        // Created once and reused. Type 0 only logs, types 1, 3 and 4 run the publish check for
        // video, job and secondhand, and other types do nothing.
        if (postInfoTypePopWin == null) {
            postInfoTypePopWin = new PostInfoTypePopWin(this);
            postInfoTypePopWin.setOnTypeSelectListener(new PostInfoTypePopWin.OnTypeSelectListener() {

                @Override
                public void typeSelect(int type) {
                    switch (type) {
                        case 0:
                            aLiYunStatisticsToEdit();
                            break;
                        case 1:
                            publishCheck("视频", null, "PostSelect", null);
                            break;
                        case 3:
                            publishCheck("找工作", null, null);
                            break;
                        case 4:
                            publishCheck("二手闲置", null, null);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        postInfoTypePopWin.showAtLocation(write, Gravity.TOP, 0, 0);
    }

    private void timingCheckConfig() {
        new ConfigDataEntries().timingCheckConfig();
    }

    private VideoPostInfo getVideoPostInfo(boolean hasForum, String forumCode) {
        VideoPostInfo videoPostInfo = new VideoPostInfo();
        VideoPostContent content = new VideoPostContent();
        // Forum code and alias are set only when hasForum is true; otherwise the content object
        // stays empty.
        if (hasForum) {
            content.setForumCode(forumCode);
            content.setForumName(ForumFactory.getInstance().getForumAlias(forumCode));
        }
        videoPostInfo.setContent(content);
        return videoPostInfo;
    }

    /**
     * 根据等级设置写按钮图标
     */
    public void updateWriteIcon(int level) {
        // The video icon wins over any theme; otherwise the theme image or the default drawable is
        // used.
        if (level == WRITE_BUTTON_VIDEO_LEVEL) {
            write.setImageResource(R.drawable.btn_write_main_video);
        } else if (themeFactory.isNeedUseTheme()) {
            themeFactory.showWriteImageView(write);
        } else {
            write.setImageResource(R.drawable.btn_write_main);
        }
    }

    public void setWriteIconWithForum() {
        // Acts only when the news tab exists and is focused.
        if (!isFoucusTabExsit(LOCAL_INDEX)) {
            return;
        }
        if (ForumIdentify.isVideoForum(getCurrentTabName())) {
            updateWriteIcon(WRITE_BUTTON_VIDEO_LEVEL);
        } else {
            updateWriteIcon(WRITE_BUTTON_DEFAULT_LEVEL);
        }
    }

    public void changeSearchHint(String tabName) {
        if (!TextUtils.isEmpty(tabName) && tabName.equals("找工作")) {
            searchHintTv.setText(R.string.search_hint_job);
        } else {
            searchHintTv.setText(R.string.search_hint);
        }
    }
    
    
    /**
     * 显示写按钮弹出菜单
     */
    private void showWriteMenu(){
        // Created once; each showing reads the love-member flag again from UserInfo.
        if (lovePopWin == null) {
            lovePopWin = new LoveSelectPopWin(this);
            lovePopWin.setPublishListener(new LoveSelectPopWin.PublishListener() {

                @Override
                public void onLove(boolean hasSec) {
                    publishCheck("找对象", null, null);
                }

                @Override
                public void onGeneral() {
                    boolean isStartSpecialActivity = getLocalContainerFragment().startSpecialPubActivity();
                    if (isStartSpecialActivity) {
                    	aLiYunStatisticsToEditWithForum();
                        return;
                    }
                    startEditActivityWithForum();
                }
            });
        }
        // 获取是否为爱情站会员
        boolean isLoveMember = isLoveMember();
        // 显示popWin
        lovePopWin.showPopWindow(write, isLoveMember);
    }
    
    private boolean isLoveMember() {
    	UserInfo userInfo = new UserInfo(this);
    	return userInfo.getIsLoveMember();
	}
    
    private String getCurrentTabName() {
        // Null when the news tab was never created, which callers handle through
        // TextUtils.isEmpty.
        return isTabExsit(LOCAL_INDEX) ? getLocalContainerFragment().getCurrentTabName() : null;
    }

    private NavBarTabCacheInfo getCurrentNavBarTabInfo() {
        return isTabExsit(LOCAL_INDEX) ? getLocalContainerFragment().getCurrentNavBarTabInfo() : null;
    }

    private void initPostGuideTip() {
    	AppStatus appStatus = AppStatus.getInstance(this);
    	long time = appStatus.getPostMsgLastTime();
    	long currTime = System.currentTimeMillis();
    	// The first run only stores the current time; later runs compare the elapsed time with
    	// getGuidePostTipMaxTime.
    	if (time <= 0) {
    		appStatus.savePostMsgLastTime(currTime);
    		return;
		} 
    	long diffTime = currTime - time;
    	long postMsgMaxTime = getGuidePostTipMaxTime();
    	if (diffTime < postMsgMaxTime) {
    		return;
		} else if (diffTime == postMsgMaxTime) {
		} else {
		}
    }

	private int getGuidePostTipMaxTime() {
    	// 5*24*60*60*1000 = 432,000,000 ms in release builds, 120,000 ms otherwise; both fit in
    	// int.
    	return Configure.getInstance().isReleaseVersion() ? 5 * 24 * 60 * 60 * 1000 : 2 * 60 * 1000;
	}
    
    /**
	 * 初始化"我的"页tab图标，音频播放时使用音频图标
	 */
	private void initMyTabIcon() {
		
		int stauts = AudioPlayerManager.getInstance().getCurrentState();
		
		// These player states select the audio icon set for the My tab; any other state uses the
		// normal one.
		if (stauts == 2 
				|| stauts == 3 
				|| stauts == 5
				|| stauts == 8) {
			updateMyTabAudioIcon();
		} else {
			updateMyTabCommonIcon();
		}
	}

	private void setTheme() {
    	if (!themeFactory.isNeedUseTheme()) {
			return;
		}
    	
		// On API 23 and above the themed navbar image goes into themeBgIv, which
		// setLightFullScreen sizes to cover the status bar, and the title layers turn transparent;
		// older versions draw it into titleBgIv.
		if (Build.VERSION.SDK_INT >= 23) {
			themeFactory.showImage(binding.themeBgIv, "navbar_bg_x");
			titleBgIv.setBackgroundResource(R.drawable.transparent);
			lyTitle.setBackgroundColor(getColor(R.color.transparent));
		} else {
			themeFactory.showImage(titleBgIv, "navbar_bg");
		}

    	themeFactory.showWriteImageView(write);
    	themeFactory.showImage(scanCodeIb, "navbar_scan_code");
    	themeFactory.setNavText(title);
    	
    	// Every tab is reset to its unselected themed image; showFocusFragment marks the focused
    	// one afterwards.
    	for (int i = 0; i < mainTabs.length; i++) {
    		mainTabs[i].setTabUnselected(tabRes[i]);
    	}
    	themeFactory.showImage(messageIv, "navbar_message");

		MainTabView postInfoMainTabView = (MainTabView) findViewById(R.id.postInfoMainTabView);
		ImageView mainTabViewBgIv = (ImageView) findViewById(R.id.mainTabViewBgIv);
		postInfoMainTabView.setTabUnselected(getResources().getString(R.string.edit_posts));
		themeFactory.showImage(mainTabViewBgIv, "tab_bg");

		ImageView searchIconIv = (ImageView) findViewById(R.id.searchIconIv);
    	themeFactory.showImage(searchIconIv, "navbar_search_icon");
		themeFactory.setNavSearchText(searchHintTv);
		themeFactory.setSearchBackground(searchRl);
	}
    
    private void showScanCodeIb() {
    	scanCodeIb.setVisibility(View.VISIBLE);
	}
    
    private void hideScanCodeIb() {
    	scanCodeIb.setVisibility(View.GONE);
	}
    
    
    private void showSearchRl() {
		
		if (searchRl.getVisibility() != View.VISIBLE) {
			searchRl.setVisibility(View.VISIBLE);
		}
	}
    
    private void updateUserInfo(final String result){
    	// Only the result string set refreshes the My page decoration.
    	if (!result.equals("set")) {
    		return;
		}
        if(isTabExsit(MY_INDEX)){
            getMyFragment().setDecoration();
        }
    }
    
    public View getContentLayout(){
    	return findViewById(R.id.content);
    }
    
	private RelativeLayout searchRl;
	private TextView toSquareTv;
	private ImageView unusedCouponTipIv;
    
    /**
	 * 获取用户的帐号信息
	 */
	private void getAccountInfo() {
		
		// Only signed-in users are checked.
		if (MyApplication.getInstance().getAccessToken() == null) {
			return;
		}
		
		UserService userService = new UserService();
		
		userService.getUserAccountInfo(ServerInterfaceType.UserThirdAccount,
				new OnSuccessfulListener<UserAccountInfoResponse>() {

					@Override
					public void onSuccessful(
							UserAccountInfoResponse userAccountInfo,
							DataType arg1, Object... arg2) {
						
						// Continues only when state is 1 and a result is present.
						if (userAccountInfo.getState() != 1
								|| userAccountInfo.getResult() == null) {
							return;
						}
						
						showAccountSecurityTip(userAccountInfo.getResult()
								.getMobile());
					}
				});
	}
    
    /**
	 * 未绑定手机时，在主界面进行提示绑定手机
	 */
	private void showAccountSecurityTip(String mobile) {

		// An account with a bound mobile number ends here; the prompt is only for accounts without
		// one.
		if (TextUtils.isEmpty(mobile) == false) {
			return;
		}

		AccountSecurity security = new AccountSecurity(this);
		long loginTime = security.getTime();

		// 每次弹框提示周期
		if (System.currentTimeMillis() - loginTime < getAccountSecurityTipTime()) {
			return;
		}

		// The time is saved only after the dialog shows, so a failed show leaves the old mark for
		// the next check; exceptions are swallowed.
		try {
			new AccountBindTipDialog(this).show();

			// 保存时间
			security.saveTime();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 获取绑定手机提示周期，如果在调试状态，则使用为"ACCOUNT_SECURITY_TIP_TIME_DEBUG"，如果在正式状态，则使用"ACCOUNT_SECURITY_TIP_TIME"
	 * @return
	 */
	private long  getAccountSecurityTipTime(){
		
		return Configure.getInstance().isReleaseVersion() ? 
				ACCOUNT_SECURITY_TIP_TIME : ACCOUNT_SECURITY_TIP_TIME_DEBUG;
	}
	
	private void startCaptureActivity() {
		aliLogScanClick();
		RedirectManager.startScanActivity(this, "News");
	}
	
	public void handleGoldCoinTaskClickEvent(View view) {
		aliLogGoldCoinTaskClick();
		// checkLoginIfNecessaryDoCall runs doCall after its login check, and only then is the task
		// initialized and the click handled.
		LoginManager.getInstance().checkLoginIfNecessaryDoCall(this, new ILoginCheckCallback() {
			
			@Override
			public void doCall() {
				initGoldCoinTask();
				goldCoinTaskView.handleClickEvent(true);
			}
		});
	}
	
	private void delayCheckNotificationSwitch() {
		// Does nothing on a finishing or destroyed activity.
		if (isFinishing() || isDestroyed()) {
			return;
		}

		new NotifySwitchManager().checkNotifyDialogShow(new NotifySwitchManager.TipShowListener() {
			@Override
			public void onShow() {
				showNotifyTipPop();
			}
		});
	}

	private void showNotifyTipPop() {
		NotificationTipPopWin notificationTipPopWin = new NotificationTipPopWin(this);
		notificationTipPopWin.show(lyTitle);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	private void toMessageActivity() {
		ActivityJump.startMessageActivity(this);
	}
	
	private void reloadFindWeb() {
		if (isTabExsit(FIND_INDEX)) {
			getFindFragment().reloadUrl();
		}
	}
   
   private void showFindRedDotTip() {
	   mainTabs[FIND_INDEX].showTip();
   }
   
   private void hideFindRedDotTip() {
	   mainTabs[FIND_INDEX].hiddenTip();
   }
   
   private FindNewContentTipPopWin findNewContentTipPopWin;
   
   private void showFindNewContentTip(String content) {
	   
	   // Discover's content popup yields while the city-service badge or the unused-coupon tip is
	   // on screen.
	   if (boxTipNtv.getVisibility() == View.VISIBLE) {
		   return;
	   }
	   
	   if (unusedCouponTipIv.getVisibility() == View.VISIBLE) {
		   return;
	   }
	   
	   if (findNewContentTipPopWin == null) {
		   findNewContentTipPopWin = new FindNewContentTipPopWin(this);
	   }
	   
	   findNewContentTipPopWin.setTipContent(content);
	   ImageView findImageIcon = mainTabs[FIND_INDEX].getIconImageView();
	   findNewContentTipPopWin.show(findImageIcon);
   }
   
   private void hideFindNewContentTip() {
	   
	   if (findNewContentTipPopWin != null && findNewContentTipPopWin.isShowing()) {
		   findNewContentTipPopWin.dismiss();
	   }
   }
   
   private void hideFindNewTip() {
	   hideFindRedDotTip();
	   hideFindNewContentTip();
   }
   
   private void aliLogScanClick() {
	   AliLogParams logParams = new AliLogParams();
	   logParams.put("From", "News");
	   AliLogHelper.getInstance().customEvent("Scan", "ScanClick", logParams);
   }
   
   private void aliLogGoldCoinTaskClick() {
	   AliLogParams logParams = new AliLogParams();
	   String fromParams = null;
	   // From value: Square, Discover, News for the headline channel, Forum for other news
	   // sub-tabs, and News for the My tab.
	   if (currIndex == SQUARE_INDEX) {
		   fromParams = "Square";
	   } else if (currIndex == FIND_INDEX) {
		   fromParams = "Discover";
	   } else if (currIndex == LOCAL_INDEX){
		   fromParams = "头条".equals(getCurrentTabName()) ? "News" : "Forum";
	   } else {
		   fromParams = "News";
	   }
	   logParams.put("From", fromParams);
	   AliLogHelper.getInstance().customEvent("time_reward", "time_reward_click", logParams);
   }
   
   @Override
   protected void onResume() {
       super.onResume();
       
       // wakeUpFromBackstageType comes from the base class; value 4 posts the foreground event,
       // and 4 or 1 start the treasure-box check.
       if (wakeUpFromBackstageType() == 4) {
    	   // 发送回前台事件
           MessageEvent messageEvent = new MessageEvent("back_to_foregroud");
           EventBus.getDefault().post(messageEvent);
       }
       
       // 回前台或首次进入开启宝箱定时器
       if (wakeUpFromBackstageType() == 4
    		   || wakeUpFromBackstageType() == 1) {
    	   startTreasureBox();
       }
   }
   
   @Override
      protected boolean isResetPrePageName() {
          return false;
      }
   
   // 回到社区页隐藏toSquareTv
   public void hiddenSquareTip() {
       if (toSquareTv.getVisibility() == View.VISIBLE) {
           toSquareTv.setVisibility(View.GONE);
       }
   }
   
   // 显示提示去社区的tips
   public void showToSquareTip() {
	   if (findNewContentTipPopWin != null && findNewContentTipPopWin.isShowing()) {
		   findNewContentTipPopWin.dismiss();
	   }
	   
	   // The city name fills the text, with one city swapped for a display alias. leftMargin is
	   // 1.5 news-tab widths minus 58dp: a 270px tab gives 405px minus the pixel value of 58dp.
	   String cityName = SettingCacheUtils.getCityInfo().getCityName();
	   if (cityName.equals("景德镇")) {
		   cityName = "瓷都";
	   }
	   
	   toSquareTv.setVisibility(View.VISIBLE);
	   RelativeLayout.LayoutParams toSquareTvlp = (RelativeLayout.LayoutParams) toSquareTv.getLayoutParams();
	   toSquareTvlp.leftMargin = (int) ((mainTabs[LOCAL_INDEX].getWidth()*1.5) - Utility.dip2px(58));
	   toSquareTv.setLayoutParams(toSquareTvlp);
	   toSquareTv.setText("去看看" + cityName + "人都在聊什么吧~");
   }
   
   private void hiddenToSquareTip() {
       if (toSquareTv.getVisibility() == View.VISIBLE) {
           toSquareTv.setVisibility(View.GONE);
       }
   }
   
   private void setLocalTitleTextView() {
	   // The title is loaded from settings once; after that the cached text is reapplied unless on
	   // the My tab, and updateLocalTitleTextView reloads it after a city change.
	   if (TextUtils.isEmpty(localTitleText)) {
		   setLocalTitleText();
	   } else if (currIndex != MY_INDEX){
		   title.setText(localTitleText);
	   }
   }
   
   private void updateLocalTitleTextView() {
	   setLocalTitleText();
   }
   
   private void setLocalTitleText() {
	   String cityName = SettingCacheUtils.getCityInfo().getCityName();
       localTitleText = cityName;
       title.setText(localTitleText);
   }
   
   /**
    * TitleBar滑动时动态改变底边样式
    *
    * @param titleBarUtil TitleBarUtil
    * @param tabName tab下标
    */
   public void updateTitleBarBgByScroll(TitleBarUtil titleBarUtil, View view, int tabName) {
	   // Only the focused tab's scroll changes the bar, and never under a theme. The divider flag
	   // is stored per tab so updateTitleBarByTab can restore it when that tab returns.
	   if (currIndex != tabName) {
		   return;
	   }
	   
	   // 皮肤不改变TitleBar背景样式 
	   if (themeFactory.isNeedUseTheme()) {
		   return;
	   }
	   
	   titleBarUtil.scroll(view, titleBgIv);
	   
	   titleBarShowDivide[tabName] = titleBarUtil.isShowDivide();
   }
   
   private void updateTitleBarByTab(int tabName) {
	   
	   // 皮肤不改变TitleBar背景样式
	   if (themeFactory.isNeedUseTheme()) {
		   return;
	   }
	   
	   // Example: if news last scrolled far enough to show the divider, switching back to news
	   // uses ab_title_bg; a tab never scrolled stays white.
	   if (titleBarShowDivide[tabName]) {
		   titleBgIv.setBackgroundResource(R.drawable.ab_title_bg);
	   } else {
		   titleBgIv.setBackgroundResource(R.color.white);
	   }
   }
   
   @SubscribeEBus(receiveKey = "check_call_phone_permission")
    public void checkCallPhonePermission() {
        // The request targets the most recently created activity, which may be a screen above this
        // one; anything that is not a FragmentActivity is skipped.
        Activity currAct = MyApplication.getInstance().getRecentlyCreateActivity();
        if (!(currAct instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity activity = (FragmentActivity) currAct;
        new PermissionCheckAuxiliary().apply(activity, PermissionInfoUtil.getCallPhone(), null, null,
                Manifest.permission.CALL_PHONE);
    }

   @SubscribeEBus(receiveKey = "check_send_sms_permission")
   public void checkSendSmsPermission() {
       Activity currAct = MyApplication.getInstance().getRecentlyCreateActivity();
       if (!(currAct instanceof FragmentActivity)) {
           return;
       }

       FragmentActivity activity = (FragmentActivity) currAct;
       new PermissionCheckAuxiliary().apply(activity, PermissionInfoUtil.getSendSms(), null, null,
               Manifest.permission.SEND_SMS);
   }

	@SubscribeEBus(receiveKey = "ch_bus_jump_login")
	public void onEventJumpLogin() {
		RedirectUtils.startActivity(this, LoginActivity.class);
	}
   
   private void updatePromotionView(){
	   // In promotion mode a visible box is left alone and otherwise the discover dot hides.
	   // Outside promotion mode the timer stops and discover gets its normal name and icon back.
	   if (PromotionManager.getInstance().isPromotionMode()) {
		if (binding.treasureBoxLayout.treasureBoxFl.getVisibility() == View.VISIBLE) {
			return;
		}

		mainTabs[FIND_INDEX].hiddenTip();
	} else {
		if (treasureBox != null) {
			treasureBox.stopTimer();
		}
		mainTabs[FIND_INDEX].setTabName(R.string.main_find);
		hiddenBoxTip();
	}
   }
   
   // 宝箱
   private TreasureBox treasureBox;
   private String taskId; // 任务ID
   
   public void onTreasureBoxClick(View view) {
	   // Without a task id the box does nothing. Text equal to promotion_treasure_box means the
	   // box can open; otherwise the countdown tag, e.g. 1小时02分05秒, fills the remaining-time
	   // toast.
	   if (TextUtils.isEmpty(taskId)) {
		   return;
	   }
	   
	   String str = binding.treasureBoxLayout.treasureBoxTv.getText().toString();
	   if (str.equals(getString(R.string.promotion_treasure_box))) {
		   ActivityJump.startTaskCenterPromotionActivity(this, taskId, true);
	   } else {
		   ActivityJump.startTaskCenterPromotionActivity(this, taskId, false);
		   String numStr = (String) binding.treasureBoxLayout.treasureBoxTv.getTag();
		   if (numStr != null) {
			   showToast(String.format("还差%s可以开启", numStr));
		   } else {
			   showToast("还差" + str);
		   }
	   }
   }
   
   @SubscribeEBus(receiveKey = "treasure_box_task_receive_coins")
   public void receiveCoinsComplete(int pack) {
	   // Only a positive coin amount hides the box.
	   if (pack > 0) {
		   setTreasureBoxVisibility(View.GONE);
	   }
   }
   
   public void setTreasureBoxVisibility(int visibility) {
	   
	   // Hiding always applies; showing needs a task id and an actual change, and each show logs
	   // one BoxShow event.
	   if (visibility == View.GONE) {
		   binding.treasureBoxLayout.treasureBoxFl.setVisibility(visibility);
	   } else {
		   if (!TextUtils.isEmpty(taskId) && binding.treasureBoxLayout.treasureBoxFl.getVisibility() != visibility) {
			   binding.treasureBoxLayout.treasureBoxFl.setVisibility(visibility);
			   AliLogHelper.getInstance().customEvent("PromotionTasks", "BoxShow", null);
		   }
	   }
   }
   
   private void updateTreasureBoxState(int state) {
	   // The state is cached in the container's tag, so timer ticks in the same state skip
	   // redrawing. State 1 comes from treasureBoxTaskComplete, state 2 from the countdown in
	   // setTreasureBoxText.
	   if (binding.treasureBoxLayout.treasureBoxFl.getTag() != null && 
			   (Integer)binding.treasureBoxLayout.treasureBoxFl.getTag() == state) {
		   return;
	   }
	   
	   if (state == 1) {
		   binding.treasureBoxLayout.treasureBoxIv.setBackgroundResource(R.drawable.bg_treasure_box);
		   binding.treasureBoxLayout.treasureBoxTv.setBackgroundResource(R.drawable.btn_treasure_box);
		   mainTabs[FIND_INDEX].setIconImageSelector(R.drawable.ic_main_tab_find_coins);
		   binding.treasureBoxLayout.treasureBoxTv.setTextColor(getResources().getColor(R.color.promotion_treasure_box_text_color));
	   } else if (state == 2) {
		   binding.treasureBoxLayout.treasureBoxIv.setBackgroundResource(R.drawable.bg_treasure_box_grey);
		   binding.treasureBoxLayout.treasureBoxTv.setBackgroundResource(R.drawable.btn_treasure_box_grey);
		   binding.treasureBoxLayout.treasureBoxTv.setTextColor(getResources().getColor(R.color.white));
		   updatePromotionTheme();
	   }
	   
	   // On a state change the box is made visible only while discover is focused.
	   binding.treasureBoxLayout.treasureBoxFl.setTag(state);
	   // 发现界面展示宝盒
	   if (isFoucusOnTab(FIND_INDEX)) {
		   setTreasureBoxVisibility(View.VISIBLE);
	}
	   
   }
   
   private void setTreasureBoxText(long time) {
	   
	   if (time == 0) {
		   treasureBoxTaskComplete();
		   return;
	   }
	   
	   // time is in seconds. Example: 3725 gives hours 1, minutes (3725-3600)/60 = 2, seconds 3725
	   // % 60 = 5, so the box reads 1小时02分05秒开启 and the discover tab 1:02:05; 0 switches to the
	   // open state instead.
	   long hours   = time / 3600;
	   long minutes = (time - hours * 3600) / 60;
	   long seconds = time % 60;

	   String text = String.format("%01d小时%02d分%02d秒", hours, minutes, seconds);
	   binding.treasureBoxLayout.treasureBoxTv.setText(text + "开启");
	   binding.treasureBoxLayout.treasureBoxTv.setTag(text);
	   updateTreasureBoxState(2);
	   String findTabText = String.format("%01d:%02d:%02d", hours, minutes, seconds);
	   mainTabs[FIND_INDEX].setTabName(findTabText);
	   hiddenBoxTip();
   }
   
   @SubscribeEBus(receiveKey = "treasure_box_task_open_state")
   public void treasureBoxTaskComplete() {
	   binding.treasureBoxLayout.treasureBoxTv.setText(R.string.promotion_treasure_box);
	   updateTreasureBoxState(1);
	   mainTabs[FIND_INDEX].setTabName(R.string.main_find);
	   showBoxTip();
   }
   
   public void startTreasureBox() {
	   // The check starts only in promotion mode with a signed-in user.
	   if (PromotionManager.getInstance().isPromotionMode() && MyApplication.getInstance().getAccessToken() != null) {
			// 启动宝箱检测
		   treasureBox.startCheck();
	}
   }
   
   @SubscribeEBus(receiveKey = "update_treasure_box_task_id")
   public void updateTreasureBoxTaskId(String id) {
	   taskId = id;
	   // An empty id stops the timer and hides the box.
	   if (TextUtils.isEmpty(taskId)) {
		   hideTreasureBoxView();
	   }
   }
   
   // 隐藏宝箱
   private void hideTreasureBoxView() {
	   treasureBox.stopTimer();
	   binding.treasureBoxLayout.treasureBoxFl.setVisibility(View.GONE);
	   hiddenBoxTip();
	   mainTabs[FIND_INDEX].setTabName(R.string.main_find);
   }
   
   private TreasureBoxTimer.TreasureBoxTimerCallback treasureBoxTimerCallback = new TreasureBoxTimer.TreasureBoxTimerCallback() {
		
		@Override
		public void onTime(long time) {
			// 没有taskId时，不更新宝箱时间
			if (TextUtils.isEmpty(taskId)) {
				return;
			}
			// Ticks before a task id is known are dropped, leaving the box text as it was.
			setTreasureBoxText(time);
		}
	};
	
   @SubscribeEBus(receiveKey = "ebus_login_success_with_action")
	public void loginSuccessWithAction(String action) {
		// 登录成功后请求服务器更新deviceData
		DeviceInfoManager.getInstance().syncRemoteDeviceInfo();
	}
	
	@SubscribeEBus(receiveKey = "ebus_login_success")
	public void loginSuccess() {
		initGoldCoinTask();
	}
	
	@SubscribeEBus(receiveKey = "ch_update_gold_coin_task_view")
	public void onEventGoldCoinTaskView() {
		refreshGoldCoinTaskView();
	}
   
   private void refreshGoldCoinTaskView() {
		// The single & evaluates every condition. maybeShowGoldCoinTask still applies its own
		// guards, so this path either hides the bar or attempts to show it.
		if (ChInfoManager.INSTANCE.isDurationTaskOn() & !MyActiveModuleConfig.getInstance().isInCheck() & MY_INDEX != currIndex) {
			maybeShowGoldCoinTask(currIndex);
		} else {
			hideGoldCoinTask();
		}
	}
   
	private void initGoldCoinTask() {
		if (goldCoinTaskView != null) {
			goldCoinTaskView.initTask();	
		}
	}
	
   @Override
   protected void setLightFullScreen() {
	   super.setLightFullScreen();
	   // On API 23 and above the padding view takes the status-bar height and the theme background
	   // spans that plus 44dp. Example: a 72px status bar at density 3 gives 72 + 132 = 204px.
	   if (Build.VERSION.SDK_INT >= 23) {
		   // 设置padding大小为状态栏高度
		   ViewGroup.LayoutParams paddingLp = binding.padding.getLayoutParams();
		   int statusBarHeight = Utility.getStatusBarHeight();
		   paddingLp.height = statusBarHeight;
		   binding.padding.setLayoutParams(paddingLp);
		   
		   ViewGroup.LayoutParams bgLp = binding.themeBgIv.getLayoutParams();
		   bgLp.height = statusBarHeight + Utility.dip2px(44);
		   binding.themeBgIv.setLayoutParams(bgLp);
	   }
   }
   
   private void getSubStationInfo() {
	   CommonService commonService = new CommonService();
	   commonService.getSubStationInfo(new OnSuccessfulListener<SubStationResponse>() {
		
			@Override
			public void onSuccessful(SubStationResponse response, DataType dataType, Object... extras) {
				// Only state 1 with a result reaches the popup, and an empty site list suppresses
				// it.
				if (response.getState() == 1 && response.getResult() != null) {
					showSubStationPopWin(response.getResult());
				}
			}
		}
	   );
   }
   
   private void showSubStationPopWin(final SubStationInfo subStationInfo) {
	   if (ObjectJudge.isNullOrEmpty(subStationInfo.getSiteInfos())) {
		   return;
	   }
	   
	   // The popup is posted on the title bar it anchors to and shown one second later.
	   lyTitle.postDelayed(new Runnable() {
		
			@Override
			public void run() {
				(new SubStationPopWin(MainActivity.this)).show(lyTitle, subStationInfo);
			}
		}, 1000);
   }
   
   private void getUserCouponInfo() {
	   PersonalInfo.getInstance().getNewCouponNumFromNet();
	   PersonalInfo.getInstance().getNewGoodsNumFromNet();
   }
   
   private void getUnusedCouponNum() {
	   ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, Boolean>() {

		@Override
		public Boolean apply(Object arg) throws Exception {
			// The network request is skipped once both the coupon tip and the red-packet tip have
			// been shown.
			if (PromotionCacheUtils.isToUnusedCouponDone() && PromotionCacheUtils.isToUnusedRedPacketDone()) {
				return false;
			}
			return true;
		}
	}, "").subscribe(new DefaultChRxObserver<Boolean>() {

			@Override
			public void onNext(Boolean arg) {
				if (arg) {
					PersonalInfo.getInstance().getUnusedCouponNumFromNet();
				}
			}
		});
   }
   
   @SubscribeEBus(receiveKey = "update_user_unused_coupon_num")
   public void showUnusedCouponTip(CouponNumInfo couponNumInfo) {
	   // Red packets take priority, and each kind of tip appears at most once because its done
	   // flag is written right after showing. Example: 2 red packets and 3 coupons show only the
	   // red-packet tip now; a later update can show the coupon tip.
	   if (couponNumInfo.getRedPacketNum() > 0 && !PromotionCacheUtils.isToUnusedRedPacketDone()) {
		   hideFindNewContentTip();
		   unusedCouponTipIv.setImageResource(R.drawable.ic_red_packet_new_tip);
		   unusedCouponTipIv.setVisibility(View.VISIBLE);
		   // 只提示一次
		   PromotionCacheUtils.putToUnusedRedPacketDone(1);
	   } else if (couponNumInfo.getCouponNum() > 0 && !PromotionCacheUtils.isToUnusedCouponDone()) {
		   hideFindNewContentTip();
		   unusedCouponTipIv.setImageResource(R.drawable.ic_coupon_new_tip);
		   unusedCouponTipIv.setVisibility(View.VISIBLE);
		   // 只提示一次
		   PromotionCacheUtils.putToUnusedCouponDone(1);
	   }
   }
   
   private void hideUnusedCouponTip() {
	   if (unusedCouponTipIv.getVisibility() != View.GONE) {
		   unusedCouponTipIv.setVisibility(View.GONE);
	   }
   }
   
   public boolean isMyIndex() {
	   return currIndex == MY_INDEX;
   }
   
   private void hiddenBoxTip() {
	   // The discover icon's tag holds 0 or 1 for whether the box badge is showing; hiding also
	   // restores the icon through updatePromotionTheme.
	   boxTipNtv.setVisibility(View.GONE);
	   mainTabs[FIND_INDEX].getIconImageView().setTag(0);
	   updatePromotionTheme();
   }
   
   @SubscribeEBus(receiveKey = "treasure_box_task_no_token")
   public void showBoxTip() {
	   boxTipNtv.setVisibility(View.VISIBLE);
	   ImageView findImageIcon = mainTabs[FIND_INDEX].getIconImageView();
	   findImageIcon.setTag(1);
	   // Under a theme the coins image is set directly and the selector made transparent; without
	   // one the selector itself becomes the coins icon.
	   if (themeFactory.isNeedUseTheme()) {
		   findImageIcon.setImageResource(R.drawable.ic_main_tab_find_coins);
		   mainTabs[FIND_INDEX].setIconImageSelector(R.drawable.transparent);
	   } else {
		   mainTabs[FIND_INDEX].setIconImageSelector(R.drawable.ic_main_tab_find_coins);
	   }
	   hideFindNewContentTip();
   }
   
   private void updatePromotionTheme() {
	   // Without a theme the normal selector returns; with one, the discover image follows its
	   // selected state.
	   if (!themeFactory.isNeedUseTheme()) {
		   mainTabs[FIND_INDEX].setIconImageSelector(R.drawable.tab_find_selector);
		   return;
	   }
	   
	   if (currIndex == FIND_INDEX) {
		   mainTabs[FIND_INDEX].setTabSelected(tabSelectedRes[FIND_INDEX]);
	   } else {
		   mainTabs[FIND_INDEX].setTabUnselected(tabRes[FIND_INDEX]);
	   }
   }
   
   /**
    * 启动apk下载
    */
	@SubscribeEBus(receiveKey = "ch_download_apk_notify")
	public void onEventDownloadApk(String downloadEvent, String url, String downloadByname, String hasNotify, OutSideCityItem data) {
        // The app name goes into the statistics map passed to the download manager.
        Map<String, String> customMap = new HashMap<>();
		// 下载包名，统计使用
        customMap.put("AppName", DualAppUtils.getAppName());
		downloadApkManager.downApp(this, url, downloadByname, hasNotify, downloadEvent, data , customMap);
	}

	@Override
	public void onApkDownloadStart(String eventKey, String url, Object downloadData) {
	    // Only downloads with this event key and OutSideCityItem data are reported: start-monitor
	    // URLs and a download-start event, both through the async log reporter.
	    if (!TextUtils.equals(eventKey, "ch_download_outside_target_key")) {
	        return;
        }

        if (!(downloadData instanceof OutSideCityItem)) {
            return;
        }

		ToastUtils.show("开始下载");
        OutSideCityItem cityItem = (OutSideCityItem) downloadData;
        MonitoringLogInfo stdMonitorLogInfo = new MonitoringLogInfo();
        stdMonitorLogInfo.setEventType(ReportEventType.stdMonitorUrls);
        stdMonitorLogInfo.setMonitorUrls(cityItem.getStdMonitorUrls());
        stdMonitorLogInfo.setAdId(cityItem.getAdId());
        stdMonitorLogInfo.setTemplate(cityItem.getTemplate());
        stdMonitorLogInfo.setPosition(cityItem.getPosition());
        stdMonitorLogInfo.setAdsFrom(cityItem.getAdsFrom());
        stdMonitorLogInfo.setEx(cityItem.getEx());
        stdMonitorLogInfo.setExpireTime(cityItem.getExpireTime());
        stdMonitorLogInfo.setYdUserId(cityItem.getInfomationUserId());
        ReportLogsUtils.getInstance().asyncReport("yd_log", stdMonitorLogInfo);

        YdBuriedPointLogInfo logInfo = new YdBuriedPointLogInfo();
        logInfo.setPageName("News");
        logInfo.setEventName(YdEventNames.YidianStdDownload);
        logInfo.getParams().put("InfoId", cityItem.getAdId());
        ReportLogsUtils.getInstance().asyncReport("yd_log", logInfo);
	}

	@Override
	public void onApkDownloadComplete(String eventKey, String url, File apkFile, Object downloadData) {
        // Same filter as the start callback. On completion the finish-monitor URLs and event are
        // reported, then installation of the file is started.
        if (!TextUtils.equals(eventKey, "ch_download_outside_target_key")) {
            return;
        }

        if (!(downloadData instanceof OutSideCityItem)) {
            return;
        }

        OutSideCityItem cityItem = (OutSideCityItem) downloadData;
        MonitoringLogInfo fidMonitorLogInfo = new MonitoringLogInfo();
        fidMonitorLogInfo.setEventType(ReportEventType.fidMonitorUrls);
        fidMonitorLogInfo.setMonitorUrls(cityItem.getFidMonitorUrls());
        fidMonitorLogInfo.setAdId(cityItem.getAdId());
        fidMonitorLogInfo.setTemplate(cityItem.getTemplate());
        fidMonitorLogInfo.setPosition(cityItem.getPosition());
        fidMonitorLogInfo.setAdsFrom(cityItem.getAdsFrom());
        fidMonitorLogInfo.setEx(cityItem.getEx());
        fidMonitorLogInfo.setExpireTime(cityItem.getExpireTime());
        fidMonitorLogInfo.setYdUserId(cityItem.getInfomationUserId());
        ReportLogsUtils.getInstance().asyncReport("yd_log", fidMonitorLogInfo);

        YdBuriedPointLogInfo logInfo = new YdBuriedPointLogInfo();
        logInfo.setPageName("News");
        logInfo.setEventName(YdEventNames.YidianFidDownload);
        logInfo.getParams().put("InfoId", cityItem.getAdId());
        ReportLogsUtils.getInstance().asyncReport("yd_log", logInfo);

        RedirectUtils.installApk(this, apkFile);
	}
   
	@SubscribeEBus(receiveKey = "ch_one_key_login")
	public void onEventOneKeyLogin() {
		LoginManager.getInstance().login(getActivity());
	}
	
	private void startEditArticleActivityWithForum() {
		Intent intent = new Intent(this, EditArticleActivity.class);
		intent.putExtra("enter_edit_type", 5);

		String forumCode = getCurrentTabName();
		intent.putExtra("forum_code", forumCode);
		intent.putExtra("forum_name", ForumFactory.getInstance().getForumAlias(forumCode));

		startActivity(intent);

		ActivityJump.startActivityFromBottom(this);
	}
	
	private boolean isFocusOnJumpForum(String code) {
		
		// True only when news is focused and its open sub-tab name equals the given code;
		// forumPublish then skips opening the forum page.
		if (currIndex != LOCAL_INDEX) {
			return false;
		}
		
		String name = getCurrentTabName();
		
		if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name) && name.equals(code)) {
			return true;
		}
		
		return false;
	}
	
	@SubscribeEBus(receiveKey = "ch_update_video_gold_coin_task")
	public void onEventVideoGoldCoinTask() {
		initGoldCoinTask();
		goldCoinTaskView.handleClickEvent(false);
	}

	@SubscribeEBus(receiveKey = "jump_to_talk_page")
	public void onEventJumpToTalkPage() {
		toSquarePage();
	}

	@SubscribeEBus(receiveKey = "jump_to_service_page")
	public void onEventJumpToServicePage() {
		// Same badge handling as a discover tab click, then discover is shown without the config
		// check.
		if (boxTipNtv.getVisibility() == View.VISIBLE) {
			boxTipNtv.setVisibility(View.GONE);
			CityServiceTip.put();
		}

		showMsgPage(false);
	}

	@SubscribeEBus(receiveKey = "jump_to_my_page")
	public void onEventJumpToMyPage() {
		toMinePage();
	}

	private void setFilter() {

		// titleChange applies this only on the news tab, and only when the theme enables a filter.
		if (themeFactory.isUseFilter()) {
			Paint paint = themeFactory.getPaint();
			themeFactory.setFilter(lyTitle, paint);
			themeFactory.setFilter(write, paint);
			themeFactory.setFilter(mainTabViewFl, paint);
		}
	}
	
	private void recoverFilter() {
		if (themeFactory.isUseFilter()) {
			Paint paint = themeFactory.getRecoverPaint();
			themeFactory.recoverFilter(lyTitle, paint);
			themeFactory.recoverFilter(write, paint);
			themeFactory.recoverFilter(mainTabViewFl, paint);
		}
	}
	
	private boolean isNeedShowFriendDynamicTip() {

		// The tip is limited to the news tab and to once per calendar day; the first call ever
		// counts as a new day, and each showing stores the current time as the new mark.
		if (currIndex != 0) {
			return false;
		}

		FriendDynamicSp friendDynamicSp = new FriendDynamicSp(this);
		long time = friendDynamicSp.getShowTime();
		if (time == 0) {
			friendDynamicSp.saveShowTime(System.currentTimeMillis());
			return true;
		}

		Date lastDate = new Date(time);
		Date currDate = new Date();
		boolean isSameDate = isSameDate(lastDate, currDate);
		if (!isSameDate) {
			friendDynamicSp.saveShowTime(System.currentTimeMillis());
			return true;
		}

		return false;
	}

	private boolean isSameDate(Date date1, Date date2) {
		boolean isSameDate = false;
		try {
			Calendar fisrtCalendar = Calendar.getInstance();
			fisrtCalendar.setTime(date1);
			Calendar secondCalendar = Calendar.getInstance();
			secondCalendar.setTime(date2);
			// Compares year, month and day of month in the default time zone; any exception leaves
			// the result false.
			boolean isSameYear = fisrtCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR);
			boolean isSameMonth = isSameYear && fisrtCalendar.get(Calendar.MONTH) == secondCalendar.get(Calendar.MONTH);
			isSameDate = isSameMonth && fisrtCalendar.get(Calendar.DAY_OF_MONTH) == secondCalendar.get(Calendar.DAY_OF_MONTH);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isSameDate;
	}

	private void checkNotificationSwitch() {
	}
	
	private MainLayoutBinding binding;

	private ThemeFactory themeFactory;

}
