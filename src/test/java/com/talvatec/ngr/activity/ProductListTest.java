/*
 * Drives the product drawer that the dashboard header's filter button opens, with a signed-in demo
 * member against the stub server. Each test calls openDrawer first, which clears the static state
 * left by earlier tests and waits until all six lists and the category rows have loaded. The tests
 * then click category, kind and membership boxes and scroll the RecyclerViews, and poll the
 * drawer's lists until the expected titles, page sizes or failure states appear. The shared
 * dashboard field is what top() reads the current fragment from, so it must be set by openDrawer
 * before top() or loading() run.
 */
package com.talvatec.ngr.activity;

import static com.talvatec.ngr.bottom_tabs.WinnableProductsTest.titles;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import com.google.gson.JsonParser;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.bottom_tabs.WinnableProducts;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.stub.ProductEndpoints;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.AppGlobal;
import com.talvatec.ngr.utils.MyFunctions;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProductListTest extends AppTest {
    /**
     * Set by openDrawer and read by top(), so the tests can only inspect fragments after a drawer
     * has been opened.
     */
    private Main2Activity dashboard;

    /** Opens demo's dashboard, taps the header's filter button and waits for the drawer's lists and categories. */
    private ProductList openDrawer() throws Exception {
        return openDrawer(4);
    }

    /**
     * The categories argument is the number of category rows to wait for: 4 for the stub's normal
     * data, 0 when the categories route has been broken.
     */
    private ProductList openDrawer(int categories) throws Exception {
        // ProductList.active and WinnableProducts.list are statics that would otherwise carry over
        // from a previous test into this drawer's first load.
        ProductList.active = false;
        WinnableProducts.list.clear();
        signIn("demo");
        dashboard = start(Main2Activity.class, new Intent().putExtra("Name", ""));
        // The filter button is only clickable after the board has made it visible, so clicking
        // before this wait could do nothing.
        waitFor("the board", () -> Main2Activity.imgRightMenu.getVisibility() == View.VISIBLE);
        Main2Activity.imgRightMenu.performClick();
        // The instanceof check comes first, so loading() only casts once the container holds a
        // ProductList with a view.
        waitFor("the drawer's lists and categories", () -> top() instanceof ProductList && top().getView() != null
                && !loading(top()) && Main2Activity.linear_layout.getChildCount() == categories);
        return (ProductList) top();
    }

    private android.support.v4.app.Fragment top() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Returns true while any of the six section spinners is visible, so a wait on !loading(p)
     * means every list call has answered or failed.
     */
    private static boolean loading(android.support.v4.app.Fragment f) {
        ProductList p = (ProductList) f;
        for (View v : new View[]{p.sweep_loading, p.pre_sweep_loading, p.auction_loading, p.risk_auction_loading, p.sales_loading, p.ref_loading})
            if (v.getVisibility() == View.VISIBLE) return true;
        return false;
    }

    /**
     * Finds the category checkbox by its label in the drawer's rows; a missing label fails the
     * test at once instead of timing out later.
     */
    private static CheckBox category(String name) {
        for (int i = 0; i < Main2Activity.linear_layout.getChildCount(); i++) {
            CheckBox c = Main2Activity.linear_layout.getChildAt(i).findViewById(R.id.category);
            if (c.getText().toString().equals(name)) return c;
        }
        throw new AssertionError("no category " + name);
    }

    @Test
    public void categoryBoxesNarrowTheDrawersLists() throws Exception {
        ProductList p = openDrawer();
        // Before any box is ticked every product is listed: two sweepstakes and three referral
        // sales.
        assertEquals(asList("Wireless Earbuds", "Coffee Maker"), titles(p.sweepstakeproductlist));
        assertEquals(3, p.referralsalesproductArray.size());

        // Ticking Electronics alone leaves one product per list, and the sales list empties with
        // its "No products found" message shown.
        category("Electronics").performClick();
        waitFor("electronics only", () -> !loading(p) && titles(p.sweepstakeproductlist).equals(asList("Wireless Earbuds")));
        assertEquals(asList("Smart Watch"), titles(p.premiumSweepStacklist));
        assertEquals(asList("Bluetooth Speaker"), titles(p.productArray));
        assertEquals(asList("Tablet"), titles(p.riskyproductArray));
        assertEquals(asList("Platinum Headphones"), titles(p.referralsalesproductArray));
        assertEquals(0, p.salesproductArray.size());
        assertEquals(View.VISIBLE, p.sales_nodata.getVisibility());
        assertEquals("No products found", p.sales_nodata.getText().toString());

        // Ticking a second category widens the lists to both categories, so both sweepstakes come
        // back and Kitchen Knife Set appears in sales.
        category("Home & Kitchen").performClick();
        waitFor("two categories", () -> !loading(p) && titles(p.salesproductArray).equals(asList("Kitchen Knife Set")));
        assertEquals(asList("Wireless Earbuds", "Coffee Maker"), titles(p.sweepstakeproductlist));

        // Unticking Electronics leaves kitchen only, and unticking the last category brings every
        // product back.
        category("Electronics").performClick();
        waitFor("kitchen only", () -> !loading(p) && titles(p.sweepstakeproductlist).equals(asList("Coffee Maker")));
        category("Home & Kitchen").performClick();
        waitFor("every product again", () -> !loading(p) && p.salesproductArray.size() == 3);
        assertEquals(3, p.referralsalesproductArray.size());
    }

    @Test
    public void listsPageOnScrollKeepingTheCategories() throws Exception {
        // Adds 12 electronics-category sweepstakes and 7 sales, giving 14 sweepstakes (2 stub +
        // 12) against a page of 10, and 10 sales that fit one page.
        for (int i = 1; i <= 12; i++)
            ProductEndpoints.of(server).add(JsonParser.parseString("{productid: '9" + i + "', type: '1', categoryid: '1', title: 'Extra " + i + "'}").getAsJsonObject());
        for (int i = 1; i <= 7; i++)
            ProductEndpoints.of(server).add(JsonParser.parseString("{productid: '95" + i + "', type: '5', title: 'Sale " + i + "'}").getAsJsonObject());
        ProductList all = openDrawer();
        assertEquals(10, all.sweepstakeproductlist.size());
        all.salesRecycler.scrollToPosition(9); // the end of the one page of sales: no call, and the other lists still page
        waitFor("the last sales row", () -> all.salesRecycler.findViewHolderForAdapterPosition(9) != null);
        all.sweepRecycler.scrollToPosition(9);
        // Scrolling to row 9 of the first page of 10 loads page 2, which brings the count to 14,
        // all the sweepstakes there are.
        waitFor("page 2 of the sweepstakes", () -> all.sweepstakeproductlist.size() == 14);

        all.sweepRecycler.scrollToPosition(0);
        // Clicking the auction box twice, on and off, reloads the sweepstakes from page 1, so the
        // count drops back to 10 and paging must work again from there.
        AppGlobal.normal_auction.performClick();
        waitFor("auctions only", () -> !loading(all));
        AppGlobal.normal_auction.performClick();
        waitFor("the sweepstakes from page 1", () -> !loading(all) && all.sweepstakeproductlist.size() == 10);
        all.sweepRecycler.scrollToPosition(9);
        waitFor("page 2 once more", () -> all.sweepstakeproductlist.size() == 14);

        ProductList p = all;
        p.sweepRecycler.scrollToPosition(0);
        category("Electronics").performClick();
        // With Electronics ticked, page 1 still holds 10 sweepstakes, because 13 of them are
        // electronics.
        waitFor("electronics", () -> !loading(p) && p.sweepstakeproductlist.size() == 10 && titles(p.premiumSweepStacklist).equals(asList("Smart Watch")));
        p.sweepRecycler.scrollToPosition(9);
        // The wait accepts 13 or more so that an extra row fails the assert on 13 below, not a
        // timeout; 13 is the 12 added rows plus Wireless Earbuds, with Coffee Maker left out.
        waitFor("page 2 of the electronics sweepstakes", () -> !loading(p) && p.sweepstakeproductlist.size() >= 13);
        assertEquals(13, p.sweepstakeproductlist.size());
        assertFalse(titles(p.sweepstakeproductlist).contains("Coffee Maker"));
    }

    @Test
    public void kindAndMembershipBoxesCombineWithCategories() throws Exception {
        ProductList p = openDrawer();
        // Ticking the normal auction box alone hides every other section, so the sweepstakes list
        // empties and only auction_rel stays visible.
        AppGlobal.normal_auction.performClick();
        waitFor("auctions only", () -> !loading(p) && p.sweepstakeproductlist.isEmpty());
        assertEquals(asList("Bluetooth Speaker", "Cookware Set"), titles(p.productArray));
        assertEquals(View.VISIBLE, p.auction_rel.getVisibility());
        for (View v : new View[]{p.sweep_rel, p.pre_sweep_rel, p.risk_auction_rel, p.sales_rel, p.ref_rel}) assertEquals(View.GONE, v.getVisibility());

        category("Home & Kitchen").performClick();
        waitFor("kitchen auctions", () -> !loading(p) && titles(p.productArray).equals(asList("Cookware Set")));
        // Ticking gold on top of the category and kind boxes shows the referral section as well,
        // and keeps the kitchen auctions filtered.
        AppGlobal.gold.performClick();
        waitFor("gold kitchen products", () -> !loading(p) && titles(p.referralsalesproductArray).equals(asList("Gold Blender")));
        assertEquals(View.VISIBLE, p.ref_rel.getVisibility());
        assertEquals(asList("Cookware Set"), titles(p.productArray));

        // The server forgets the stored token, so the next filter call is answered as an expired
        // session.
        server.accounts.logout(MyFunctions.getSharedPrefs(app, "Token", ""));
        category("Fashion").performClick();
        waitFor("the login screen", () -> { Intent i = nextStarted(); return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(LoginScreen.class.getName()); });
        assertEquals("Session expired, please log in again", ShadowToast.getTextOfLatestToast());
        // The default "x" means this wait only passes once the Token preference is stored as an
        // empty string, not merely when it is absent.
        waitFor("the token cleared", () -> "".equals(MyFunctions.getSharedPrefs(app, "Token", "x")));
    }

    @Test
    public void failedAnswersLeaveTheDrawerUsable() throws Exception {
        // Every list route and the category route fail before the drawer opens, so openDrawer is
        // told to wait for zero category rows.
        String[] lists = {"listallsweepstakeproducts", "listallpremiumsweepstakeproducts", "listallauctionproducts", "listallriskyauctionproducts", "listallsalesproducts", "listallrefsalesproducts"};
        for (String r : lists) breakRoute(r);
        breakRoute("listallproductcategories");
        ProductList p = openDrawer(0);
        // The routes now answer with a body that is not the app's JSON, so the reload started by
        // the click fails in parsing, not with an HTTP error.
        for (String r : lists) server.route(r, f -> "down"); // not the app's JSON: the calls fail
        AppGlobal.normal_auction.performClick();
        waitFor("the failed calls", () -> !loading(p));
        // The window must be left without FLAG_NOT_TOUCHABLE after the failures, or the drawer
        // would stay locked.
        assertEquals(0, dashboard.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
