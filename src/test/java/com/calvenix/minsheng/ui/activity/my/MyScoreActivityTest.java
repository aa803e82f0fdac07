/*
 * Robolectric tests of the score screens, driven through the ScreenTest helpers (logIn, click,
 * text, follow, await). A teacher is logged in and the overview is started directly. Once the
 * server totals have arrived, the test follows one row into the list of records grouped by year,
 * filters that list through a popup, and opens one record's detail. rows() reads the nested
 * adapter counts only after the main looper has run, so the RecyclerViews have laid out their
 * children. A second test checks that totals given in tenths add up without drift.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.activity.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** MyScoreActivity is started by nothing in the app; the test starts it. */
public class MyScoreActivityTest extends ScreenTest {
    /** The year rows of the list, and the rows (term headers and records) of its first year. */
    private static String rows(RecyclerView years) {
        // Running the queued main-looper work lets the outer RecyclerView lay out its rows;
        // without it getChildAt(0) can still be null.
        ShadowLooper.idleMainLooper();
        RecyclerView first = years.getChildAt(0).findViewById(R.id.myscore_item1);
        // Gives "outer count|inner count". For example, "2|4" means two year rows, with four rows
        // inside the first year.
        return years.getAdapter().getItemCount() + "|" + first.getAdapter().getItemCount();
    }

    /** Picks a row of the year filter: 0 all years, then 2016, 2017, ... */
    private static void chooseYear(MyScoreTab1Activity list, int row) {
        // The select view opens a popup whose content is a ListView. The latest popup window is
        // therefore the filter just opened, and performItemClick on it selects that row.
        click(list, R.id.commom_tv_select);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, row, 0);
    }

    @Test
    public void theOverviewOpensAGroupsRecordsByYearFilteredByYearAndARecordsDetail() throws Exception {
        logIn("teacher01");
        MyScoreActivity score = Robolectric.setupActivity(MyScoreActivity.class);
        // The total reaching "7.0" marks the overview's data as loaded, so the other figures are
        // read only after that.
        await(() -> text(score, R.id.myscore_lv_score).equals("7.0"));
        assertEquals("6.5|4.5|2.0|0.0|0.5", text(score, R.id.myscore_tv_new) + "|" + text(score, R.id.myscore_tv1)
                + "|" + text(score, R.id.myscore_tv2) + "|" + text(score, R.id.myscore_tv3) + "|" + text(score, R.id.myscore_tv8));
        click(score, R.id.myscore_rl3);
        // This row starts no screen.
        assertNull(shadowOf(score).getNextStartedActivity());
        click(score, R.id.myscore_rl1);

        MyScoreTab1Activity list = follow(score, MyScoreTab1Activity.class);
        RecyclerView years = list.findViewById(R.id.myscoretab1_rv_tab1);
        await(() -> years.getAdapter() != null);
        assertEquals("2|4", rows(years)); // 2018: autumn header, a record, spring header, a record; then 2017
        chooseYear(list, 2);
        assertEquals("1|2", rows(years));
        // Row 4 is a year with no records, so a toast appears and the list keeps the previous
        // filter's result of "1|2".
        chooseYear(list, 4);
        assertEquals("您在2019还没有学习内容", ShadowToast.getTextOfLatestToast());
        assertEquals("1|2", rows(years));

        ((RecyclerView) years.getChildAt(0).findViewById(R.id.myscore_item1)).getChildAt(1).performClick();
        MyScoreTab2Activity detail = follow(list, MyScoreTab2Activity.class);
        RecyclerView values = detail.findViewById(R.id.myscoretab1_rv_tab1);
        await(() -> values.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            shown.append(((TextView) values.getChildAt(i).findViewById(R.id.myscore_lv_item1_score)).getText()).append('|');
        }
        assertEquals("第一类-学分项一|2017秋季|教师职业道德规范|网授|", shown.toString());

        // The list screen stays alive under the detail, so choosing row 0 (all years) there brings
        // back both year rows.
        chooseYear(list, 0);
        await(() -> years.getAdapter().getItemCount() == 2);
    }

    @Test
    public void scoresInTenthsAddUpToTenths() throws Exception {
        logIn("teacher04");
        MyScoreActivity score = Robolectric.setupActivity(MyScoreActivity.class);
        await(() -> text(score, R.id.myscore_tv2).equals("0.2"));
        // tv1 is 0.1 and tv2 is 0.2. A plain double sum of these would print 0.30000000000000004,
        // so "0.3" shows the sum is kept in tenths.
        assertEquals("0.3|0.3|0.1", text(score, R.id.myscore_lv_score) + "|" + text(score, R.id.myscore_tv_new)
                + "|" + text(score, R.id.myscore_tv1));
    }
}
