/*
 * Adapts friend-feed items for a ListView: items whose info type is 5 are drawn with the inherited
 * recommend layout, and all others use the parent row with the forum and source labels hidden.
 * updateDynamicInfoData converts the incoming DynamicInfo beans to MsgInfo, passes them to
 * updateInfo, then requests comment counts for those same items. The updateInfo override inserts
 * recommends after the parent update and loads more recommends only when more data exists. Counts
 * arrive asynchronously, are matched to items by id and trigger a redraw, while failed requests
 * leave the list unchanged. The adapter relies on the inherited msgList, activity and
 * findRecommend.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenneto.data.MsgInfo;
import com.zenneto.http.HttpCommentHelper;
import com.zenneto.json.CommentJson;
import com.zenneto.logic.FindRecommend;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.netdata.beans.friend.DynamicInfo;
import com.zenneto.response.InfoCommentCount;
import com.zenneto.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class DynamicInfoAdapter extends InfoAdapter {
    /**
     * View type ids must lie in 0..getViewTypeCount()-1, which is why these are 0 and 1.
     */
    private final static int INFO_TYPE_NORMAL = 0;
    private final static int INFO_TYPE_AD_STYLE_RECOMMEND = 1;

    public DynamicInfoAdapter(ListView lvInfo, Activity activity) {
        super(lvInfo, activity);
        findRecommend = new FindRecommend();
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the ListView recycle rows per type, so a convertView is only handed back
        // to the same kind of row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // info type 5 marks a recommend item shown in ad style
        if (5 == msgList.get(position).getInfoType()) {
            return INFO_TYPE_AD_STYLE_RECOMMEND;
        }

        return INFO_TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgInfo info = msgList.get(position);
        // A null entry yields no view instead of a row.
        if (info == null) {
            return null;
        }

        View v = null;
        int itemViewType = getItemViewType(position);
        if (INFO_TYPE_AD_STYLE_RECOMMEND == itemViewType) {
            // convertView here can only be an earlier recommend row, because rows are recycled per
            // view type.
            v = getRecommendView(convertView, info);
        } else {
            v = super.getView(position, convertView, parent);
            // The ViewHolder tag is set by the parent getView, so this cast depends on that row
            // layout.
            final ViewHolder holder = (ViewHolder) v.getTag();
            holder.txtForum.setVisibility(View.GONE);
            holder.from.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Keeps input order one to one; a null input returns null rather than an empty list, and
     * getInfosCommentCount then skips the request.
     */
    private List<MsgInfo> transfromInfo(List<DynamicInfo> dynamicInfo) {
        List<MsgInfo> msgInfoList = null;
        if (dynamicInfo != null) {
            msgInfoList = new ArrayList<MsgInfo>();
            InfoTransfrom transfrom = new InfoTransfrom();
            for (DynamicInfo info : dynamicInfo) {
                msgInfoList.add(transfrom.toMsgInfo(info));
            }
        }
        return msgInfoList;
    }

    public void updateDynamicInfoData(List<DynamicInfo> info, boolean hasMoreInfo) {
        List<MsgInfo> infoDataList = transfromInfo(info);
        updateInfo(infoDataList, hasMoreInfo, true);
        // The count request works on the same MsgInfo instances just passed to updateInfo.
        getInfosCommentCount(infoDataList);
    }

    /**
     * Each count is applied to the first item with an equal id; counts with no match are ignored.
     * For items [a, b] and counts [{b, 3}], b gets 3 and a keeps its count.
     */
    private void updateInfosCommentCount(List<MsgInfo> infos, List<InfoCommentCount> commentCountInfos) {
        for (InfoCommentCount count : commentCountInfos) {
            for (MsgInfo info : infos) {
                if (info.getId().equals(count.getInfoId())) {
                    info.setCommentCount(count.getCount());
                    break;
                }
            }
        }
    }

    private void getInfosCommentCountSuccess(List<MsgInfo> infos, String response) {
        CommentJson cj = new CommentJson();
        List<InfoCommentCount> commentCountInfos = cj.getInfosCommentCountRsp(response);
        // An unparsable response gives null, so no counts change and no redraw happens.
        if (commentCountInfos != null) {
            updateInfosCommentCount(infos, commentCountInfos);
            notifyDataSetChanged();
        }
    }


    private void getInfosCommentCount(final List<MsgInfo> infos) {
        // Nothing to count, so no HTTP request is made.
        if (infos == null || infos.size() == 0) {
            return;
        }

        ArrayList<String> infoIdList = new ArrayList<String>();
        for (MsgInfo info : infos) {
            infoIdList.add(info.getId());
        }
        // All ids go in one request, joined with the "|" separator.
        HttpCommentHelper.getInfosCommentCount(activity, StringUtils.joinInfoIds(infoIdList, "|"), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String jsonString = StringUtils.byteToString(responseBody);
                getInfosCommentCountSuccess(infos, jsonString);
            }

            // Failures are ignored and the existing counts stay shown.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
    
    @Override
    protected void updateInfo(List<MsgInfo> infoList, boolean hasMoreInfo, boolean isLoadInfooppr) {
        // The parent update runs first so recommends are inserted into the refreshed list.
        super.updateInfo(infoList, hasMoreInfo, isLoadInfooppr);
        insertRecommendsToMsgList();
        if (hasMoreInfo) {
            loadFindRecommend();
        }
    }

    @Override
    protected String getPageName() {
        return "FriendDynamics";
    }
}
