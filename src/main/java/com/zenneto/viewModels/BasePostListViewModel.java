/*
 * Builds and maintains the in-memory row list behind a post feed. It merges server posts, cached
 * posts and ad placements into `datalist`, while `ids` holds the id for each row at the same
 * index. `addPostItem` decorates and places posts. `addADToList` registers ads in `adMap` and
 * inserts them at slot positions counted over hold-position rows; ads whose slot lies past the
 * list end are parked in `unInsertAdItems` and retried on later calls. Ad SDK results come back
 * through the four `Action1` callbacks, which attach the loaded ad to its row and post bus events
 * to refresh or drop that row. `setAdvertisingViewModel` must be called before loading ads or
 * merging an ad batch during a refresh.
 */
package com.zenneto.viewModels;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.zenneto.adapters.PostListAdapter;
import com.zenneto.beans.AdvertisingRenderResult;
import com.zenneto.beans.DataParams;
import com.zenneto.caches.PostCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.ImageSize;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.AdvertisingRenderProcess;
import com.zenneto.enums.PostType;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.medal.Medal;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.talk.AdvertisingItem;
import com.zenneto.netdata.beans.talk.TopRecInfo;
import com.zenneto.response.InfoAd;
import com.zenneto.response.InfoListVideo;
import com.zenneto.response.InfoTag;
import com.zenneto.utils.Utility;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.coms.enums.ListAction;
import com.cloud.ebus.EBus;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action1;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.manager.ObjectManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * 数据模型。
 */
public abstract class BasePostListViewModel extends BaseViewModel {

    /**
     * Log tag for this class. `TtNativeExpressAdCall` declares its own tag, while
     * `AMPSNativeAdCall` logs under this one.
     */
    private static String TAG = "BasePostListViewModel";

    /**
     * 获取动态来源
     */
    protected DataParams dataParams = new DataParams();
    /**
     * Handles render stages for Tencent ads. On fail and close it asks listeners to drop the row.
     * On load it attaches the ad info to the matching row and requests a row refresh. On click and
     * close it logs an event.
     */
    private class TencentCall implements Action1<AdvertisingRenderResult> {

        @Override
        public void call(AdvertisingRenderResult result) {
            AdvertisingItem advertisingItem = result.getAdvertisingItem();
            AdvertisingRenderProcess process = result.getRenderProcess();
            if (process == AdvertisingRenderProcess.fail) {
                postRemovePostBusEvent(advertisingItem);
            } else if (process == AdvertisingRenderProcess.load) {
                BasePostItem basePostItem = findAdItem(advertisingItem);
                if (basePostItem == null) {
                    return;
                }
                basePostItem.setTencentAd(result.getTencentAdInfo());
                int index = datalist.indexOf(basePostItem);
                if (index >= 0) {
                    // The refresh event carries the list type and the row index. All four
                    // callbacks use this same bus key.
                    EBus.getInstance().post("ch_refresh_post_item", dataParams.getListType(), index);
                }
            } else if (process == AdvertisingRenderProcess.click) {
                aliLogTencentAd("UnionAdClick", result.getTencentAdInfo());
            } else if (process == AdvertisingRenderProcess.close) {
                postRemovePostBusEvent(advertisingItem);
                aliLogTencentAd("UnionAdClose", result.getTencentAdInfo());
            }
            // Stores the Tencent info on the advertising item for every stage except a load whose
            // row is not found, since that case returns early. Because the info is kept on the
            // item, `toPostInfo` copies it into any row built from this item later.
            advertisingItem.setTencentAdInfo(result.getTencentAdInfo());
        }

    }

    /**
     * Handles render stages for native express ads. On load it stores the ad on both the row and
     * the advertising item. Click and close events are logged from the advertising item's fields
     * through `aliLogTTAd`.
     */
    private class TtNativeExpressAdCall implements Action1<AdvertisingRenderResult> {

        /**
         * Shadows the outer `TAG`, so this callback's warnings carry its own class name.
         */
        private String TAG = "TtNativeExpressAdCall";

        @Override
        public void call(AdvertisingRenderResult result) {
            AdvertisingItem advertisingItem = result.getAdvertisingItem();
            AdvertisingRenderProcess process = result.getRenderProcess();
            if (process == AdvertisingRenderProcess.fail) {
                postRemovePostBusEvent(advertisingItem);
            } else if (process == AdvertisingRenderProcess.load) {
                TTNativeExpressAd ttNativeExpressAd = result.getTtNativeExpressAd();
                BasePostItem basePostItem = findAdItem(advertisingItem);
                if (basePostItem == null) {
                    Log.w(TAG, "can't find item");
                    return;
                }
                // The index is taken before the ad is attached. Setting the ad does not move the
                // row, so the index stays valid for the refresh event.
                int index = datalist.indexOf(basePostItem);
                basePostItem.setTtNativeExpressAd(ttNativeExpressAd);
                advertisingItem.setTtNativeExpressAd(ttNativeExpressAd);
                if (index >= 0) {
                    EBus.getInstance().post("ch_refresh_post_item", dataParams.getListType(), index);
                }
            } else if (process == AdvertisingRenderProcess.click) {
                aliLogTTAd("UnionAdClick", advertisingItem);
            } else if (process == AdvertisingRenderProcess.close) {
                postRemovePostBusEvent(advertisingItem);
                aliLogTTAd("UnionAdClose", advertisingItem);
            }
        }

    }

    /**
     * Same pattern as the express-ad callback: fail and close drop the row, and load attaches the
     * info and refreshes the row. Clicks are not logged and close sends no log event.
     */
    private class AMPSNativeAdCall implements Action1<AdvertisingRenderResult> {
        @Override
        public void call(AdvertisingRenderResult result) {
            AdvertisingItem advertisingItem = result.getAdvertisingItem();
            AdvertisingRenderProcess process = result.getRenderProcess();
            if (process == AdvertisingRenderProcess.fail) {
                postRemovePostBusEvent(advertisingItem);
            } else if (process == AdvertisingRenderProcess.load) {
                AMPSNativeAdExpressInfo ampsNativeAdExpressInfo = result.getAmpsNativeAdExpressInfo();
                BasePostItem basePostItem = findAdItem(advertisingItem);
                if (basePostItem == null) {
                    // Uses the outer class's `TAG`, because this inner class declares none of its
                    // own.
                    Log.w(TAG, "can't find item");
                    return;
                }
                int index = datalist.indexOf(basePostItem);
                basePostItem.setAmpsNativeAdExpressInfo(ampsNativeAdExpressInfo);
                advertisingItem.setAmpsNativeAdExpressInfo(ampsNativeAdExpressInfo);
                if (index >= 0) {
                    EBus.getInstance().post("ch_refresh_post_item", dataParams.getListType(), index);
                }
            } else if (process == AdvertisingRenderProcess.close) {
                postRemovePostBusEvent(advertisingItem);
            }
        }
    }

    /**
     * Reacts only to the load stage; fail, click and close results are ignored here. It turns the
     * feed ad's image mode into a layout style and attaches the ad before refreshing the row.
     */
    private class TtfeedCall implements Action1<AdvertisingRenderResult> {

        @Override
        public void call(AdvertisingRenderResult result) {
            AdvertisingItem adItem = result.getAdvertisingItem();
            AdvertisingRenderProcess process = result.getRenderProcess();
            if (process == AdvertisingRenderProcess.load) {
                TTFeedAd ttFeedAd = result.getTtFeedAd();
                // Worked example: image mode 3 gives style 8, which is written to both the
                // advertising item and the row's ad info. An unlisted mode leaves the advertising
                // item's style unchanged but still writes 0 into the row's `InfoAd` below.
                int layoutStyle = 0;
                // 按信息流广告的图片模式确定布局样式
                switch (ttFeedAd.getImageMode()) {
                    case 2:
                        layoutStyle = 7;
                        adItem.setLayoutStyle(layoutStyle);
                        break;
                    case 3:
                        layoutStyle = 8;
                        adItem.setLayoutStyle(layoutStyle);
                        break;
                    case 4:
                        layoutStyle = 9;
                        adItem.setLayoutStyle(layoutStyle);
                        break;
                }
                // The ad is kept on the advertising item even when no row exists yet. This lets
                // `toPostInfo` copy it if the ad is inserted later.
                adItem.setTtFeedAd(ttFeedAd);
                BasePostItem basePostItem = findAdItem(adItem);
                if (basePostItem == null) {
                    return;
                }
                int adIndex = datalist.indexOf(basePostItem);
                basePostItem.setTtFeedAd(ttFeedAd);
                basePostItem.getAdInfo().setLayoutStyle(layoutStyle);
                if (adIndex >= 0) {
                    EBus.getInstance().post("ch_refresh_post_item", dataParams.getListType(), adIndex);
                }
            }
        }

    }
    /**
     * 当前城市名称
     */
    private String currentCityName;

    /**
     * Only `resetSets` uses this adapter, to notify a full data change. It may be null, in which
     * case no notification is sent.
     */
    private PostListAdapter mAdapter;

    /**
     * When this is `Refresh`, `addADToList` clears the ad cache of `advertisingViewModel` before
     * inserting ads.
     */
    protected ListAction listAction;

    /**
     * 置顶项所在位置
     */
    private LinkedList<Integer> topPositions = new LinkedList<>();

    /**
     * 存储本轮需要请求广告的广告
     */
    private LinkedHashMap<Long, AdvertisingItem> adMap = new LinkedHashMap<>();

    /**
     * Holds the id of each row at the same index as `datalist`. Posts use their post id and ads
     * use `"<adId>_0"`. `removeMemoryPost` and the duplicate checks depend on the two lists
     * staying aligned.
     */
    private LinkedList<String> ids = new LinkedList<>();

    /**
     * 等待插入列表项的广告
     */
    private LongSparseArray<AdvertisingItem> unInsertAdItems = new LongSparseArray<>();

    /**
     * Inner maps key rows by ad id. `removeMemoryPost` deletes a removed ad's id from the first
     * inner map that contains it, and `resetSets` clears the whole map.
     */
    private HashMap<Integer, LinkedHashMap<Long, BasePostItem>> aDList = new HashMap<>();

    /**
     * Maps each cached post id to the index where it was inserted. `addMsgDataToList` skips any id
     * found here. The stored index is not updated when later inserts shift rows.
     */
    private HashMap<String, Integer> cacheIdsPos = new HashMap<>();

    /**
     * Target index for country posts. `addPostItem` offsets it by the append position in the
     * params, and `practicePositions` falls back to it.
     */
    private int COUNTRY_INFO_INSERT_POSITION = 9;

    private Context context;

    /**
     * Read once in the constructor and copied onto every row built here.
     */
    private int screenWidth;

    /**
     * Row indices already reported by `getUnreadItemPositions`. They are keyed by index, not by
     * post id, so `resetSets` must clear them together with the list.
     */
    private Set<Integer> readSets = new HashSet<>();

    /**
     * Slot positions of ads already inserted. `addADToList` ignores incoming ads whose slot is
     * listed here, so a slot takes at most one ad across batches.
     */
    private LinkedList<Integer> adPosList = new LinkedList<>();

    protected AdvertisingViewModel advertisingViewModel;

    public void setAdapter(PostListAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * The city name and screen width are captured once here. A later city change does not reach
     * rows built by this instance.
     */
    public BasePostListViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        currentCityName = SettingCacheUtils.getCityInfo().getCityName();
        screenWidth = ObjectManager.getScreenWidth(context);
    }

    /**
     * Only ads registered in `adMap` by `addADToList` can load. An unknown id is logged with the
     * current keys and ignored. Each call creates a new callback instance.
     */
    public void loadTencentNativeAd(long advertisingId) {
        AdvertisingItem advertisingItem = getAdvertisingItem(advertisingId);
        if (advertisingItem == null) {
            Log.w(TAG, "can't find item in map:" + advertisingId + ",keys:" + adMap.keySet().toString());
            return;
        }
        advertisingViewModel.loadTencentAd(advertisingItem, new TencentCall());
    }

    /**
     * Same lookup as the Tencent loader, but the result goes to the express-ad callback.
     */
    public void loadTTNativeExpressAd(long advertisingId) {
        AdvertisingItem advertisingItem = getAdvertisingItem(advertisingId);
        if (advertisingItem == null) {
            Log.w(TAG, "can't find item in map:" + advertisingId + ",keys:" + adMap.keySet().toString());
            return;
        }
        advertisingViewModel.loadTTNativeExpressAd(advertisingItem, new TtNativeExpressAdCall());
    }

    /**
     * Same lookup; the result goes to the AMPS callback.
     */
    public void loadAMPSNativeAd(long advertisingId) {
        AdvertisingItem advertisingItem = getAdvertisingItem(advertisingId);
        if (advertisingItem == null) {
            Log.w(TAG, "can't find item in map:" + advertisingId + ",keys:" + adMap.keySet().toString());
            return;
        }
        advertisingViewModel.loadAMPSNativeExpressAd(advertisingItem, new AMPSNativeAdCall());
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 返回当前城市名称。
     */
    protected String getCurrentCityName() {
        return currentCityName;
    }

    /**
     * 获取列表显示的数据
     */
    public List<BasePostItem> getDatalist() {
        return datalist;
    }

    private List<BasePostItem> datalist = new ArrayList<>();

    //获取未在列表中读取过的项
    public Set<Integer> getUnreadItemPositions(Set<Integer> positions) {
        // Returns the positions seen for the first time and marks them as read. Rows with an empty
        // post id are neither returned nor marked. Example: {0,1,2} with row 1 lacking an id
        // returns {0,2}; a later call with {0,2,3} returns {3}. Each position must index into
        // `datalist`.
        Set<Integer> readPositions = new HashSet<>();
        for (int position : positions) {
            if (TextUtils.isEmpty(datalist.get(position).getPostId())) {
                continue;
            }
            if (readSets.contains(position)) {
                continue;
            }
            readPositions.add(position);
            readSets.add(position);
        }
        return readPositions;
    }

    /**
     * Clears every shared list and map together so indices, ids and ad state stay consistent.
     * Parked ads are dropped here. `listAction` and the ad cache of `advertisingViewModel` are
     * left as they are.
     */
    protected void resetSets() {
        datalist.clear();
        topPositions.clear();
        adMap.clear();
        ids.clear();
        unInsertAdItems.clear();
        aDList.clear();
        cacheIdsPos.clear();
        readSets.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        adPosList.clear();
    }

    /**
     * 动态所在地。
     */
    protected String getDisplayCityName(BasePostItem postInfo) {
        // Combines the post's address with the current city name through `Utility`.
        return Utility.getLocationName(postInfo.getAddress(), postInfo.getCurrentCityName());

    }

    /**
     * Subclasses supply the page name used in ad log events.
     */
    protected abstract String getAliLogPageName();

    /**
     * Reads a size only when the array has more than three entries, taking entry 3 as
     * `"width*height"`. Example: `"640*480"` gives 640×480, and shorter arrays give 0×0. A
     * non-numeric part throws `NumberFormatException` to the caller.
     */
    protected ImageSize getImageSize(String[] imageInfo) {
        ImageSize imageSize;
        if (imageInfo.length > 3) {
            String[] sizeFileds = imageInfo[3].split("\\*");
            int width = Integer.valueOf(sizeFileds[0]);
            int height = Integer.valueOf(sizeFileds[1]);
            imageSize = new ImageSize(width, height);
        } else {
            imageSize = new ImageSize(0, 0);
        }
        return imageSize;
    }

    /**
     * 解析图片信息，多张图片以 | 分隔，每张为 "宽度*高度*大小*扩展属性,图片路径"
     */
    protected ArrayList<ListImageInfo> getImageInfoList(String postImages) {
        // Null or empty input returns null, not an empty list.
        if (postImages == null || postImages.length() < 1) {
            return null;
        }
        ArrayList<ListImageInfo> imageList = new ArrayList();
        try {
            // The pipe is escaped because `split` takes a regular expression.
            String[] pictureInfo = postImages.split("\\|");

            for (int i = 0; i < pictureInfo.length; i++) {
                //图片地址信息，并且都在列表中显示
                ListImageInfo listImageInfo = new ListImageInfo();

                // Entry 1 is the path, which is turned into a display URL. The whole field array
                // is then handed to `getImageSize`.
                String[] fileds = pictureInfo[i].split(",");

                //0:宽度*高度*大小*扩展属性 1：图片路径
                listImageInfo.setImageUrl(HttpURLConfig.getInstance().getPhotoShowUrl(fileds[1]));
                // A part without a comma makes the path read throw. That is caught below, so the
                // list keeps only the images parsed before it.
                listImageInfo.setImageSize(getImageSize(fileds));
                imageList.add(listImageInfo);
            }
        } catch (Exception e) {
            // On any parse failure the partially filled list is returned rather than null.
            Logger.error(e);
        }
        return imageList;
    }

    /**
     * Flags every image as a video frame. Null or empty lists are left alone.
     */
    protected void setVideoStatus(ArrayList<ListImageInfo> imageList) {
        if (ObjectJudge.isNullOrEmpty(imageList)) {
            return;
        }
        for (ListImageInfo listImageInfo : imageList) {
            listImageInfo.setIsVideo(true);
        }
    }

    /**
     * Only the first video is converted. Width, height and duration go through
     * `Utility.getIntegerValue`.
     */
    protected void conversionVideoInfo(BasePostItem postInfo) {
        List<InfoListVideo> infoListVideos = postInfo.getVideos();
        if (ObjectJudge.isNullOrEmpty(infoListVideos)) {
            return;
        }

        InfoListVideo infoListVideo = infoListVideos.get(0);
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVideoUrl(infoListVideo.getSrc());
        videoInfo.setWidth(Utility.getIntegerValue(infoListVideo.getWidth()));
        videoInfo.setHeight(Utility.getIntegerValue(infoListVideo.getHeight()));
        videoInfo.setSecond(Utility.getIntegerValue(infoListVideo.getSecond()));
        postInfo.setVideoInfo(videoInfo);
        // Needs `imageInfos` to be set first, which `addPostItem` does before calling this method.
        setVideoStatus(postInfo.getImageInfos());
    }

    /**
     * 把后台返回的标签，转换为界面要显示的标签
     */
    protected void conversionTagInfo(BasePostItem postInfo) {
        // The loop does not break, so the last visible tag wins. Example: A (shown), B (hidden), C
        // (shown) yields C. If no tag is shown, the existing tag key and name stay unchanged.
        List<InfoTag> infoTags = postInfo.getTags();
        if (ObjectJudge.isNullOrEmpty(infoTags)) {
            return;
        }
        for (InfoTag infoTag : infoTags) {
            //只取需要显示的标签
            if (!infoTag.getIsShow()) {
                continue;
            }
            postInfo.setTagKey(infoTag.getKey());
            postInfo.setTagName(infoTag.getName());
        }
    }

    /**
     * Returns the removed index, or -1 if the id is empty, unknown or past the list end. Any
     * exception also yields -1. The row and its id are removed at the same index so `ids` stays
     * aligned.
     */
    public int removeMemoryPost(String postId) {
        try {
            if (TextUtils.isEmpty(postId)) {
                return -1;
            }
            int removePosition = ids.indexOf(postId);
            if (removePosition < 0) {
                return -1;
            }
            if (datalist.size() <= removePosition) {
                return -1;
            } else {
                BasePostItem item = datalist.remove(removePosition);
                ids.remove(removePosition);
                // Only the `topPositions` entry equal to the removed index is dropped. Later
                // entries keep their values.
                int topIndex = topPositions.indexOf(removePosition);
                if (topIndex >= 0) {
                    topPositions.remove(topIndex);
                }
                InfoAd infoAd = item.getAdInfo();
                if (adMap.containsKey(infoAd.getAdId())) {
                    adMap.remove(infoAd.getAdId());
                }
                // Stops after the first inner map that holds the ad id.
                Iterator<Map.Entry<Integer, LinkedHashMap<Long, BasePostItem>>> iterator = aDList.entrySet().iterator();
                while (iterator.hasNext()) {
                    LinkedHashMap<Long, BasePostItem> map = iterator.next().getValue();
                    if (!map.containsKey(infoAd.getAdId())) {
                        continue;
                    }
                    map.remove(infoAd.getAdId());
                    break;
                }
                return removePosition;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    protected int getRecommendFriendsPosition() {
        // Reads `find_position` from configuration. A zero or negative value falls back to 8.
        int position = Configure.getInstance().getIntParamValue("find_position");
        return position <= 0 ? 8 : position;
    }

    /**
     * Fills in display fields first, then places the item. A known id replaces the old row at the
     * same index and leaves `ids` unchanged. A new id is placed by type.
     */
    protected void addPostItem(BasePostItem postInfo, DataParams params) {
        if (params == null) {
            params = new DataParams();
        }
        postInfo.setDataParams(params);
        // 列表中的项顶部的所在地显示
        postInfo.setCurrentCityName(getCurrentCityName());
        postInfo.setDisplayCityName(getDisplayCityName(postInfo));
        postInfo.setScreenWidth(screenWidth);
        ArrayList<ListImageInfo> imageList = getImageInfoList(postInfo.getImages());
        postInfo.setImageInfos(imageList);
        conversionVideoInfo(postInfo);
        conversionTagInfo(postInfo);

        String postId = String.valueOf(postInfo.getPostId());
        if (ids.contains(postId)) {
            int oldPostPosition = ids.indexOf(postId);
            synchronized (datalist) {
                datalist.remove(oldPostPosition);
            }
            // For a replacement row, the country type is kept as it is, while an essence flag of 1
            // turns any other type into essence.
            if (postInfo.getPostType() == PostType.country) {
                postInfo.setPostType(PostType.country);
            } else if (postInfo.getEssence() == 1) {
                postInfo.setPostType(PostType.essence);
            }
            synchronized (datalist) {
                datalist.add(oldPostPosition, postInfo);
            }
        } else {
            // Placement rules: country goes to 9 plus the append position; essence stays at -1,
            // meaning the end; `friendRecommends` goes at the Nth hold-position row;
            // `friendFollow`, `mineCircle` and `specialOperationAd` go to the head; all others go
            // to the end.
            int insertPosition = -1;
            PosValidType posValidType = null;
            if (postInfo.getPostType() == PostType.country) {
                postInfo.setPostType(PostType.country);
                insertPosition = COUNTRY_INFO_INSERT_POSITION + params.getAppendPosition();
                posValidType = PosValidType.country;
            } else if (postInfo.getEssence() == 1) {
                postInfo.setPostType(PostType.essence);
            } else if (postInfo.getPostType() == PostType.friendRecommends) {
                insertPosition = findInsertPosition(getRecommendFriendsPosition());
                posValidType = PosValidType.friendDynamic;
            } else if (postInfo.getPostType() == PostType.friendFollow
                    || postInfo.getPostType() == PostType.mineCircle
                    || postInfo.getPostType() == PostType.specialOperationAd) {
                insertPosition = 0;
            }

            // Out-of-range targets, including an index equal to the size, fall back. Example: a
            // country post with append 15 on 20 rows targets 24, so `practicePositions` returns 9.
            // If row 9 is already a country post, it returns 20, the end.
            if (insertPosition < 0 || insertPosition >= datalist.size()) {
                insertPosition = practicePositions(datalist.size(), posValidType);
            }

            addDataToList(insertPosition, postInfo, postId);
        }
    }

    /**
     * Inserts the row and its id at the same index, each under its own lock.
     */
    private void addDataToList(int insertPosition, BasePostItem postInfo, String postId) {
        synchronized (datalist) {
            datalist.add(insertPosition, postInfo);
        }
        synchronized (ids) {
            ids.add(insertPosition, postId);
        }
    }

    /**
     * Selects the fallback rule in `practicePositions`; only `country` has special handling.
     */
    private enum PosValidType {
        country, friendDynamic
    }

    /**
     * Returns the given fallback unless the type is `country`. In that case it returns index 9
     * when the list is longer than 9 and row 9 is not already a country post.
     */
    private int practicePositions(int insertPosition, PosValidType posType) {
        if (posType == null) {
            return insertPosition;
        }
        int listSize = datalist.size();
        if (posType == PosValidType.country) {
            if (COUNTRY_INFO_INSERT_POSITION >= listSize) {
                return insertPosition;
            } else if (datalist.get(COUNTRY_INFO_INSERT_POSITION).getPostType() == PostType.country) {
                return insertPosition;
            } else {
                return COUNTRY_INFO_INSERT_POSITION;
            }
        }
        return insertPosition;
    }

    /**
     * Builds a list row from an ad. It copies any SDK ad objects already loaded, so a row created
     * after its load callback still has the ad. The row's post id is the ad's post id, while its
     * entry in `ids` is `"<adId>_0"`.
     */
    private BasePostItem toPostInfo(AdvertisingItem advertisingItem, DataParams params) {
        BasePostItem postInfo = new BasePostItem();
        InfoAd infoAd = new InfoAd();
        infoAd.setAdId(advertisingItem.getAdvertisingId());
        infoAd.setInfoType(advertisingItem.getAdvertisingType());
        infoAd.setLink(advertisingItem.getAdvertisingUrl());
        infoAd.setAlt(advertisingItem.getAlt());
        infoAd.setAdUnionAndroid(advertisingItem.getAdvertisingUnion());
        infoAd.setLayoutStyle(advertisingItem.getLayoutStyle());
        postInfo.setAdInfo(infoAd);
        postInfo.setInfoType(advertisingItem.getAdvertisingType());

        postInfo.setDataParams(params);
        postInfo.setPostId(String.valueOf(advertisingItem.getPostId()));
        postInfo.setSiteId(advertisingItem.getSiteId());

        postInfo.setTitle(advertisingItem.getTitle());
        postInfo.setLink(advertisingItem.getAdvertisingUrl());

        postInfo.setImages(advertisingItem.getImages());
        postInfo.setImageInfos(getImageInfoList(advertisingItem.getImages()));
        postInfo.setTencentAd(advertisingItem.getTencentAdInfo());
        postInfo.setTtFeedAd(advertisingItem.getTtFeedAd());
        postInfo.setTtNativeExpressAd(advertisingItem.getTtNativeExpressAd());
        postInfo.setAmpsNativeAdExpressInfo(advertisingItem.getAmpsNativeAdExpressInfo());
        return postInfo;
    }

    protected BasePostItem toPostInfo(MsgInfo msgInfo) {
        BasePostItem postInfo = new BasePostItem();
        /**
         * 图片信息
         */
        postInfo.setImages(msgInfo.getImagesField());
        postInfo.setImageInfos(msgInfo.getImageInfoList());
        // Prefers the image list already parsed on the message. If that is empty, it parses the
        // raw image field instead.
        if (ObjectJudge.isNullOrEmpty(msgInfo.getImageInfoList())) {
            postInfo.setImageInfos(getImageInfoList(msgInfo.getImagesField()));
        }

        postInfo.setTitle(msgInfo.getTitle());
        postInfo.setSiteId(msgInfo.getSiteID());
        postInfo.setPostId(msgInfo.getId());
        postInfo.setInfoType(msgInfo.getInfoType());
        InfoAd infoAd = new InfoAd();
        infoAd.setAdId(msgInfo.getAdId());
        infoAd.setInfoType(msgInfo.getInfoType());
        infoAd.setLink(msgInfo.getLink());
        infoAd.setAdUnionAndroid(msgInfo.getAdUnionAndroid());
        infoAd.setAlt(msgInfo.getAlt());
        postInfo.setAdInfo(infoAd);
        postInfo.setMedalList(msgInfo.getMedalMap());
        postInfo.setPraise(msgInfo.hasTopped());
        postInfo.setPraiseCount(msgInfo.getTopCount());
        postInfo.setStatus(msgInfo.getInfoStatus());

        postInfo.setHighLightUser(ObjectJudge.isTrue(msgInfo.getHighLightUser()));
        postInfo.setAddress(msgInfo.getAddress());
        postInfo.setAuthorId(msgInfo.getTitularID());
        postInfo.setAuthor(msgInfo.getTitularName());
        postInfo.setBrowserCount(msgInfo.getBrowserCount());
        postInfo.setCloseComment(msgInfo.getIsCloseComment());
        postInfo.setCommentCount(msgInfo.getCommentCount());
        postInfo.setContent(msgInfo.getContent());
        postInfo.setEssence(msgInfo.getEssence());
        postInfo.setCommunityEssence(msgInfo.getCommunityEssence());
        postInfo.setPoint(msgInfo.getPoint());
        postInfo.setOrigMsg(msgInfo.getOrigMsg());
        postInfo.setPublishTime(msgInfo.getPublishUnixTime());
        postInfo.setRecommendId(msgInfo.getRecommendId());
        postInfo.setRecommendInfo(msgInfo.isRecommendInfo());
        postInfo.setTagKey(msgInfo.getTagKey());
        postInfo.setTagName(msgInfo.getTagName());
        postInfo.setTags(msgInfo.getTagList());
        postInfo.setTitularType(msgInfo.getTitularType());
        postInfo.setVideoInfo(msgInfo.getVideoInfo());
        postInfo.setMedalList(msgInfo.getMedalMap());
        postInfo.setMedalType(msgInfo.getMedalType());
        postInfo.setCurrentCityName(getCurrentCityName());
        postInfo.setDisplayCityName(getDisplayCityName(postInfo));
        return postInfo;
    }

    /**
     * 获取即将插入的列表中的位置
     *
     * @param position 第几个占位项的位置
     */
    private int findInsertPosition(int position) {
        // Returns the index of the Nth hold-position row, counting from 1, or the list size if
        // there are fewer. Example: flags [T,F,T,T] with N=3 gives index 3, and N=5 gives 4. When
        // N is zero or less, no count matches, so the size is returned.
        int count = 0;
        int rtCount = datalist.size();
        for (int index = 0; index < rtCount; index++) {
            // 只统计占位的项
            if (!datalist.get(index).isHoldPosition()) {
                continue;
            }
            if (count == position - 1) {
                return index;
            }
            count++;
        }
        return rtCount;
    }

    /**
     * 插入广告项
     */
    private boolean appendADItem(AdvertisingItem advertisingItem, int insertStartPos, DataParams params) {
        // Returns false only when the ad is parked for later. A negative slot or an id that is
        // already in the list counts as handled, so the retry loop discards it.
        if (advertisingItem.getPosition() < 0) {
            return true;
        }

        final String id = String.format("%s_%s", advertisingItem.getAdvertisingId(), "0");
        if (ids.contains(id)) {
            return true;
        }

        // 插入的位置大于已有的数据，则放入到待插入列表中
        if (advertisingItem.getPosition() > datalist.size()) {
            // Parked ads are keyed by ad id, so a newer copy replaces an older one.
            unInsertAdItems.put(advertisingItem.getAdvertisingId(), advertisingItem);
            return false;
        }
        unInsertAdItems.remove(advertisingItem.getAdvertisingId());
        // The row index is the start offset plus the slot's index. Example: with start 0 and slot
        // 3 over rows that all hold position, the ad goes in at index 2, becoming the third row.
        insertStartPos += findInsertPosition(advertisingItem.getPosition());
        // Ad types 5 to 8 trigger the `onAdLoadCall` hook before the row is inserted.
        if (ObjectJudge.isContains(advertisingItem.getAdvertisingType(), 5, 6, 7, 8)) {
            onAdLoadCall(advertisingItem);
        }

        BasePostItem postInfo = toPostInfo(advertisingItem, params);
        postInfo.setScreenWidth(screenWidth);
        datalist.add(insertStartPos, postInfo);
        ids.add(insertStartPos, id);
        // Records the slot so later batches skip ads aimed at it.
        adPosList.add(advertisingItem.getPosition());
        return true;
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    protected void onAdLoadCall(AdvertisingItem advertisingItem) {

    }

    /**
     * Returns null for ads not registered by `addADToList`.
     */
    public AdvertisingItem getAdvertisingItem(long adId) {
        return adMap.get(adId);
    }

    protected void addADToList(List<AdvertisingItem> advertisingItems, DataParams params) {
        // ** step 1. 过滤掉已经插入列表的项
        int total = advertisingItems == null ? 0 : advertisingItems.size();
        int adCount = 0;

        // The start offset is the last `topPositions` entry, or 0 when there is none.
        int position = topPositions.isEmpty() ? 0 : topPositions.getLast();
        if (!ObjectJudge.isNullOrEmpty(advertisingItems)) {
            for (int i = 0; i < total; i++) {
                AdvertisingItem adItem = advertisingItems.get(i);
                // Ads aimed at an already filled slot are neither counted nor registered.
                if (adPosList.contains(adItem.getPosition())) {
                    continue;
                }
                adCount++;
                if (adMap.containsKey(adItem.getAdvertisingId())) {
                    continue;
                }
                adMap.put(adItem.getAdvertisingId(), adItem);
            }
        }
        // `adCount` also counts ads already in `adMap`. With no eligible ads, the method returns
        // before clearing the cache and before retrying parked ads.
        if (adCount < 1) {
            return;
        }
        if (listAction == ListAction.Refresh) {
            advertisingViewModel.clearAdCache();
        }

        // Walks all of `adMap` in registration order, including ads from earlier batches. Ads
        // already in the list stop at the id check in `appendADItem`.
        for (Map.Entry<Long, AdvertisingItem> longAdvertisingItemEntry : adMap.entrySet()) {
            AdvertisingItem advertisingItem = longAdvertisingItemEntry.getValue();
            appendADItem(advertisingItem, position, params);
        }

        // ** step 3. 对之前未能插入的广告再次尝试插入
        synchronized (unInsertAdItems) {
            Set<Long> removeKeyId = new HashSet<>();
            // Iterates over a clone because `appendADItem` puts and removes entries in
            // `unInsertAdItems`, which would shift indices in the original.
            LongSparseArray<AdvertisingItem> pendingAdItems = unInsertAdItems.clone();
            for (int i = 0; i < pendingAdItems.size(); i++) {
                long key = pendingAdItems.keyAt(i);
                AdvertisingItem adItem = pendingAdItems.valueAt(i);
                boolean isSuccInseat = appendADItem(adItem, position, params);
                if (!isSuccInseat) {
                    continue;
                }
                removeKeyId.add(key);
            }
            // `appendADItem` already removes inserted ads. This loop also clears parked ads that
            // turned out to be in the list already.
            for (Long aLong : removeKeyId) {
                unInsertAdItems.remove(aLong);
            }
        }
    }

    /**
     * Changes the given list. Ad messages and merged messages are removed from it, so only
     * messages whose ids are already present stay behind. Every message gets the logged-in medal
     * data first. Scanning starts at the first hold-position row.
     */
    private void addMsgDataToList(List<MsgInfo> msgs, DataParams params) {
        Iterator<MsgInfo> iterator = msgs.iterator();
        int insertRefreshPos = findInsertPosition(1);
        while (iterator.hasNext()) {
            MsgInfo item = iterator.next();
            item.setMedalMap(Medal.getInstance().getLoginedMedalMap());
            item.setMedalType(Medal.getInstance().getLoginedMedalType());
            // Messages with an ad id are dropped entirely.
            if (item.getAdId() > 0) {
                iterator.remove();
                continue;
            }
            // Ids that are already cached or already in the list are skipped and kept in `msgs`.
            if (cacheIdsPos.containsKey(item.getId()) || ids.contains(item.getId())) {
                continue;
            }
            insertRefreshPos = addCacheInfoToList(iterator, item, item.getId(), insertRefreshPos, params);
        }
    }

    /**
     * A message may go before a row only if that row is a plain post: no ad id above 0, not
     * recommended, not top, and older than the message. Example: a message at time 200 goes before
     * a row at 150 but not before one at 250.
     */
    private boolean canInsert(MsgInfo item, BasePostItem msgInfo) {
        long adId = msgInfo.getAdInfo().getAdId();
        if (adId > 0) {
            return false;
        }
        if (msgInfo.isRecommendInfo()) {
            return false;
        }
        if (msgInfo.getPostType() == PostType.top) {
            return false;
        }
        return item.getPublishUnixTime() > msgInfo.getPublishTime();
    }

    /**
     * 添加缓存信息到列表中
     *
     * @param iterator         迭代器
     * @param item             信息项
     * @param id               id
     * @param insertRefreshPos 插入刷新到的位置
     * @param params           参数
     */
    private int addCacheInfoToList(Iterator<MsgInfo> iterator, MsgInfo item, String id, int insertRefreshPos, DataParams params) {
        // With an empty list it returns 0 and leaves the message in the iterator's list.
        if (ObjectJudge.isNullOrEmpty(datalist)) {
            return 0;
        }
        boolean isInsert = false;
        // Each message is placed before the first row it can precede. The next message's scan
        // starts at the returned index, which keeps new messages in time order. Example: rows
        // [300,100] with messages 200 then 150 give [300,200,150,100].
        for (int i = insertRefreshPos; i < datalist.size(); i++) {
            if (!canInsert(item, datalist.get(i))) {
                insertRefreshPos += 1;
                continue;
            }
            isInsert = true;
            BasePostItem msgInfo = toPostInfo(item);
            msgInfo.setScreenWidth(screenWidth);
            msgInfo.setDataParams(params);
            datalist.add(insertRefreshPos, msgInfo);
            break;
        }

        // The message is removed from the source list whether or not it found a place.
        iterator.remove();
        // With no acceptable row, nothing is inserted and the scan end is returned.
        if (!isInsert) {
            return insertRefreshPos;
        }
        synchronized (ids) {
            ids.add(insertRefreshPos, id);
        }
        // Only messages flagged as cached record their insertion index.
        if (item.getIsCache()) {
            synchronized (cacheIdsPos) {
                cacheIdsPos.put(item.getId(), insertRefreshPos);
            }
        }
        return insertRefreshPos;
    }

    public void addCachePosts(DataParams params) {
        // Loads the cached posts for the current site; an empty result leaves the list unchanged.
        List<MsgInfo> cacheMsgs = PostCacheUtils.getPostCacheList(SettingCacheUtils.getSiteId(), null);
        if (ObjectJudge.isNullOrEmpty(cacheMsgs)) {
            return;
        }
        addMsgDataToList(cacheMsgs, params);
    }

    /**
     * Clamps the position into the range 0 to size. Example: -3 becomes 0, and 15 on 10 rows
     * becomes 10. No duplicate check or screen-width decoration is done here.
     */
    public void insertPostInfo(int position, MsgInfo msgInfo, DataParams params) {
        if (msgInfo == null) {
            return;
        }

        int dataSize = datalist.size();
        if (position < 0) {
            position = 0;
        }
        if (position >= dataSize) {
            position = dataSize;
        }

        BasePostItem postInfo = toPostInfo(msgInfo);
        postInfo.setDataParams(params);
        datalist.add(position, postInfo);
        ids.add(position, postInfo.getPostId());
    }

    /**
     * Marks the row as top, so `canInsert` never lets a cached message go before it.
     */
    private BasePostItem toPostInfo(TopRecInfo recInfo) {
        BasePostItem postInfo = new BasePostItem();
        postInfo.setPostId(recInfo.getId());
        postInfo.setSiteId(recInfo.getSiteId());
        postInfo.setTitle(recInfo.getTitle());
        postInfo.setImages(recInfo.getImagesField());
        postInfo.setImageInfos(getImageInfoList(recInfo.getImagesField()));
        postInfo.setCommentCount(recInfo.getCommentCount());
        postInfo.setTagName(recInfo.getLabel());
        postInfo.setLink(recInfo.getLink());
        postInfo.setInfoType(recInfo.getInfoType());
        postInfo.setPostType(PostType.top);
        return postInfo;
    }

    /**
     * Builds the log parameter from the item's feed ad, ad id and union, and logs it under the
     * subclass's page name.
     */
    private void aliLogTTAd(String eventName, AdvertisingItem adItem) {
        UnionAdAliLogParam param = new UnionAdAliLogParam(adItem.getTtFeedAd(), adItem.getAdvertisingId(), adItem.getAdvertisingUnion());
        param.setListPosition();
        AliLogUtil.aliLogUnionAd(getAliLogPageName(), eventName, param);
    }

    /**
     * Logs a Tencent ad event under the subclass's page name.
     */
    private void aliLogTencentAd(String eventName, TencentAdInfo tencentAdInfo) {
        UnionAdAliLogParam param = new UnionAdAliLogParam(tencentAdInfo);
        param.setListPosition();
        AliLogUtil.aliLogUnionAd(getAliLogPageName(), eventName, param);
    }

    /**
     * Linear scan that returns the first row whose ad info id equals the ad's id, or null if none
     * matches.
     */
    private BasePostItem findAdItem(AdvertisingItem advertisingItem) {
        BasePostItem postInfo = null;
        for (BasePostItem basePostItem : datalist) {
            InfoAd infoAd = basePostItem.getAdInfo();
            if (infoAd.getAdId() == advertisingItem.getAdvertisingId()) {
                postInfo = basePostItem;
                break;
            }
        }
        return postInfo;
    }

    /**
     * Posts the list type, post id and ad id as strings on the remove key. This class's own lists
     * are not changed here.
     */
    private void postRemovePostBusEvent(AdvertisingItem postAdItem) {
        String posId = String.valueOf(postAdItem.getPostId());
        String adId = String.valueOf(postAdItem.getAdvertisingId());
        EBus.getInstance().post("ch_remove_post_in_list", dataParams.getListType(), posId, adId);
    }

    /**
     * Must be set before any ad load and before a refresh-time ad merge, since both paths use it.
     */
    public void setAdvertisingViewModel(AdvertisingViewModel advertisingViewModel) {
        this.advertisingViewModel = advertisingViewModel;
    }
}
