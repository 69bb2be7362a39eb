/*
 * Moves data kept in older storage into the current caches, and each public method runs its work
 * inside BaseObservable.buildSubscribe. syncDraft copies rows from the app database draft.db into
 * the DraftCacheInfo table, fills in content from old detail rows with the same id, then copies
 * that database file to the storage root and deletes it. syncNetConfigData runs only when a
 * net_cache directory exists under the storage root. It merges config, logic, draft, post and
 * forum rows read with the "netDbPath" argument into the current tables, adding just the rows
 * whose key is not there yet. It then moves nav bar tabs from "privacyPath" and stores the Tencent
 * privacy switch.
 */
package com.zenneto.livedata;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.caches.UserInfoCacheUtils;
import com.zenneto.caches.daos.DraftCacheInfoDao;
import com.zenneto.caches.daos.ForumCacheInfoDao;
import com.zenneto.caches.daos.NavBarTabCacheInfoDao;
import com.zenneto.caches.daos.OldDraftDetailInfoDao;
import com.zenneto.caches.daos.OldDraftInfoDao;
import com.zenneto.caches.daos.PostCacheInfoDao;
import com.zenneto.caches.entities.DraftCacheInfo;
import com.zenneto.caches.entities.ForumCacheInfo;
import com.zenneto.caches.entities.NavBarTabCacheInfo;
import com.zenneto.caches.entities.OldDraftDetailInfo;
import com.zenneto.caches.entities.OldDraftInfo;
import com.zenneto.caches.entities.PostCacheInfo;
import com.zenneto.config.Configure;
import com.zenneto.sharedpreferences.BeiZiAdSp;
import com.zenneto.sharedpreferences.TencentAdSp;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.cache.ConfigCacheItem;
import com.cloud.cache.LogicDataItem;
import com.cloud.cache.daos.ConfigCacheItemDao;
import com.cloud.cache.daos.LogicDataItemDao;
import com.cloud.cache.entries.ConfigCacheEntry;
import com.cloud.cache.entries.DraftCacheEntry;
import com.cloud.cache.entries.DraftDetailOldCacheEntry;
import com.cloud.cache.entries.DraftOldCacheEntry;
import com.cloud.cache.entries.ForumCacheEntry;
import com.cloud.cache.entries.LogicCacheEntry;
import com.cloud.cache.entries.NavBarTabCacheEntry;
import com.cloud.cache.entries.PostCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.observable.BaseObservable;
import com.cloud.objects.observable.call.OnSubscribeConsumer;
import com.cloud.objects.storage.StorageUtils;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.ValidUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据同步
 */

public class SyncDataEntries extends BaseObservable {

	/**
	 * 同步本地草稿箱
	 */
	public void syncDraft() {
		// Both inputs are null; all work is done inside the consumer.
		super.buildSubscribe(null, null, new OnSubscribeConsumer<Object, Object>() {
			@Override
			public void onSubscribe(Object o, Object o2) throws Exception {
				Context context = MyApplication.getInstance().getApplicationContext();
				String[] list = context.databaseList();
				// Nothing to migrate when the app has no database named draft.db.
				boolean isExist = ObjectJudge.isContains("draft.db", list);
				if (!isExist) {
					return;
				}

				List<OldDraftInfo> dataList = new DraftOldCacheEntry().getList(new OnDataChainRunnable<List<OldDraftInfo>, OldDraftInfoDao, Object>() {
					@Override
					public List<OldDraftInfo> run(OldDraftInfoDao itemDao) {
						return itemDao.queryBuilder().list();
					}
				});
				// A null or empty old list ends the migration here, so the draft.db file is then
				// neither copied nor deleted.
				if (ObjectJudge.isNullOrEmpty(dataList)) {
					return;
				}

				List<OldDraftDetailInfo> dataDetailList = new DraftDetailOldCacheEntry().
						getList(new OnDataChainRunnable<List<OldDraftDetailInfo>, OldDraftDetailInfoDao, Object>() {
							@Override
							public List<OldDraftDetailInfo> run(OldDraftDetailInfoDao draftDetailInfoDao) {
								return draftDetailInfoDao.queryBuilder().list();
							}
						});
				// Detail rows are indexed by id as an int; when two rows share an id the later one
				// replaces the earlier. They are looked up by MixFlag and by item id below.
				Map<Integer, OldDraftDetailInfo> maps = new HashMap<>();
				for (OldDraftDetailInfo info : dataDetailList) {
					maps.put(ConvertUtils.toInt(info.getId()), info);
				}

				// 事先同步本地草稿箱中的数据（Start）
				DraftCacheEntry entry = new DraftCacheEntry();
				// Only current drafts with MixFlag > 0 are loaded. Each one takes its data from
				// the detail row whose id equals its MixFlag and is then written back.
				List<DraftCacheInfo> localDatas = entry.getList(new OnDataChainRunnable<List<DraftCacheInfo>, DraftCacheInfoDao, Object>() {
					@Override
					public List<DraftCacheInfo> run(DraftCacheInfoDao itemDao) {
						QueryBuilder<DraftCacheInfo> builder = itemDao.queryBuilder();
						builder.where(DraftCacheInfoDao.Properties.MixFlag.gt(0));
						return builder.list();
					}
				});
				List<DraftCacheInfo> newDatas = new LinkedList<>();
				// Holds the MixFlags already present, so old drafts with one of these item ids are
				// skipped in the second pass instead of being added again.
				Set<Integer> keyCache = new HashSet<>();
				for (DraftCacheInfo info : localDatas) {
					keyCache.add(info.getMixFlag());
					if (maps.containsKey(info.getMixFlag())) {
						info.setData(maps.get(info.getMixFlag()).getContent());
					}
					newDatas.add(info);
				}
				entry.insertOrReplace(newDatas);
				// 事先同步本地草稿箱中的数据（End）

				// 同步本地草稿箱数据到新的草稿箱数据（Start）
				UserInfo userInfo = UserInfoCacheUtils.getUserInfo();
				newDatas = new LinkedList<>();
				for (OldDraftInfo info : dataList) {
					if (keyCache.contains(info.getItemId())) {
						continue;
					}
					DraftCacheInfo draftCacheInfo = new DraftCacheInfo();
					draftCacheInfo.setMixFlag(info.getItemId());
					draftCacheInfo.setUserId(info.getUserId());
					draftCacheInfo.setUserName(info.getUserId() == userInfo.getUserId() ? userInfo.getName() : "");
					draftCacheInfo.setTitle(info.getTitle());
					String content = info.getContent();
					// When ValidUtils.matche yields text, every 【 and 】 is removed from it, e.g.
					// "【Trip】" becomes "Trip"; when it yields empty text no content title is set.
					String contentTitle = ValidUtils.matche("(\u3010)(.)+(\u3011)", content);
					if (!TextUtils.isEmpty(contentTitle)) {
						contentTitle = contentTitle.replaceAll("[【】]+", "");
						draftCacheInfo.setContentTitle(contentTitle);
					}
					draftCacheInfo.setValue(content);
					draftCacheInfo.setTime(info.getTime());
					// Any image flag above 0 marks the draft as having images.
					draftCacheInfo.setHasImage(info.getImageFlag() > 0);
					draftCacheInfo.setDataType(info.getInfoType());
					draftCacheInfo.setDraftType(info.getDraftType());
					if (maps.containsKey(info.getItemId())) {
						draftCacheInfo.setData(maps.get(info.getItemId()).getContent());
					}
					newDatas.add(draftCacheInfo);
				}

				entry.insertOrReplace(newDatas);
				// 同步本地草稿箱数据到新的草稿箱数据（End）

				File draftDb = context.getDatabasePath("draft.db");
				File databaseDir = StorageUtils.getFile(StorageUtils.getRootDir(), "draft.db");
				StorageUtils.copyFile(draftDb, databaseDir);

				// 先copy，后删除
				draftDb.delete();
			}
		}, null, null);
	}

	/**
	 * 同步草稿箱和联网缓存数据
	 */
	public void syncNetConfigData() {
		// The whole merge is skipped when no net_cache directory exists.
		super.buildSubscribe(null, null, new OnSubscribeConsumer<Object, Object>() {
			@Override
			public void onSubscribe(Object o, Object o2) {
				File rootDir = StorageUtils.getRootDir();
				File oldDir = new File(rootDir, "net_cache");

				if (!oldDir.exists()) {
					return;
				}

				// 同步config配置缓存数据
				syncConfigCache();

				// 同步logic缓存数据
				syncLogicData();

				// 同步草稿缓存数据
				syncDraftCache();

				// 同步贴子缓存
				syncPostCache();

				// 同步版块缓存数据
				syncForumCache();

				// Deleted after the five "netDbPath" merges and before the nav bar and privacy
				// steps.
				oldDir.delete();

				// 同步NavBarTabCacheData缓存数据
				syncNavBarTabCacheData();

				// 同步腾讯隐私开关
				syncTencentPrivacySwitch();
			}
		}, null, null);
	}

	/**
	 * Old config rows are copied only when their key is non-empty and absent from the current
	 * table, so current values win. Example: old keys "a" and "b" against current "b" copies only
	 * "a".
	 */
	private void syncConfigCache() {
		ConfigCacheEntry entry = new ConfigCacheEntry();
		List<ConfigCacheItem> datas = entry.getList("netDbPath", new OnDataChainRunnable<List<ConfigCacheItem>, ConfigCacheItemDao, Object>() {
			@Override
			public List<ConfigCacheItem> run(ConfigCacheItemDao configCacheItemDao) {
				return configCacheItemDao.queryBuilder().list();
			}
		});
		List<ConfigCacheItem> nowDatas = entry.getList(new OnDataChainRunnable<List<ConfigCacheItem>, ConfigCacheItemDao, Object>() {
			@Override
			public List<ConfigCacheItem> run(ConfigCacheItemDao configCacheItemDao) {
				return configCacheItemDao.queryBuilder().list();
			}
		});

		Set<String> keys = new HashSet<>();
		for (ConfigCacheItem item : nowDatas) {
			if (TextUtils.isEmpty(item.getKey())) {
				continue;
			}
			keys.add(item.getKey());
		}

		List<ConfigCacheItem> copyDatas = new LinkedList<>();
		for (ConfigCacheItem item : datas) {
			if (TextUtils.isEmpty(item.getKey())) {
				continue;
			}

			if (keys.contains(item.getKey())) {
				continue;
			}

			copyDatas.add(item);
		}

		entry.insertOrReplace(copyDatas);
	}

	/**
	 * Same rule as syncConfigCache: old logic rows with an empty key or a key already present are
	 * skipped.
	 */
	private void syncLogicData() {
		LogicCacheEntry entry = new LogicCacheEntry();
		List<LogicDataItem> datas = entry.getList("netDbPath", new OnDataChainRunnable<List<LogicDataItem>, LogicDataItemDao, Object>() {
			@Override
			public List<LogicDataItem> run(LogicDataItemDao logicDataItemDao) {
				return logicDataItemDao.queryBuilder().list();
			}
		});
		List<LogicDataItem> nowDatas = entry.getList(new OnDataChainRunnable<List<LogicDataItem>, LogicDataItemDao, Object>() {
			@Override
			public List<LogicDataItem> run(LogicDataItemDao logicDataItemDao) {
				return logicDataItemDao.queryBuilder().list();
			}
		});

		Set<String> keys = new HashSet<>();
		for (LogicDataItem item : nowDatas) {
			if (TextUtils.isEmpty(item.getKey())) {
				continue;
			}
			keys.add(item.getKey());
		}

		List<LogicDataItem> copyDatas = new LinkedList<>();
		for (LogicDataItem item : datas) {
			if (TextUtils.isEmpty(item.getKey())) {
				continue;
			}

			if (keys.contains(item.getKey())) {
				continue;
			}

			copyDatas.add(item);
		}
		entry.insertOrReplace(copyDatas);
	}

	/**
	 * Drafts are matched by userId, title and contentTitle joined as "%s_%s_%s"; String.format
	 * writes null as "null", so user 5, title "Hi" and no content title give "5_Hi_null".
	 */
	private void syncDraftCache() {
		DraftCacheEntry entry = new DraftCacheEntry();
		List<DraftCacheInfo> datas = entry.getList("netDbPath", new OnDataChainRunnable<List<DraftCacheInfo>, DraftCacheInfoDao, Object>() {
			@Override
			public List<DraftCacheInfo> run(DraftCacheInfoDao itemDao) {
				return itemDao.queryBuilder().list();
			}
		});
		List<DraftCacheInfo> nowDatas = entry.getList(new OnDataChainRunnable<List<DraftCacheInfo>, DraftCacheInfoDao, Object>() {
			@Override
			public List<DraftCacheInfo> run(DraftCacheInfoDao itemDao) {
				return itemDao.queryBuilder().list();
			}
		});

		Set<String> keys = new HashSet<>();
		for (DraftCacheInfo item : nowDatas) {
			keys.add(String.format("%s_%s_%s", item.getUserId(), item.getTitle(), item.getContentTitle()));
		}

		List<DraftCacheInfo> copyDatas = new LinkedList<>();
		for (DraftCacheInfo item : datas) {
			String key = String.format("%s_%s_%s", item.getUserId(), item.getTitle(), item.getContentTitle());
			if (keys.contains(key)) {
				continue;
			}

			copyDatas.add(item);
		}
		entry.insertOrReplace(copyDatas);
	}

	/**
	 * Same key rule as syncConfigCache, applied to post cache rows.
	 */
	private void syncPostCache() {
		PostCacheEntry entry = new PostCacheEntry();
		List<PostCacheInfo> datas = entry.getList("netDbPath", new OnDataChainRunnable<List<PostCacheInfo>, PostCacheInfoDao, Object>() {
			@Override
			public List<PostCacheInfo> run(PostCacheInfoDao postCacheInfoDao) {
				return postCacheInfoDao.queryBuilder().list();
			}
		});
		List<PostCacheInfo> nowDatas = entry.getList(new OnDataChainRunnable<List<PostCacheInfo>, PostCacheInfoDao, Object>() {
			@Override
			public List<PostCacheInfo> run(PostCacheInfoDao postCacheInfoDao) {
				return postCacheInfoDao.queryBuilder().list();
			}
		});

		Set<String> keys = new HashSet<>();
		for (PostCacheInfo item : nowDatas) {
			if (TextUtils.isEmpty(item.getKey())) {
				continue;
			}
			keys.add(item.getKey());
		}

		List<PostCacheInfo> copyDatas = new LinkedList<>();
		for (PostCacheInfo item : datas) {
			if (TextUtils.isEmpty(item.getKey())) {
				continue;
			}

			if (keys.contains(item.getKey())) {
				continue;
			}

			copyDatas.add(item);
		}

		entry.insertOrReplace(copyDatas);
	}

	/**
	 * Keyed by site id with no empty check; an old row is dropped when any current row has the
	 * same site id.
	 */
	private void syncForumCache() {
		ForumCacheEntry entry = new ForumCacheEntry();
		List<ForumCacheInfo> datas = entry.getList("netDbPath", new OnDataChainRunnable<List<ForumCacheInfo>, ForumCacheInfoDao, Object>() {
			@Override
			public List<ForumCacheInfo> run(ForumCacheInfoDao forumCacheInfoDao) {
				return forumCacheInfoDao.queryBuilder().list();
			}
		});
		List<ForumCacheInfo> nowDatas = entry.getList(new OnDataChainRunnable<List<ForumCacheInfo>, ForumCacheInfoDao, Object>() {
			@Override
			public List<ForumCacheInfo> run(ForumCacheInfoDao forumCacheInfoDao) {
				return forumCacheInfoDao.queryBuilder().list();
			}
		});

		Set<Integer> keys = new HashSet<>();
		for (ForumCacheInfo item : nowDatas) {
			keys.add(item.getSiteId());
		}

		List<ForumCacheInfo> copyDatas = new LinkedList<>();
		for (ForumCacheInfo item : datas) {
			if (keys.contains(item.getSiteId())) {
				continue;
			}
			copyDatas.add(item);
		}

		entry.insertOrReplace(copyDatas);
	}

	/**
	 * Rows read from "privacyPath" are written into the current store, then every row there is
	 * deleted; nothing happens when there are none.
	 */
	private void syncNavBarTabCacheData() {
		NavBarTabCacheEntry entry = new NavBarTabCacheEntry();
		List<NavBarTabCacheInfo> oldDatas = entry.getList("privacyPath", new OnDataChainRunnable<List<NavBarTabCacheInfo>, NavBarTabCacheInfoDao, Object>() {
			@Override
			public List<NavBarTabCacheInfo> run(NavBarTabCacheInfoDao navBarTabCacheInfoDao) {
				return navBarTabCacheInfoDao.queryBuilder().list();
			}
		});

		if (ObjectJudge.isNullOrEmpty(oldDatas)) {
			return;
		}

		entry.insertOrReplace(oldDatas);
		entry.deleteInTxAll("privacyPath");
	}

	/**
	 * Copies the "tencent_privacy_switch" parameter, 0 when not set, into the Tencent ad
	 * preferences.
	 */
	private void syncTencentPrivacySwitch() {
		int val = Configure.getInstance().getIntParamValue("tencent_privacy_switch", 0);
		Context context = MyApplication.getInstance().getApplicationContext();
		TencentAdSp adSp = new TencentAdSp(context);
		adSp.savePrivacySwitch(val);
	}

	private void syncAdScopeSwitch() {
		int val = Configure.getInstance().getIntParamValue("enable_adscope", 0);
		Context context = MyApplication.getInstance().getApplicationContext();
		BeiZiAdSp beiZiAdSp = new BeiZiAdSp(context);
		beiZiAdSp.saveSwitch(val);
	}
}
