/*
 * Exercises the dashboard's My rewards tab and the reward detail behind it, placing bids and goals
 * through the app's own API client before the screens open. rewardsTab starts the dashboard and
 * waits until the MyRewards fragment shows a given number of rows. count reports -1 for a hidden
 * list, so an empty error state never matches a row count. Filters, paging and refresh are driven
 * through the spinner, row scrolling and the refresh listener, while entryId ties rows and
 * withdrawals to the entries the stub server holds. Routes are swapped or broken on the server to
 * reach the failure paths.
 */
package com.talvatec.ngr.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.api.ApiInterface;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.stub.ProductEndpoints;
import com.talvatec.ngr.stub.StubServer;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

public class MyRewardsTest extends AppTest {
    private ApiInterface api;

    /**
     * Stores the API client in the field before signing in, and returns the token that every API
     * call in these tests carries.
     */
    private String signInWithApi() {
        api = MyFunctions.getApi();
        return signIn("demo");
    }

    /**
     * Works as the helper of the same name in InstantSweepstakeTest: intents without a component
     * are used up, and a different target class fails the assertion.
     */
    private Intent started(Class<?> cls) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(cls.getSimpleName(), () -> (next[0] = nextStarted()) != null && next[0].getComponent() != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The My rewards tab of a dashboard started with the given intent, once it shows rows rows. */
    private MyRewards rewardsTab(Intent intent, boolean tap, int rows) throws InterruptedException {
        Main2Activity dash = start(Main2Activity.class, intent);
        // With tap false, the intent itself must open the tab, as the Name "reward" intent sent
        // after a withdrawal does.
        if (tap) dash.findViewById(R.id.action_nearby).performClick();
        MyRewards[] f = new MyRewards[1];
        // The fragment lookup runs again on each pass because the container may hold another
        // fragment, or none, until the tab is shown.
        waitFor(rows + " rewards", () -> dash.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyRewards
                && count((f[0] = (MyRewards) dash.getSupportFragmentManager().findFragmentById(R.id.container)).recyclerView) == rows);
        return f[0];
    }

    private static int count(RecyclerView rv) {
        // Returning -1 keeps a wait for 0 rows from passing while the adapter is missing or the
        // list is hidden behind the empty message.
        return rv.getAdapter() == null || rv.getVisibility() != View.VISIBLE ? -1 : rv.getAdapter().getItemCount();
    }

    private String entryId(String productid) {
        // Returns the server's entry id for the product, or null once no entry remains, which is
        // how a withdrawal is confirmed.
        for (ProductEndpoints.Entry e : ProductEndpoints.of(server).entries) if (e.product.id.equals(productid)) return e.id;
        return null;
    }

    @Test
    public void rewardsListOpensTheDetailAndWithdrawRefundsTheBid() throws Exception {
        String token = signInWithApi();
        api.bidSweepProducts(token, "101").execute();
        api.bidAuctionProducts(token, "301", "200").execute();
        api.callGoal(token, "102", "1").execute();
        // One sweepstake bid, one auction bid and one goal give three rows: row 2 is the
        // sweepstake, row 1 the auction, and row 0 the goal, which carries the watch icon.
        MyRewards tab = rewardsTab(new Intent().putExtra("Name", ""), true, 3);
        View sweep = row(tab.recyclerView, 2);
        assertEquals("Wireless Earbuds", text(sweep, R.id.title));
        assertEquals("My Bit : 50 Points", text(sweep, R.id.my_bit));
        assertEquals("Status : Participated", text(sweep, R.id.status));
        assertEquals("Highest Bitter : Demo Member", text(row(tab.recyclerView, 1), R.id.highest_bit));
        assertEquals(View.VISIBLE, row(tab.recyclerView, 0).findViewById(R.id.watch).getVisibility());

        // Selection 1 narrows the list to the sweepstake row, which has no watch icon.
        tab.spinner.setSelection(1);
        waitFor("the sweepstake filter", () -> count(tab.recyclerView) == 1);
        assertEquals(View.GONE, row(tab.recyclerView, 0).findViewById(R.id.watch).getVisibility());
        row(tab.recyclerView, 0).performClick();
        Intent detailIntent = started(ViewMyreward.class);
        // The detail is keyed by the server's entry id, not by the product id.
        assertEquals(entryId("101"), detailIntent.getStringExtra("rewardid"));

        ViewMyreward detail = start(ViewMyreward.class, detailIntent);
        waitFor("the detail", () -> detail.title.getText().toString().equals("Wireless Earbuds"));
        assertEquals("Open Sweepstack", detail.prod_type.getText().toString());
        assertEquals("50 Points", detail.req_points.getText().toString());
        assertEquals("50 Points Used", detail.used_points.getText().toString());
        assertEquals(View.VISIBLE, detail.buy.getVisibility());
        detail.buy.performClick();
        Intent back = started(Main2Activity.class);
        assertEquals("reward", back.getStringExtra("Name"));
        assertTrue(detail.isFinishing());
        assertEquals("Your bid has been withdrawn and 50 points refunded", ShadowToast.getTextOfLatestToast());
        // 1300 is the 1250 left after the 50- and 200-point bids, plus the 50 refunded; the entry
        // is gone, so the new tab holds two rows.
        assertEquals(1300, server.accounts.byName("demo").points);
        assertNull(entryId("101"));
        rewardsTab(back, false, 2);
    }

    @Test
    public void watchRowsPagingRefreshEmptyFilterAndExpiredSession() throws Exception {
        String token = signInWithApi();
        String[] ids = {"101", "102", "201", "202", "301", "302", "401", "501", "502", "503", "601"};
        // Eleven goals are more than a page of ten, so the first load shows 10 rows.
        for (String id : ids) api.callGoal(token, id, "2").execute();
        MyRewards tab = rewardsTab(new Intent().putExtra("Name", ""), true, 10);
        View goal = row(tab.recyclerView, 0);
        assertEquals(View.VISIBLE, goal.findViewById(R.id.goal).getVisibility());
        goal.performClick();
        Intent product = started(ViewProduct.class);
        // Row 0 is the goal set last, product 601, so the list shows the newest first.
        assertEquals("601", product.getStringExtra("productid"));
        assertEquals("6", product.getStringExtra("type"));

        // Scrolling to the last of the ten rows asks for page 2, which adds the eleventh.
        row(tab.recyclerView, 9);
        waitFor("page 2", () -> count(tab.recyclerView) == 11);
        // Selection 5, the watch list, starts again from page 1 with 10 rows.
        tab.spinner.setSelection(5);
        waitFor("the watch list", () -> count(tab.recyclerView) == 10);
        // Scrolls again until the list, no longer loading, asks for the next page.
        waitFor("its page 2", () -> {
            row(tab.recyclerView, 0);
            row(tab.recyclerView, 9);
            return count(tab.recyclerView) == 11;
        });
        api.callGoal(token, "602", "1").execute();
        row(tab.recyclerView, 0);
        // The refresh drops back to a single page, so count goes from 11 back to 10.
        pull(tab.swipeRefreshLayout);
        waitFor("page 1 again", () -> count(tab.recyclerView) == 10 && text(row(tab.recyclerView, 0), R.id.title).equals("Gold Blender"));

        // Selection 2, auctions, has no entries here, so the empty message shows instead of rows.
        tab.spinner.setSelection(2);
        waitFor("no auctions", () -> tab.tvErrorView.getVisibility() == View.VISIBLE);
        assertEquals("No rewards found", tab.tvErrorView.getText().toString());

        // After logout, the next fetch with this token sends the app to LoginScreen.
        server.accounts.logout(token);
        tab.spinner.setSelection(0);
        started(LoginScreen.class);
        // The default "x" would come back if the key were missing, so "" shows the token was
        // overwritten with an empty value.
        assertEquals("", MyFunctions.getSharedPrefs(app, "Token", "x"));
    }

    @Test
    public void withdrawIsOfferedOnlyWhileAllowedAndRefusedOnceEnded() throws Exception {
        String token = signInWithApi();
        // The auction bid costs 200 points and the sweepstake bid 50.
        api.bidAuctionProducts(token, "301", "200").execute();
        api.bidSweepProducts(token, "101").execute();
        ViewMyreward top = start(ViewMyreward.class, new Intent().putExtra("rewardid", entryId("301")));
        waitFor("the auction detail", () -> top.prod_type.getText().toString().equals("Normal auction"));
        // An auction entry offers no withdraw button.
        assertEquals(View.GONE, top.buy.getVisibility());

        ViewMyreward sweep = start(ViewMyreward.class, new Intent().putExtra("rewardid", entryId("101")));
        waitFor("the sweepstake detail", () -> sweep.buy.getVisibility() == View.VISIBLE);
        // The product is ended after the button appears, so the refusal comes from the withdraw
        // answer rather than from the detail's first load.
        ProductEndpoints.of(server).endProduct("101");
        sweep.buy.performClick();
        waitFor("the refusal", () -> "This bid can not be withdrawn".equals(InstantSweepstakeTest.dialogText()));
        assertFalse(sweep.isFinishing());
        // 1250 shows that the refused withdrawal refunded nothing.
        assertEquals(1250, server.accounts.byName("demo").points);
    }

    @Test
    public void failedAndErrorAnswersEndTheLoading() throws Exception {
        String token = signInWithApi();
        api.bidSweepProducts(token, "101").execute();
        String sweep = entryId("101");
        for (String id : new String[]{"102", "201", "202", "301", "302", "401", "501", "502", "503", "601"}) api.callGoal(token, id, "2").execute();
        // routes is a private field of the stub server, read by reflection so the real handler can
        // be kept and wrapped.
        Map<String, StubServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        StubServer.Handler rewards = routes.get("myrewards");
        boolean[] down = {false};
        // an answer the app cannot read fails the call, as a timeout does
        server.route("myrewards", f -> down[0] ? "down" : rewards.handle(f));
        MyRewards tab = rewardsTab(new Intent().putExtra("Name", ""), true, 10);
        // Only the page-2 request gets the unreadable answer, because page 1 has already loaded.
        down[0] = true;
        row(tab.recyclerView, 9);
        // A failed page must still clear the loading indicator.
        waitFor("the failed page", () -> tab.loading.getVisibility() == View.GONE);
        down[0] = false;
        waitFor("page 2 on the next scroll", () -> {
            row(tab.recyclerView, 0);
            row(tab.recyclerView, 9);
            return count(tab.recyclerView) == 11;
        });
        // Changing the filter sends the request again, this time to a broken route.
        breakRoute("myrewards");
        tab.spinner.setSelection(1);
        waitFor("the error answer", () -> tab.loading.getVisibility() == View.GONE);

        // Snapshot of the Timer threads before the detail opens, compared after it is destroyed.
        Set<Thread> timers = InstantSweepstakeTest.timerThreads();
        Intent reward = new Intent().putExtra("rewardid", sweep);
        ActivityController<ViewMyreward> shown = Robolectric.buildActivity(ViewMyreward.class, reward).setup();
        ViewMyreward detail = shown.get();
        waitFor("the detail", () -> detail.buy.getVisibility() == View.VISIBLE);
        breakRoute("withdrawbid");
        detail.buy.performClick();
        waitFor("the withdraw's answer", () -> detail.loading.getVisibility() == View.GONE);
        assertFalse(detail.isFinishing());
        // Destroying the detail must stop its picture timer; the wait below passes once no Timer
        // thread is alive that was not in the snapshot.
        shown.pause().stop().destroy();
        waitFor("the picture timer to end", () -> timers.containsAll(InstantSweepstakeTest.timerThreads()));
        // A new detail opened against a broken route must still end its loading.
        breakRoute("myrewardsdetail");
        ViewMyreward broken = start(ViewMyreward.class, reward);
        waitFor("the detail's answer", () -> broken.loading.getVisibility() == View.GONE);
    }

    /** A pull to refresh: Robolectric draws no frames to end the spinner's animation, so its listener is called. */
    private static void pull(SwipeRefreshLayout v) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // setAccessible is needed because the field is private to SwipeRefreshLayout.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
    }
}
