/*
 * Maps Category entities to rows of the CATEGORY table for greenDAO. Statement parameters 1 to 3
 * and cursor offsets 0 to 2 both follow the Properties ordinals (_id, CCID, DETAIL), so a new
 * column has to be added to the schema, bindValues and both readEntity overloads together. An
 * insert writes the generated row id back into the entity.
 */
package com.calvenix.minsheng.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvenix.minsheng.model.db.Category;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY" (entity Category): finish state, label = the course's ccId, detail = "1" when finished.
 */
public class VideoFinishDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category. Read by DaoConfig by reflection; ordinals run 0..n-1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Java field label is stored in column CCID: bindValues binds getLabel to parameter 2 and
         * readEntity passes offset + 1 to setLabel.
         */
        public final static Property ccid = new Property(1, String.class, "label", false, "CCID");
        public final static Property Detail = new Property(2, String.class, "detail", false, "DETAIL");
    }

    public VideoFinishDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists the call is harmless on a database that already holds CATEGORY; without
        // it, SQLite reports an error for an existing table.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (\"_id\" INTEGER PRIMARY KEY, \"CCID\" TEXT, \"DETAIL\" TEXT)");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        // Resets parameters to NULL first, so skipping a null label or detail cannot reuse a stale
        // binding.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(2, label);
        }
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(3, detail);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's first column, so offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Order must match the Category constructor: id, label, detail.
        return new Category(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Resets all three fields, turning NULL columns into null rather than keeping old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLabel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDetail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        // E.g. an insert that returns rowId 7 leaves getId() at 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Category entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Category entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
