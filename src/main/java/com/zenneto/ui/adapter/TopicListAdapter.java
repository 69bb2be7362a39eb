/*
 * Shows a list of topics, each with a name, a remark (or a placeholder string when the remark is
 * empty) and a head image loaded through CloudImageLoader. updateInfoData optionally clears the
 * list, appends only topics whose key is not already present, and calls notifyDataSetChanged when
 * the contents change.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.talk.TopicInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends BaseAdapter {
    
    private Activity activity;
    
    private List<TopicInfo> topicList;
    
    private ImageOptions imageOption;
    
    private CloudImageLoader imageLoader;
    
    public TopicListAdapter(Activity activity){
        
        this.activity = activity;
        
        topicList = new ArrayList<TopicInfo>();
        
        imageLoader = new CloudImageLoader(activity);
        
        // The default topic icon is used as the placeholder in the list image options.
        imageOption = imageLoader.getListImageOption(R.drawable.topic_icon_default);
    }

    @Override
    public int getCount() {
        
        return topicList.size();
    }

    @Override
    public Object getItem(int position) {
        
        return topicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        TopicInfo topicInfo = topicList.get(position);
        
        // Views are inflated only when no recycled view is given, and the holder travels with the
        // view as its tag.
        if(convertView == null){
            
            convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.item_topic_list, null);
            
            ViewHolder holder = new ViewHolder();
            
            holder.image =  (SimpleImageView)convertView.findViewById(R.id.image);
                        
            holder.title =  (TextView) convertView.findViewById(R.id.title);
            
            holder.remark = (TextView) convertView.findViewById(R.id.remark);
                        
            convertView.setTag(holder);
        }
        
        ViewHolder holder = (ViewHolder) convertView.getTag();
        
        holder.title.setText(topicInfo.getName());
        
        if(TextUtils.isEmpty(topicInfo.getRemark())){
            
            holder.remark.setText(R.string.forum_topic_remark_empty);
        }else{
            
            holder.remark.setText(topicInfo.getRemark());
        }
        
        displayImage(holder.image,topicInfo.getHeadPortrait());
        
        return convertView;
    }
    
    protected void displayImage(SimpleImageView profileImage, String imagePath) {
        
        // The default icon is set first, so a recycled row never keeps the previous topic's image
        // while the new one loads or when the path is empty.
        profileImage.setImageResource(R.drawable.topic_icon_default);
        
        if (imagePath == null || imagePath.length() <= 0) {
            return;
        }
        // The stored path is turned into a full URL by HttpURLConfig.getPhotoShowUrl before
        // loading.
        imageLoader.displayImage(HttpURLConfig.getInstance().getPhotoShowUrl(imagePath), profileImage,imageOption);
    }
    
    public void updateInfoData(List<TopicInfo> list, boolean refresh){
        
        if(topicList == null){
            
            return;
        }
        
        // A refresh clears the list before filtering, so every incoming topic then counts as new.
        if (refresh) {
            topicList.clear();
        }
        
        List<TopicInfo> updateList = filterList(list);        
        
        // Nothing new to add: the list is left as is, and a change is signalled only if a refresh
        // cleared it.
        if(updateList == null){
            
            if (refresh) {
                notifyDataSetChanged();
            }
            return;
        }
        
        topicList.addAll(updateList);
        notifyDataSetChanged(); 
    } 
    
    /**
     * Keeps only topics whose key is not already in topicList; incoming topics are not compared
     * with each other. Returns null instead of an empty list when nothing is new.
     */
    private List<TopicInfo> filterList(List<TopicInfo> updateList) {
        
        List<TopicInfo> result = new ArrayList<TopicInfo>();
        
        for(TopicInfo topic:updateList){
            
            if(!isTopicExsit(topic)){
                
                result.add(topic);
            }
        }
        
        if(result.size() < 1){
            
            return null;
        }
        
        return result;
    }

    /**
     * Linear scan comparing keys with equals, so each call costs one pass over topicList.
     */
    private boolean isTopicExsit(TopicInfo topic){
        
        for(TopicInfo listTopic : topicList){
            
            if(listTopic.getKey().equals(topic.getKey())){
                
                return true;
            }
        }
        
        return false;
    }
        
    class ViewHolder{
        
        private SimpleImageView image; 
        
        private TextView title;
        
        private TextView remark;
    }

}
