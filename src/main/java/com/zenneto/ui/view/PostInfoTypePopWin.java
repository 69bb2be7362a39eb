/*
 * Presents a full-screen popup from which the user picks what kind of post to write. Construction
 * reads the forum alias map once, builds one row per post type from initTypeInfo plus four fixed
 * forum tiles, and sends every choice through notifyItemSelect. That method reports a numeric code
 * to the optional listener and to analytics, then opens an editor for the codes it handles. Rows
 * are added invisible and only revealed, one after another, when showAtLocation is called, which
 * is also where the job tile's visibility is decided. setCommunityId should be called before a
 * selection so the editors receive the community; until then they get 0.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.config.Configure;
import com.zenneto.data.PostInfoType;
import com.zenneto.forum.ForumFactory;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.PublishCheck;
import com.zenneto.specialsite.SpecialCityFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.EditActivity;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostInfoTypePopWin extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private OnTypeSelectListener onTypeSelectListener;
    private long communityId;
    /**
     * Rows in the same order as initTypeInfo; a row's index is both its stagger slot in
     * showItemViews and the basis of its selection code.
     */
    private List<PostInfoTypeItemView> itemViews;
    
    /**
     * Delay step in milliseconds between rows appearing: row i starts after i * 50 ms, so a fifth
     * row starts at 200 ms.
     */
    private static final int INTERVAL_TIME = 50;
    private RelativeLayout jobLl;
    private RelativeLayout secondHandLl;
    private RelativeLayout rentLl;
    private RelativeLayout adLl;
    private ImageView       tipIv;
    /**
     * Forum name to display alias, read once in the constructor; getForumAlias falls back to the
     * name itself when this map is null or empty or lacks the key.
     */
    private HashMap<String, String > forumMap;
    
    public PostInfoTypePopWin(Activity activity) {
        this.activity = activity;
        forumMap = ForumFactory.getInstance().getForumsMap();
        // activity and forumMap must be assigned before init, because building the rows and tiles
        // inflates with the activity and resolves aliases from the map.
        init();
    }
    
    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_post_info_type, null);
        ImageView exitView = (ImageView) view.findViewById(R.id.exitPopIv);
        
        initPostInfoTypeItemView(view);
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closing through the exit icon logs a cancel event; dismissals after a
                // selection do not.
                aliLogPostSelectCancel();
                dismiss();
            }
        });
        initForumsView(view);
        setContentView(view);
        setPopStyle();
    }

    private void initForumsView(View view) {
        /** search for a job */
        jobLl = (RelativeLayout) view.findViewById(R.id.jobInc);
        /** second hand */
        secondHandLl = (RelativeLayout) view.findViewById(R.id.secondHandInc);
        /** rent */
        rentLl = (RelativeLayout) view.findViewById(R.id.rentInc);
        /** ad */
        adLl = (RelativeLayout) view.findViewById(R.id.adInc);
        
        tipIv = (ImageView) view.findViewById(R.id.tipIv);
        
        setForumsRes();
        setOnClickListener();
        // The job tile always shows its hot marker; whether the tile itself is visible is set
        // later by setJobLlView, each time the popup is shown.
        jobLl.findViewById(R.id.hotIv).setVisibility(View.VISIBLE);
    }
    
    /**
     * Labels pass through getForumAlias, so a configured alias replaces the default forum name on
     * each tile.
     */
    private void setForumsRes() {
        setForumRes(jobLl, getForumAlias("找工作"), R.drawable.ic_post_info_type_job);
        setForumRes(secondHandLl, getForumAlias("二手闲置"), R.drawable.ic_post_info_type_secondhand);
        setForumRes(rentLl, getForumAlias("租房"), R.drawable.ic_post_info_type_rent);
        setForumRes(adLl, getForumAlias("广而告之"), R.drawable.ic_post_info_type_ad); 
    }
    
    private void setForumRes(RelativeLayout layout, String title, int resId) {
        ((TextView) layout.findViewById(R.id.forumNameTv)).setText(title);
        ((ImageView) layout.findViewById(R.id.iconIv)).setImageResource(resId);
    }
    
    private void setOnClickListener() {
        jobLl.setOnClickListener(this);
        secondHandLl.setOnClickListener(this);
        rentLl.setOnClickListener(this);
        adLl.setOnClickListener(this);
        tipIv.setOnClickListener(this);
    }
    
    private void initPostInfoTypeItemView(View view) {
        List<PostInfoType> list = initTypeInfo();
        LinearLayout postInfoTypeLl = (LinearLayout) view.findViewById(R.id.postInfoTypeLl);
        itemViews = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PostInfoType postInfoType = list.get(i);
            PostInfoTypeItemView itemView = new PostInfoTypeItemView(activity);
            itemView.setIcon(postInfoType.getResID());
            itemView.setTitle(postInfoType.getTypeTitle());
            itemView.setContent(postInfoType.getTypeContent());
            // Index 1 is the video row, the second entry of initTypeInfo; it may get a hot icon
            // and a configured description.
            if (i == 1) {
                setVideoItemView(itemView);
            }
            final int position = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Rows 0 to 2 keep their index as the code, while later rows are shifted by 4
                    // so they don't collide with the forum tile codes 3 to 6: the article row
                    // (index 3) sends 7 and the optional anonymous row (index 4) sends 8.
                    if (position >= 3) {
                        notifyItemSelect(position + 4);
                    } else {
                        notifyItemSelect(position);
                    }
                    dismiss();
                }
            });
            // Kept invisible until showItemViews staggers the rows in after the popup is shown.
            itemView.setVisibility(View.INVISIBLE);
            postInfoTypeLl.addView(itemView);
            itemViews.add(itemView);
        }
    }

    /**
     * Codes are 0 common post, 1 video, 2 help, 3 job, 4 second hand, 5 rent, 6 ad, 7 article and
     * 8 anonymous. The listener call and both analytics events, which record code + 1, run only
     * when a listener is set. The switch runs regardless and starts a screen only for 0, 2, 5, 6,
     * 7 and 8, so 1, 3 and 4 have an effect only through the listener.
     */
    private void notifyItemSelect(int position) {
        if (onTypeSelectListener != null) {
            onTypeSelectListener.typeSelect(position);
            aLiYunStatisticsPostSelect(position + 1);
            aliLogPostSelect(position + 1);
        }
        
        switch (position) {
        case 0:
            ActivityJump.startPostSelectEditActivity(activity, communityId);
            break;
          
        case 2:
            ActivityJump.startHelpForumEditActivity(activity, communityId);
            break;

        case 5:
            startEditActivityWithForum("租房");
            break;
            
        case 6:
            startEditActivityWithForum("广而告之");
            break;
            
        case 7:
            ActivityJump.startEditArticleActivity(activity);
            break;
            
        case 8:
            postAnonymousInfo();
            break;
        }
    }

    private void setVideoItemView(PostInfoTypeItemView itemView) {
        if (isVideoContentHighlight()) {
            itemView.showHotIcon();
        }
        // The configured text replaces the default description only when it is non-empty.
        String content = Configure.getInstance().getStringParamValue("post_dialog_video_text");
        if (!TextUtils.isEmpty(content)) {
            itemView.setContent(content);
        }
    }
    
    /**
     * Fills the parent and is focusable, so the popup takes key input such as back while shown;
     * outside touches are not enabled.
     */
    private void setPopStyle() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); 
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); 
        this.setFocusable(true);
        this.setOutsideTouchable(false);
    }
    
    /**
     * The order fixes each row's index, which the code mapping and the video check depend on. The
     * anonymous row is added only when the "anonymous_post" setting equals 1, with 0 as the
     * fallback, so the list holds four or five entries.
     */
    private List<PostInfoType> initTypeInfo() {
        List<PostInfoType> list = new ArrayList<>();
        addPostInfoType(list, R.drawable.ic_post_info_type_common, "随便说说", "晒晒新鲜事，和社友聊家常");
        addPostInfoType(list, R.drawable.ic_post_info_type_video, "小视频", "更多趣味玩法等你玩");
        addPostInfoType(list, R.drawable.ic_post_info_type_help, getForumAlias("同城互助"), "求助生活问题，打听周边信息");
        addPostInfoType(list, R.drawable.ic_post_info_type_article, "发长文帖", "排版自由，让内容更好看！");
        int anonymousPostValue = Configure.getInstance().getIntParamValue("anonymous_post", 0);
        if (anonymousPostValue == 1) {
            addPostInfoType(list, R.drawable.ic_post_info_type_anonymity, "匿名帖", "不显示发帖者用户名");
        }

        return list;
    }
    
    private void addPostInfoType(List<PostInfoType> list, int resId, String title, String content) {
        PostInfoType type = new PostInfoType();
        type.setResID(resId);
        type.setTypeTitle(title);
        type.setTypeContent(content);
        
        list.add(type);
    }

    public void setOnTypeSelectListener(OnTypeSelectListener onTypeSelectListener) {
        this.onTypeSelectListener = onTypeSelectListener;
    }

    public static interface OnTypeSelectListener {
        public void typeSelect(int position);
    }

    /**
     * Forum tiles map to fixed codes 3 to 6, and the tip icon opens the introduction page instead
     * of selecting anything.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.jobInc:
            notifyItemSelect(3);
            break;
            
        case R.id.secondHandInc:
            notifyItemSelect(4);
            break;
            
        case R.id.rentInc:
            notifyItemSelect(5);
            break;
            
        case R.id.adInc:
            notifyItemSelect(6);
            break;
        case R.id.tipIv:
            startIntroductionPage();
            break;
        default:
            break;
        }
        
        // Dismisses after any click here, including the tip icon and unmatched ids.
        dismiss();
    }
    
    /**
     * count is code + 1; for example the rent tile (code 5) records Type "6".
     */
    private void aLiYunStatisticsPostSelect(int count) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("Type", String.valueOf(count));
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("TypeClick", "PostSelect", map);
    }
    
    private void aliLogPostSelect(int count) {
        AliLogParams params = new AliLogParams();
        params.put("Type", count);
        AliLogHelper.getInstance().customEvent("PostSelect", "TypeClick", params);
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }
    
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The rows are revealed only after the window is on screen, and every show reruns the
        // stagger and the special-city check.
        super.showAtLocation(parent, gravity, x, y);
        showItemViews();
        setJobLlView();
    }
    
    private void showItemViews() {
        if (itemViews != null) {
            for (int i = 0; i < itemViews.size(); i++) {
                PostInfoTypeItemView item = itemViews.get(i);
                showItem(i, item);
            }
        }
    }

    /**
     * The delay is posted on the row itself, and the row runs its own reveal in showItemView.
     */
    private void showItem(int i, final PostInfoTypeItemView item) {
        if (item != null) {
            item.postDelayed(new Runnable() {
                
                @Override
                public void run() {
                    item.showItemView(activity);
                }
            }, i * INTERVAL_TIME);
        }
    }

    /**
     * True for any value other than 1, so setting the parameter to 1 turns the video row's hot
     * icon off.
     */
    private boolean isVideoContentHighlight() {
        int value = Configure.getInstance().getIntParamValue("post_dialog_video_highlight");
        return !(value == 1);
    }
    
    /**
     * Release and non-release builds open different detail ids.
     */
    private void startIntroductionPage() {
        if (!Configure.getInstance().isReleaseVersion()) {
            ActivityJump.startDetailActivity(activity, "46959");
        } else {
            ActivityJump.startDetailActivity(activity, "23304820");
        }
    }
    
    /**
     * PublishCheck decides whether posting in the forum may go ahead, and only its onComplete
     * opens screens. It starts the forum screen first, then the editor with edit type 5, the
     * returned name as forum_code and its alias as forum_name.
     */
    private void startEditActivityWithForum(String forumName) {
        new PublishCheck(activity).forumGeneralPostCheck(forumName, new PublishCheck.PublishListener() {
            @Override
            public void onComplete(String forumName) {
                ActivityJump.startForumActivity(activity, forumName);
                Intent intent = new Intent(activity, EditActivity.class);
                intent.putExtra("from", "PostSelect");
                intent.putExtra("enter_edit_type", 5);
                intent.putExtra("forum_code", forumName); 
                intent.putExtra("forum_name", getForumAlias(forumName));
                intent.putExtra("community_id", communityId);
                activity.startActivity(intent);
                ActivityJump.startActivityNoAnimation(activity);
            }
        });
    }
    
    private void aliLogPostSelectCancel() {
        AliLogHelper.getInstance().customEvent("PostSelect", "Cancel");
    }
    
    /**
     * GONE removes the job tile and its space in special cities; VISIBLE restores it on the next
     * show elsewhere.
     */
    private void setJobLlView() {
        if(SpecialCityFactory.getInstance().isSpecialCity()) {
            jobLl.setVisibility(View.GONE);
        } else {
            jobLl.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * For example, when the map has no entry for the given name, the name itself comes back
     * unchanged and is shown as the label.
     */
    private String getForumAlias(String defaultForum) {
        if (ObjectJudge.isNullOrEmpty(forumMap) ||  !forumMap.containsKey(defaultForum)) {
            return defaultForum;
        }
        
        return forumMap.get(defaultForum);
    }
    
    /**
     * After anonymousCheck completes, the editor opens with edit type 9 and the anonymous flag,
     * without a community id, and animates in from the bottom.
     */
    private void postAnonymousInfo() {
        new PublishCheck(activity).anonymousCheck(new PublishCheck.PublishListener() {
            
            @Override
            public void onComplete(String forumName) {
                Intent intent = new Intent(activity, EditActivity.class);
                intent.putExtra("enter_edit_type", 9);
                intent.putExtra("from", "PostSelect");
                intent.putExtra("is_anonymous_post", true); // set anonymous post;
                activity.startActivity(intent);
                ActivityJump.startActivityFromBottom(activity);
            }
        });
    }
}
