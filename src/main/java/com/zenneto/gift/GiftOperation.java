/*
 * Runs the give-a-gift flow for one activity. It checks for a token and fetches the site's gift
 * list. Next it shows a picker, then a give popup with balance and price. Finally it sends the
 * give request and reports success to the listener and a confirmation dialog. give stores
 * receiveId and giftType, and giveGift later reads them. The two popups are reused until the next
 * give call resets them. Separate methods look up a received gift for display and request a
 * rebate.
 */
package com.zenneto.gift;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.zenneto.config.ChInfoManager;
import com.zenneto.enums.GiftType;
import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.user.GiftInfo;
import com.zenneto.netdata.beans.user.GiftInfoResponse;
import com.zenneto.netdata.beans.user.GiftInfosResponse;
import com.zenneto.netdata.beans.user.GiftInfosResult;
import com.zenneto.netdata.beans.user.UserGiftInfo;
import com.zenneto.netdata.request.user.GiveGiftRequest;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.GiftGivePopWin;
import com.zenneto.ui.view.GiftPopWin;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.LongUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

/**
 * @function 送给互动专用礼物接口
 */
public class GiftOperation {
	/**
	 * Built lazily and set back to null on each give, so each call builds a picker with the newly
	 * fetched list.
	 */
	private GiftPopWin giftPopWin;
	private GiftGivePopWin giftGivePopWin;
	private Activity activity;
	/**
	 * Notified only after a give request succeeds, with a UserGiftInfo built locally from the
	 * chosen gift.
	 */
	public GiftOperationListener listener;
	private long receiveId;//礼物接收者id，可以是info也可以是user
	private GiftType giftType;//礼物种类，可以是info也可以是user
	private CustomProgressDialog dialog;
	private UserOperationService service;
	
	public interface GiftOperationListener{
		void onSuccess(UserGiftInfo userGiftInfo);
	}
	
	public GiftOperation(Activity activity){
		this.activity = activity;
		this.service = new UserOperationService();
	}
	
	/**
	 * @param view 弹出礼物考点的 view
	 */
	public void give(final View view, GiftType giftType, long receiveId){
		// Without an access token, the login flow starts and no request is sent.
		if(MyApplication.getInstance().getAccessToken() == null){
			LoginManager.getInstance().login(activity);
			return ;
		}
		
		this.giftType = giftType;
		this.receiveId = receiveId;
		// showGiftPop builds the picker only when this field is null, so without this reset an
		// earlier call's list would be shown again.
		giftPopWin = null;
		giftGivePopWin = null;
		
		service.getCityGiftInfos(ChInfoManager.INSTANCE.getSiteId(), new OnSuccessfulListener<GiftInfosResponse>() {
			
			@Override
			public void onSuccessful(GiftInfosResponse response, DataType paramDataType,
					Object... paramArrayOfObject) {
				// Responses whose state is not 1 are dropped without any message.
				if(response.getState() == 1){
					showGiftPop(response.getResult(), view);
				}
			}
			
			@Override
			public void onError(ErrorType paramErrorType, Object... paramArrayOfObject) {
				ToastUtils.show(R.string.network_error);
			}
		});
	}
	
	private void showGiftPop(final GiftInfosResult result, final View view){
		
		// A null result or an empty gift list shows a toast and no popup.
		if(result == null || ObjectJudge.isNullOrEmpty(result.getGiftInfoVOList())){
			ToastUtils.show(R.string.gift_list_empty);
			return ;
		}
		
		// Once built, the picker is reused; onBack from the give popup calls back here and reshows
		// the same picker.
		if(giftPopWin == null){
			giftPopWin = new GiftPopWin(activity);
			giftPopWin.updateGiftList(result);
			giftPopWin.setGiftListener(new GiftPopWin.GiftListener() {
				
				@Override
				public void onItemSelected(final GiftInfo giftInfo) {
					giftPopWin.dismiss();
					// The give popup opens at the same anchor view 400 ms after the picker is
					// dismissed.
					view.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							showGivePopWin(result, giftInfo, view);
						}
					}, 400);
				}
			});
		}
		
		giftPopWin.show(view);
	}
	
	private void showGivePopWin(final GiftInfosResult result, final GiftInfo giftInfo, final View view){
		if(giftGivePopWin == null){
			giftGivePopWin = new GiftGivePopWin(activity);
		}
		
		// The listener is replaced on every showing so that onGive sends the gift selected most
		// recently.
		giftGivePopWin.setGiftGiveListener(new GiftGivePopWin.GiftGiveListener() {
			
			@Override
			public void onGive(int payWay, int giftCount) {
				giveGift(giftInfo, giftCount, payWay);
			}
			
			@Override
			public void onBack() {
				showGiftPop(result, view);
			}

			@Override
			public void toTask() {
				ActivityJump.startTaskCenterPromotionActivity(activity);
			}
		});
		
		// The coin balance shown comes from the list fetched when give was called; it is not
		// refetched after a give.
		giftGivePopWin.updateGiftGiveViews(result.getGoldCoinNum(), giftInfo.getBuyGoldCoin(),
				giftInfo.getTitle());
		giftGivePopWin.show(view);
	}
	
	private void giveGift(final GiftInfo giftInfo, int giftCount, int payWay){
		GiveGiftRequest giveGiftRequest = new GiveGiftRequest();
		giveGiftRequest.setGiveType(payWay);
		giveGiftRequest.setGiftNum(giftCount);
		giveGiftRequest.setCityGiftId(giftInfo.getCityGiftId());

		// For info the receiver goes into infoId, and for user into receiveUserId; any other type
		// sets neither.
		if(giftType == GiftType.info){
			giveGiftRequest.setInfoId(receiveId);
		}else if(giftType == GiftType.user){
			giveGiftRequest.setReceiveUserId(receiveId);
		}
		
		// The single loading dialog is dismissed in onCompleted.
		showLoadingDialog(activity, R.string.gift_giving);
		service.giveGift(giveGiftRequest, new OnSuccessfulListener<BaseBean>() {
			
			@Override
			public void onSuccessful(BaseBean baseBean, DataType paramDataType, Object... paramArrayOfObject) {
				if(baseBean.getState() == 1){
					if(listener != null){
						// The reported gift uses the chosen gift and count, not data from the
						// server response.
						listener.onSuccess(getGiveGiftInfo(giftInfo, giftCount));
					}
					// Failure states show the server's message instead of the dialog.
					showGiveSuccessDialog();
				}else{
					ToastUtils.show(baseBean.getMessage());
				}
			}
			
			@Override
			public void onCompleted(Object... paramArrayOfObject) {
				dismissLoadingDialog();
			}
			
			@Override
			public void onError(ErrorType paramErrorType,
					Object... paramArrayOfObject) {
				ToastUtils.show(R.string.network_error);
			}
		});
	}
	
	private UserGiftInfo getGiveGiftInfo(GiftInfo giftInfo, int giftCount){
		UserGiftInfo userGiftInfo = new UserGiftInfo();
		userGiftInfo.setGiftId(giftInfo.getGiftId());
		userGiftInfo.setGiftNum(giftCount);
		userGiftInfo.setTitle(giftInfo.getTitle());
		userGiftInfo.setImagePath(giftInfo.getImagePath());
		userGiftInfo.setActionImageName(giftInfo.getActionImageName());
		userGiftInfo.setAction(giftInfo.getAction());
		userGiftInfo.setActionType(giftInfo.getActionType());
		
		return userGiftInfo;
	}
	
	private void showGiveSuccessDialog(){
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
		builder.setMessage(activity.getResources().getString(R.string.gift_give_sucess));
		// The positive button resets and dismisses the give popup, while the negative one closes
		// it through closePop.
		builder.setPositiveButton(R.string.gift_give_sucess_ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				giftGivePopWin.resetQuietlyView();
				giftGivePopWin.dismiss();
			}
		});
		
		builder.setNegativeButton(R.string.gift_coins_insufficient_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				giftGivePopWin.closePop();
			}
		});
		
		builder.create().show();
	}
	
	/**
	 * 设置礼物数据监听
	 * @param listener
	 */
    public void setGiftOperationListener(GiftOperationListener listener) {
		this.listener = listener;
	}

    /**
     * One dialog is created on first use and then reused, with its text updated on each call.
     */
    private void showLoadingDialog(Activity activity, int resId){
		if(dialog == null){
			dialog = new CustomProgressDialog(activity, R.style.FullScreenDialog);
		}
		
		dialog.setTextTip(resId);
		dialog.show();
	}
	
	/**
	 * Exceptions from dismiss are logged rather than thrown.
	 */
	private void dismissLoadingDialog(){
		try {
			dialog.dismiss();
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
	public void checkShowGift(String giftId, long giveUserId, long receiveUserId, final GiftOperationListener showListener) {
		if (giftId == null) {
			return;
		}

		// The parsed long is narrowed to int, so values outside the int range wrap; for example,
		// 4294967301 becomes 5.
		int id = (int) LongUtils.valueOf(giftId);
		service.getGiftInfo(id, giveUserId, receiveUserId, new OnSuccessfulListener<GiftInfoResponse>() {
			
			@Override
			public void onSuccessful(GiftInfoResponse giftInfoResponse,
					DataType paramDataType, Object... paramArrayOfObject) {
				// Only state 1 with a non-null result reaches showListener; this call sets no
				// error handler.
				if (giftInfoResponse.getState() != 1) {
					return;
				}
				if (giftInfoResponse.getResult() == null) {
					return;
				}
				
				if(showListener != null){
					showListener.onSuccess(giftInfoResponse.getResult());
				}
			}
		});
	}
	
	/**
	 * A null id sends no request; the id is narrowed to int in the same way as in checkShowGift.
	 */
	public void checkRebateGift(String giftId, long receiveUserId) {
		if (giftId == null) {
			return;
		}

		int id = (int) LongUtils.valueOf(giftId);
		
		service.rebateGift(id, receiveUserId, new OnSuccessfulListener<BaseBean>() {
			
			@Override
			public void onSuccessful(BaseBean baseBean, DataType paramDataType,
					Object... paramArrayOfObject) {
				// The server message is shown only on success; other states stay silent.
				if (baseBean.getState() != 1) {
					return;
				}
				
				ToastUtils.show(baseBean.getMessage());
			}
		});
	}
}
