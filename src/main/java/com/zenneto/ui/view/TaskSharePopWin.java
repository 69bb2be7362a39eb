/*
 * Full-screen popup offering coins for sharing a post. show() writes the coin amount into the
 * title and the button, displays the post title and image, and tags the content area with the post
 * info. When the content is tapped, that tag is read back to open the post's URL. The coin button
 * tells the listener to share and then closes, and both taps are logged as custom events.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.data.ShareWebPageInfo;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.ui.R;

public class TaskSharePopWin extends PopupWindow {

	private Activity activity;
	private ImageView delIv;
	private TextView titleTv;
	private TextView contentTv;
	private LinearLayout contentLl;
	private SimpleImageView imageIv;
	private Button receiveCoinBtn;
	private ShareListener listener;

	public TaskSharePopWin(Activity activity) {
		super(activity);
		this.activity = activity;
		init();
	}

	private void setPopStyle(View view) {
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popupwindow_task_share, null);
		titleTv = (TextView) view.findViewById(R.id.titleTv);
		delIv = (ImageView) view.findViewById(R.id.delIv);
		contentTv = (TextView) view.findViewById(R.id.contentTv);
		contentLl = (LinearLayout) view.findViewById(R.id.contentLl);
		imageIv = (SimpleImageView) view.findViewById(R.id.imageIv);
		receiveCoinBtn = (Button) view.findViewById(R.id.receiveCoinsBtn);

		delIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		receiveCoinBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is notified and the window closed before the coin-click event is
				// logged.
				if (listener != null) {
					listener.onShare();
				}
				dismiss();
				
				AliLogHelper.getInstance().customEvent("ShareContentShow", "GoldClick", null);
			}
		});
		
		contentLl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tag is set only in show(), so a tap before any show does nothing.
				if (v.getTag() == null) {
					return;
				}
				
				ShareWebPageInfo shareWebPageInfo = (ShareWebPageInfo) v.getTag();
				// The title URL is routed through IdentifyUrl, and then the tap is logged with the
				// post's InfoId.
				new IdentifyUrl(activity).identifyAndJump(shareWebPageInfo.getTitleUrl());
				
				AliLogParams aliLogParams = new AliLogParams();
				aliLogParams.put("InfoId", shareWebPageInfo.getInfoId());
				
				AliLogHelper.getInstance().customEvent("ShareContentShow", "ContentClick", aliLogParams);
			}
		});

		setPopStyle(view);
	}

	public void show(View parent, ShareWebPageInfo shareWebPageInfo) {
		try {
			// The amount fills the %d in both the title and the button text; for example, an
			// amount of 20 puts 20 into each.
			int amount = shareWebPageInfo.getAmount();
			String titleStr = String.format("分享好帖，领%d金币", amount);
			titleTv.setText(titleStr);
			
			String receiveCoinsStr = String.format("领%d金币", amount);
			receiveCoinBtn.setText(receiveCoinsStr);

			String content = shareWebPageInfo.getTitle();
			contentTv.setText(content);

			// Storing the info as the tag is how the content click handler finds the post to open.
			contentLl.setTag(shareWebPageInfo);

			CloudImageLoader imageLoader = new CloudImageLoader(activity);
			ImageOptions option = imageLoader.getListImageOption(R.drawable.timeline_image_loading);
			// The loading drawable is shown until the remote image arrives.
			imageLoader.displayImage(shareWebPageInfo.getImageUrl(), imageIv, option);

			showAtLocation(parent, Gravity.CENTER, 0, 0);
		} catch (Exception e) {
		}
	}

	public interface ShareListener {
		void onShare();
	}

	public void setShareListener(ShareListener listener) {
		this.listener = listener;
	}
}
