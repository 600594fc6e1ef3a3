/*
 * Singleton ORMLite helper for one SQLite file holding the HeroBuild, HeroKnowledge and HeroCp
 * tables. A fresh install creates all three tables in onCreate. An existing file at a lower
 * version goes through DatabaseUpgradeHelper in onUpgrade. Callers reach the tables through the
 * DAO getters, and close clears the singleton so the next getInstance builds a new helper.
 */
package com.ralrilor.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.HeroKnowledge;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import timber.log.Timber;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Raising this makes SQLite call onUpgrade with the stored version as oldVersion; each
	 * migration step is gated on oldVersion, so a new version needs a matching step there.
	 */
	private static final int DATABASE_VERSION = 8;
	private static final String DATABASE_NAME = "ralrilor.db";

	private static DatabaseHelper instance;

	/**
	 * Synchronized so two first calls cannot build two helpers; the context is only used by the
	 * call that creates the instance.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}

		return instance;
	}

	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// A fresh database is created at the current schema, so no upgrade step runs for it;
			// creation errors are only logged here, while upgrade errors are rethrown.
			TableUtils.createTable(connectionSource, HeroBuild.class);
			TableUtils.createTable(connectionSource, HeroKnowledge.class);
			TableUtils.createTable(connectionSource, HeroCp.class);
		} catch (SQLException e) {
			Timber.e(e, "Cannot create tables");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		Timber.d("Upgrading the database to version %d", newVersion);

		DatabaseUpgradeHelper.onUpgrade(this, connectionSource, oldVersion);

	}

	public Dao<HeroBuild, Integer> getHeroBuildDao() throws SQLException {
		return getDao(HeroBuild.class);
	}

	public Dao<HeroKnowledge, Integer> getHeroKnowledgeDao() throws SQLException {
		return getDao(HeroKnowledge.class);
	}

	public Dao<HeroCp, Integer> getHeroCpDao() throws SQLException {
		return getDao(HeroCp.class);
	}

	@Override
	public void close() {
		super.close();
		// Without this reset, getInstance would keep returning the closed helper.
		instance = null;
	}
}
