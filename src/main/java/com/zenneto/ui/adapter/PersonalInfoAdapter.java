/*
 * Renders the cards of a user's own timeline, extending the forum-less card adapter with a
 * headline (user top) toggle and an effect image. setViewContent runs the inherited fill first.
 * For the logged-in user's own posts it then swaps the share button for the headline button; for
 * other posts it shows the effect image when one is set. toHeadlines asks TalkService to flip a
 * post's top flag and posts an EBus event on success, and handleUserTopView styles the headline
 * area from that flag.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.zenneto.config.ChInfoManager;
import com.zenneto.data.MsgInfo;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.fragment.AbstractTimeLineFragment;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;

public class PersonalInfoAdapter extends NoForumInfoAdapter {

	public PersonalInfoAdapter(ListView listView, Activity activity) {
		super(listView, activity);
	}
	
	 public PersonalInfoAdapter(ListView listView, AbstractTimeLineFragment timeLineFragment) {
		super(listView, timeLineFragment);
	}

	
	
	@Override
	protected void setViewContent(ViewHolder holder, MsgInfo msgInfo) {
		super.setViewContent(holder, msgInfo);
		// A post counts as the viewer's own when its titular id equals the logged-in user id from
		// ChInfoManager.
		if (msgInfo.getTitularID() == ChInfoManager.INSTANCE.getUserId()) {
			 holder.shareView.setVisibility(View.GONE);
			 holder.headlinesView.setVisibility(View.VISIBLE);
		}else { 
			 //处理勋章
			if(!TextUtils.isEmpty(msgInfo.getEffectImage())
					&& holder.headLinesRl.getVisibility() != View.VISIBLE) {
				// The check reads headLinesRl as it stands after the inherited fill, so the effect
				// image is never shown while the headline area is visible.
				holder.effectIv.setVisibility(View.VISIBLE);
				imageLoader.displayImage(msgInfo.getEffectImage(), holder.effectIv,imageLoader.getImageOption(0));
			}else { // 隐藏
				holder.effectIv.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void toHeadlines(final MsgInfo msgInfo) {
		TalkService service = new TalkService();
		// The flag toggles between 0 and 1: a post with flag 0 sends 1, and one with flag 1 sends
		// 0.
		int userTopFlag = 1 - msgInfo.getUserTopFlag();
		service.userTopInfo(msgInfo.getId(), userTopFlag,new OnSuccessfulListener<BaseBean>() {
			@Override
			public void onSuccessful(BaseBean entity, DataType dataType,
					Object... connPars) {
				// Only state 1 counts as success. The event carries the new flag value, while
				// msgInfo itself still holds its old flag here.
				if (entity.getState() == 1) {
					EBus.getInstance().post("userTopSuccess",1-msgInfo.getUserTopFlag());
				}
			}
		});
	}
	
	@Override
	protected void handleUserTopView(ViewHolder holder, MsgInfo msgInfo) {
		// With no access token the method returns early and leaves the headline views as they
		// were.
		if (MyApplication.getInstance().getAccessToken() == null) {  //自己账号没有登录
			return;
		}
		// Flag 1 shows the headline background with the cancel text. Otherwise the area shows only
		// for the viewer's own post with an effect image, using a transparent background and the
		// effect icon, and the text switches to the set-headline one.
		if (msgInfo.getUserTopFlag() == 1) {
		    holder.headLinesRl.setVisibility(View.VISIBLE);
		    holder.headLinesRl.setBackgroundResource(R.drawable.bg_headlines);
		    holder.headlinesView.setIconUcode(activity.getResources().getString(R.string.post_op_cancel_headlines));
			holder.identifyIv.setImageResource(R.drawable.transparent);
		}else { 
			//处理勋章
			if(!TextUtils.isEmpty(msgInfo.getEffectImage()) && msgInfo.getTitularID() == ChInfoManager.INSTANCE.getUserId()) {
				holder.headLinesRl.setVisibility(View.VISIBLE);
				holder.headLinesRl.setBackgroundResource(R.color.transparent);
				holder.identifyIv.setImageResource(R.drawable.ic_personal_effect);
			}else {
				holder.headLinesRl.setVisibility(View.GONE);
			}
			holder.headlinesView.setIconUcode(activity.getResources().getString(R.string.post_op_headlines));	
		}
	}
	
	@Override
	protected void setGiftButton(ViewHolder holder, MsgInfo msgInfo) {
		// The gift button is hidden on every card of this list.
		holder.giftView.setVisibility(View.GONE);
	}
	
	@Override
    protected int getItemLayout() {
        return R.layout.timeline_card_item_personal;
    }
}
