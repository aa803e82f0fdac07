/*
 * Checks that the running application returns itself as the app context. It also checks that its
 * DAO session's database already holds the homework, video and video-finish tables by the time the
 * app has started.
 */
package com.calvenix.minsheng.config;

import android.database.Cursor;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.model.dao.HomeworkDao;
import com.calvenix.minsheng.model.dao.VideoDao;
import com.calvenix.minsheng.model.dao.VideoFinishDao;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RmyhApplicationTest extends AppTest {
    @Test
    public void startOpensTheDatabaseWithItsThreeTables() {
        RmyhApplication app = RmyhApplication.getInstance();
        assertSame(app, RmyhApplication.getAppContext());
        Set<String> tables = new HashSet<>();
        // sqlite_master lists every schema object. The type filter keeps only tables, whose names
        // go into a set for the membership checks.
        Cursor cursor = app.getDaoSession().getDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        assertTrue(tables.contains(HomeworkDao.TABLENAME));
        assertTrue(tables.contains(VideoDao.TABLENAME));
        assertTrue(tables.contains(VideoFinishDao.TABLENAME));
    }
}
