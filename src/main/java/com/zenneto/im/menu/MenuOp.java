/*
 * Serves a user's custom menu in two steps: first from the local cache, then from the server.
 * getCustomMenu hands any cached list to the callback at once, then asks UserOperationService for
 * fresh data and updates the cache file from the reply. The callback receives the server result
 * only when there was no cached list. Cached content is the whole response serialized as JSON,
 * which getData parses back.
 */
package com.zenneto.im.menu;

import com.zenneto.netdata.beans.user.MsgMenuInfo;
import com.zenneto.netdata.beans.user.MsgMenuResponse;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.netdata.service.UserOperationService;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action1;
import com.cloud.objects.observable.ObservableComponent;
import com.cloud.objects.utils.JsonUtils;

import java.util.List;

/**
 * @Description: 自定义菜单操作管理
 */

public class MenuOp {
    private long userId;
    private CommonService commonService;
    private MenuFile menuFile;

    public MenuOp(long userId) {
        this.userId = userId;
        // Each MenuOp owns a MenuFile for the same user id, so cache reads and writes always
        // target that user's file.
        menuFile = new MenuFile(userId);
        commonService = new CommonService();
    }

    public void getCustomMenu(final Action1<List<MsgMenuInfo>> action) {
        final List<MsgMenuInfo> list = getData();
        if (!ObjectJudge.isNullOrEmpty(list)) {
            // A non-empty cache is delivered immediately, and the network request below still runs
            // to refresh the file.
            action.call(list);
        }

        UserOperationService service = new UserOperationService();
        service.getMsgMenu(userId, new OnSuccessfulListener<MsgMenuResponse>() {
            @Override
            public void onSuccessful(MsgMenuResponse result, DataType dataType, Object... objects) {
                new ObservableComponent<List<MsgMenuInfo>, MsgMenuResponse>() {
                    @Override
                    protected List<MsgMenuInfo> subscribeWith(MsgMenuResponse... args) throws Exception {
                        MsgMenuResponse response = args[0];
                        int state = response.getState();
                        // 1: 成功, 100: 无数据
                        if (state == 1) {
                            if (ObjectJudge.isNullOrEmpty(response.getResult())) {
                                menuFile.delete();
                            } else {
                                menuFile.write(JsonUtils.toJson(response));
                            }
                        } else if (state == 100) {
                            menuFile.delete();
                        }

                        // This list, possibly null or empty, is what nextWith receives as
                        // resultLists.
                        return response.getResult();
                    }

                    @Override
                    protected void nextWith(List<MsgMenuInfo> resultLists, MsgMenuResponse... response) {
                        // This tests the cached list captured before the request, not the new
                        // result. A caller that already got cached data is not called a second
                        // time.
                        if (ObjectJudge.isNullOrEmpty(list)) {
                            action.call(resultLists);
                        }
                    }
                }.build(new MsgMenuResponse[]{result});
            }
        });
    }

    public void sendCommand(String command) {
        // Issues a GET to the command taken as a full URL, with both extra arguments null; any
        // reply is ignored.
        commonService.fullUrlGet(command, null, null);
    }

    private List<MsgMenuInfo> getData() {
        // The whole MsgMenuResponse is rebuilt from the JSON stored by getCustomMenu. Only its
        // result list is returned, or null when parsing yields no object.
        MsgMenuResponse response = JsonUtils.fromJson(menuFile.read(), MsgMenuResponse.class);
        if (response == null) {
            return null;
        }

        return response.getResult();
    }
}
