/*
 * Builds one ordered list of feed rows by merging server posts, cached posts, pinned
 * recommendations and ads into a LinkedList. dataList and ids are parallel lists: ids holds each
 * row's post id, or an "adId_0" key for an ad, so every insert or removal must touch both at the
 * same index. Posts arrive through rearrangement, rearrangementCountryList and appendTopList, and
 * cached posts through mergeCacheMsgInfos. addADToList then places ads at positions counted from
 * the first row after the leading top rows. Side maps track ads by type, ads that did not fit yet
 * and which cached posts were merged, so clearADs, removeTencentAD and removeCacheMsgInfos can
 * take those rows out later.
 */
package com.zenneto.models;

import android.text.TextUtils;

import com.zenneto.caches.PostCacheUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.ImageSize;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.PostType;
import com.zenneto.netdata.beans.ad.ADItem;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.InfosResult;
import com.zenneto.netdata.beans.talk.TopRecInfo;
import com.zenneto.response.InfoAd;
import com.zenneto.response.InfoListVideo;
import com.zenneto.response.InfoTag;
import com.zenneto.truncate.Truncate;
import com.zenneto.truncate.TruncateInfo;
import com.zenneto.utils.Utility;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ForumInfoADSortModels {

    /**
     * Rows in display order; getDataList returns this same list, so callers see and can change the
     * live order.
     */
    private LinkedList<MsgInfo> dataList = new LinkedList<MsgInfo>();
    /**
     * Parallel to dataList: index i holds the key of row i, a post id for posts or "<adId>_0" for
     * ads, e.g. ad 123 gives "123_0"; results of ids.indexOf are used directly as dataList
     * positions.
     */
    private LinkedList<String> ids = new LinkedList<String>();
    /**
     * Ids of posts placed as non-cached rows or top rows, each added only if not already present;
     * exposed through getOrdinaryIds.
     */
    private LinkedList<String> ordinaryIds = new LinkedList<String>();// 存储普通帖子ID

    //存储各个类型的广告 HashMap<广告类型,LinkedHashMap<广告id,广告>> aDList
    private HashMap<Integer, LinkedHashMap<Long, MsgInfo>> aDList = new HashMap<Integer, LinkedHashMap<Long, MsgInfo>>();

    //缓存id在列表中的位置
    private HashMap<String, Integer> cacheIdsPos = new HashMap<String, Integer>();
    /**
     * Index where rearrangementCountryList starts placing new rows; the item at input index k goes
     * to 9 + k when that is inside the list, otherwise to the end.
     */
    private int COUNTRY_INFO_INSERT_POSITION = 9; // 小区信息插入固定位置

    private Truncate truncate = new Truncate();

    // 未被插入到帖子中去的广告 key:广告ID
    private HashMap<Integer, ADItem> unInsertAdItems = new HashMap<Integer, ADItem>();

    /**
     * 广告列表
     * key/广告ID
     **/
    private LinkedHashMap<Integer, ADItem> adMap = new LinkedHashMap<Integer, ADItem>();
    /**
     * 广告插入的位置记录
     */
    private LinkedList<Integer> adPosList = new LinkedList<Integer>();

    public LinkedList<MsgInfo> getDataList() {
        return dataList;
    }

    /**
     * Empties the rows and their bookkeeping, but adMap and unInsertAdItems keep their entries, so
     * known ads are placed again the next time addADToList brings a position not yet in adPosList.
     */
    public void clear() {
        dataList.clear();
        ids.clear();
        ordinaryIds.clear();
        aDList.clear();
        cacheIdsPos.clear();
        adPosList.clear();
    }

    /**
     * 更新msginfo
     *
     * @param msgInfo
     * @param adItem
     */
    private void updateMsgInfo(MsgInfo msgInfo, ADItem adItem) {
        // Builds a row from an ad; only ad fields are set, so post fields such as publish time and
        // post type stay as MsgInfo initializes them.
        msgInfo.setAdId(adItem.getAdId());
        msgInfo.setImagesField(adItem.getImagesField());
        msgInfo.setSiteID(adItem.getSiteId());
        msgInfo.setInfoType(adItem.getStyle());
        msgInfo.setLink(adItem.getLink());
        msgInfo.setTitle(adItem.getTitle());
        // The row id comes from getID, while the ids key built in appendADItem uses getAdId.
        msgInfo.setId(String.valueOf(adItem.getID()));
        msgInfo.setAdUnionAndroid(adItem.getAdUnionAndroid());
        msgInfo.setAlt(adItem.getTag());
    }

    /**
     * 更新msginfo
     *
     * @param msgInfo
     * @param info
     */
    private void updateMsgInfo(MsgInfo msgInfo, Info info) {
        // Copies the post fields onto msgInfo; used both for new rows and to refresh an existing
        // row in place, so every field set here overwrites the earlier value.
        msgInfo.setId(info.getId());
        msgInfo.setTitle(info.getTitle());
        msgInfo.setImagesField(info.getImagesField());
        msgInfo.setImageInfoList(this.getImageInfoList(info.getImagesField()));
        msgInfo.setFrom(info.getSourceName());
        msgInfo.setTitularID(info.getTitularID());
        msgInfo.setTitularName(info.getTitularName());
        msgInfo.setTitularType(info.getTitularType());
        msgInfo.setAvatarUrl(HttpURLConfig.getInstance().getHeaderUrl(info.getTitularID()));
        msgInfo.setPublishUnixTime(info.getPublishUnixTime());
        msgInfo.setRefreshUnixTime(info.getRefreshUnixTime());
        msgInfo.setCommentCount(info.getCommentCount());
        msgInfo.setBrowserCount(info.getBrowserCount());
        msgInfo.setShareCount(info.getShareCount());
        msgInfo.setTopCount(info.getTopCount());
        msgInfo.setEssence(info.getEssence());
        msgInfo.setStick(info.getStick());
        msgInfo.setSiteID(info.getSiteID());
        msgInfo.setOperateType(info.getOperateType());
        // Only the first video is used; when one is present, every parsed image is flagged as a
        // video image.
        VideoInfo videoInfo = this.getVideoInfo(info.getVideos());
        if (videoInfo != null) {
            msgInfo.setVideoInfo(videoInfo);
            this.setVideoFlag(msgInfo.getImageInfoList());
        }
        msgInfo.setIsContentProcess(info.getIsContentProcess());
        // Runs after setIsContentProcess, because setMsgContent uses that flag to decide whether
        // to truncate.
        this.setMsgContent(info.getContent(), info.getImagesField(), msgInfo);
        msgInfo.setIsCloseComment(info.getIsCloseComment());

        // An attached InfoAd overrides link, info type and ad id; a positive ad id then makes
        // canInsert refuse to place new posts before this row.
        InfoAd ad = info.getInfoAd();
        if (ad != null) {
            msgInfo.setAlt(ad.getAlt());
            msgInfo.setLink(ad.getLink());
            msgInfo.setInfoType(ad.getInfoType());
            msgInfo.setAdId(ad.getAdId());
            msgInfo.setAdUnionAndroid(ad.getAdUnionAndroid());
        }

        msgInfo.setPoint(info.getPoint());
        msgInfo.setAddress(info.getAddress());
        msgInfo.setDistance(info.getDistance());
        setTag(info, msgInfo);

        String shareImage = info.getShareImage();
        if (!TextUtils.isEmpty(shareImage)) {
            // The stored name is turned into a full display URL; an empty value leaves any earlier
            // share image on the row untouched.
            msgInfo.setShareImage(HttpURLConfig.getInstance().getPhotoShowUrl(shareImage));
        }
        msgInfo.setRecommendTime(info.getRecommendTime());
        // A null recommend id keeps the row's previous value instead of clearing it.
        if (info.getRecId() != null) {
            msgInfo.setRecommendId(info.getRecId());
        }
        msgInfo.setOrigMsg(info.getOrigMsg());
        msgInfo.setIsRecommendInfo(info.isRec());
        msgInfo.setInfoStatus(info.getInfoStatus());
        msgInfo.setUserSex(info.getUserSex());
        msgInfo.setUserAge(info.getUserAge());
        msgInfo.setUseVideoStyle(info.getUseVideoStyle());
        msgInfo.setIpAddress(info.getIpAddress());
        msgInfo.setEffectImage(info.getEffectImage());
        msgInfo.setOccupationInfo(info.getOccupationInfo());
        msgInfo.setEffectConfigInfo(info.getEffectConfigInfo());

    }

    public void setTag(Info info, MsgInfo msgInfo) {
        // Stores all tags and takes the first one with isShow as the row's visible tag; if none is
        // shown, tag key and name keep their previous values.
        List<InfoTag> tags = info.getTags();
        if (tags == null) {
            return;
        }
        // The cast requires the list to be an ArrayList at runtime; any other List type throws
        // ClassCastException.
        msgInfo.setTagList((ArrayList<InfoTag>) tags);
        for (InfoTag infoTag : tags) {
            if (infoTag.getIsShow()) {
                msgInfo.setTagKey(infoTag.getKey());
                msgInfo.setTagName(infoTag.getName());
                break;
            }
        }
    }

    /**
     * 设置帖子内容 是否截取和添加
     *
     * @param content
     * @param imgFiles
     * @param msgInfo
     */
    private void setMsgContent(String content, String imgFiles, MsgInfo msgInfo) {
        // Unprocessed content is truncated to 140 with the image field passed along, and the full
        // text is kept as origContent; processed content is stored unchanged.
        if (!msgInfo.getIsContentProcess()) {
            boolean isTruncatedStatus = false;
            if (TextUtils.isEmpty(content)) {
                msgInfo.setContent(content);
            } else {
                msgInfo.setOrigContent(content);
                TruncateInfo truncateInfo = truncate.truncate(content, 140, imgFiles);
                msgInfo.setContent(truncateInfo.getContent());
                isTruncatedStatus = truncateInfo.getIsTruncated();
            }
            if (isTruncatedStatus) {
                // Cut code 1 marks that the displayed content was shortened.
                msgInfo.setCuttedCode(1);
            }
        } else {
            msgInfo.setContent(content);
        }
    }

    private void setVideoFlag(ArrayList<ListImageInfo> list) {
        if (ObjectJudge.isNullOrEmpty(list)) {
            return;
        }
        for (ListImageInfo list2 : list) {
            list2.setIsVideo(true);
        }
    }

    private VideoInfo getVideoInfo(List<InfoListVideo> videos) {
        // A null or empty video list gives null, which updateMsgInfo treats as having no video.
        if (videos == null || videos.size() < 1) {
            return null;
        }
        InfoListVideo video = videos.get(0);
        VideoInfo vInfo = new VideoInfo();

        vInfo.setVideoUrl(video.getSrc());
        vInfo.setWidth(Utility.getIntegerValue(video.getWidth()));
        vInfo.setHeight(Utility.getIntegerValue(video.getHeight()));
        vInfo.setSecond(Utility.getIntegerValue(video.getSecond()));
        return vInfo;
    }

    private ArrayList<ListImageInfo> getImageInfoList(String imgField) {
        ArrayList<ListImageInfo> list = new ArrayList<ListImageInfo>();
        // A null or empty field returns null rather than an empty list, so callers can receive
        // null.
        if (imgField == null || imgField.length() < 1) {
            return null;
        }

        try {
            // Entries are separated by "|" and each splits on ","; part 1 is the photo name and
            // part 3 an optional "W*H" size, e.g. "x,a.jpg,y,640*480" gives the URL for a.jpg and
            // a size of 640 by 480.
            String[] attachList = imgField.split("\\|");
            for (int i = 0; i < attachList.length; i++) {
                ListImageInfo lInfo = new ListImageInfo();
                String attachs[] = attachList[i].split(",");
                lInfo.setImageUrl(HttpURLConfig.getInstance().getPhotoShowUrl(attachs[1]));
                lInfo.setImageSize(getImageSize(attachs));
                list.add(lInfo);
            }
        } catch (Exception e) {
            // A malformed entry ends parsing, so the returned list holds only the entries parsed
            // before it.
            Logger.error(e);
        }

        return list;
    }

    /**
     * 获取图片尺寸
     *
     * @param attachs
     * @return
     */
    private ImageSize getImageSize(String[] attachs) {
        ImageSize imageSize;
        // Fewer than four parts means no size is given, which yields 0 by 0; a size part without
        // "*" or with non-numeric values throws and ends getImageInfoList's loop.
        if (attachs.length > 3) {
            String[] imgSizes = attachs[3].split("\\*");
            int imgWidth = Integer.valueOf(imgSizes[0]);
            int imgHeight = Integer.valueOf(imgSizes[1]);
            imageSize = new ImageSize(imgWidth, imgHeight);
        } else {
            imageSize = new ImageSize(0, 0);
        }
        return imageSize;
    }

    /**
     * 根据Ad类型添加到aDList中
     *
     * @param msgInfo
     */
    private void appendTADs(MsgInfo msgInfo) {
        if (msgInfo == null) {
            return;
        }
        // Only info types 5 through 9 are grouped; an ad already in its group under the same ad id
        // is replaced.
        int oid = msgInfo.getInfoType();
        if (!ObjectJudge.isContains(oid, 5, 6, 7, 8, 9)) {
            return;
        }
        if (aDList.containsKey(oid)) {
            LinkedHashMap<Long, MsgInfo> msgMap = aDList.get(oid);
            msgMap.put(msgInfo.getAdId(), msgInfo);
        } else {
            LinkedHashMap<Long, MsgInfo> msgMap = new LinkedHashMap<Long, MsgInfo>();
            msgMap.put(msgInfo.getAdId(), msgInfo);
            aDList.put(oid, msgMap);
        }
    }

    /**
     * 插入广告位
     *
     * @param adItem
     * @return 成功/失败
     */
    private boolean appendADItem(ADItem adItem, int startPos) {
        // 位置小于0时不做处理
        if (adItem.getPosition() < 0) {
            // A negative position means the ad is not placed; it counts as done, so it is never
            // recorded in unInsertAdItems.
            return true;
        }
        // %S upper-cases its argument, which leaves "0" unchanged, so ad 123 gets the key "123_0"
        // used by ids, clearADs and removeTencentAD.
        String adKey = String.format("%s_%S", adItem.getAdId(), "0");
        // 广告位移动,先移除掉
        if (ids.contains(adKey)) {
            // An ad placed earlier is first taken out of both parallel lists, so placing it again
            // moves it instead of duplicating it.
            int pos = ids.indexOf(adKey);
            dataList.remove(pos);
            ids.remove(pos);
        }
        MsgInfo msgInfo = new MsgInfo();
        updateMsgInfo(msgInfo, adItem);
        // 位置不够，返回false
        if (startPos + adItem.getPosition() - 1 > dataList.size()) {
            // 记录未插入的广告
            unInsertAdItems.put(adItem.getAdId(), adItem);
            // The target index is startPos + position - 1; with two top rows and position 3 that
            // is index 4, and when the index exceeds dataList.size() the ad waits in
            // unInsertAdItems for a later retry.
            return false;
        } else {
            unInsertAdItems.remove(adItem.getAdId());
            int position = startPos + adItem.getPosition() - 1;
            dataList.add(position, msgInfo);
            ids.add(position, adKey);
            // Records the requested position, not the final index, so addADToList can tell whether
            // a position is already filled.
            adPosList.add(adItem.getPosition());
            appendTADs(msgInfo);
            return true;
        }

    }

    private int postponePosition(int position, int index) {
        if (dataList.get(index).getPostType() != PostType.ordinary) {
            postponePosition(position + 1, position);
        }
        return position;
    }

    /**
     * 添加广告到列表
     *
     * @param list 广告列表
     */
    private void addADToList(List<ADItem> list) {
        // startPos counts the leading top rows, so ad positions are measured from the first
        // non-top row; e.g. rows top, top, post give startPos 2.
        int startPos = 0;
        for (int i = 0; i < dataList.size(); i++) {
            MsgInfo msgInfo = dataList.get(i);
            if (msgInfo.getPostType() != PostType.top) {
                break;
            }
            startPos = startPos + 1;
        }
        // 全部为置顶帖子时从头开始
        if (startPos >= dataList.size()) {
            // When every row is a top row, or the list is empty, positions count from index 0.
            startPos = 0;
        }
        int msgCount = 0;
        if (!ObjectJudge.isNullOrEmpty(list)) {
            // 1先将广告放入列表中
            for (int i = 0; i < list.size(); i++) {
                ADItem adItem = list.get(i);
                // Only ads whose position is not yet filled count as new; for an ad id already in
                // adMap, the first stored object is kept.
                if (!adPosList.contains(adItem.getPosition())) {
                    msgCount = msgCount + 1;
                    if (!adMap.containsKey(adItem.getAdId())) {
                        adMap.put(adItem.getAdId(), adItem);
                    }
                }
            }
        }
        // With no new position nothing is placed or moved; this is always the case when list is
        // null or empty.
        if (msgCount < 1) {
            return;
        }
        // 2遍历广告列表插入新的广告
        Iterator<Map.Entry<Integer, ADItem>> iterator = adMap.entrySet().iterator();
        // Every known ad, old or new, goes through appendADItem, which also moves ads placed
        // earlier to their computed index.
        while (iterator.hasNext()) {
            Map.Entry<Integer, ADItem> entry = iterator.next();
            appendADItem(entry.getValue(), startPos);
        }

        // 3 遍历没有插入的广告，从新插入
        Iterator<Map.Entry<Integer, ADItem>> iterator2 = new HashMap<Integer, ADItem>(unInsertAdItems).entrySet().iterator();
        synchronized (iterator2) {
            // The loop walks a copy of unInsertAdItems, so appendADItem can remove placed ads from
            // the field during the walk; removing from the copy does not change the field.
            while (iterator2.hasNext()) {
                Map.Entry<Integer, ADItem> unInsertAdItemEntry = iterator2.next();
                boolean isSuccess = appendADItem(unInsertAdItemEntry.getValue(), startPos);
                if (isSuccess) {
                    iterator2.remove();
                }
            }
        }
    }

    /**
     * 将数据插入到dataList中
     *
     * @param list
     */
    private void addMsgDataToList(List<MsgInfo> list) {
        // Walks the caller's list and removes the entries it consumes; afterwards the list holds
        // only entries skipped as already cached or already shown, or entries left because
        // dataList was empty. Ad entries with a positive ad id are removed without being placed.
        Iterator<MsgInfo> ite = list.iterator();
        synchronized (ite) {
            int startPos = 0;
            while (ite.hasNext()) {
                MsgInfo info = ite.next();
                if (info.getAdId() > 0) {
                    ite.remove();
                    continue;
                }
                // 判断缓存是否存在
                if (cacheIdsPos.containsKey(info.getId())) {
                    // An id already in cacheIdsPos was merged by an earlier call and is not
                    // inserted again.
                    continue;
                }
                // 判断列表中是否存在，如果存在则删除缓存内容
                if (ids.contains(info.getId())) {
                    // A post already shown from the server has its stored cache record deleted
                    // instead of being added a second time.
                    PostCacheUtils.deleteInTx(info.getId());
                    continue;
                }
                // The returned index becomes the start of the next search, which keeps a
                // newest-first input in order and skips rows above the last insert.
                startPos = addMsgInfo(ite, info, info.getId(), startPos);
            }
        }
    }

    /**
     * 根据发布时间到列表中查找位置插入该帖子
     *
     * @param ite
     * @param info
     * @param startPos
     * @return 插入的帖子在列表中的位置
     */
    private int insertByPubTimeSort(Iterator<MsgInfo> ite, MsgInfo info, int startPos) {
        // Inserts info before the first row, from startPos on, with an earlier publish time and
        // removes info from the source; a negative start is treated as 0, and when no row is
        // earlier the returned index equals dataList.size().
        if (startPos < 0) {
            startPos = 0;
        }
        int pos = startPos;
        for (int index = startPos; index < dataList.size(); index++) {
            MsgInfo msgInfo = dataList.get(index);
            if (info.getPublishUnixTime() > msgInfo.getPublishUnixTime()) {
                dataList.add(pos, info);
                break;
            }
            pos++;
        }
        ite.remove();
        return pos;
    }

    /**
     * 根据发布时间到列表中查找位置插入该帖子
     *
     * @param ite
     * @param info
     * @param id
     * @param startPos
     * @return 插入的帖子在列表中的位置
     */
    private int addMsgInfo(Iterator<MsgInfo> ite, MsgInfo info, String id, int startPos) {
        // With no rows there is nothing to compare against, so 0 is returned and info stays in the
        // source list.
        if (ObjectJudge.isNullOrEmpty(dataList)) {
            return 0;
        }
        boolean isAddSucess = false;
        int pos = startPos;
        for (int index = startPos; index < dataList.size(); index++) {
            MsgInfo msg = dataList.get(index);
            // Inserts before the first row canInsert accepts; e.g. a post published at 500,
            // checked against rows at 600 and 400, lands at index 1, ahead of the 400 row.
            if (canInsert(info, msg)) {
                dataList.add(pos, info);
                isAddSucess = true;
                break;
            }
            pos++;
        }
        // The item is removed from the source whether or not it was placed; an item older than
        // every eligible row is not added, and the end index is returned.
        ite.remove();
        if (isAddSucess) {
            synchronized (ids) {
                ids.add(pos, id);
            }
        } else {
            return pos;
        }
        // Cached rows are listed in cacheIdsPos so removeCacheMsgInfos can find them later; other
        // rows join ordinaryIds.
        if (info.getIsCache()) {
            synchronized (cacheIdsPos) {
                cacheIdsPos.put(info.getId(), pos);
            }
        } else {
            synchronized (ordinaryIds) {
                if (!ordinaryIds.contains(info.getId())) {
                    ordinaryIds.add(info.getId());
                }
            }
        }
        return pos;
    }

    /**
     * 判断能否插入数据
     *
     * @param info
     * @param msg
     * @return
     */
    private boolean canInsert(MsgInfo info, MsgInfo msg) {
        // Ad, recommended and top rows are never displaced; a new post goes only before a strictly
        // older row, so a post with an equal time is placed after it.
        if (msg.getAdId() > 0) {
            return false;
        }
        if (msg.isRecommendInfo()) {
            return false;
        }
        if (msg.getPostType() == PostType.top) {
            return false;
        }
        if (info.getPublishUnixTime() > msg.getPublishUnixTime()) {
            return true;
        }
        return false;
    }

    /**
     * 将帖子数据插入到列表中
     *
     * @param postion        为0时设置数据类型
     * @param countryPostion 插入位置 小于0在最后插入
     */
    private void addInfoDataToList(List<Info> infoList, int postion, int countryPostion, boolean isCountry) {
        // postion is the same for the whole batch, so when it is 0 every row handled in this call
        // gets item type 4, which overrides the country item type 3.
        MsgInfo msgInfo;
        // 遍历接收到的消息,将不在列表中的数据插入列表
        int index = 0;
        try {
            while (index < infoList.size()) {
                Info info = infoList.get(index);
                String mId = String.valueOf(info.getId());
                // A known id updates its existing row in place and keeps its position.
                if (ids.contains(mId)) {// 存在于列表中，更新列表
                    int pos = ids.indexOf(mId);
                    msgInfo = dataList.get(pos);
                    if (isCountry) {
                        msgInfo.setPostType(PostType.country);
                        msgInfo.setItemType(3);
                    } else if (info.getEssence() == 1) {
                        msgInfo.setPostType(PostType.essence);
                    }
                    // 第一个位置设置数据类型
                    if (postion == 0) {
                        msgInfo.setItemType(4);
                    }
                    updateMsgInfo(msgInfo, info);
                    if (!ordinaryIds.contains(msgInfo.getId())) {
                        ordinaryIds.add(info.getId());
                    }
                } else {// 不存在于列表中，添加数据
                    msgInfo = new MsgInfo();
                    updateMsgInfo(msgInfo, info);
                    if (isCountry) {
                        msgInfo.setPostType(PostType.country);
                        msgInfo.setItemType(3);
                    } else if (info.getEssence() == 1) {
                        msgInfo.setPostType(PostType.essence);
                    }
                    // 设置数据类型
                    if (postion == 0) {
                        msgInfo.setItemType(4);
                    }
                    // New rows go to countryPostion + index, where index counts every input item
                    // including updated ones; with 9 and a 20-row list, new items 0 to 2 land at
                    // 9, 10 and 11. A negative or out-of-range target appends the row at the end.
                    if (countryPostion < 0 || countryPostion + index >= dataList.size()) {
                        dataList.add(msgInfo);
                        ids.add(mId);
                    } else {
                        dataList.add(countryPostion + index, msgInfo);
                        ids.add(countryPostion + index, mId);
                    }
                    if (!ordinaryIds.contains(msgInfo.getId())) {
                        ordinaryIds.add(msgInfo.getId());
                    }

                }
                index = index + 1;
            }
        } catch (Exception e) {
            // Any exception stops the batch: items already handled stay in the list and the
            // remaining ones are skipped.
            e.printStackTrace();
        }
    }

    /**
     * 在缓存数据从数据库中取出来之后，将数据合并到列表中
     *
     * @param list
     */
    public void mergeCacheMsgInfos(List<MsgInfo> list) {
        // Places cached posts by publish time among the current rows; the given list is consumed
        // as addMsgDataToList describes.
        if (ObjectJudge.isNullOrEmpty(list)) {
            return;
        }
        addMsgDataToList(list);
        // With a null list, addADToList finds no new ad position and returns without moving any
        // ad.
        addADToList(null);
    }

    /**
     * 合并好帖子数据和广告
     *
     * @param infoList
     * @param adList
     * @param insertPos  为0时设置数据类型
     * @param countryPos 插入位置
     */
    private void rearrangement(List<Info> infoList, List<ADItem> adList, int insertPos, int countryPos) {
        if (ObjectJudge.isNullOrEmpty(infoList) && ObjectJudge.isNullOrEmpty(adList)) {
            return;
        }
        if (ObjectJudge.isNullOrEmpty(infoList) && !ObjectJudge.isNullOrEmpty(adList)) {
            addADToList(adList);
            return;
        }
        if (ObjectJudge.isNullOrEmpty(adList) && !ObjectJudge.isNullOrEmpty(infoList)) {
            addInfoDataToList(infoList, insertPos, countryPos, false);
            return;
        }
        // Posts are merged before ads, so ad indices are computed against the updated rows.
        addInfoDataToList(infoList, insertPos, countryPos, false);
        addADToList(adList);
    }

    /**
     * 合并好帖子数据和广告
     *
     * @param infoList
     * @param adList
     * @param postion  为0时设置数据类型
     */
    public void rearrangement(List<Info> infoList, List<ADItem> adList, int postion) {
        // countryPos -1 appends new posts at the end instead of at a fixed index.
        rearrangement(infoList, adList, postion, -1);
    }

    /**
     * 合并好帖子数据和广告
     *
     * @param infoList
     * @param adList
     */
    public void rearrangement(List<Info> infoList, List<ADItem> adList) {
        // postion -1 leaves the item type of the rows unchanged.
        rearrangement(infoList, adList, -1);
    }

    /**
     * 合并小区信息
     *
     * @param infoList
     */
    public void rearrangementCountryList(List<Info> infoList) {
        // Country rows start at index 9 and are marked PostType.country with item type 3; no ads
        // are placed by this call.
        addInfoDataToList(infoList, -1, COUNTRY_INFO_INSERT_POSITION, true);
    }

    /**
     * 清除列表中的广告
     */
    public void clearADs() {
        // Removes every ad row recorded in aDList from both parallel lists and empties aDList and
        // unInsertAdItems. adMap and adPosList keep their entries, so later addADToList calls
        // still treat those positions as filled.
        unInsertAdItems.clear();
        Iterator<Map.Entry<Integer, LinkedHashMap<Long, MsgInfo>>> iterator = aDList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, LinkedHashMap<Long, MsgInfo>> entry = iterator.next();
            LinkedHashMap<Long, MsgInfo> entryValue = entry.getValue();
            Iterator<Map.Entry<Long, MsgInfo>> iterator2 = entryValue.entrySet().iterator();
            while (iterator2.hasNext()) {
                Map.Entry<Long, MsgInfo> adInfoEntry = iterator2.next();
                String adKey = String.format("%s_%S", adInfoEntry.getKey(), "0");
                if (ids.contains(adKey)) {
                    int adPos = ids.indexOf(adKey);
                    ids.remove(adPos);
                    if (adPos >= 0 && adPos < dataList.size()) {
                        dataList.remove(adPos);
                    }
                }
                // When an inner map holds one entry, the whole type entry is removed through the
                // outer iterator, which ends the inner loop; otherwise only this ad is removed.
                if (entryValue.size() == 1) {
                    iterator.remove();
                } else {
                    iterator2.remove();
                }
            }
        }
    }

    public LinkedList<String> getOrdinaryIds() {
        return ordinaryIds;
    }

    public HashMap<Integer, LinkedHashMap<Long, MsgInfo>> getADList() {
        return aDList;
    }

    /**
     * 获取ad列表
     *
     * @return
     */
    public LinkedHashMap<Long, MsgInfo> getADList(int oid) {
        if (aDList.containsKey(oid)) {
            return aDList.get(oid);
        }
        return new LinkedHashMap<Long, MsgInfo>();
    }

    /**
     * 移除腾讯广告
     *
     * @param adId
     */
    public void removeTencentAD(long adId) {
        // Ids of zero or below, and ads that have no row, are ignored.
        if (adId <= 0) {
            return;
        }
        String key = String.format("%s_%S", adId, "0");
        int adPos = ids.indexOf(key);
        if (adPos < 0 || dataList.size() <= adPos) {
            return;
        }
        MsgInfo removeItem = dataList.remove(adPos);
        ids.remove(adPos);
        // The ad is also dropped from its aDList group, and a group holding only this ad is
        // removed entirely.
        Iterator<Map.Entry<Integer, LinkedHashMap<Long, MsgInfo>>> iterator = aDList.entrySet().iterator();
        synchronized (iterator) {
            while (iterator.hasNext()) {
                LinkedHashMap<Long, MsgInfo> adInfoItem = iterator.next().getValue();
                if (adInfoItem.containsKey(adId)) {
                    if (adInfoItem.size() == 1) {
                        iterator.remove();
                    } else {
                        adInfoItem.remove(adId);
                    }
                }
            }
        }
    }

    /**
     * 清除插入的cache数据
     */
    public void removeCacheMsgInfos() {
        // Rows are found again with ids.indexOf, because stored insert indices shift as other rows
        // are added or removed; cacheIdsPos is empty at the end.
        Iterator<Map.Entry<String, Integer>> iterator = cacheIdsPos.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            int pos = ids.indexOf(entry.getKey());
            if (pos >= 0 && dataList.size() > pos) {
                dataList.remove(pos);
            }
            if (pos >= 0 && ids.size() > pos) {
                ids.remove(pos);
            }
            iterator.remove();
        }
    }

    private MsgInfo toMsgInfo(TopRecInfo topRecInfo) {
        MsgInfo info = new MsgInfo();
        info.setId(topRecInfo.getId());
        info.setSiteID(topRecInfo.getSiteId());
        info.setTitle(topRecInfo.getTitle());
        info.setImagesField(topRecInfo.getImagesField());
        info.setImageInfoList(this.getImageInfoList(topRecInfo.getImagesField()));
        info.setCommentCount(topRecInfo.getCommentCount());
        info.setLabel(topRecInfo.getLabel());
        info.setLink(topRecInfo.getLink());
        info.setInfoType(topRecInfo.getInfoType());
        // Recommended rows get item type 1 and only the fields set here.
        info.setItemType(1);
        return info;
    }

    /**
     * 插入数据
     *
     * @param recList
     */
    public void appendTopList(List<TopRecInfo> recList) {
        // Places the i-th recommendation at index i, so a batch of two fills indices 0 and 1 ahead
        // of all other rows; a row already showing the same id is removed first so it is not
        // duplicated.
        if (ObjectJudge.isNullOrEmpty(recList)) {
            return;
        }
        for (int i = 0; i < recList.size(); i++) {
            TopRecInfo recInfo = recList.get(i);
            MsgInfo msgInfo = toMsgInfo(recInfo);
            msgInfo.setPostType(PostType.top);
            String mId = String.valueOf(msgInfo.getId());
            if (ids.contains(mId)) {
                int pos = ids.indexOf(mId);
                synchronized (dataList) {
                    dataList.remove(pos);
                    ids.remove(pos);
                }
            }
            synchronized (dataList) {
                dataList.add(i, msgInfo);
            }
            synchronized (ids) {
                ids.add(i, mId);
            }
            if (!ordinaryIds.contains(msgInfo.getId())) {
                ordinaryIds.add(msgInfo.getId());
            }
        }
    }

    /**
     * 判断是否是新数据
     *
     * @param infosResult
     * @return
     */
    public boolean isChangedData(InfosResult infosResult) {
        if (infosResult == null) {
            return false;
        }
        List<Info> infoList = infosResult.getInfoList();
        if (ObjectJudge.isNullOrEmpty(infoList)) {
            return false;
        }
        if (ObjectJudge.isNullOrEmpty(dataList)) {
            return true;
        }

        // Only the first incoming id is compared with the first row's id: a null or empty result
        // is never new, and an empty list always takes new data.
        Info info = infoList.get(0);
        MsgInfo msgInfo = dataList.get(0);
        return !TextUtils.equals(info.getId(), msgInfo.getId());
    }

    /**
     * 根据position获取帖子对象
     *
     * @param position
     * @return
     */
    public MsgInfo getItem(int position) {
        // An out-of-range position returns a fresh empty MsgInfo instead of null or an exception.
        if (position >= 0 && dataList.size() > position) {
            return dataList.get(position);
        }
        return new MsgInfo();
    }

}
