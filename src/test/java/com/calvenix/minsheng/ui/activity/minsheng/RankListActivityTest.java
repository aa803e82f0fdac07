/*
 * Checks the course ranking screen in three ways: a first load of twenty courses with the top
 * three numbers in green, a refresh that reloads the same twenty, and a failed load whose error
 * view retries when tapped. Each test sets the token before building the screen, and an empty
 * token makes the load fail.
 */
package com.calvenix.minsheng.ui.activity.minsheng;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RankListActivityTest extends AppTest {
    private static RankListActivity open(String token) {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, token);
        return Robolectric.setupActivity(RankListActivity.class);
    }

    private static TextView cell(RecyclerView rows, int row, int id) {
        return rows.getChildAt(row).findViewById(id);
    }

    @Test
    public void theRankedCoursesShowTheFirstThreeMarkedAndARefreshLoadsThemAgain() throws Exception {
        RankListActivity activity = open("token-teacher01");
        RecyclerView rows = activity.findViewById(R.id.rank_list_rv);
        // Needs at least four rows laid out, so the fourth row, the first one without the mark,
        // can be checked.
        await(() -> rows.getAdapter().getItemCount() == 20 && rows.getChildCount() >= 4);
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 3, cell(rows, i, R.id.layout_rank_list_number).getCurrentTextColor() == Color.parseColor("#6EAB70"));
        }
        // Ranks are shown two digits wide.
        assertEquals("01", cell(rows, 0, R.id.layout_rank_list_number).getText().toString());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.rank_list_refresh);
        // Sets the spinner and calls onRefresh as a swipe would. The spinner turning off marks the
        // end of the reload, and the count staying at 20 shows the rows were replaced, not
        // appended.
        refresh.setRefreshing(true);
        activity.onRefresh();
        await(() -> !refresh.isRefreshing());
        assertEquals(20, rows.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorWhoseTapAsksAgain() throws Exception {
        RankListActivity activity = open("");
        // The third child of the screen's state layout is the error view.
        ViewGroup state = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View error = state.getChildAt(2);
        await(() -> error.isShown());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Tapping the error view hides it at once and loads again; that load fails too, with a
        // second toast.
        error.performClick();
        assertTrue(!error.isShown());
        await(() -> ShadowToast.shownToastCount() == 2 && error.isShown());
    }
}
