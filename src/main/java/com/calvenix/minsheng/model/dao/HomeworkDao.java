/*
 * Maps Note entities to rows of the NOTE table for greenDAO: createTable and dropTable manage the
 * schema, bindValues fills a prepared insert or update statement from an entity, and readKey and
 * readEntity rebuild values from a cursor row. Property ordinals, bind indexes 1 to 5 and cursor
 * offsets 0 to 4 follow one column order, so a column change must update all three. After an
 * insert the assigned row id is written back into the entity.
 */
package com.calvenix.minsheng.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvenix.minsheng.model.db.Note;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTE" (entity Note): homework drafts, title = user name, author = homework type, date = homework title, summary = content.
 */
public class HomeworkDao extends AbstractDao<Note, Long> {

    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note. Read by DaoConfig by reflection; ordinals run 0..n-1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Summary = new Property(4, String.class, "summary", false, "SUMMARY");
    }

    public HomeworkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so an insert that leaves _id unbound
        // gets the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE\" (\"_id\" INTEGER PRIMARY KEY, \"TITLE\" TEXT, \"AUTHOR\" TEXT, \"DATE\" TEXT, \"SUMMARY\" TEXT)");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Statements are reused between entities; clearing first resets every parameter to NULL,
        // so a null field skipped below cannot keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Bind index is the property ordinal plus one, e.g. id at ordinal 0 goes to parameter 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so offset + 0 is _id; a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: id, title, author, date, summary.
        return new Note(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Every field is overwritten, NULL columns included, so no value from the entity's earlier
        // state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Note entity, long rowId) {
        // E.g. the first insert into an empty table returns rowId 1, so getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Note entity) {
        // Tolerates a null entity; hasKey below expects a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Note entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
