/*
 * Tests the donated-points history list: paging, the details sheet of one donation, and how the
 * screen bears failing history and details routes. Donations are seeded through the API before the
 * screen opens, so the list starts from a known server state.
 */
package com.talvatec.ngr.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.talvatec.ngr.R;
import com.talvatec.ngr.left_sliding_items.DashboardTest;
import com.talvatec.ngr.utils.MyFunctions;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DonatePointsHistoryTest extends DashboardTest {

    @Test
    public void pagesAndShowsADonationsDetails() throws Exception {
        token = signIn("demo");
        // Twelve donations: the first gives 100 points to charity "3", the next eleven give 50 to
        // "1". Newest come first, so row 0 is a 50-point donation and row 11 is the first one.
        for (int i = 0; i < 12; i++)
            assertEquals(1, (int) MyFunctions.getApi().donatepoints(token, i == 0 ? "100" : "50", i == 0 ? "3" : "1").execute().body().getStatus());
        DonatePointsHistory a = start(DonatePointsHistory.class, new Intent());
        // The first page holds 10 rows; scrolling to the end loads the last 2, making 12.
        waitFor("page 1", () -> rows(a.recyclerView) == 10);
        assertEquals("Name : Clean Water Fund", text(a.recyclerView, 0, R.id.name));
        assertEquals("Points : 50", text(a.recyclerView, 0, R.id.points));
        assertEquals("Amount : USD 1", text(a.recyclerView, 0, R.id.tvDuration));
        assertEquals("Donated", text(a.recyclerView, 0, R.id.status));
        scrollToEnd(a.recyclerView);
        waitFor("page 2", () -> rows(a.recyclerView) == 12);
        assertEquals("Name : Animal Shelter Aid", text(a.recyclerView, 11, R.id.name));

        row(a.recyclerView, 11).findViewById(R.id.more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's ids hold other fields than their names: member_code shows the charity's
        // name, email a number, mob_no the address, address the points, city the amount, and
        // pincode the status.
        waitFor("the details", () -> "Animal Shelter Aid".equals(text(sheet, R.id.member_code)));
        assertEquals("01110000003", text(sheet, R.id.email));
        assertEquals("2 Park Road, Ogdenville", text(sheet, R.id.mob_no));
        assertEquals("100", text(sheet, R.id.address));
        assertEquals("USD 2", text(sheet, R.id.city));
        assertEquals("Donated", text(sheet, R.id.pincode));
    }

    @Test
    public void bearsHttpErrors() throws Exception {
        token = signIn("demo");
        assertEquals(1, (int) MyFunctions.getApi().donatepoints(token, "100", "3").execute().body().getStatus());
        DonatePointsHistory a = start(DonatePointsHistory.class, new Intent());
        waitFor("the list", () -> rows(a.recyclerView) == 1);
        // Each route is broken just before the action that uses it. A hidden spinner shows the
        // failure was handled, and the test passes as long as nothing throws.
        breakRoute("donatedpointsdetail");
        row(a.recyclerView, 0).findViewById(R.id.more).performClick();
        waitFor("the failed details", () -> a.loading.getVisibility() == View.GONE);
        breakRoute("donatedpointshistory");
        pullToRefresh(a.swipeRefreshLayout);
        waitFor("the failed list", () -> a.loading.getVisibility() == View.GONE);
    }
}
