/*
 * Maps SearchColl to the SEARCH_COLL table, keyed by the keyword text itself. Because the key is
 * known before the insert, no rowid is written back, and readKey, getKey and updateKeyAfterInsert
 * all use item. The type column is nullable text stored beside it.
 */
package com.dormelia.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dormelia.db.entity.SearchColl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_COLL": search history, one row per keyword. insertOrReplace of a known
 * keyword replaces its row, which then reads back last.
 */
public class SearchCollDao extends AbstractDao<SearchColl, String> {

    public static final String TABLENAME = "SEARCH_COLL";

    /** Properties of entity SearchColl, for QueryBuilder. */
    public static class Properties {
        /**
         * Item is the key, with ordinal 0, so readKey reads at offset itself.
         */
        public final static Property Item = new Property(0, String.class, "item", true, "ITEM");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
    }

    public SearchCollDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ITEM is a TEXT PRIMARY KEY NOT NULL, so a plain insert of "oil" twice fails on the
        // second insert; only a replace keeps one row.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SEARCH_COLL\" (" +
                "\"ITEM\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TYPE\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SearchColl entity) {
        stmt.clearBindings();
        // A null item leaves parameter 1 as NULL, and the NOT NULL constraint then rejects the
        // insert.
        if (entity.getItem() != null) {
            stmt.bindString(1, entity.getItem());
        }
        // A null type is stored as NULL and read back as null.
        if (entity.getType() != null) {
            stmt.bindString(2, entity.getType());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public SearchColl readEntity(Cursor cursor, int offset) {
        SearchColl entity = new SearchColl();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchColl entity, int offset) {
        entity.setItem(readKey(cursor, offset));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected String updateKeyAfterInsert(SearchColl entity, long rowId) {
        // The key is the keyword itself, so the SQLite rowid is ignored and the entity is left
        // unchanged.
        return entity.getItem();
    }

    @Override
    public String getKey(SearchColl entity) {
        // A null entity, or one with no keyword, yields a null key.
        return entity != null ? entity.getItem() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
