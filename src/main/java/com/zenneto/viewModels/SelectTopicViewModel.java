/*
 * Returns a LiveData that receives a successful result holding ten locally built topics after a
 * delay of 1000 posted through HandlerManager. A refresh resets the page counter first.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenneto.netdata.request.talk.SelectTopicInfo;
import com.cloud.coms.enums.ListAction;
import com.cloud.debris.presets.DataResult;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;

import java.util.LinkedList;
import java.util.List;

public class SelectTopicViewModel extends AndroidViewModel {

    private int pageNum;

    public SelectTopicViewModel(Application application) {
        super(application);
    }

    /**
     * @param topicName 话题关键字
     * @param action    列表操作：刷新或加载更多
     * 获取话题列表
     * @return 话题列表
     */
    public MutableLiveData<DataResult<List<SelectTopicInfo>>> requestTopicList(String topicName, ListAction action) {
        // A new LiveData per call, so each caller receives only its own result.
        final MutableLiveData<DataResult<List<SelectTopicInfo>>> call = new MutableLiveData<>();
        // Only a refresh touches pageNum; loading more leaves it as it is.
        if (action == ListAction.Refresh){
            pageNum = 0;
        }
        HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... objects) {
                DataResult<List<SelectTopicInfo>> result = new DataResult<>();
                List<SelectTopicInfo> list = new LinkedList<>();
                // Topics are named 话题0 to 话题9. Index 5 is marked new and given an image; every
                // other index gets fixed comment and follow counts and is marked not new.
                for (int i = 0; i < 10; i++) {
                    SelectTopicInfo info = new SelectTopicInfo();
                    info.setTopicName("话题" + i);
                    if (i == 5) {
                        info.setNewTopic(true);
                        info.setTopicImageUrl("http://photoshow.example:814/user/2017/0216/14551886230466137308108973.jpg?imageView2/0/format/webp/ignore-error/1");
                    } else {
                        info.setCommentNum(11111);
                        info.setFollowNum(2222);
                        info.setNewTopic(false);
                    }
                    list.add(info);
                }
                result.setRequestState(RequestState.Success);
                result.setPreset(list);
                // Set from the delayed task, so the caller sees no value until that task runs.
                call.setValue(result);
            }
        }, 1000);
        return call;
    }
}
