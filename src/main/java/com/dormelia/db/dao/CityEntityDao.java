/*
 * Maps CityEntity to the CITY_ENTITY table for greenDAO. The int id is both the first column and
 * the primary key, so bindValues, readEntity and the Properties ordinals must keep the same order:
 * id at position 0 and name at position 1. Keys travel as Long: readKey reads the id column and
 * getKey boxes the entity's int id.
 */
package com.dormelia.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dormelia.db.entity.CityEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CITY_ENTITY": regions keyed by their code; the app only reads it. The key type
 * is Long, as greenDAO keeps numeric keys as Long.
 */
public class CityEntityDao extends AbstractDao<CityEntity, Long> {

    public static final String TABLENAME = "CITY_ENTITY";

    /** Properties of entity CityEntity, for QueryBuilder. */
    public static class Properties {
        /**
         * Ordinal 0 matches bind index 1 and cursor position offset. The property type is int
         * while the DAO key type is Long.
         */
        public final static Property Id = new Property(0, int.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public CityEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // A true ifNotExists adds IF NOT EXISTS so a repeated call does nothing; with false, a
        // second call fails because the table already exists.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CITY_ENTITY\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"NAME\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CityEntity entity) {
        // Clearing first leaves NAME bound as NULL when the name is null, instead of keeping a
        // value bound earlier.
        stmt.clearBindings();
        // The id is always bound because it is a primitive int, so an entity whose id was never
        // set is stored with id 0 rather than getting one from SQLite.
        stmt.bindLong(1, entity.getId());
        if (entity.getName() != null) {
            stmt.bindString(2, entity.getName());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed: the ID column is declared NOT NULL.
        return cursor.getLong(offset);
    }

    @Override
    public CityEntity readEntity(Cursor cursor, int offset) {
        CityEntity entity = new CityEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CityEntity entity, int offset) {
        entity.setId(cursor.getInt(offset));
        // A NULL name is read back as null rather than as an empty string.
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(CityEntity entity, long rowId) {
        // Returns the rowid without writing it to the entity, because the id was bound explicitly.
        // An INTEGER PRIMARY KEY column is the rowid, so inserting id 110000 returns 110000.
        return rowId;
    }

    @Override
    public Long getKey(CityEntity entity) {
        // Boxes the int id into a Long key; a null entity yields a null key.
        return entity != null ? Long.valueOf(entity.getId()) : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
