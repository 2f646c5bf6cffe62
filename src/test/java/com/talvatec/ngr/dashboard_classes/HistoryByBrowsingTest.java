/*
 * Checks the browsing history screen against sessions seeded on the stub account. browsed adds a
 * credited session for demo, dated a number of days back. The tests page through the list, switch
 * the period spinner and pull to refresh, then show the empty message for a member with no
 * history, the logout after a session is ended on the server, and a failed route.
 */
package com.talvatec.ngr.dashboard_classes;

import static org.junit.Assert.*;

import android.view.View;
import com.talvatec.ngr.R;
import com.talvatec.ngr.left_sliding_items.DashboardTest;
import com.talvatec.ngr.stub.Accounts;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;
import org.junit.Test;

public class HistoryByBrowsingTest extends DashboardTest {

    /** A browsing session the server credited, days ago. */
    private void browsed(int seconds, int days) {
        // The same seconds value goes in twice, and the test reads it back as both watch time and
        // points, so 45 seconds gives 45 points. Days are converted to milliseconds in long
        // arithmetic: 20 days is 20 * 86,400,000 = 1,728,000,000 ms back.
        server.accounts.byName("demo").sessions.add(new Accounts.Session("sites/deals.png", seconds, seconds, System.currentTimeMillis() - days * 86_400_000L));
    }

    @Test
    public void listsTheCreditedSessionsByDays() throws Exception {
        for (int i = 0; i < 3; i++) browsed(120, 20);
        // Nine recent sessions and three from 20 days ago make 12, so page 1 holds 10 rows, with
        // the newest 45-second sessions first.
        for (int i = 0; i < 9; i++) browsed(45, 0);
        HistoryByBrowsing f = open("demo", "History", HistoryByBrowsing.class);
        waitFor("page 1", () -> rows(f.recyclerView) == 10);
        assertEquals("0 min 45 sec Watched", text(f.recyclerView, 0, R.id.tvDuration));
        assertEquals("45 Points Earned", text(f.recyclerView, 0, R.id.tvPoints));
        scrollToEnd(f.recyclerView);
        waitFor("page 2", () -> rows(f.recyclerView) == 12);
        // The last row is one of the older 120-second sessions, shown as 2 min 0 sec.
        assertEquals("2 min 0 sec Watched", text(f.recyclerView, 11, R.id.tvDuration));

        row(f.recyclerView, 0);
        f.spinner.setSelection(3);
        // Spinner position 3, the last 30 days, still covers all 12 sessions over two pages;
        // position 2, the last 7 days, keeps only the nine recent ones.
        waitFor("page 1 of the last 30 days", () -> rows(f.recyclerView) == 10);
        scrollToEnd(f.recyclerView);
        waitFor("page 2 of the last 30 days", () -> rows(f.recyclerView) == 12);
        f.spinner.setSelection(2);
        waitFor("the last 7 days", () -> rows(f.recyclerView) == 9);
        pullToRefresh(f.swipeRefreshLayout);
        // Refreshing sets the spinner back to All and reloads from page 1.
        waitFor("all again", () -> rows(f.recyclerView) == 10);
        assertEquals("All", f.spinner.getSelectedItem());
    }

    @Test
    public void showsAnEmptyHistoryAndEndsAnExpiredSession() throws Exception {
        HistoryByBrowsing f = open("instant", "History", HistoryByBrowsing.class);
        waitFor("the server's answer", () -> f.tvErrorView.getVisibility() == View.VISIBLE);
        assertEquals("History not available", f.tvErrorView.getText().toString());
        // An empty history hides the list and shows the message in its place.
        assertEquals(View.GONE, f.recyclerView.getVisibility());
        server.accounts.logout(token);
        f.spinner.setSelection(1);
        waitForStart(LoginScreen.class);
        assertEquals("", MyFunctions.getSharedPrefs(app, "Token", "x"));
    }

    @Test
    public void bearsAnHttpError() throws Exception {
        breakRoute("browsinghistory");
        HistoryByBrowsing f = open("demo", "History", HistoryByBrowsing.class);
        // A failed request still hides the loading indicator.
        waitFor("the error", () -> f.loading.getVisibility() == View.GONE);
    }
}
