/*
 * Backs a ListView of comments: incoming CommentInfo pages are converted to DiscussInfo, filtered
 * by comment ID against what is already held, and appended to commentList. getView renders entries
 * from that list through a cached ViewHolder. After each update, medal data is requested only for
 * the entries just added. Row and image-grid clicks go to shared listener instances, which find
 * the row with getViewPosition and read the entry from commentList. Subclasses change only the
 * description line, by overriding getDescriptionRes.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.data.DiscussInfo;
import com.zenneto.data.ListImageInfo;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.logic.ListImageShow;
import com.zenneto.netdata.beans.comment.CommentInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.utils.ListViewTool;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends ListAdapter{

	/**
	 * Source for getCount, getItem, getView and both click listeners, so a row position is always
	 * an index into this list.
	 */
	private List<DiscussInfo> commentList;
	private UserInfo userInfo;
    private ImageOptions imageOption;
    /**
     * One instance serves every row; it fills whichever image grid it is handed on each bind.
     */
    private ListImageShow listImageShow;
    
	public CommentAdapter(Activity activity, ListView listView) {
		super(activity);
		// listView is not declared in this class, so this sets the field inherited from
		// ListAdapter.
		this.listView = listView;
		commentList = new ArrayList<DiscussInfo>();
		userInfo = new UserInfo(activity);
        imageOption = getImageOption();
        listImageShow = new ListImageShow();
	}

	public int getCount() {
		return commentList.size();
	}

	public Object getItem(int position) {
		return commentList.get(position);
	}

	/**
	 * Returns 0 for every row, so row ids cannot tell entries apart; use the position with getItem
	 * instead.
	 */
	public long getItemId(int arg0) {
		return 0;
	}
	
	@Override
	protected ArrayList<String> getHeaderUrls() {
		ArrayList<String> headerUrls = new ArrayList<String>();
		for (DiscussInfo comment : commentList) {
			headerUrls.add(comment.getUserHeadUrl());
		}
		return headerUrls;
	}
	
	/**
	 * A null page leaves everything unchanged, even when firstPage is set. A first page clears the
	 * cache and the list before appending. Duplicates are skipped by comment ID, and the check
	 * also sees entries added earlier in the same page. Example: the list holds ID 5 and the page
	 * brings 5, 6, 6; only one 6 is added.
	 */
	public void updateInfoData(List<CommentInfo> list, boolean firstPage) {
		if (list == null) {
			return;
		}
		if (firstPage) {
			clearCache();
			commentList.clear();
		}
		// Collects only the entries newly added from this page, so the medal request below does
		// not repeat users already loaded.
		List<DiscussInfo> discussList = new ArrayList<DiscussInfo>();
		InfoTransfrom transfrom = new InfoTransfrom();
		for (CommentInfo comment : list) {
			if (comment == null
					|| isCommentExsit(comment.getCommentID())) {
				continue;
			}
			DiscussInfo discuss = transfrom.toDiscussInfo(comment);
			commentList.add(discuss);
			discussList.add(discuss);
		}
		notifyDataSetChanged();
		getAllMedalInfo(discussList);
	}
	
	/**
	 * Unlike the page overload, this appends everything given: there is no duplicate or
	 * null-element check and no first-page reset.
	 */
	public void updateInfoData(List<DiscussInfo> list) {
		if (list == null) {
			return;
		}
		commentList.addAll(list);
		notifyDataSetChanged();
		getAllMedalInfo(list);
	}
	
    /**
     * Builds one MedalInfo per entry, keyed by that entry's user ID, and hands the whole batch to
     * getAllMedal in a single call.
     */
    private void getAllMedalInfo(List<DiscussInfo> list) {
    	ArrayList<MedalInfo> medalInfos = new ArrayList<MedalInfo>();
    	for (DiscussInfo discuss : list) {
    		medalInfos.add(new MedalInfo(discuss.getUserId(), discuss));
    	}
    	getAllMedal(activity, medalInfos);
    }
	
	/**
	 * 判断当前评论是否已存在
	 */
	private boolean isCommentExsit(long commentID) {
		for (DiscussInfo discussInfo : commentList) {
			if (commentID == discussInfo.getCommentID()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 删除评论对象
	 */
	public boolean deleteComment(long commentID) {
		// Removes only the first entry with a matching ID. It returns right after the removal, so
		// the loop never continues over the changed list.
		for (DiscussInfo discussInfo : commentList) {
			if (discussInfo.getCommentID() == commentID) {
				commentList.remove(discussInfo);
				notifyDataSetChanged();
				return true;
			}
		}
		return false;
	}

	/**
	 * Inflates the row and caches its child views in a ViewHolder tag only the first time. A
	 * recycled view reuses that holder, and every bind rewrites the content and the listeners.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		DiscussInfo discussInfo = commentList.get(position);
        if (discussInfo == null) {
            return null;
        }
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.comment_list_item, null);
			ViewHolder holder = new ViewHolder();
			holder.avatar = (SimpleImageView) convertView.findViewById(R.id.ivItemPortrait);
			holder.icIdentity = (SimpleImageView) convertView.findViewById(R.id.ic_identity);
			holder.name = (TextView) convertView.findViewById(R.id.tvItemName);
			holder.time = (TextView) convertView.findViewById(R.id.tvItemDate);
			holder.source = (TextView) convertView.findViewById(R.id.tweet_form);
			holder.comment = (TextView) convertView.findViewById(R.id.tvContent);
			holder.topicTv = (TextView) convertView.findViewById(R.id.topicTv);
			holder.topicIv = (SimpleImageView) convertView.findViewById(R.id.topicIv);
			holder.gvImage = (GridView) convertView.findViewById(R.id.infoImageGridView);
			holder.lyAchievementMedal = (LinearLayout) convertView.findViewById(R.id.ic_wrap);
			holder.avatarDecorationIv = (ImageView) convertView.findViewById(R.id.avatarDecorationIv);
			
			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		
		// Each visibility is set in both branches inside renderItem, because a recycled row still
		// carries the state of the comment it last showed.
		renderItem(holder, discussInfo);

		setOnClickListener(holder);
		return convertView;
    }
	
	private void renderItem(ViewHolder holder, DiscussInfo info) {
        displayAvatar(info.getUserHeadUrl(), holder.avatar);
        displayIdentity(holder.icIdentity, info);
        holder.name.setText(info.getUserName());
        holder.time.setText(getTimeString(info));
        setTopicView(holder, info);
        holder.comment.setText(ListViewTool.convertNormalStringToSpannableString(info.getCommentContent()));
        ArrayList<ListImageInfo> imageInfo = info.getImageInfo();
        // The image grid is shown only for a non-null, non-empty image list; otherwise it is
        // removed with GONE, so it takes no space.
        if (imageInfo != null && imageInfo.size() > 0) {
            holder.gvImage.setVisibility(View.VISIBLE);
            listImageShow.initCommentImage(holder.gvImage, imageInfo);
        } else {
            holder.gvImage.setVisibility(View.GONE);
        }
        setVIPUserNameColor(activity, holder.name, info.getHighLightUser());
	}
	
	/**
	 * The same listener objects are attached to every row; none of them captures a position, and
	 * the row is looked up at click time instead.
	 */
	private void setOnClickListener(ViewHolder holder) {
	    holder.avatar.setOnClickListener(onClickListener);
	    holder.gvImage.setOnItemClickListener(gvImageItemClickListener);
	    // The comment text is made non-clickable, and touches on it are handled by the inherited
	    // onTouchListener.
	    holder.comment.setClickable(false);
	    holder.comment.setOnTouchListener(onTouchListener);
	}
	
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            // getViewPosition turns the clicked view into a row index, which is then used directly
            // on commentList.
            int position = getViewPosition(v);
            DiscussInfo info = commentList.get(position);
            switch (v.getId()) {
                case R.id.ivItemPortrait:
                    ActivityJump.startPersonalInfoActivity(activity, info.getUserId(), info.getUserName());
                    break;
                case R.id.ivTop:
                    ActivityJump.startReplyEditActivity(activity, info);
                    break;
                default:
                    break;
            }
        }
    };
    
    private AdapterView.OnItemClickListener gvImageItemClickListener = new AdapterView.OnItemClickListener() {
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Two indexes are in play: index is the comment row and position is the tapped cell
            // inside that row's grid. Example: tapping the third image of row 4 gives index 4 and
            // position 2.
            int index = getViewPosition(parent);
            DiscussInfo info = commentList.get(index);
            ActivityJump.startBrowserPicActivity(activity, info.getImagePath(), position, null);
        }
    };
	
    /**
     * A topic with a non-empty image URL shows the image. A missing topic, a null URL or an empty
     * URL falls back to the text view.
     */
    private void setTopicView(ViewHolder holder, DiscussInfo info) {
        if (info.getComTopicInfo() == null || info.getComTopicInfo().getImageUrl() == null 
                || info.getComTopicInfo().getImageUrl().length() <= 0) {
            holder.topicTv.setVisibility(View.VISIBLE);
            holder.topicIv.setVisibility(View.GONE);
            setTopicText(holder.topicTv, info);
        }else {
            holder.topicTv.setVisibility(View.GONE);
            holder.topicIv.setVisibility(View.VISIBLE);
            imageLoader.displayImage(info.getComTopicInfo().getImageUrl(), 
                    holder.topicIv, imageOption);
        }
    }

	private void setTopicText(TextView textView, DiscussInfo info) {
		// A reply to a comment (preCommentID above 0) wins over the topic. A missing parent
		// comment shows the deleted text. With neither, the text is cleared.
		if(info.getPreCommentID() > 0){
			if(null == info.getPreCommentInfo()){
				textView.setText(R.string.comment_has_deleted_topic);
			} else {
				textView.setText(info.getPreCommentInfo().getCommentContent());
			}
		} else if (null != info.getComTopicInfo()) {
			if (info.getComTopicInfo().getDelStatus()) {
				textView.setText(R.string.orig_msg_has_deleted);
			} else {
				textView.setText(info.getComTopicInfo().getInfoMemo());
			}
		} else {
			textView.setText("");
		}
	}

	/**
	 * Holds the view lookups for one inflated row; it is stored as the row's tag in getView.
	 */
	class ViewHolder {
		private SimpleImageView avatar;
		private SimpleImageView icIdentity;
		private TextView name;
		private TextView time;
		private TextView source;
		private TextView comment;
		private TextView topicTv; 
		private SimpleImageView topicIv;
		private GridView gvImage;
        private LinearLayout lyAchievementMedal;
		private ImageView avatarDecorationIv;
	}
	
	/**
	 * Joins the formatted time and the description with two spaces, giving "time  description".
	 */
	private String getTimeString(DiscussInfo info) {
		return info.getFormatTime() + "  " + getDescription(info);
	}
	
	private String getDescription(DiscussInfo comment) {
		return activity.getResources().getString(getDescriptionRes(comment));
	}
	
	/**
	 * Overridable hook: a positive preCommentID picks the reply-to-comment string, and any other
	 * value picks the reply-to-topic string.
	 */
	protected int getDescriptionRes(DiscussInfo comment) {
		if (comment.getPreCommentID() > 0) {
			return R.string.comment_recv_topic_comment;
		} else {
			return R.string.comment_recv_topic_info;
		}
	}

}
