/*
 * Migrates the schema from oldVersion to the current version one step at a time. Each block is
 * gated on oldVersion < n and the blocks run in ascending order, so a database at version 3 runs
 * steps 4 through 8 and skips 2 and 3. Most steps alter hero_build with raw SQL or create a whole
 * table. Steps 2 and 4 also rewrite stored builds through HeroBuild.upgradeToDatabaseVersion. Any
 * failure is logged and rethrown.
 */
package com.ralrilor.android.db;

import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.HeroKnowledge;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.Callable;

import timber.log.Timber;

class DatabaseUpgradeHelper {

	static void onUpgrade(DatabaseHelper databaseHelper, ConnectionSource connectionSource, int oldVersion) {
		try {
			final Dao<HeroBuild, Integer> heroBuildDao = databaseHelper.getHeroBuildDao();

			// The new columns are added before the batch so the rows loaded by queryForAll can map
			// onto them.
			if (oldVersion < 2) {
				heroBuildDao
						.executeRaw("ALTER TABLE `hero_build` ADD COLUMN item_builds SERIALIZABLE;");
				heroBuildDao
						.executeRaw("ALTER TABLE `hero_build` ADD COLUMN active_item_build INTEGER;");

				// callBatchTasks runs the row rewrites as one batch rather than as separate
				// writes.
				heroBuildDao.callBatchTasks(new Callable<Object>() {
					@Override
					public Void call() throws Exception {
						upgradeHeroBuilds(heroBuildDao, 2);
						return null;
					}
				});
			}

			if (oldVersion < 3) {
				heroBuildDao.executeRaw("ALTER TABLE `hero_build` ADD COLUMN name TEXT;");
			}

			if (oldVersion < 4) {
				heroBuildDao.callBatchTasks(new Callable<Object>() {
					@Override
					public Object call() throws Exception {
						upgradeHeroBuilds(heroBuildDao, 4);
						return null;
					}
				});
			}

			if (oldVersion < 5) {
				heroBuildDao.executeRaw("ALTER TABLE `hero_build` ADD COLUMN server_id TEXT;");
				heroBuildDao.executeRaw("ALTER TABLE `hero_build` ADD COLUMN sync_status INTEGER;");
				// Existing rows get 0 through the DEFAULT clause, so they read as not deleted.
				heroBuildDao.executeRaw("ALTER TABLE `hero_build` ADD COLUMN deleted BOOLEAN DEFAULT 0;");
			}

			if (oldVersion < 6) {
				TableUtils.createTable(connectionSource, HeroKnowledge.class);
			}

			if (oldVersion < 7) {
				heroBuildDao.executeRaw("ALTER TABLE `hero_build` ADD COLUMN favorite BOOLEAN DEFAULT 0;");
				heroBuildDao.executeRaw("ALTER TABLE `hero_build` ADD COLUMN need_sync_favorite BOOLEAN DEFAULT 0;");
			}

			if (oldVersion < 8) {
				TableUtils.createTable(connectionSource, HeroCp.class);
			}

			Timber.d("Database upgrade finished successfully");
		} catch (Exception e) {
			Timber.e(e, "Cannot upgrade a database");
			// Rethrown so SQLite rolls the upgrade back and keeps the old version for the next open.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Loads every build and writes back only those whose upgradeToDatabaseVersion returns true; an
	 * empty table does nothing.
	 */
	private static void upgradeHeroBuilds(Dao<HeroBuild, Integer> heroBuildDao, int databaseVersion)
			throws SQLException {
		for (HeroBuild heroBuild : heroBuildDao.queryForAll()) {
			if (heroBuild.upgradeToDatabaseVersion(databaseVersion)) {
				heroBuildDao.update(heroBuild);
			}
		}
	}
}
