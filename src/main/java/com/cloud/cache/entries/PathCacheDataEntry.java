/*
 * Stores PathCacheInfoItem records in the rx_path_cache_data_item table through greenDAO. Each
 * public method builds an Action2 callback that does the DAO work and passes it with its parameter
 * to $_saveDataDao. That method adds one step to the inherited data chain: run creates the table
 * if needed, checks its columns against the DAO properties list and returns the DAO, and complete
 * invokes the callback. Query methods collect their answer in a local holder filled by the
 * callback. Each short overload passes an empty daoName.
 */
package com.cloud.cache.entries;

import android.text.TextUtils;

import com.cloud.cache.PathCacheInfoItem;
import com.cloud.cache.daos.BaseCacheDao;
import com.cloud.cache.daos.ColumnsCheck;
import com.cloud.cache.daos.DaoSession;
import com.cloud.cache.daos.PathCacheInfoItemDao;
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
 * 路径缓存项数据
 */
public class PathCacheDataEntry extends BaseCacheDao {
	/**
	 * Single entry point for all table work. It pairs schema preparation (run) with the caller's
	 * operation (complete) in one chain step. Exceptions escaping addDataChain are logged, not
	 * rethrown, so a failed write is silent and a failed read returns its default.
	 */
	private <T> void $_saveDataDao(final Action2<PathCacheInfoItemDao, T> perform, T param, String daoName) {
		try {
			addDataChain(new OnDataChainRunnable<PathCacheInfoItemDao, DaoSession, T>() {
				@Override
				public PathCacheInfoItemDao run(DaoSession param) {
					// Table creation is idempotent here because createTable is told to skip an
					// existing table, so this runs safely before every operation.
					Database database = param.getDatabase();
					PathCacheInfoItemDao.createTable(database, true);
					PathCacheInfoItemDao currentDao = param.getPathCacheInfoItemDao();
					ColumnsCheck check = new ColumnsCheck();
					// The column check gets "internalPath" whenever daoName is null or empty; any
					// other name is passed unchanged.
					check.addColumnIfNotExist(
							database
							, (TextUtils.isEmpty(daoName) ? "internalPath" : daoName)
							, "rx_path_cache_data_item"
							, currentDao.getProperties()
					);
					return currentDao;
				}
				@Override
				public void complete(PathCacheInfoItemDao dao, T param) {
					// With no callback, the chain step still prepares the table and then ends.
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
	 * Saves items with insert-or-replace semantics in one transaction. autoFillId runs per item
	 * until it first returns false. For example, false on items[0] means no later item gets the
	 * call, but the whole array is still written.
	 */
	public void insertOrReplace(String daoName, final PathCacheInfoItem... items) {
		$_saveDataDao(
				new Action2<PathCacheInfoItemDao, PathCacheInfoItem[]>() {
					@Override
					public void call(PathCacheInfoItemDao dao, PathCacheInfoItem... items) {
						// Null input ends the callback before any write.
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
	
	public void insertOrReplace(final PathCacheInfoItem... items) {
		insertOrReplace("", items);
	}
	
	/**
	 * Iterable variant of the insert. The loop and insertOrReplaceInTx each iterate the
	 * collection, so it must produce the same elements both times.
	 */
	public void insertOrReplace(String daoName, final Iterable<PathCacheInfoItem> collection) {
		$_saveDataDao(
				new Action2<PathCacheInfoItemDao, Iterable<PathCacheInfoItem>>() {
					@Override
					public void call(PathCacheInfoItemDao dao, Iterable<PathCacheInfoItem> collection) {
						if (collection == null) {
							return;
						}
						for (PathCacheInfoItem item : collection) {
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
	
	public void insertOrReplace(final Iterable<PathCacheInfoItem> collection) {
		insertOrReplace("", collection);
	}
	
	/**
	 * Lets the runnable query the DAO and return the entities to delete. Nothing is deleted if the
	 * runnable or its result is null.
	 */
	public void deleteInTx(String daoName, final OnDataChainRunnable<Iterable<PathCacheInfoItem>
			, PathCacheInfoItemDao, Object> chainRunnable) {
		$_saveDataDao(new Action2<PathCacheInfoItemDao, Object[]>() {
			@Override
			public void call(PathCacheInfoItemDao dao, Object... obj) {
				if (chainRunnable == null) {
					return;
				}
				Iterable<PathCacheInfoItem> items = chainRunnable.run(dao);
				if (items == null) {
					return;
				}
				dao.deleteInTx(items);
			}
		}, null, daoName);
	}
	
	public void deleteInTx(final OnDataChainRunnable<Iterable<PathCacheInfoItem>
			, PathCacheInfoItemDao, Object> chainRunnable) {
		deleteInTx("", chainRunnable);
	}
	
	/**
	 * Removes rows whose String primary keys are given, inside one transaction; the array is
	 * forwarded unchecked.
	 */
	public void deleteInTx(String daoName, final String... keys) {
		$_saveDataDao(new Action2<PathCacheInfoItemDao, String[]>() {
			@Override
			public void call(PathCacheInfoItemDao dao, String... keys) {
				dao.deleteByKeyInTx(keys);
			}
		}, keys, daoName);
	}
	
	public void deleteInTx(final String... keys) {
		deleteInTx("", keys);
	}
	
	public void deleteInTx(String daoName, final Iterable<String> keys) {
		$_saveDataDao(new Action2<PathCacheInfoItemDao, Iterable<String>>() {
			@Override
			public void call(PathCacheInfoItemDao dao, Iterable<String> keys) {
				dao.deleteByKeyInTx(keys);
			}
		}, keys, daoName);
	}
	
	public void deleteInTx(final Iterable<String> keys) {
		deleteInTx("", keys);
	}
	
	/**
	 * Empties the table with deleteAll once it is known to exist.
	 */
	public void deleteInTxAll(String daoName) {
		$_saveDataDao(new Action2<PathCacheInfoItemDao, Object[]>() {
			@Override
			public void call(PathCacheInfoItemDao dao, Object... obj) {
				dao.deleteAll();
			}
		}, null, daoName);
	}
	
	public void deleteInTxAll() {
		deleteInTxAll("");
	}
	
	/**
	 * Never returns null: the holder starts with a new PathCacheInfoItem and a null runnable
	 * result is replaced by another one. The caller receives the holder's content as it stands
	 * when $_saveDataDao returns.
	 */
	public synchronized PathCacheInfoItem getInfo(
			String daoName, final OnDataChainRunnable<PathCacheInfoItem
					, PathCacheInfoItemDao, Object> chainRunnable) {
		final PathCacheInfoItem[] dataItems = new PathCacheInfoItem[]{new PathCacheInfoItem()};
		$_saveDataDao(new Action2<PathCacheInfoItemDao, Object[]>() {
			@Override
			public void call(PathCacheInfoItemDao dao, Object... obj) {
				if (chainRunnable == null) {
					return;
				}
				PathCacheInfoItem info = chainRunnable.run(dao);
				dataItems[0] = info == null ? new PathCacheInfoItem() : info;
			}
		}, null, daoName);
		return dataItems[0];
	}
	
	public synchronized PathCacheInfoItem getInfo(
			final OnDataChainRunnable<PathCacheInfoItem
					, PathCacheInfoItemDao, Object> chainRunnable) {
		return getInfo("", chainRunnable);
	}
	
	/**
	 * The returned ArrayList is created here and only filled from a non-empty runnable result, so
	 * callers can iterate it without a null check.
	 */
	public synchronized List<PathCacheInfoItem> getList(
			String daoName, final OnDataChainRunnable<List<PathCacheInfoItem>
					, PathCacheInfoItemDao, Object> chainRunnable) {
		final List<PathCacheInfoItem> result = new ArrayList<>();
		$_saveDataDao(new Action2<PathCacheInfoItemDao, Object[]>() {
			@Override
			public void call(PathCacheInfoItemDao dao, Object... obj) {
				if (chainRunnable == null) {
					return;
				}
				List<PathCacheInfoItem> collection = chainRunnable.run(dao);
				if (ObjectJudge.isNullOrEmpty(collection)) {
					return;
				}
				result.addAll(collection);
			}
		}, null, daoName);
		return result;
	}
	
	public List<PathCacheInfoItem> getList(
			final OnDataChainRunnable<List<PathCacheInfoItem>
					, PathCacheInfoItemDao, Object> chainRunnable) {
		return getList("", chainRunnable);
	}
	
	/**
	 * Runs count() on the runnable's query builder. A missing runnable or builder leaves the
	 * MapEntry unset, and the null value is turned into 0.
	 */
	public long count(
			String daoName, final OnDataChainRunnable<QueryBuilder<PathCacheInfoItem>
					, PathCacheInfoItemDao, Object> chainRunnable) {
		final MapEntry<Long> countEntry = new MapEntry<>();
		$_saveDataDao(new Action2<PathCacheInfoItemDao, Object[]>() {
			@Override
			public void call(PathCacheInfoItemDao dao, Object... obj) {
				if (chainRunnable == null) {
					return;
				}
				QueryBuilder<PathCacheInfoItem> queryBuilder = chainRunnable.run(dao);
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
			final OnDataChainRunnable<QueryBuilder<PathCacheInfoItem>
					, PathCacheInfoItemDao, Object> chainRunnable) {
		return count("", chainRunnable);
	}
	
	/**
	 * Built on count: 0 matching rows means false, and any positive count, say 1, means true.
	 */
	public boolean exists(
			String daoName, final OnDataChainRunnable<QueryBuilder<PathCacheInfoItem>
					, PathCacheInfoItemDao, Object> chainRunnable) {
		long count = count(daoName, chainRunnable);
		return count > 0;
	}
	
	public boolean exists(
			final OnDataChainRunnable<QueryBuilder<PathCacheInfoItem>
					, PathCacheInfoItemDao, Object> chainRunnable) {
		return exists("", chainRunnable);
	}
	
	/**
	 * Gives the runnable direct access to the DAO for custom statements. The values array is
	 * carried as the chain parameter, but the runnable never receives it.
	 */
	public void execute(String daoName, final OnDataChainRunnable<Void
			, PathCacheInfoItemDao, Object> chainRunnable, Object... values) {
		$_saveDataDao(new Action2<PathCacheInfoItemDao, Object[]>() {
			@Override
			public void call(PathCacheInfoItemDao dao, Object... values) {
				if (chainRunnable == null) {
					return;
				}
				chainRunnable.run(dao);
			}
		}, values, daoName);
	}
	
	public void execute(final OnDataChainRunnable<Void
			, PathCacheInfoItemDao, Object> chainRunnable, Object... values) {
		execute("", chainRunnable, values);
	}
	
	/**
	 * Reads the matching rows, hands them to onDataItemChange for in-place edits, and then
	 * persists the same list objects with updateInTx. A null runnable skips the whole chain, and a
	 * null builder or list writes nothing.
	 */
	public void updates(
			String daoName, final OnDataItemChangeRunnable<QueryBuilder<PathCacheInfoItem>
					, PathCacheInfoItemDao, List<PathCacheInfoItem>> chainRunnable) {
		if (chainRunnable == null) {
			return;
		}
		$_saveDataDao(new Action2<PathCacheInfoItemDao, Object[]>() {
			@Override
			public void call(PathCacheInfoItemDao dao, Object... values) {
				QueryBuilder<PathCacheInfoItem> queryBuilder = chainRunnable.run(dao);
				if (queryBuilder == null) {
					return;
				}
				List<PathCacheInfoItem> items = queryBuilder.list();
				if (items == null) {
					return;
				}
				chainRunnable.onDataItemChange(items);
				dao.updateInTx(items);
			}
		}, null, daoName);
	}
	
	public void updates(
			final OnDataItemChangeRunnable<QueryBuilder<PathCacheInfoItem>
					, PathCacheInfoItemDao, List<PathCacheInfoItem>> chainRunnable) {
		updates("", chainRunnable);
	}
	
	/**
	 * Persists caller-modified items in one transaction. A null or empty collection is rejected
	 * before the chain is touched.
	 */
	public void updates(String daoName, final Collection<PathCacheInfoItem> items) {
		if (ObjectJudge.isNullOrEmpty(items)) {
			return;
		}
		$_saveDataDao(new Action2<PathCacheInfoItemDao, Collection<PathCacheInfoItem>>() {
			@Override
			public void call(PathCacheInfoItemDao dao, Collection<PathCacheInfoItem> items) {
				dao.updateInTx(items);
			}
		}, items, daoName);
	}
	
	public void updates(final Collection<PathCacheInfoItem> items) {
		updates("", items);
	}
}
