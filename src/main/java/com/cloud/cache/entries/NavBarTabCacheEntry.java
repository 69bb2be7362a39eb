/*
 * Keeps PathCacheInfo-style records for the bottom tab bar in the ch_navbar_tab_cache_list table
 * through greenDAO. Every public operation wraps its work in an Action2 callback and passes it to
 * $_saveDataDao. That method queues one step with the inherited addDataChain. The step's run makes
 * sure the table exists, checks its columns and returns the DAO; its complete then hands that DAO
 * and the caller's parameter to the callback. Readers (getInfo, getList, count) let the callback
 * fill a local holder and return it afterwards. Each overload without daoName forwards an empty
 * string.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.zenneto.caches.daos.BaseCacheDao;
import com.zenneto.caches.daos.DaoSession;
import com.zenneto.caches.daos.NavBarTabCacheInfoDao;
import com.zenneto.caches.entities.NavBarTabCacheInfo;
import com.cloud.cache.daos.ColumnsCheck;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.cache.events.OnDataItemChangeRunnable;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntry;
import com.cloud.objects.events.Action2;
import com.cloud.objects.logs.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 底部选项卡缓存数据
 */
public class NavBarTabCacheEntry extends BaseCacheDao {
	/**
	 * Routes every operation through one chain step, so table creation and the column check come
	 * before each read or write. Any exception thrown out of addDataChain is logged and swallowed:
	 * void callers see nothing happen and readers get their default value.
	 */
	private <T> void $_saveDataDao(final Action2<NavBarTabCacheInfoDao, T> perform, T param, String daoName) {
		try {
			addDataChain(new OnDataChainRunnable<NavBarTabCacheInfoDao, DaoSession, T>() {
				@Override
				public NavBarTabCacheInfoDao run(DaoSession param) {
					// createTable with true uses IF NOT EXISTS, so running it on every call keeps
					// an existing table and its rows.
					Database database = param.getDatabase();
					NavBarTabCacheInfoDao.createTable(database, true);
					NavBarTabCacheInfoDao currentDao = param.getNavBarTabCacheInfoDao();
					ColumnsCheck check = new ColumnsCheck();
					// An empty or null daoName falls back to "internalPath" for the check, so
					// insertOrReplace(items) and insertOrReplace("internalPath", items) hand the
					// check the same name.
					check.addColumnIfNotExist(
							database
							, (TextUtils.isEmpty(daoName) ? "internalPath" : daoName)
							, "ch_navbar_tab_cache_list"
							, currentDao.getProperties()
					);
					return currentDao;
				}
				@Override
				public void complete(NavBarTabCacheInfoDao dao, T param) {
					// A null callback still lets the table and column set-up in run take effect;
					// only the DAO work is skipped.
					if (perform == null) {
						return;
					}
					perform.call(dao, param);
				}
			}, "internalPath", daoName, param);
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}
	
	/**
	 * Inserts rows or overwrites them by primary key in one transaction. autoFillId is called on
	 * the items in order, and the loop stops at the first item where it returns false. With three
	 * items and false on the second, the third gets no autoFillId call, yet all three are still
	 * written.
	 */
	public void insertOrReplace(String daoName, final NavBarTabCacheInfo... items) {
		$_saveDataDao(
				new Action2<NavBarTabCacheInfoDao, NavBarTabCacheInfo[]>() {
					@Override
					public void call(NavBarTabCacheInfoDao dao, NavBarTabCacheInfo... items) {
						// A null array exits without touching the DAO; an empty array reaches
						// insertOrReplaceInTx with nothing to write.
						if (items == null) {
							return;
						}
						for (int i = 0, len = items.length; i < len; i++) {
							if (autoFillId(
									"", "", items[i]
									) == false) {
								break;
							}
						}
						dao.insertOrReplaceInTx(items);
					}
				}
				, items
				, daoName
		);
	}
	
	public void insertOrReplace(final NavBarTabCacheInfo... items) {
		insertOrReplace("", items);
	}
	
	/**
	 * Same as the array form but for any Iterable. The collection is walked twice, once for
	 * autoFillId and once by insertOrReplaceInTx, so it has to yield the same items on both
	 * passes.
	 */
	public void insertOrReplace(String daoName, final Iterable<NavBarTabCacheInfo> collection) {
		$_saveDataDao(
				new Action2<NavBarTabCacheInfoDao, Iterable<NavBarTabCacheInfo>>() {
					@Override
					public void call(NavBarTabCacheInfoDao dao, Iterable<NavBarTabCacheInfo> collection) {
						if (collection == null) {
							return;
						}
						for (NavBarTabCacheInfo item : collection) {
							if (autoFillId(
									"", "", item
									) == false) {
								break;
							}
						}
						dao.insertOrReplaceInTx(collection);
					}
				}
				, collection
				, daoName
		);
	}
	
	public void insertOrReplace(final Iterable<NavBarTabCacheInfo> collection) {
		insertOrReplace("", collection);
	}
	
	/**
	 * Deletes whatever entities the caller's runnable selects from the DAO; a null runnable or a
	 * null result deletes nothing. The chain parameter is null, so the callback's varargs carry
	 * nothing.
	 */
	public void deleteInTx(String daoName, final OnDataChainRunnable<Iterable<NavBarTabCacheInfo>
			, NavBarTabCacheInfoDao, Object> chainRunnable) {
		$_saveDataDao(new Action2<NavBarTabCacheInfoDao, Object[]>() {
			@Override
			public void call(NavBarTabCacheInfoDao dao, Object... obj) {
				if (chainRunnable == null) {
					return;
				}
				Iterable<NavBarTabCacheInfo> items = chainRunnable.run(dao);
				if (items == null) {
					return;
				}
				dao.deleteInTx(items);
			}
		}, null, daoName);
	}
	
	public void deleteInTx(final OnDataChainRunnable<Iterable<NavBarTabCacheInfo>
			, NavBarTabCacheInfoDao, Object> chainRunnable) {
		deleteInTx("", chainRunnable);
	}
	
	/**
	 * Deletes by String primary key in one transaction; keys goes straight to deleteByKeyInTx with
	 * no null or empty check.
	 */
	public void deleteInTx(String daoName, final String... keys) {
		$_saveDataDao(new Action2<NavBarTabCacheInfoDao, String[]>() {
			@Override
			public void call(NavBarTabCacheInfoDao dao, String... keys) {
				dao.deleteByKeyInTx(keys);
			}
		}, keys, daoName);
	}
	
	public void deleteInTx(final String... keys) {
		deleteInTx("", keys);
	}
	
	public void deleteInTx(String daoName, final Iterable<String> keys) {
		$_saveDataDao(new Action2<NavBarTabCacheInfoDao, Iterable<String>>() {
			@Override
			public void call(NavBarTabCacheInfoDao dao, Iterable<String> keys) {
				dao.deleteByKeyInTx(keys);
			}
		}, keys, daoName);
	}
	
	public void deleteInTx(final Iterable<String> keys) {
		deleteInTx("", keys);
	}
	
	/**
	 * Removes every row of the table with deleteAll, after the table has been created if it was
	 * missing.
	 */
	public void deleteInTxAll(String daoName) {
		$_saveDataDao(new Action2<NavBarTabCacheInfoDao, Object[]>() {
			@Override
			public void call(NavBarTabCacheInfoDao dao, Object... obj) {
				dao.deleteAll();
			}
		}, null, daoName);
	}
	
	public void deleteInTxAll() {
		deleteInTxAll("");
	}
	
	/**
	 * Returns the entity the runnable picks, or a fresh empty NavBarTabCacheInfo when the runnable
	 * is null or yields null, so the result is never null. The one-element array lets the
	 * anonymous callback swap the result. What is returned is whatever the array holds once
	 * $_saveDataDao returns, which stays the default if the callback has not run by then.
	 */
	public synchronized NavBarTabCacheInfo getInfo(
			String daoName, final OnDataChainRunnable<NavBarTabCacheInfo
					, NavBarTabCacheInfoDao, Object> chainRunnable) {
		final NavBarTabCacheInfo[] dataItems = new NavBarTabCacheInfo[]{new NavBarTabCacheInfo()};
		$_saveDataDao(new Action2<NavBarTabCacheInfoDao, Object[]>() {
			@Override
			public void call(NavBarTabCacheInfoDao dao, Object... obj) {
				if (chainRunnable == null) {
					return;
				}
				NavBarTabCacheInfo info = chainRunnable.run(dao);
				dataItems[0] = info == null ? new NavBarTabCacheInfo() : info;
			}
		}, null, daoName);
		return dataItems[0];
	}
	
	public synchronized NavBarTabCacheInfo getInfo(
			final OnDataChainRunnable<NavBarTabCacheInfo
					, NavBarTabCacheInfoDao, Object> chainRunnable) {
		return getInfo("", chainRunnable);
	}
	
	/**
	 * Copies the runnable's list into a new ArrayList, so the caller always gets a non-null list.
	 * It is empty when the runnable is null or returns null or an empty list.
	 */
	public synchronized List<NavBarTabCacheInfo> getList(
			String daoName, final OnDataChainRunnable<List<NavBarTabCacheInfo>
					, NavBarTabCacheInfoDao, Object> chainRunnable) {
		final List<NavBarTabCacheInfo> result = new ArrayList<>();
		$_saveDataDao(new Action2<NavBarTabCacheInfoDao, Object[]>() {
			@Override
			public void call(NavBarTabCacheInfoDao dao, Object... obj) {
				if (chainRunnable == null) {
					return;
				}
				List<NavBarTabCacheInfo> collection = chainRunnable.run(dao);
				if (ObjectJudge.isNullOrEmpty(collection)) {
					return;
				}
				result.addAll(collection);
			}
		}, null, daoName);
		return result;
	}
	
	public List<NavBarTabCacheInfo> getList(
			final OnDataChainRunnable<List<NavBarTabCacheInfo>
					, NavBarTabCacheInfoDao, Object> chainRunnable) {
		return getList("", chainRunnable);
	}
	
	/**
	 * Counts the rows matched by the query builder the runnable returns. MapEntry carries the
	 * number out of the callback. If it was never set, because the runnable or its builder is
	 * null, getValue gives null and the method returns 0.
	 */
	public long count(
			String daoName, final OnDataChainRunnable<QueryBuilder<NavBarTabCacheInfo>
					, NavBarTabCacheInfoDao, Object> chainRunnable) {
		final MapEntry<Long> countEntry = new MapEntry<>();
		$_saveDataDao(new Action2<NavBarTabCacheInfoDao, Object[]>() {
			@Override
			public void call(NavBarTabCacheInfoDao dao, Object... obj) {
				if (chainRunnable == null) {
					return;
				}
				QueryBuilder<NavBarTabCacheInfo> queryBuilder = chainRunnable.run(dao);
				if (queryBuilder == null) {
					return;
				}
				countEntry.setValue(queryBuilder.count());
			}
		}, null, daoName);
		Long value = countEntry.getValue();
		return value == null ? 0 : value;
	}
	
	public long count(
			final OnDataChainRunnable<QueryBuilder<NavBarTabCacheInfo>
					, NavBarTabCacheInfoDao, Object> chainRunnable) {
		return count("", chainRunnable);
	}
	
	/**
	 * True only for a count above zero: a builder matching 3 rows gives true, while a null
	 * runnable gives 0 and so false.
	 */
	public boolean exists(
			String daoName, final OnDataChainRunnable<QueryBuilder<NavBarTabCacheInfo>
					, NavBarTabCacheInfoDao, Object> chainRunnable) {
		long count = count(daoName, chainRunnable);
		return count > 0;
	}
	
	public boolean exists(
			final OnDataChainRunnable<QueryBuilder<NavBarTabCacheInfo>
					, NavBarTabCacheInfoDao, Object> chainRunnable) {
		return exists("", chainRunnable);
	}
	
	/**
	 * Runs arbitrary work against the DAO. values travel through the chain as the parameter, but
	 * the runnable is only given the DAO.
	 */
	public void execute(String daoName, final OnDataChainRunnable<Void
			, NavBarTabCacheInfoDao, Object> chainRunnable, Object... values) {
		$_saveDataDao(new Action2<NavBarTabCacheInfoDao, Object[]>() {
			@Override
			public void call(NavBarTabCacheInfoDao dao, Object... values) {
				if (chainRunnable == null) {
					return;
				}
				chainRunnable.run(dao);
			}
		}, values, daoName);
	}
	
	public void execute(final OnDataChainRunnable<Void
			, NavBarTabCacheInfoDao, Object> chainRunnable, Object... values) {
		execute("", chainRunnable, values);
	}
	
	/**
	 * Loads the rows matched by the runnable's query, lets onDataItemChange edit them in place,
	 * then saves them with updateInTx. The edit has to come first, since only these list objects
	 * are written back. A null runnable returns before any table set-up.
	 */
	public void updates(
			String daoName, final OnDataItemChangeRunnable<QueryBuilder<NavBarTabCacheInfo>
					, NavBarTabCacheInfoDao, List<NavBarTabCacheInfo>> chainRunnable) {
		if (chainRunnable == null) {
			return;
		}
		$_saveDataDao(new Action2<NavBarTabCacheInfoDao, Object[]>() {
			@Override
			public void call(NavBarTabCacheInfoDao dao, Object... values) {
				QueryBuilder<NavBarTabCacheInfo> queryBuilder = chainRunnable.run(dao);
				if (queryBuilder == null) {
					return;
				}
				List<NavBarTabCacheInfo> items = queryBuilder.list();
				if (items == null) {
					return;
				}
				chainRunnable.onDataItemChange(items);
				dao.updateInTx(items);
			}
		}, null, daoName);
	}
	
	public void updates(
			final OnDataItemChangeRunnable<QueryBuilder<NavBarTabCacheInfo>
					, NavBarTabCacheInfoDao, List<NavBarTabCacheInfo>> chainRunnable) {
		updates("", chainRunnable);
	}
	
	/**
	 * Writes back entities the caller already changed, in one transaction. A null or empty
	 * collection returns early, skipping the table set-up as well.
	 */
	public void updates(String daoName, final Collection<NavBarTabCacheInfo> items) {
		if (ObjectJudge.isNullOrEmpty(items)) {
			return;
		}
		$_saveDataDao(new Action2<NavBarTabCacheInfoDao, Collection<NavBarTabCacheInfo>>() {
			@Override
			public void call(NavBarTabCacheInfoDao dao, Collection<NavBarTabCacheInfo> items) {
				dao.updateInTx(items);
			}
		}, items, daoName);
	}
	
	public void updates(final Collection<NavBarTabCacheInfo> items) {
		updates("", items);
	}
}
