/*
 * Supplies data-binding helpers for one topic row: loading its rounded image, formatting its
 * counts and handling the click. The click returns the topic name as the result of the most
 * recently created activity, then logs the choice.
 */
package com.zenneto.viewModels;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.BindingAdapter;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.request.talk.SelectTopicInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.images.glide.GlideOptimize;
import com.makeramen.roundedimageview.RoundedImageView;

public class SelectTopicListItemViewModel {

    public SelectTopicListItemViewModel() {
    }

    @BindingAdapter(value = {"binding_topic_image"})
    public static void bindTopicImage(RoundedImageView imageView, SelectTopicInfo selectTopicInfo) {
        // The default icon shows until the loaded image replaces it.
        imageView.setImageResource(R.drawable.topic_icon_default);
        GlideOptimize.with(imageView.getContext())
                .load(selectTopicInfo.getTopicImageUrl())
                .setRoundCorners(13)
                .into(imageView);
    }

    public String getFollowNumText(SelectTopicInfo selectTopicInfo) {
        // The number is joined to the suffix, so 2222 followers becomes 2222关注.
        return selectTopicInfo.getFollowNum() + "关注";
    }

    public String getCommentNumText(SelectTopicInfo selectTopicInfo) {
        return selectTopicInfo.getCommentNum() + "条讨论";
    }

    public void onItemClick(View view, final SelectTopicInfo selectTopicInfo) {
        // The result goes to the most recently created activity, not to the view's own context.
        // When there is none, nothing happens, not even the log.
        Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("topic_title", selectTopicInfo.getTopicName());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();


            AliLogParams logParams = new AliLogParams();
            logParams.put("Topic", selectTopicInfo.getTopicName());
            AliLogHelper.getInstance().customEvent("TopicSelect", "Submit", logParams);
        }
    }
}
