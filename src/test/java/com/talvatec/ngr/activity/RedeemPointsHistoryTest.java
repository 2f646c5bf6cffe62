/*
 * Checks the redeemed-points history screen for signed-in members against the stub server.
 * Redemptions are made straight through the app's API client with the test's token before the
 * screen starts, so the server already has them when the first page is fetched. The tests cover
 * paging, the details sheet, pull-to-refresh, an empty history, an expired session and failed HTTP
 * routes.
 */
package com.talvatec.ngr.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.talvatec.ngr.R;
import com.talvatec.ngr.left_sliding_items.DashboardTest;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RedeemPointsHistoryTest extends DashboardTest {

    /**
     * Each call must return status 1, so a failed redemption stops the test here rather than
     * showing up as a wrong row count later.
     */
    private void redeem(int times, String points) throws Exception {
        for (int i = 0; i < times; i++) assertEquals(1, (int) MyFunctions.getApi().redeempoints(token, points).execute().body().getStatus());
    }

    @Test
    public void pagesRefreshesAndShowsDetails() throws Exception {
        token = signIn("demo");
        // Twelve redemptions give one full page of 10 and a second page with 2 rows.
        redeem(12, "100");
        RedeemPointsHistory a = start(RedeemPointsHistory.class, new Intent());
        waitFor("page 1", () -> rows(a.recyclerView) == 10);
        assertEquals("Points : 100", text(a.recyclerView, 0, R.id.points));
        // A redemption of 100 points is shown as USD 1.
        assertEquals("Amount : USD 1", text(a.recyclerView, 0, R.id.tvDuration));
        scrollToEnd(a.recyclerView);
        waitFor("page 2", () -> rows(a.recyclerView) == 12);

        // The last row's details are compared with the server's stored redeem at index 11, read
        // through the account record.
        row(a.recyclerView, 11).findViewById(R.id.more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        Map<String, Object> first = server.accounts.byName("demo").redeems.get(11);
        // The sheet fills in after its own call, so this waits for the datetime before checking
        // the other fields.
        waitFor("the details", () -> first.get("datetime").equals(text(sheet, R.id.member_code)));
        assertEquals("100", text(sheet, R.id.user_name));
        assertEquals("USD 1", text(sheet, R.id.email));
        assertEquals("Pending", text(sheet, R.id.alt_mob_no));
        assertEquals(first.get("couponcode"), text(sheet, R.id.coup_code));
        sheet.findViewById(R.id.close).performClick();
        assertFalse(sheet.isShowing());

        redeem(1, "200");
        // After a 13th redemption, a refresh reloads only the first page of 10, with the 200-point
        // redemption in the top row.
        pullToRefresh(a.swipeRefreshLayout);
        waitFor("the refreshed list", () -> rows(a.recyclerView) == 10);
        assertEquals("Points : 200", text(a.recyclerView, 0, R.id.points));
    }

    @Test
    public void showsAnEmptyHistoryAndEndsAnExpiredSession() throws Exception {
        // The instant member has no redemptions, so the first answer shows the empty-history
        // message.
        token = signIn("instant");
        RedeemPointsHistory a = start(RedeemPointsHistory.class, new Intent());
        waitFor("the server's answer", () -> a.tvErrorView.getVisibility() == View.VISIBLE);
        assertEquals("No history found", a.tvErrorView.getText().toString());
        server.accounts.logout(token);
        // A refresh after the server has dropped the token must open the login screen and store
        // the token as an empty string.
        pullToRefresh(a.swipeRefreshLayout);
        waitForStart(LoginScreen.class);
        assertEquals("", MyFunctions.getSharedPrefs(app, "Token", "x"));
    }

    @Test
    public void bearsHttpErrors() throws Exception {
        token = signIn("demo");
        redeem(1, "100");
        RedeemPointsHistory a = start(RedeemPointsHistory.class, new Intent());
        waitFor("the list", () -> rows(a.recyclerView) == 1);
        // Breaking the details route and then the history route checks that each failed call still
        // hides the loading spinner.
        breakRoute("redeemedpointsdetail");
        row(a.recyclerView, 0).findViewById(R.id.more).performClick();
        waitFor("the failed details", () -> a.loading.getVisibility() == View.GONE);
        breakRoute("redeemedpointshistory");
        pullToRefresh(a.swipeRefreshLayout);
        waitFor("the failed list", () -> a.loading.getVisibility() == View.GONE);
    }
}
