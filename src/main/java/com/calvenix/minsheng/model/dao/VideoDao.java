/*
 * Maps Tag entities to rows of the TAG table for greenDAO: schema helpers create or drop the
 * table, bindValues fills statement parameters 1 to 3 in column order, the cursor readers start at
 * a given offset, and the row id is written back after an insert. The table has only three
 * columns, _id, CCID and CODE.
 */
package com.calvenix.minsheng.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvenix.minsheng.model.db.Tag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TAG" (entity Tag): play positions, name = the course's ccId, code = position in seconds.
 */
public class VideoDao extends AbstractDao<Tag, Long> {

    public static final String TABLENAME = "TAG";

    /**
     * Properties of entity Tag. Read by DaoConfig by reflection; ordinals run 0..n-1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java field is name but the column is CCID; bindValues reads getName into parameter 2
         * and readEntity calls setName, so both meet at this column.
         */
        public final static Property ccid = new Property(1, String.class, "name", false, "CCID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
    }

    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id declared INTEGER PRIMARY KEY aliases SQLite's rowid, so a null id lets SQLite assign
        // one.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG\" (\"_id\" INTEGER PRIMARY KEY, \"CCID\" TEXT, \"CODE\" TEXT)");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tag entity) {
        // Clearing first leaves every parameter NULL, so a null name or code writes NULL instead
        // of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tag entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is _id; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Tag readEntity(Cursor cursor, int offset) {
        // Arguments in column order: id, name (read from CCID), code.
        return new Tag(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, Tag entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Tag entity, long rowId) {
        // The insert's rowId becomes the id so later update or delete calls can find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Tag entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Tag entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
