/*
 * Builds the schema and hands out sessions. createAllTables runs the three table scripts, and
 * OpenHelper calls it once, when the database file is first created. The constructor registers the
 * same three DAO classes so that each session can give every DAO its config. A DAO added to only
 * one of these two lists ends up with either no table or no config.
 */
package com.dormelia.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs and opens sessions over one database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. Raising it makes onUpgrade run on existing databases, and
     * onUpgrade currently changes nothing.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ListingEntityDao.createTable(db, ifNotExists);
        SearchCollDao.createTable(db, ifNotExists);
        CityEntityDao.createTable(db, ifNotExists);
    }

    /** Creates the tables on first open. */
    public static class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false is enough here because onCreate runs only on a new database, where no table
            // exists yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only one schema version so far.
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ListingEntityDao.class);
        registerDaoClass(SearchCollDao.class);
        registerDaoClass(CityEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With IdentityScopeType.Session, each session keeps one object per key, so loading the
        // same key twice returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example one that caches nothing.
        return new DaoSession(db, type, daoConfigMap);
    }
}
