/*
 * Keeps a per-site local cache of bottom navigation tab records in step with the server, and
 * answers UI queries from that cache. getNavBarTabConfigFromNet fetches the config through
 * CommonService and turns the server's three tab lists into cache rows keyed "siteId_pageId". If
 * no row of the site is marked as modified, it replaces the site's rows in full. Otherwise it
 * merges remote deletions, additions and updates into the local rows, and it posts
 * "ch_update_nav_bar_tab" after a result or an error. The query methods filter on the current site
 * id from SettingCacheUtils, and each call builds a fresh NavBarTabCacheEntry, so the singleton
 * itself holds no data.
 */
package com.zenneto.navbartab;

import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.caches.daos.NavBarTabCacheInfoDao;
import com.zenneto.caches.entities.NavBarTabCacheInfo;
import com.zenneto.netdata.beans.common.NavBarTabInfo;
import com.zenneto.netdata.beans.common.NavBarTabList;
import com.zenneto.netdata.beans.common.NavBarTabResponse;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.specialsite.SpecialCityFactory;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;
import com.cloud.cache.entries.NavBarTabCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.observable.ObservableComponent;
import com.cloud.objects.utils.JsonUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 *
 * @ClassName: NavBarTabFactory
 * @Description:  底部导航Tab工厂
 */
public class NavBarTabFactory {

    /**
     * Marked volatile so that a thread doing the unlocked null check below sees a fully
     * constructed instance under double-checked locking.
     */
    private  volatile  static NavBarTabFactory mObj;
    public  static NavBarTabFactory getInstance(){

        if (mObj == null) {
            synchronized (NavBarTabFactory.class){
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (mObj == null) {
                    mObj = new NavBarTabFactory();
                }
            }
        }
        return  mObj;
    }


    /**
     *
     * @Title: getNavBarTabConfigFromNet
     * @Description:  从网络获取底部导航Tab配置数据
     * @param refreshUi  随更新事件一并发出的标识
     */
    public void getNavBarTabConfigFromNet(final boolean refreshUi){
        // 特殊城市使用站点ID 999 请求配置
        int subscrbeSiteId = SpecialCityFactory.getInstance().isSpecialCity() ? 999:SettingCacheUtils.getSiteId();
        // With site id 0 no request is made and no update event is posted, so listeners get
        // nothing from this call.
        if(subscrbeSiteId==0){
            return;
        }

        CommonService commonService = new CommonService();
        // The trailing extras (refreshUi, then the current site id) come back through the
        // callbacks' args. onSuccessful casts position 0 to Boolean and position 1 to Integer, and
        // onError casts position 0 to Boolean, so their order must match these casts.
        commonService.getNavBarTabConfig(subscrbeSiteId, new OnSuccessfulListener<NavBarTabResponse>() {
            @Override
            public void onSuccessful(NavBarTabResponse navBarTabResponse, DataType dataType, Object... args) {

                final boolean hasNavBarTabDataExist = (Boolean)args[0];
                final int curSiteId = (Integer)args[1];
                // The database work runs in subscribeWith and its returned list is handed to
                // nextWith. The build arguments arrive as args: index 0 is the response, 1 is the
                // Boolean read above and 2 is the site id.
                new ObservableComponent<List<NavBarTabCacheInfo>,Object>(){

                    @Override
                    protected List<NavBarTabCacheInfo> subscribeWith(Object... args) throws Exception {
                        NavBarTabResponse respData = (NavBarTabResponse)args[0];
                        NavBarTabList listData = respData.getNavBarTabList();
                        // A response with no tab list leaves the cache untouched.
                        if(listData==null){
                            return null;
                        }

                        List<NavBarTabCacheInfo> paserList = null;
                        // The merge path is taken only when the site already has rows and at least
                        // one has IsModified = 1, as set by updateHotLabelClickTime. Otherwise
                        // local rows are simply overwritten.
                        if (isNavBarTabDataModified()) {
                            //存在本地修改的话，做增量更新：(增、删、改)远程 --> 本地
                            paserList = toNavBarTabCacheInfoList(listData);
                            List<NavBarTabCacheInfo> modifiedDataList = getNavBarTabAllList();
                            // If either the converted remote list or the stored rows are empty,
                            // nothing is written and the local rows stay as they were.
                            if (ObjectJudge.isNullOrEmpty(paserList)||ObjectJudge.isNullOrEmpty(modifiedDataList)) {
                                return null;
                            }

                            NavBarTabCacheEntry entry = new NavBarTabCacheEntry();

                            //本地存在且远程已经不存在(被删除了)
                            syncRemoteDeleteData(paserList, entry, modifiedDataList.iterator());

                            //远程存在
                            syncRemoteAddOrUpdateData(paserList, modifiedDataList);
                            // Order matters: deletes first drop rows the server no longer lists,
                            // from both the database and this list. Add/update then edits the
                            // remaining rows in place and appends new ones, and the whole list is
                            // written back. Example: local {5_1,5_2,5_3} and remote {5_2,5_3,5_4}
                            // gives 5_1 deleted, 5_2 and 5_3 updated, 5_4 appended, so
                            // {5_2,5_3,5_4} is written.
                            entry.insertOrReplace(modifiedDataList);
                            return modifiedDataList;
                        }else{
                            paserList = toNavBarTabCacheInfoList(listData);
                            if (ObjectJudge.isNullOrEmpty(paserList)) {
                                return null;
                            }
                            // 先删除该站点下的旧数据，再全量写入
                            int site_id = (Integer)args[2];
                            // Rows of the site id captured at request time are deleted before the
                            // insert, so tabs the server dropped do not linger.
                            deleteAllNavBarTab(site_id);
                            insertNavBarTabInfo(paserList);
                        }

                        return paserList;
                    }

                    @Override
                    protected void nextWith(List<NavBarTabCacheInfo> t, Object... args2) {
                        // Reads build argument 1 as the refresh flag. The list t itself is not
                        // sent; listeners receive only the flag and must re-query the cache.
                        boolean refreshUi = (Boolean)args2[1];
                        EBus.getInstance().post("ch_update_nav_bar_tab", "", null, refreshUi);
                    }
                }.build(navBarTabResponse,hasNavBarTabDataExist,curSiteId);
            }

            @Override
            public void onError(ErrorType errorType, Object... args) {
                // The same event is posted on failure, so listeners can still rebuild from
                // whatever the cache holds.
                boolean refreshUi = (Boolean)args[0];
                EBus.getInstance().post("ch_update_nav_bar_tab", "", null, refreshUi);
            }
        }, refreshUi,SettingCacheUtils.getSiteId());
    }

    /**
     * Each local row is searched for in the remote list by primary key, a linear scan. Rows the
     * server no longer lists are removed from the caller's list through the iterator and collected
     * for a single transactional delete. When every local key is still present, no delete call is
     * made.
     */
    private void syncRemoteDeleteData(List<NavBarTabCacheInfo> paserNavBarTabList, NavBarTabCacheEntry entry, Iterator<NavBarTabCacheInfo> iterator) {
        List<String> deleteIDs = new ArrayList<>();
        while (iterator.hasNext()) {
            String localPrimaryKeyId = iterator.next().getPrimaryKeyId();
            boolean localIsRemoved = true;
            for (NavBarTabCacheInfo remoteData : paserNavBarTabList) {
                if (TextUtils.equals(localPrimaryKeyId, remoteData.getPrimaryKeyId())) {
                    // 远程仍存在该数据
                    localIsRemoved = false;
                    break;
                }
            }
            if (localIsRemoved) {
                deleteIDs.add(localPrimaryKeyId);
                // Removing through the iterator keeps the in-progress iteration valid while
                // shrinking the caller's list, which the following merge and write rely on.
                iterator.remove();
            }
        }
        if(!ObjectJudge.isNullOrEmpty(deleteIDs)){
            entry.deleteInTx(deleteIDs);
        }
    }

    /**
     * For each remote row, a local row with the same key is updated in place. Unmatched remote
     * rows are collected and appended only after the loop, so the inner loop never iterates a list
     * that is growing. New rows keep IsModified false from the conversion.
     */
    private void syncRemoteAddOrUpdateData(List<NavBarTabCacheInfo> paserNavBarTabList, List<NavBarTabCacheInfo> modifiedDataList){
        List<NavBarTabCacheInfo> newList = new ArrayList<>();
        for(NavBarTabCacheInfo navBarTabCacheInfo : paserNavBarTabList){
            String remotePrimaryKeyId = navBarTabCacheInfo.getPrimaryKeyId();
            boolean remoteIsNew = true;
            for (NavBarTabCacheInfo localData : modifiedDataList) {
                if (TextUtils.equals(remotePrimaryKeyId, localData.getPrimaryKeyId())) {
                    // 不属于新数据
                    remoteIsNew = false;
                    // 更新数据
                    syncRemoteUpdateData(navBarTabCacheInfo,localData);
                    break;
                }
            }

            if (remoteIsNew) {
                newList.add(navBarTabCacheInfo);
                // 添加的新数据
            }
        }
        if(!ObjectJudge.isNullOrEmpty(newList)){
            modifiedDataList.addAll(newList);
        }
    }

    /**
     *
     * @Title: syncRemoteUpdateData
     * @Description:  需要更新官方数据的情况如下：
     * 1.用户信息_系统列表:都是删除状态的话，需要以默认列表信息_系统列表为准，指定排序标识；
     * 2.用户信息_系统列表:都是展示状态的话，需要以默认列表信息_系统列表为准，指定删除状态、排序标识；
     * 3.用户信息_系统列表:存在全部删除 + 展示状态的话，需要以默认列表修改时间作为是否更新的依据，删除状态 + 排序标识全部通用
     *  指定排序标识 --> ModifiedSortNumber = 0
     * @param navBarTabCacheInfo from paserNavBarTabList
     * @param localData from modifiedDataList
     */
    private void syncRemoteUpdateData(NavBarTabCacheInfo navBarTabCacheInfo,NavBarTabCacheInfo localData){

        // Decides whether the remote state fields (remove, default, modified time) replace the
        // local ones. The tab's display fields are copied afterwards in every case.
        boolean remoteRemoveFlag = navBarTabCacheInfo.isRemoveFlag();
        boolean remoteDefaultFlag = navBarTabCacheInfo.isDefaultFlag();
        boolean localRemoveFlag = localData.isRemoveFlag();
        boolean localDefaultFlag = localData.isDefaultFlag();

        // Remote removed and not default: copy, unless the local row is removed and default, in
        // which case only a newer remote time wins. Example: remote time 200 against local 100
        // copies the state, while local 300 keeps the local state.
        if (remoteRemoveFlag && !remoteDefaultFlag) {
            if (localRemoveFlag && localDefaultFlag) {
                // 根据默认列表修改时间作为依据
                if (navBarTabCacheInfo.getModifiedTime() > localData.getModifiedTime()) {
                    updateNavBarTabInfoState(navBarTabCacheInfo, localData);
                }
            } else {
                updateNavBarTabInfoState(navBarTabCacheInfo, localData);
            }
        } else {
            // Remote removed and default: copy if the local row is shown. If the local row is
            // removed but not default, only a newer remote time wins. If local is also removed and
            // default, the state is left alone.
            if (remoteRemoveFlag && remoteDefaultFlag) {
                if (!localRemoveFlag) {
                    updateNavBarTabInfoState(navBarTabCacheInfo, localData);
                } else {
                    if (!localDefaultFlag) {
                        // 根据默认列表修改时间作为依据
                        if (navBarTabCacheInfo.getModifiedTime() > localData.getModifiedTime()) {
                            updateNavBarTabInfoState(navBarTabCacheInfo, localData);
                        }
                    }
                }
            } else {
                // Any row the server marks as not removed always takes the remote state, whatever
                // its default flag.
                updateNavBarTabInfoState(navBarTabCacheInfo, localData);
            }
        }
        // The name, forum, sort number, hot-label fields and link URL always follow the server,
        // including a null link URL for non-link pages.
        localData.setNavBarTabName(navBarTabCacheInfo.getNavBarTabName());
        localData.setForumName(navBarTabCacheInfo.getForumName());
        localData.setSortNumber(navBarTabCacheInfo.getSortNumber());
        localData.setHotLabelStatus(navBarTabCacheInfo.getHotLabelStatus());
        localData.setHotLabelImgUrl(navBarTabCacheInfo.getHotLabelImgUrl());
        localData.setHotLabelFadeRule(navBarTabCacheInfo.getHotLabelFadeRule());
        localData.setPageLinkUrl(navBarTabCacheInfo.getPageLinkUrl());
    }

    /**
     * Besides copying the three state fields, ModifiedSortNumber is reset to 0, which drops any
     * user ordering of that row. getNavBarTabMyList sorts on it before SortNumber. IsModified is
     * not touched, so the row stays marked as modified.
     */
    private void updateNavBarTabInfoState(NavBarTabCacheInfo remoteData, NavBarTabCacheInfo upData) {
        upData.setRemoveFlag(remoteData.getRemoveFlag());
        upData.setDefaultFlag(remoteData.getDefaultFlag());
        upData.setModifiedTime(remoteData.getModifiedTime());
        upData.setModifiedSortNumber(0);
    }

    /**
     * Rows are appended in the order system, default, recommend, each stamped with the site id
     * read at the moment of the call. A page id that appears in more than one list yields rows
     * with the same primary key.
     */
    private List<NavBarTabCacheInfo> toNavBarTabCacheInfoList(NavBarTabList data){

        int curSiteId = SettingCacheUtils.getSiteId();
        List<NavBarTabCacheInfo> result = new ArrayList<>();

        List<NavBarTabInfo> systemList = data.getSystemNavBarList();
        List<NavBarTabInfo> defaultList = data.getDefaultNavBarList();
        List<NavBarTabInfo> recommendList = data.getRecommendNavBarList();

        if (!ObjectJudge.isNullOrEmpty(systemList)) {
            addNavTabCacheInfoList(result, systemList, curSiteId);
        }

        if (!ObjectJudge.isNullOrEmpty(defaultList)) {
            addNavTabCacheInfoList(result, defaultList, curSiteId);
        }

        if (!ObjectJudge.isNullOrEmpty(recommendList)) {
            addNavTabCacheInfoList(result, recommendList, curSiteId);
        }

        return  result;
    }

    private  void addNavTabCacheInfoList(List<NavBarTabCacheInfo> result,List<NavBarTabInfo> list,int curSiteId){
        for (int i=0;i < list.size();i++) {
            NavBarTabInfo navBarTabData = list.get(i);
            // Null entries and entries with an empty page name are skipped, so the result can be
            // shorter than the input.
            if (navBarTabData != null && !TextUtils.isEmpty(navBarTabData.getNavigationPageName()) ) {
                NavBarTabCacheInfo navBarNavCacheBean = toNavBarTabCacheInfo(navBarTabData, curSiteId);
                result.add(navBarNavCacheBean);
            }
        }
    }

    private NavBarTabCacheInfo toNavBarTabCacheInfo(NavBarTabInfo navBarTabData,int curSiteId){
        NavBarTabCacheInfo navBarNavCacheBean = new NavBarTabCacheInfo();

        // Example: site 12 and page 7 give the key "12_7". The asset fallback builds keys the same
        // way so both sources agree.
        String primaryKeyId = getPrimaryKeyId(curSiteId, navBarTabData.getNavigationPageId());
        navBarNavCacheBean.setPrimaryKeyId(primaryKeyId);
        navBarNavCacheBean.setDefaultFlag(navBarTabData.getDefaultFlag());
        navBarNavCacheBean.setRemoveFlag(navBarTabData.getRemoveFlag());
        navBarNavCacheBean.setNavBarTabId(navBarTabData.getNavigationPageId());
        navBarNavCacheBean.setNavBarTabName(navBarTabData.getNavigationPageName());
        navBarNavCacheBean.setForumName(navBarTabData.getForumName());
        navBarNavCacheBean.setSiteId(curSiteId);
        navBarNavCacheBean.setSortNumber(navBarTabData.getSortNo());
        navBarNavCacheBean.setIsModified(false);
        navBarNavCacheBean.setModifiedTime(navBarTabData.getModifiedTime());
        navBarNavCacheBean.setHotLabelStatus(navBarTabData.getHotLabelStatus());
        navBarNavCacheBean.setHotLabelFadeRule(navBarTabData.getHotLabelFadeRule());
        navBarNavCacheBean.setHotLabelImgUrl(navBarTabData.getHotLabelImgUrl());


        // A link URL is kept only when the page type key is "link_page" and the URL is non-empty.
        // Every other tab gets null, and the merge path copies that null onto the local row.
        if (navBarTabData.getPageType()!=null && !TextUtils.isEmpty(navBarTabData.getPageType().getKey()) && navBarTabData.getPageType().getKey().equals("link_page")
                && !TextUtils.isEmpty(navBarTabData.getPageLinkUrl())) {
            navBarNavCacheBean.setPageLinkUrl(navBarTabData.getPageLinkUrl());
        }else{
            navBarNavCacheBean.setPageLinkUrl(null);
        }
        return  navBarNavCacheBean;
    }

    /**
     *
     * @Title: insertNavBarTabInfo
     * @Description:  存入本地底部导航Tab信息
     * @param list
     */
    public void insertNavBarTabInfo(List<NavBarTabCacheInfo> list){
        new NavBarTabCacheEntry().insertOrReplace(list);
    }

    /**
     *
     * @Title: getNavBarTabAllList
     * @Description: 获取该城市所有底部导航Tab信息
     * @return
     */
    public List<NavBarTabCacheInfo> getNavBarTabAllList(){
        // Returns all rows of the current site in ascending SortNumber order. The site id is read
        // when the query runs, not when the method is entered.
        return  new NavBarTabCacheEntry().getList(new OnDataChainRunnable<List<NavBarTabCacheInfo>, NavBarTabCacheInfoDao,Object>() {
            @Override
            public List<NavBarTabCacheInfo> run(NavBarTabCacheInfoDao dao) {
                QueryBuilder<NavBarTabCacheInfo> qb = dao.queryBuilder();
                qb.where(NavBarTabCacheInfoDao.Properties.SiteId.eq(SettingCacheUtils.getSiteId()));
                qb.orderAsc(NavBarTabCacheInfoDao.Properties.SortNumber);
                List<NavBarTabCacheInfo> result = qb.list();
                return result;
            }
        });
    }

    /**
     *
     * @Title: getNavBarTabSystemList
     * @Description:获取该城市系统底部导航Tab信息
     * @return
     */
    public List<NavBarTabCacheInfo> getNavBarTabSystemList(){
        return  new NavBarTabCacheEntry().getList(new OnDataChainRunnable<List<NavBarTabCacheInfo>, NavBarTabCacheInfoDao,Object>() {
            @Override
            public List<NavBarTabCacheInfo> run(NavBarTabCacheInfoDao dao) {
                QueryBuilder<NavBarTabCacheInfo> qb = dao.queryBuilder();
                // Only rows with RemoveFlag = 1 for the current site.
                qb.where(NavBarTabCacheInfoDao.Properties.SiteId.eq(SettingCacheUtils.getSiteId()), NavBarTabCacheInfoDao.Properties.RemoveFlag.eq(1));
                qb.orderAsc(NavBarTabCacheInfoDao.Properties.SortNumber);
                List<NavBarTabCacheInfo> result = qb.list();
                return result;
            }
        });
    }

    /**
     *
     * @Title: getNavBarTabDefaultList
     * @Description:获取默认底部导航Tab信息
     * @return
     */
    public List<NavBarTabCacheInfo> getNavBarTabDefaultList(){
        return  new NavBarTabCacheEntry().getList(new OnDataChainRunnable<List<NavBarTabCacheInfo>, NavBarTabCacheInfoDao,Object>() {
            @Override
            public List<NavBarTabCacheInfo> run(NavBarTabCacheInfoDao dao) {
                QueryBuilder<NavBarTabCacheInfo> qb = dao.queryBuilder();
                // Rows with DefaultFlag = 1 and RemoveFlag = 0 for the current site.
                qb.where(NavBarTabCacheInfoDao.Properties.SiteId.eq(SettingCacheUtils.getSiteId()), NavBarTabCacheInfoDao.Properties.DefaultFlag.eq(1),NavBarTabCacheInfoDao.Properties.RemoveFlag.eq(0));
                qb.orderAsc(NavBarTabCacheInfoDao.Properties.SortNumber);
                List<NavBarTabCacheInfo> result = qb.list();
                return result;
            }
        });
    }

    /**
     *
     * @Title: getNavBarTabMyList
     * @Description:  获取 "我的" Tab页列表
     * @return
     */
    public List<NavBarTabCacheInfo> getNavBarTabMyList(){

        // A new list is returned, so callers may change it without touching the cache query's
        // result.
        List<NavBarTabCacheInfo> myList = new ArrayList<>();
        List<NavBarTabCacheInfo> result =  new NavBarTabCacheEntry().getList(new OnDataChainRunnable<List<NavBarTabCacheInfo>, NavBarTabCacheInfoDao,Object>() {
            @Override
            public List<NavBarTabCacheInfo> run(NavBarTabCacheInfoDao dao) {
                QueryBuilder<NavBarTabCacheInfo> qb = dao.queryBuilder();
                qb.where(NavBarTabCacheInfoDao.Properties.SiteId.eq(SettingCacheUtils.getSiteId()), NavBarTabCacheInfoDao.Properties.DefaultFlag.eq(1));
                // Sorted by RemoveFlag first (0 before 1), then ModifiedSortNumber, then
                // SortNumber. Rows reset to ModifiedSortNumber 0 by updateNavBarTabInfoState fall
                // back to server order among themselves.
                qb.orderAsc(NavBarTabCacheInfoDao.Properties.RemoveFlag, NavBarTabCacheInfoDao.Properties.ModifiedSortNumber, NavBarTabCacheInfoDao.Properties.SortNumber);
                List<NavBarTabCacheInfo> navBarTabs = qb.list();
                return navBarTabs;
            }
        });
        // 本地无数据时读取assets中的navbartabconfig.json文件作为默认配置
        if (ObjectJudge.isNullOrEmpty(result)) {
            // The asset rows are only returned, not written to the database, so the cache stays
            // empty until a network sync succeeds.
            myList.addAll(getNavBarTabListFromAsset());
        }else{
            myList.addAll(result);
        }
        return  myList;
    }

    /**
     *
     * @Title: getNavBarTabRecommendList
     * @Description:获取 "我的" Tab页推荐标签列表
     * @return
     */
    public List<NavBarTabCacheInfo> getNavBarTabRecommendList(){
        return  new NavBarTabCacheEntry().getList(new OnDataChainRunnable<List<NavBarTabCacheInfo>, NavBarTabCacheInfoDao,Object>() {
            @Override
            public List<NavBarTabCacheInfo> run(NavBarTabCacheInfoDao dao) {
                QueryBuilder<NavBarTabCacheInfo> qb = dao.queryBuilder();
                // Rows with DefaultFlag = 0 for the current site, in SortNumber order.
                qb.where(NavBarTabCacheInfoDao.Properties.SiteId.eq(SettingCacheUtils.getSiteId()), NavBarTabCacheInfoDao.Properties.DefaultFlag.eq(0));
                qb.orderAsc(NavBarTabCacheInfoDao.Properties.SortNumber);
                List<NavBarTabCacheInfo> result = qb.list();
                return result;
            }
        });
    }

    /**
     *
     * @Title: isNavBarTabDataExist
     * @Description: 查询是否存在这个城市的 首页底部Tab的栏目配置
     * @return
     */
    public boolean isNavBarTabDataExist(){
        return  new NavBarTabCacheEntry().exists(new OnDataChainRunnable<QueryBuilder<NavBarTabCacheInfo>, NavBarTabCacheInfoDao,Object>() {
            @Override
            public QueryBuilder<NavBarTabCacheInfo> run(NavBarTabCacheInfoDao dao) {
                QueryBuilder<NavBarTabCacheInfo> qb = dao.queryBuilder();
                qb.where(NavBarTabCacheInfoDao.Properties.SiteId.eq(SettingCacheUtils.getSiteId()));
                return qb;
            }
        });
    }

    /**
     *
     * @Title: isNavBarTabDataModified
     * @Description: 该城市的底部导航Tab是否存在本地修改过的数据(IsModified标识)
     * @return
     */
    public boolean isNavBarTabDataModified() {
        // Checks that the site has any rows first. With no rows, false is returned, which leads
        // getNavBarTabConfigFromNet into the full-replace path.
        if (!isNavBarTabDataExist()) {
            return false;
        }
        return new NavBarTabCacheEntry().exists(new OnDataChainRunnable<QueryBuilder<NavBarTabCacheInfo>, NavBarTabCacheInfoDao,Object>() {
            @Override
            public QueryBuilder<NavBarTabCacheInfo> run(NavBarTabCacheInfoDao dao) {
                QueryBuilder<NavBarTabCacheInfo> qb = dao.queryBuilder();
                qb.where(NavBarTabCacheInfoDao.Properties.SiteId.eq(SettingCacheUtils.getSiteId()), NavBarTabCacheInfoDao.Properties.IsModified.eq(1));
                return qb;
            }
        });
    }

    /**
     *
     * @Title: deleteAllNavBarTab
     * @Description: 删除该城市下的首页底部Tab导航数据
     * @param curSiteId
     */
    public  void deleteAllNavBarTab(final int curSiteId){

        // Uses the site id passed in rather than the current setting. It loads the matching rows
        // and deletes them in one transaction.
        new NavBarTabCacheEntry().deleteInTx(new OnDataChainRunnable<Iterable<NavBarTabCacheInfo>, NavBarTabCacheInfoDao,Object>() {
            @Override
            public  Iterable<NavBarTabCacheInfo> run(NavBarTabCacheInfoDao dao) {
                QueryBuilder<NavBarTabCacheInfo> qb = dao.queryBuilder();
                qb.where(NavBarTabCacheInfoDao.Properties.SiteId.eq(curSiteId));
                return  qb.list();
            }
        });
    }

    private List<NavBarTabCacheInfo> getNavBarTabListFromAsset() {
        List<NavBarTabCacheInfo> resultList = new ArrayList<>();
        try {
            InputStream inputStream = MyApplication.getInstance().getBaseContext().getAssets().open("navbartabconfig.json");
            String jsonString = Utility.inputStreamToString(inputStream);
            List<NavBarTabCacheInfo> list = JsonUtils.parseArray(jsonString, NavBarTabCacheInfo.class);

            // An empty or unparsable-to-empty asset yields an empty list.
            if (ObjectJudge.isNullOrEmpty(list)) {
                return resultList;
            }

            int curSiteId = SettingCacheUtils.getSiteId();
            // For a special city, rows whose forum name equals either of the two fixed names below
            // are left out.
            boolean isNeedFilter = SpecialCityFactory.getInstance().isSpecialCity();

            for (NavBarTabCacheInfo localData : list) {
                    String forumName = localData.getForumName();
                    if (isNeedFilter && (TextUtils.equals(forumName, "\u5934\u6761") || TextUtils.equals(forumName, "\u627e\u5de5\u4f5c"))) {
                        continue;
                    } else {
                        localData.setSiteId(curSiteId);
                        // Asset rows get the current site id and a key built the same way as
                        // server rows, so a later sync can match them by key.
                        localData.setPrimaryKeyId(getPrimaryKeyId(curSiteId, localData.getNavBarTabId()));
                        resultList.add(localData);
                    }
            }
        } catch (Exception e) {
            // A missing asset or a parse error is only logged. The caller gets whatever was
            // collected before the failure, which is usually empty.
            e.printStackTrace();

        }
        return resultList;
    }

    /**
     * Joins the site id and the page id with an underscore, for example 3 and 42 give "3_42". This
     * makes the same page distinct across sites.
     */
    private String getPrimaryKeyId(int siteId, long navigationPageId) {
        StringBuilder builder = new StringBuilder();
        builder.append(siteId).append("_").append(navigationPageId);
        return builder.toString();
    }

    /**
     *
     * @Title: updateHotLabelClickTime
     * @Description:  更新(底部导航tab是否显示new标签)点击时间
     * @param data
     */
    public void updateHotLabelClickTime(NavBarTabCacheInfo data) {
        NavBarTabCacheEntry entry = new NavBarTabCacheEntry();
        // Setting IsModified makes the next network sync for this site merge into the local rows
        // instead of replacing them.
        data.setIsModified(true);
        entry.insertOrReplace(data);
    }
}
