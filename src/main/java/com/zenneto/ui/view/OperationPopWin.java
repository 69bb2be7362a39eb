/*
 * Builds a full-screen popup with a fixed row of share targets and a scrollable row of custom menu
 * items. A click first animates the panel out and then reports to an ItemClickListener. At
 * construction the layout is inflated and clicks are wired. While the share row is visible, a
 * copy-link item of type 1 is put in front of the caller's menu list. Share clicks turn the view
 * id into a share platform NAME for itemClick, and menu clicks pass their integer type to
 * menuClick, except type 1, which copies the URL from setCopyLinkUrl and reports a success or
 * failure message through copyLink. Showing the popup and each share or menu click also log a
 * statistics event.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenneto.config.Configure;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.utils.StringUtils;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 帖子分享弹窗
 */
public class OperationPopWin extends PopupWindow implements View.OnClickListener {
	/**
	 * Host activity, used for inflation, resources, animations, the clipboard copy and page
	 * navigation.
	 */
	private Activity activity;
	/**
	 * May be null; clicks then only dismiss the popup (and, for type 1, still copy the link).
	 */
	private ItemClickListener listener;
	
	/**
	 * Made visible, together with menusDvider, by showMenus once addMenus has run with a non-null
	 * list.
	 */
	private HorizontalScrollView menusHsv;
	private LinearLayout menusLl;
	private LinearLayout operationLl;
	private LinearLayout panelLl;
	private LinearLayout shareLl;
	private View menusDvider;
	private ImageView tipIv;
	private TextView shareTv;
	private TextView cancelTv;
	/**
	 * URL copied by the type-1 item; when null or empty, copyLink only dismisses.
	 */
	private String linkUrl;

	/**
	 * With isHideShare true the share row and tip image are hidden, and addMenus then leaves out
	 * the copy-link item.
	 */
	public OperationPopWin(Activity activity, ArrayList<OperationItemInfo> menus, boolean isHideShare) {
		super(activity);
		init(activity,menus,isHideShare);
	}
	
	public OperationPopWin(Activity activity, ArrayList<OperationItemInfo> menus) {
		super(activity);
		init(activity, menus, false);
	}
	
	public OperationPopWin(Activity activity) {
		super(activity);
		// An empty list still goes through addMenus, so with the share row visible the copy-link
		// item is the only menu entry.
		init(activity, new ArrayList<OperationItemInfo>(), false);
	}

	/**
	 * The views must be inflated before the share row can be hidden. Hiding must also come before
	 * addMenus, because addMenus checks that row's visibility to decide on the copy-link item.
	 */
	private void init(Activity activity, ArrayList<OperationItemInfo> menus, boolean isHideShare) {
		this.activity = activity;
		init();
		if(isHideShare){
			shareLl.setVisibility(View.GONE);
			tipIv.setVisibility(View.GONE);
		}
		addMenus(menus);
	}

	/**
	 * Covers the whole screen; the area outside the panel belongs to operationLl, whose click
	 * dismisses the popup.
	 */
	private void setPopStyle(View popView) {
		setContentView(popView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
	}

	/**
	 * itemClick receives a share platform NAME, copyLink a localized success or failure message,
	 * and menuClick the type of any custom item other than 1.
	 */
	public interface ItemClickListener {
		/** 分享 */
		void itemClick(String itemName);
		
		/** 复制 */
		void copyLink(String postionFeedback);
		
		/**自定义按钮回调 */
		void menuClick(int type);
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Clicks on the outer layout, the six share items, the tip image and cancel all go to onClick.
	 */
	private void init() {
		LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = mLayoutInflater.inflate(R.layout.popupwindow_operation, null);
		operationLl =(LinearLayout) popView.findViewById(R.id.operationLl);
		panelLl = (LinearLayout) popView.findViewById(R.id.panelLl);
		shareLl = (LinearLayout) popView.findViewById(R.id.shareLl);
		tipIv = (ImageView) popView.findViewById(R.id.tipIv);
		shareTv = (TextView) popView.findViewById(R.id.shareTv);
		menusHsv = (HorizontalScrollView) popView.findViewById(R.id.menusHsv);
		menusLl = (LinearLayout) popView.findViewById(R.id.menusLl);
		menusDvider = popView.findViewById(R.id.menusDvider);
		cancelTv= (TextView) popView.findViewById(R.id.cancelTv);
		
		OperationItemView wechatLl = (OperationItemView) popView.findViewById(R.id.wechatLl);
		OperationItemView wechatMomentsLl = (OperationItemView) popView.findViewById(R.id.wechatMomentsLl);
		OperationItemView qqLl = (OperationItemView) popView.findViewById(R.id.qqLl);
		OperationItemView qzoneLl = (OperationItemView) popView.findViewById(R.id.qzoneLl);
		OperationItemView messageLl = (OperationItemView) popView.findViewById(R.id.messageLl);
		OperationItemView weiboLl = (OperationItemView) popView.findViewById(R.id.weiboLl);
		
		operationLl.setOnClickListener(this);
		wechatLl.setOnClickListener(this);
		wechatMomentsLl.setOnClickListener(this);
		qqLl.setOnClickListener(this);
		qzoneLl.setOnClickListener(this);
		messageLl.setOnClickListener(this);
		weiboLl.setOnClickListener(this);
		tipIv.setOnClickListener(this);
		
		cancelTv.setOnClickListener(this);
		
		// May swap the share title for the promotion tip image before the content view is
		// installed.
		showPromotion();
		
		setPopStyle(popView);
	}

	private void showPromotion() {
		// The tip replaces the title only when the share_promotion_switch config value is true and
		// promotion mode is off; otherwise the layout's own visibility stays.
		if(ObjectJudge.isTrue(Configure.getInstance().getIntParamValue("share_promotion_switch"))&&!PromotionManager.getInstance().isPromotionMode()){ 
			tipIv.setVisibility(View.VISIBLE);
			shareTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Errors while showing are logged, not thrown, and the view event is logged even if showing
	 * failed.
	 */
	public void show(View view) {
		try {
			showAtLocation(view, Gravity.CENTER, 0, 0);
			loadAnimation();
		} catch (Exception e) {
			Logger.error(e);
		}
		aLiYunStatisticsView();
	}
	
	/**
	 * The panel slides in from the bottom while the outer layout fades in; dismiss plays the
	 * opposite pair.
	 */
	private void loadAnimation(){
		panelLl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.operation_menu_bottom_in));
		operationLl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.popup_fade_in));
	}

	/**
	 * The caller's list is changed in place. For example, a list holding one item of type 5
	 * becomes [type 1, type 5], and the views are added in that order.
	 */
	private void addMenus(ArrayList<OperationItemInfo> menus){
		if(null==menus) return;
		if(shareLl.getVisibility()==View.VISIBLE){
			menus.add(0,new OperationItemInfo(R.drawable.ic_op_copy_link, R.string.detail_copy_link,1));
		}
		
		OperationItemView item = null;
		for(OperationItemInfo menu : menus){
			item = new OperationItemView(activity);
			item.setItem(menu.getIconRes(), menu.getTxtRes());
			// The type is stored as the tag and read back in the click handler below.
			item.setTag(menu.getType());
			menusLl.addView(item);
			item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int type = (Integer)v.getTag();
					menuClick(type);
					// Logs the item's displayed label as FuncName.
					aLiYunStatisticsClick(v);
				}
			});
		}
		
		// Reached for any non-null list, even an empty one, so the row and divider can show with
		// no items.
		showMenus();
	}
	
	private void showMenus(){
		menusHsv.setVisibility(View.VISIBLE);
		menusDvider.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Dismisses first, then hands the platform name to the listener.
	 */
	private void shareItemClick(String itemName){
		dismiss();
		if(listener!=null){
			listener.itemClick(itemName);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		// shareName stays null for the outer layout, tip and cancel cases, so only the six share
		// items reach shareItemClick and click logging.
		String shareName = null;
		switch(v.getId()){
			case R.id.operationLl:
				dismiss();
				break;
			case R.id.wechatLl:
				shareName = Wechat.NAME;
				break;
			case R.id.wechatMomentsLl:
				shareName = WechatMoments.NAME;
				break;
			case R.id.qqLl:
				shareName = QQ.NAME;
				break;
			case R.id.qzoneLl:
				shareName = QZone.NAME;
				break;
			case R.id.messageLl:
				shareName = ShortMessage.NAME;
				break;
			case R.id.weiboLl:
				shareName = SinaWeibo.NAME;
				break;
			case R.id.tipIv:
				startIntroducationPage();
				break;
			case R.id.cancelTv:
				dismiss();
				break;
		}
		
		if(null==shareName) return;
		shareItemClick(shareName);
		aLiYunStatisticsClick(v);
	}
	
	/**
	 * Copies linkUrl after passing it through ShareAuthManager with the source name "copy"; the
	 * clipboard result picks which localized message the listener gets.
	 */
	private void copyLink() {
		dismiss();
		if(TextUtils.isEmpty(linkUrl)){
			return;
		}
		
        String urlTmp = ShareAuthManager.getInstance().getShareTitleUrl(linkUrl, "copy");
        boolean isSuccess = StringUtils.copyString(activity,urlTmp);
        // The copy has already happened at this point; only the message is skipped when there is
        // no listener.
        if(listener==null){
        	return;
        }
        if(isSuccess){
        	listener.copyLink(activity.getResources().getString(R.string.detail_copy_link_success));
        }else{
        	listener.copyLink(activity.getResources().getString(R.string.detail_copy_link_failed));
        }
    }
	
	public void setCopyLinkUrl(String url){
		this.linkUrl = url;
	}
	
	/**
	 * Opens a fixed detail page, with one of two ids chosen by whether the build is a release
	 * version.
	 */
	private void startIntroducationPage() {
		dismiss();
		if(!Configure.getInstance().isReleaseVersion()){
			ActivityJump.startDetailActivity(activity, "199784"); //仅用于内测数据
		}else{
			ActivityJump.startDetailActivity(activity, "27091789");
		}
	}
	
	private void menuClick(int type){
		dismiss();
		// Type 1 is the copy-link item added in addMenus; every other type goes to the listener.
		if(1 == type) {  //复制链接
			copyLink();
		}else{
			if(listener!=null){
				listener.menuClick(type);
			}
		}
	}
	
	
	/**
	 * Calls the real PopupWindow close, bypassing the animated override below.
	 */
	private void colseSelf(){
		super.dismiss();
	}

	@Override
	public void dismiss() {
		panelLl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.operation_menu_bottom_out));
		operationLl.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.popup_fade_out));
		
		panelLl.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				colseSelf();
			}
		}, 300);
	}
	
	/**
	 * Share and menu items are both OperationItemView, whose label text becomes the FuncName
	 * parameter.
	 */
	private void aLiYunStatisticsClick(View v){
		String sMenuName = ((OperationItemView) v).getMenuView().getText().toString();
		aLiYunStatisticsClick(sMenuName);
	}
	
	private void aLiYunStatisticsView() {
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("View", "FuncPannel");
	}

	/**
	 * Reported as a Click event on FuncPannel, paired with the View event logged in show.
	 */
	private void aLiYunStatisticsClick(String sMenuName) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("FuncName", sMenuName);
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Click", "FuncPannel", param);
	}
}
