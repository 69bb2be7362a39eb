/*
 * Drives a reorderable grid of subscribed forums: each row shows a forum name, highlights the
 * current forum, and in edit mode shows a button that removes the row. Callers move an item with
 * exchange, which records the drop position so the next bind draws that slot blank;
 * setVisible(false) blanks the last row in the same way. Rows before
 * ForumSubscribeLayout.CANNOT_MOVE_NUM are drawn as fixed and never get the remove button. Only
 * getChannelList creates the list, so setListDate or getChannelList must run before addItem,
 * remove or exchange touch channelList.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenneto.forumsubscribe.ForumSubscribeInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.view.ForumSubscribeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序栏的适配器
 * 
 */
public class ForumSubscribeAdapter extends BaseAdapter {
	private static final String TAG = "DragAdapter";

	/** 是否显示可编辑界面效果 */
	private boolean isItemShow = false;

	/** 是否显示取消自己的小叉号 */
	private boolean isShowDeleteBtn = false;
	
	/** 是否被改变 */
	private boolean isChanged = false;

	/** 列表集合 */
	public List<ForumSubscribeInfo> channelList;

	/** 上下文 */
	private Context context;

	/** 正拖拽中 */
	boolean isVisible = true;

	/** 排序栏的 子布局 */
	private TextView item_text;
	/**
	 * item_text and cancelSubscibeIb only ever hold the views of the row most recently built by
	 * getView.
	 */
	private ImageButton cancelSubscibeIb;

	/** holdPosition是待交换的View，也就是拖拽过程中空白的View */
	private int holdPosition;
	
	// 当前所选论坛
	private String currentForumCode;
	
	//监听点击取消
	private OnRemoveForumListener onRemoveForumListener;

	/**
	 * The delete button starts hidden, and the list stays null until setListDate or getChannelList
	 * supplies one.
	 */
	public ForumSubscribeAdapter(Context context) {
		this.context = context;
		this.isShowDeleteBtn = false;
	}

	@Override
	public int getCount() {
		return null == channelList ? 0 : channelList.size();
	}

	@Override
	public ForumSubscribeInfo getItem(int position) {
		return (null == channelList || channelList.size() == 0) ? null : channelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call instead of reusing convertView, so each bind
		// starts from the layout's default state.
		View view = LayoutInflater.from(context).inflate(R.layout.item_forum_subscribe, null);

		item_text = (TextView) view.findViewById(R.id.forumNameTv);
		cancelSubscibeIb = (ImageButton) view.findViewById(R.id.cancelSubscibeIb);
		
		final ForumSubscribeInfo channel = getItem(position);
		final String forumCode = channel.getForumsCode();
		item_text.setText(channel.getName());
		
		// Fixed rows are disabled, get a transparent background and are excluded from the remove
		// button below.
		boolean isCannotMoveItem = position < ForumSubscribeLayout.CANNOT_MOVE_NUM;
		// With no current forum chosen, the first row counts as the current one and is
		// highlighted.
		boolean isCurrentSquareItem = currentForumCode == null && position == 0;
		
		if (isCannotMoveItem) {
			if (isCurrentSquareItem || forumCode.equals(currentForumCode)) {
				item_text.setTextColor(context.getResources().getColor(R.color.default_theme_color));
			} else {
				item_text.setTextColor(context.getResources().getColor(R.color.gray_color_1));
			}
			
			item_text.setEnabled(false);
			
			item_text.setBackgroundResource(R.drawable.transparent);
		} else {
			
			if (isCurrentSquareItem || forumCode.equals(currentForumCode)) {
				item_text.setTextColor(context.getResources().getColor(R.color.default_theme_color));
				item_text.setBackgroundResource(R.drawable.btn_forum_subscribe_item_selected);
			} else {
				item_text.setTextColor(context.getResources().getColor(R.color.gray_color_1));
				item_text.setBackgroundResource(R.drawable.btn_forum_subscribe_item_normal);
			}
		}
		
		// 编辑模式
		if (isShowDeleteBtn && !isCannotMoveItem) {
			cancelSubscibeIb.setVisibility(View.VISIBLE);
			
			// The listener captures this bind's position and item; removal happens only when a
			// remove listener is set, and the list is updated before the listener is told.
			cancelSubscibeIb.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (onRemoveForumListener != null) {
						remove(position);
						onRemoveForumListener.onRemove(channel);
					}
				}
			});
		} else {
			cancelSubscibeIb.setVisibility(View.GONE);
		}
		
		// 拖拽过程中待交换的位置显示为空白
		if (isChanged && (position == holdPosition) && !isItemShow) {
			item_text.setText("");
			item_text.setBackgroundResource(R.drawable.transparent);
			cancelSubscibeIb.setVisibility(View.GONE);
			item_text.setSelected(true);
			item_text.setEnabled(true);
			isChanged = false;
		}
		
		// While isVisible is false the last row is drawn empty.
		if (!isVisible && (position == channelList.size() - 1)) {
			item_text.setText("");
			item_text.setBackgroundResource(R.drawable.transparent);
			cancelSubscibeIb.setVisibility(View.GONE);

			item_text.setSelected(true);
			item_text.setEnabled(true);
		}


		return view;
	}

	/** 添加频道列表 */
	public void addItem(ForumSubscribeInfo channel) {
		channelList.add(channel);
		notifyDataSetChanged();
	}

	/** 拖动变更频道排序 */
	public void exchange(int dragPostion, int dropPostion) {
		holdPosition = dropPostion;
		ForumSubscribeInfo dragItem = getItem(dragPostion);
		Log.d(TAG, "startPostion=" + dragPostion + ";endPosition=" + dropPostion);
		if (dragPostion < dropPostion) {
			channelList.add(dropPostion + 1, dragItem);
			channelList.remove(dragPostion);
		} else {
			channelList.add(dropPostion, dragItem);
			channelList.remove(dragPostion + 1);
		}
		isChanged = true;
		notifyDataSetChanged();
	}

	/** 获取列表 */
	public List<ForumSubscribeInfo> getChannelList() {
		if (channelList == null) {
			channelList = new ArrayList<ForumSubscribeInfo>();
		}
		return channelList;
	}

	/** 删除频道列表 */
	public void remove(int position) {
		channelList.remove(position);
		notifyDataSetChanged();
	}

	/** 设置频道列表 */
	public void setListDate(List<ForumSubscribeInfo> list) {
		// Replaces the list reference without redrawing; notifyDataSetChanged is needed afterwards
		// to show it.
		channelList = list;
	}
	
	/** 设置当前所选论坛 */
	public void setCurrentSelectedForum(String currentForumCode) {
		this.currentForumCode = currentForumCode;
		notifyDataSetChanged();
	}

	public boolean isVisible() {
		return isVisible;
	}

	/** 显示放下的ITEM */
	public void setVisible(boolean visible) {
		// Does not redraw by itself.
		this.isVisible = visible;
	}

	/** 设置成可编辑状态 */
	public void setShowDropItem(boolean show) {
		// Only affects the blanking of the held drop position in getView, and triggers no redraw.
		isItemShow = show;
	}
	
	/** 设置是否显示删除的小叉 */
	public void setIsShowDeleteBtn(boolean isShowDeleteBtn) {
		this.isShowDeleteBtn = isShowDeleteBtn;
		notifyDataSetChanged();
	}
	
	public boolean isShowDeleteBtn() {
		return isShowDeleteBtn;
	}
	
	/**监听取消*/
	public interface OnRemoveForumListener {
		public void onRemove(ForumSubscribeInfo forumInfo);
	}
	
	public void setOnRemoveForumListener(OnRemoveForumListener onRemoveForumListener) {
		this.onRemoveForumListener = onRemoveForumListener;
	}
}
