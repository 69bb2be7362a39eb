/*
 * Renders a list in which entries flagged as top entries get their own compact rows (plain,
 * three-image or big-image), while ordinary entries fall back to the parent InfoAdapter's row.
 * getItemViewType picks one of four row kinds from each MsgInfo's item type and info type. getView
 * sends each kind to a builder that inflates its layout once and caches the child views in a
 * TopViewHolder. updateTopInfoData places the TopRecInfo entries ahead of the Info entries, after
 * dropping Info entries whose id repeats one of them, and passes the merged list to updateInfo.
 * Other overrides add an effect image, a top comment and an occupation link to ordinary rows, and
 * report clicks through AliLogHelper using the page name and the key set by setTagKey.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.data.MsgInfo;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.OccupationInfo;
import com.zenneto.netdata.beans.talk.TopCommentInfo;
import com.zenneto.netdata.beans.talk.TopRecInfo;
import com.zenneto.support.TagSpan;
import com.zenneto.support.TopCommentURLSpan;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.GiftListDialog;
import com.zenneto.ui.view.TextViewFixTouchConsume;
import com.zenneto.utils.ListViewTool;
import com.zenneto.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class TopInfoAdapter extends InfoAdapter {

    /**
     * setTag compares labels against this text; a matching label gets the green background and
     * text colour.
     */
    private final String TAG_TOP = "置顶";
    /**
     * A label equal to this text gets the red tag style in setTag.
     */
    protected final String TAG_ESSENCE = "精华";
    protected ImageOptions imageOption;
    /**
     * View type ids returned by getItemViewType; ListView needs every id to be below
     * getViewTypeCount(), so they must stay within 0 to ITEM_COUNT - 1.
     */
    protected static final int COMMOM_TYPE = 0;
    protected static final int TOP_NORMAL_TYPE = 1;
    protected static final int TOP_MORE_IMAGE_TYPE = 2;
    protected static final int TOP_BIG_IMAGE_TYPE = 3;
    /**
     * Must equal the number of view type constants above, since it is reported as
     * getViewTypeCount().
     */
    private final int ITEM_COUNT = 4;
    /**
     * Topic key added to every analytics parameter set built here; it stays null until setTagKey
     * is called.
     */
    protected String tagKey ;
    
    /**
     * Receives toEssence() when a row's "see more" text is tapped; while it is null, taps do
     * nothing.
     */
    private onClick listener;

    public TopInfoAdapter( ListView listView , Activity activity){
        super(listView, activity);
        imageOption = getImageOption();
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }

    /**
     * An item type of 0 always maps to the common row, whatever its info type. Otherwise the info
     * type decides: 2 gives the three-image row, 3 the big-image row, and any other value (for
     * example 1) the plain top row.
     */
    public int getItemViewType(int position) {

        MsgInfo msgInfo = msgList.get(position);
        if (msgInfo.getItemType() == COMMOM_TYPE) {
            return COMMOM_TYPE;
        }

        int type = msgList.get(position).getInfoType();
        
        if (2 == type) {
            return TOP_MORE_IMAGE_TYPE;
        } else   if(3 == type){
            return TOP_BIG_IMAGE_TYPE;
        }else{
            return TOP_NORMAL_TYPE;
        }
        
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        
        MsgInfo msgInfo = msgList.get(position);
        
        // A null entry makes getView return null instead of a view.
        if (msgInfo == null) {
            return null;
        }
        
        int type = getItemViewType(position);
        if(type == TOP_NORMAL_TYPE){
            return getTopNormalItemView(position, convertView,msgInfo);
        }else if(type == TOP_MORE_IMAGE_TYPE){
            return getTopMoreImageItemView(position, convertView,msgInfo);
            
        }else if(type == TOP_BIG_IMAGE_TYPE){
            return getTopBigImageItemView(position, convertView,msgInfo);
        }
        // Only COMMOM_TYPE rows reach this call, so the parent builds them with its own holder.
        return super.getView(position, convertView, parent);
    }
    /**
     * ////////////////////////////////////////////////// single Image//////////////////////
     * start
     */
    private View getTopNormalItemView(int position, View convertView,MsgInfo msgInfo) {

        TopViewHolder topViewHolder;

        // ListView recycles views per view type, so a non-null convertView here was built by this
        // method and already carries a TopViewHolder tag.
        if (convertView == null) {
            
            int rId = R.layout.item_top_info_title_left;
            
            // isTitleRightType() swaps in the other of the two layouts; both must contain every id
            // looked up below.
            if (isTitleRightType()) {
                rId= R.layout.item_top_info;
            } 
            
            // The row is inflated with the application context and no parent.
            convertView = LayoutInflater.from(MyApplication.getInstance()
                    .getApplicationContext()).inflate(rId, null);

            topViewHolder = new TopViewHolder();

            topViewHolder.image = (SimpleImageView) convertView.findViewById(R.id.image);
            topViewHolder.title = (TextView) convertView.findViewById(R.id.title);

            topViewHolder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            topViewHolder.lyCommentNum = (LinearLayout) convertView.findViewById(R.id.coment_num_layout);

            topViewHolder.tag = (TextView) convertView.findViewById(R.id.tag_icon);
            topViewHolder.moreLl = (LinearLayout) convertView.findViewById(R.id.moreLl);
            topViewHolder.moreTv = (TextView) convertView.findViewById(R.id.moreTv);
            topViewHolder.contentDivide = convertView.findViewById(R.id.contentDivide);

            convertView.setTag(topViewHolder);
        } else {
            topViewHolder = (TopViewHolder) convertView.getTag();
        }
        
        fillTopInfoView(position,msgInfo, topViewHolder);

        return convertView;
    }

    /**
     * A null or empty path hides the image view. Otherwise the view is made visible again, which
     * matters because a recycled view may have been hidden, and loading is handed to
     * adCommAdapter.
     */
    protected void showImage(SimpleImageView imageView, String imagePath) {

        if (imagePath == null || imagePath.length() < 1) {
            imageView.setVisibility(View.GONE);
            return;
        }

        imageView.setVisibility(View.VISIBLE);
        adCommAdapter.showImage(imageView, imagePath);
    }

    /**
     * The title is used when it is non-empty. Otherwise the content is used, cut to its first 28
     * characters plus "..." when longer: a 40-character content gives 28 + 3 = 31 characters. With
     * neither title nor content, a fixed placeholder text is shown.
     */
    private String getTitleText(MsgInfo msgInfo) {

        if (msgInfo.getTitle() != null && msgInfo.getTitle().length() > 0) {
            return msgInfo.getTitle();
        } else if (msgInfo.getContent() != null && msgInfo.getContent().length() >= 1) {

            if (msgInfo.getContent().length() > 28) {

                return msgInfo.getContent().substring(0, 28) + "...";
            } else {

                return msgInfo.getContent();
            }
        } else {

            return "图片信息";
        }
    }

    private void fillTopInfoView(int position,MsgInfo msgInfo, TopViewHolder viewHolder) {

        setImage(msgInfo,viewHolder);

        // 标题更新
        viewHolder.title.setText(getTitleText(msgInfo));
        // setCommentNum sets the visibility, and also sets the text when the count is at least 1.
        setCommentNum(viewHolder, msgInfo);
        // The text is written even for a count of 0. In that case setCommentNum has already hidden
        // the containing layout.
        viewHolder.commentNum.setText(String.valueOf(msgInfo.getCommentCount()));
        
        setTag(viewHolder.tag, msgInfo);
        setMoreView(position, viewHolder);
        
    }
    
    protected void setImage(MsgInfo msgInfo,TopViewHolder viewHolder) {
        
        // Only info type 1 shows an image in the plain row. Any other type reaching this row, such
        // as 0, has its image hidden.
        if (1 == msgInfo.getInfoType()) {
            showImage(viewHolder.image, msgInfo.getImagesField());
        }else{
            viewHolder.image.setVisibility(View.GONE);
        }
    }
    
    /**
     * Shows the "see more" bar under this row, and hides the divider, when this row is the last in
     * msgList or when the next row's label is null. Otherwise it shows the divider and hides the
     * bar. Example: rows A and B are labelled and C has a null label; only B shows the bar. An
     * empty but non-null label counts as labelled here, although setTag treats it as having no
     * tag.
     */
    protected void setMoreView(int position, TopViewHolder topViewHolder) {
        
        MsgInfo msgInfo;
        int morePosition = position+1;
        
        // Checking for the last row first keeps msgList.get(position + 1) inside the list.
        if(morePosition == msgList.size() ){
            
            topViewHolder.moreLl.setVisibility(View.VISIBLE);
            topViewHolder.contentDivide.setVisibility(View.GONE);
            topViewHolder.moreTv.setText(getActivity().getResources().getString(R.string.forum_see_more));
        }else{
            
            msgInfo = msgList.get(position+1);  
            if(msgInfo.getLabel() == null){
                
                topViewHolder.moreLl.setVisibility(View.VISIBLE);
                topViewHolder.contentDivide.setVisibility(View.GONE);
                topViewHolder.moreTv.setText(getActivity().getResources().getString(R.string.forum_see_more));
            }else{
                
                topViewHolder.moreLl.setVisibility(View.GONE);
                topViewHolder.contentDivide.setVisibility(View.VISIBLE);
            }
            
        }
        // The click listener is attached on every bind, even when the bar is hidden.
        setTopItemMoreTvClickListener(topViewHolder);
    }

    protected void setTopItemMoreTvClickListener(TopViewHolder topViewHolder) {
        topViewHolder.moreTv.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                if(listener != null){
                    listener.toEssence();
                }
            }
        });
    }

    private void setCommentNum(TopViewHolder viewHolder, MsgInfo msgInfo) {
        
        // Counts below 1 hide the whole comment layout rather than showing "0".
        if (msgInfo.getCommentCount() < 1) {
            viewHolder.lyCommentNum.setVisibility(View.GONE);
        } else {
            viewHolder.lyCommentNum.setVisibility(View.VISIBLE);
            viewHolder.commentNum.setText(String.valueOf(msgInfo.getCommentCount()));
            
        }
    }

    /**
     * Picks a tag style from the label text: green for TAG_TOP, red for TAG_ESSENCE, blue for any
     * other non-empty label. A null or empty label hides the tag view.
     */
    public void setTag(TextView tag, MsgInfo msgInfo) {

        String label = msgInfo.getLabel();
        if (label != null && label.length() >= 1) {
            if (label.equals(TAG_TOP)) {
                adCommAdapter.setTagContent(tag,R.drawable.info_tag_green_bg , R.color.info_tag_green , label);
            } else if(label.equals(TAG_ESSENCE)){
                adCommAdapter.setTagContent(tag,R.drawable.info_tag_red_bg , R.color.red , label);
            } else {
                adCommAdapter.setTagContent(tag,R.drawable.info_tag_blue_bg , R.color.info_tag_blue , label);
            }
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    /**
     * ////////////////////////////////////////////////// single Image//////////////////////
     * end
     */
    public void setOnClickListener(onClick listener){
        
        this.listener = listener;
    }
    
    /**
     * Removes at most one entry: the first Info whose id equals the TopRecInfo id. An entry with a
     * null id removes nothing.
     */
    private void removeDuplicates(TopRecInfo topRecInfo, List<Info> list) {

        if (topRecInfo.getId() == null) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {

            if (topRecInfo.getId().equals(list.get(i).getId())) {

                list.remove(i);
                break;
            }
        }
    }

    /**
     *  去掉list与topRecList中重复的信息
     * @param list
     * @param topRecList
     */
    protected void filterList(List<Info> list, List<TopRecInfo> topRecList) {

        // With no TopRecInfo entries, nothing is compared and list is left unchanged.
        if (topRecList.size() < 1) {
            return;
        }

        for (TopRecInfo topRecInfo : topRecList) {
            removeDuplicates(topRecInfo, list);
        }
    }

    /**
     * 将Info转换为MsgInfo
     * @param infoList
     * @param topRecList
     */
    private List<MsgInfo> transfromInfo(List<Info> infoList, List<TopRecInfo> topRecList) {
        
        if (infoList == null) {
            return null;
        }

        List<MsgInfo> msgInfoList = new ArrayList<MsgInfo>();
        
        filterList(infoList, topRecList);

        for (TopRecInfo topRecInfo : topRecList) {
            msgInfoList.add(transform.toMsgInfo(topRecInfo));
        }
        
        for (Info info : infoList) {
            msgInfoList.add(transform.toMsgInfo(info));
        }
        
       return msgInfoList;
    }

    /**
     * Public entry point for new data; refresh is passed straight through to updateInfo.
     */
    public void updateTopInfoData(List<Info> infoList, List<TopRecInfo> topRecList , boolean refresh) {
       
        List<MsgInfo> msgInfoList = transfromInfo(infoList, topRecList);
        
        updateInfo(msgInfoList, refresh,true);
    }
    
    /**
     * ////////////////////////////more image start
     */
    private View getTopMoreImageItemView(int position, View convertView,MsgInfo msgInfo) {

        // Builds the three-image top row and caches all three image views plus the bottom bar in
        // the holder.
        if (convertView == null) {

            int rId = R.layout.item_top_more_image_title_left;

            if (isTitleRightType()) {
                rId = R.layout.item_top_more_image;
            }

            convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(rId,
                    null);

            TopViewHolder holder = new TopViewHolder();
            holder.image = (SimpleImageView) convertView.findViewById(R.id.iamge_first);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.secondImage = (SimpleImageView) convertView.findViewById(R.id.iamge_second);
            holder.thirdImage = (SimpleImageView) convertView.findViewById(R.id.iamge_third);
            holder.tag = (TextView) convertView.findViewById(R.id.tag_icon);
            holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            holder.lyCommentNum = (LinearLayout) convertView.findViewById(R.id.coment_num_layout);
            holder.bottomRl = (RelativeLayout) convertView.findViewById(R.id.bottomRl);
            holder.moreLl = (LinearLayout) convertView.findViewById(R.id.moreLl);
            holder.moreTv = (TextView) convertView.findViewById(R.id.moreTv);
            holder.contentDivide = convertView.findViewById(R.id.contentDivide);

            // Image 固定高度
            int imageH = adCommAdapter.getImageViewHeight();
            // The fixed height is set only at inflation, so recycled views keep it without
            // resetting it on each bind.
            adCommAdapter.setImageViewHeight(holder.image, imageH);
            adCommAdapter.setImageViewHeight(holder.secondImage, imageH);
            adCommAdapter.setImageViewHeight(holder.thirdImage, imageH);

            convertView.setTag(holder);
        }

        // The tag is read after both branches, so freshly inflated and recycled views are filled
        // the same way.
        TopViewHolder holder = (TopViewHolder) convertView.getTag();

        // 其它相同属性都填充
        fillCommView(position, msgInfo, holder);

        // 显示图片
        showMoreImage(holder, msgInfo.getImagesField());

        // 设置评论数
        setMoreImageCommentNum(holder, msgInfo);

        return convertView;
    }

    private void showMoreImage(TopViewHolder holder, String imagePath) {

        // Views are passed in the order first, second, third, together with the single image field
        // string; adCommAdapter decides how that string maps onto the three views.
        SimpleImageView images[] = { holder.image, holder.secondImage, holder.thirdImage };
        adCommAdapter.showMoreImage(images, imagePath);

    }

    /**
     * The comment layout is shown for counts above 0. The whole bottom bar is hidden only when
     * there are no comments and the tag is also hidden. It is first made visible so that a
     * recycled row that hid it is reset.
     */
    private void setMoreImageCommentNum(TopViewHolder holder, MsgInfo msgInfo) {

        holder.bottomRl.setVisibility(View.VISIBLE);

        if (msgInfo.getCommentCount() > 0) {

            // The count goes through Utility.getDecimalTruncationCount here, while the plain row
            // writes the raw number.
            holder.commentNum.setText(Utility.getDecimalTruncationCount(msgInfo.getCommentCount()));

            holder.lyCommentNum.setVisibility(View.VISIBLE);

        } else {

            // 是否需要 显示LinearLayout
            holder.lyCommentNum.setVisibility(View.GONE);

            if (holder.tag.getVisibility() == View.GONE) {

                holder.bottomRl.setVisibility(View.GONE);
            }
        }
    }

    // //////////////////////////////////////////////////////
    // more image finish
    // /////////////////////////////////////////////////////

    // //////////////////////////////////////////////////////
    // start big image
    // ///////////////////////////////////////////////////////
    private View getTopBigImageItemView(int position, View convertView,MsgInfo msgInfo) {

        // Builds the big-image top row. Its holder has no second or third image, and those fields
        // stay null.
        if (convertView == null) {

            int rId = R.layout.item_top_big_image_title_left;

            if (isTitleRightType()) {
                rId = R.layout.item_top_big_image;
            }

            convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(rId,
                    null);

            TopViewHolder holder = new TopViewHolder();
            holder.image = (SimpleImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tag = (TextView) convertView.findViewById(R.id.tag_icon);
            holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            holder.lyCommentNum = (LinearLayout) convertView.findViewById(R.id.coment_num_layout);
            holder.bottomRl = (RelativeLayout) convertView.findViewById(R.id.bottomRl);
            holder.moreLl = (LinearLayout) convertView.findViewById(R.id.moreLl);
            holder.moreTv = (TextView) convertView.findViewById(R.id.moreTv);
            holder.contentDivide = convertView.findViewById(R.id.contentDivide);

            convertView.setTag(holder);
        }

        TopViewHolder holder = (TopViewHolder) convertView.getTag();

        // 填充其它相同属性
        fillCommView(position,msgInfo, holder);

        // 显示大图
        adCommAdapter.showImage(holder.image, msgInfo.getImagesField());

        // Unlike the three-image row, the big image's height is reapplied on every bind.
        adCommAdapter.setImageViewHeight(holder.image, adCommAdapter.getBigImageViewHeight());

        // 设置评论数
        setMoreImageCommentNum(holder, msgInfo);

        return convertView;
    }

    /**
     * Fills the title, tag and "see more" bar, which the three-image and big-image rows share.
     * Images and comment counts are handled by each caller.
     */
    private void fillCommView(int position,MsgInfo msgInfo, TopViewHolder holder) {

        // 标题更新
        holder.title.setText(getTitleText(msgInfo));

        setTag(holder.tag, msgInfo);
        setMoreView(position, holder);
        
    }

    public void setTagKey(String tagKey){
        
        this.tagKey = tagKey;
    }
    
    @Override
    protected void aliLogClickImage(MsgInfo msgInfo) {
        
        // Image clicks are logged only when the page name is "Topic"; in that case the topic key
        // is sent under "TopicName".
        if(aliLogPageName == null || !aliLogPageName.equals("Topic")){
            
            return;
        }
        
        AliLogParams params = new AliLogParams();
        
        params.put("InfoId", msgInfo.getId());
        params.put("TopicName", tagKey);
        
        AliLogHelper.getInstance().customEvent(aliLogPageName, "BlowUp", params);
    }
    
    @Override
    protected void aliLogTopClick(MsgInfo msgInfo) {
    
        // The event name depends on hasTopped(): "UnThumbsUp" when it is already true, otherwise
        // "ThumbsUp".
        AliLogParams params = getAliLogUserOpParams(msgInfo);
        
        String eventId = "ThumbsUp";
        
        if(msgInfo.hasTopped()){
            eventId = "UnThumbsUp";
        }
        
        AliLogHelper.getInstance().customEvent(aliLogPageName, eventId, params);
        
    }
    
    @Override
    protected void aliLogCommentClick(MsgInfo msgInfo) {
        
        AliLogParams params = getAliLogUserOpParams(msgInfo);
      
        AliLogHelper.getInstance().customEvent(aliLogPageName, "CommentClick", params);
    }
    
    @Override
    protected void aliLogGiftClick(MsgInfo msgInfo) {
        
        AliLogParams params = getAliLogUserOpParams(msgInfo);
        AliLogHelper.getInstance().customEvent(aliLogPageName, "GiftClick", params);
    }
    
    /**
     * Shared parameters for the like, comment and gift events. The topic key goes under "Info",
     * not "TopicName" as in aliLogClickImage.
     */
    private AliLogParams getAliLogUserOpParams(MsgInfo msgInfo){
        
        AliLogParams params = new AliLogParams();
        
        params.put("InfoId", msgInfo.getId());
        params.put("Info", tagKey);
        
        return params;
    }
    
    @Override
    protected void setGiftSendAliLogInfo(GiftListDialog giftDialog,
            MsgInfo msgInfo) {
        
        // Gift-send info is attached only on the "Forum" and "Topic" pages; on any other page, or
        // with no page name, the dialog is left unchanged.
        if(aliLogPageName == null){
            
            return;
        }
        
        if(!aliLogPageName.equals("Forum") && !aliLogPageName.equals("Topic")){
            
            return;
        }
        
        AliLogParams params = new AliLogParams();
        // userInfo comes from InfoAdapter and holds the sender's id.
        params.put("SendUserId", userInfo.getUserId());
        params.put("RecUserId", msgInfo.getTitularID());
        params.put("InfoId", msgInfo.getId());
        params.put("Info", tagKey);
        
        giftDialog.setAliLogGiftSendInfo(aliLogPageName, params);
    }
    
    /**
     * Callback for the "see more" text on top rows; set through setOnClickListener.
     */
    public interface onClick{
        public void toEssence();
    }
    
    /**
     * Ordinary rows get the parent's content first, then an optional effect image, a top comment
     * line and an occupation link.
     */
    @Override
    protected void setViewContent(InfoAdapter.ViewHolder convertViewHolder, MsgInfo msgInfo) {
        super.setViewContent(convertViewHolder, msgInfo);
        if (TextUtils.isEmpty(msgInfo.getEffectImage())) {
            convertViewHolder.effectIv.setVisibility(View.GONE);
        } else {
            convertViewHolder.effectIv.setVisibility(View.VISIBLE);
            imageLoader.displayImage(msgInfo.getEffectImage(),convertViewHolder.effectIv, imageLoader.getImageOption(0));
        }
        
        setTopComment(convertViewHolder.topCommentTv, msgInfo.getTopCommentInfo());
        setOccupationInfo(convertViewHolder.occupationTv, msgInfo.getOccupationInfo());

    }
    
    /**
     * Builds the line as a fixed prefix with a TagSpan, then the user name with a
     * TopCommentURLSpan, then a coloured separator, then the comment text with emotion text
     * replaced. Each span's range is taken from ssb.length() right after its append. For example,
     * with a 2-character prefix and a 3-character name, the name span covers 2 to 5 and the
     * separator covers 5 to 6.
     */
    private void setTopComment(TextViewFixTouchConsume topCommentView, TopCommentInfo topCommentInfo){
        // A row layout without this view is skipped.
        if (topCommentView == null) {
            return;
        }
        
        // A null comment or empty comment text hides the line, which also clears any content left
        // from a recycled row.
        if (topCommentInfo == null || TextUtils.isEmpty(topCommentInfo.getCommentContent())) {
            topCommentView.setVisibility(View.GONE);
            return;
        } else {
            topCommentView.setVisibility(View.VISIBLE);
        }
        
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        
        ssb.append("热评");
        int mComnetTextColor = this.getActivity().getResources().getColor(R.color.promotion_read_tip_text_color);
        ssb.setSpan(             
                   new TagSpan(                         
                           mComnetTextColor, 
                           Utility.spToPixels(11.0F),
                           Utility.dip2px(1),
                           Utility.dip2px(1),
                           Utility.dip2px(5)), 
                   0, 
                   ssb.length(), 
                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        
        //用户名
        ssb.append(topCommentInfo.getUserName());
        TopCommentURLSpan span = new TopCommentURLSpan(topCommentInfo.getUserName());
        ssb.setSpan(span, 
                ssb.length() - topCommentInfo.getUserName().length() , 
                ssb.length(), 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       
        //分割符
        ssb.append("：");
        ssb.setSpan(new ForegroundColorSpan( 
                getActivity().getResources().getColor(R.color.timeline_content_link_color_new)), 
                ssb.length() - 1 ,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        
        //正文
        SpannableString topCommentContent = new SpannableString(topCommentInfo.getCommentContent());
        //替换表情文字
        ListViewTool.addVideoDetailEmotions(topCommentContent);
        ssb.append(topCommentContent);
        
        topCommentView.setText(ssb);
        // Without a link movement method, the user-name span would not receive taps.
        topCommentView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());   
    }
    
    /**
     * A null OccupationInfo hides the view. Otherwise the view shows its name, and a tap opens its
     * link in a web view activity. The parameter is final so the click listener can capture it.
     */
    private void setOccupationInfo(TextView view, final OccupationInfo occupationInfo){
        if (occupationInfo == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(occupationInfo.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityJump.startWebViewActivity(activity,occupationInfo.getLink());
                }
            });
        }
    }

    /**
     * Caches a top row's child views. secondImage, thirdImage and bottomRl are only looked up in
     * the three-image and big-image layouts, and stay null for the plain row.
     */
    class TopViewHolder {

        protected TextView title;
        protected SimpleImageView image;
        private SimpleImageView secondImage;
        private SimpleImageView thirdImage;
        private RelativeLayout bottomRl;
        protected LinearLayout lyCommentNum;
        protected TextView commentNum;
        protected TextView tag;
        protected LinearLayout moreLl;
        protected TextView moreTv;
        protected View contentDivide;
    }
}
