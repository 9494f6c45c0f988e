/*
 * Maps ListingEntity to the LISTING_ENTITY table for greenDAO. The table has nine nullable text
 * columns, a nullable int IS_LOCAL and, last, the _id key. The Properties ordinals, the 1-based
 * bind indexes in bindValues and the offset-based cursor positions in readEntity all follow the
 * same column order. An insert with a null id lets SQLite choose the key, and updateKeyAfterInsert
 * then writes that key back into the entity, so later updates and deletes of the same object reach
 * the right row.
 */
package com.dormelia.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dormelia.db.entity.ListingEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LISTING_ENTITY": the parts of the maintenance order being edited.
 */
public class ListingEntityDao extends AbstractDao<ListingEntity, Long> {

    public static final String TABLENAME = "LISTING_ENTITY";

    /** Properties of entity ListingEntity, for QueryBuilder. */
    public static class Properties {
        /**
         * Ordinals 0 to 10 are the column positions: the bind index is the ordinal plus 1 and the
         * cursor position is offset plus the ordinal. Reordering one list without the others swaps
         * values between columns.
         */
        public final static Property ListingName = new Property(0, String.class, "listingName", false, "LISTING_NAME");
        public final static Property ListingNumber = new Property(1, String.class, "listingNumber", false, "LISTING_NUMBER");
        public final static Property ListingPrice = new Property(2, String.class, "listingPrice", false, "LISTING_PRICE");
        public final static Property ListingTradePrice = new Property(3, String.class, "listingTradePrice", false, "LISTING_TRADE_PRICE");
        public final static Property ListingPid = new Property(4, String.class, "listingPid", false, "LISTING_PID");
        public final static Property ListingShopId = new Property(5, String.class, "listingShopId", false, "LISTING_SHOP_ID");
        public final static Property ListingFreight = new Property(6, String.class, "listingFreight", false, "LISTING_FREIGHT");
        public final static Property ListingSaleAttrs = new Property(7, String.class, "listingSaleAttrs", false, "LISTING_SALE_ATTRS");
        public final static Property ListingProperty = new Property(8, String.class, "listingProperty", false, "LISTING_PROPERTY");
        public final static Property IsLocal = new Property(9, Integer.class, "isLocal", false, "IS_LOCAL");
        /**
         * The key is the last column, ordinal 10, so readKey reads at offset + 10, not at offset.
         */
        public final static Property Id = new Property(10, Long.class, "id", true, "_id");
    }

    public ListingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // _id is an INTEGER PRIMARY KEY with no NOT NULL, so an insert that leaves it NULL gets a
        // rowid assigned by SQLite.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"LISTING_ENTITY\" (" +
                "\"LISTING_NAME\" TEXT," +
                "\"LISTING_NUMBER\" TEXT," +
                "\"LISTING_PRICE\" TEXT," +
                "\"LISTING_TRADE_PRICE\" TEXT," +
                "\"LISTING_PID\" TEXT," +
                "\"LISTING_SHOP_ID\" TEXT," +
                "\"LISTING_FREIGHT\" TEXT," +
                "\"LISTING_SALE_ATTRS\" TEXT," +
                "\"LISTING_PROPERTY\" TEXT," +
                "\"IS_LOCAL\" INTEGER," +
                "\"_id\" INTEGER PRIMARY KEY );");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ListingEntity entity) {
        // The statement may be reused. Clearing first makes every field the helper skips bind as
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // Null strings are skipped. For example, a null listingFreight leaves parameter 7 as NULL,
        // and it is read back as null.
        bindString(stmt, 1, entity.getListingName());
        bindString(stmt, 2, entity.getListingNumber());
        bindString(stmt, 3, entity.getListingPrice());
        bindString(stmt, 4, entity.getListingTradePrice());
        bindString(stmt, 5, entity.getListingPid());
        bindString(stmt, 6, entity.getListingShopId());
        bindString(stmt, 7, entity.getListingFreight());
        bindString(stmt, 8, entity.getListingSaleAttrs());
        bindString(stmt, 9, entity.getListingProperty());
        Integer isLocal = entity.getIsLocal();
        // A null isLocal stays NULL in the row rather than being stored as 0.
        if (isLocal != null) {
            stmt.bindLong(10, isLocal);
        }
        Long id = entity.getId();
        // A null id leaves parameter 11 as NULL, so SQLite picks the key, normally one more than
        // the largest rowid: with rows 1 and 2 present, the insert gets 3.
        if (id != null) {
            stmt.bindLong(11, id);
        }
    }

    /**
     * Binds only non-null values; a skipped index stays NULL after clearBindings.
     */
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, which suits the nullable Long id.
        return cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
    }

    @Override
    public ListingEntity readEntity(Cursor cursor, int offset) {
        ListingEntity entity = new ListingEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ListingEntity entity, int offset) {
        // offset is the position of this entity's first column in the row, and each field reads
        // offset plus its ordinal.
        entity.setListingName(readString(cursor, offset + 0));
        entity.setListingNumber(readString(cursor, offset + 1));
        entity.setListingPrice(readString(cursor, offset + 2));
        entity.setListingTradePrice(readString(cursor, offset + 3));
        entity.setListingPid(readString(cursor, offset + 4));
        entity.setListingShopId(readString(cursor, offset + 5));
        entity.setListingFreight(readString(cursor, offset + 6));
        entity.setListingSaleAttrs(readString(cursor, offset + 7));
        entity.setListingProperty(readString(cursor, offset + 8));
        // A NULL IS_LOCAL is kept as null, so "unset" remains distinct from 0.
        entity.setIsLocal(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // Reuses readKey so the key is read from the same position and with the same null rule in
        // both paths.
        entity.setId(readKey(cursor, offset));
    }

    /**
     * Maps SQL NULL to null rather than to an empty string.
     */
    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected Long updateKeyAfterInsert(ListingEntity entity, long rowId) {
        // Writes the assigned rowid into the entity: the first insert into an empty table sets id
        // 1, and a later update of that object then targets row 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ListingEntity entity) {
        // An entity not yet inserted has a null id, so its key is null too.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
