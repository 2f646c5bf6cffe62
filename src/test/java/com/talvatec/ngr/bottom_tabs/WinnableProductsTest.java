/*
 * Checks the board of winnable products that the dashboard shows by default, made of six lists:
 * sweepstakes, premium sweepstakes, auctions, risky auctions, sales and elite referral sales. open
 * signs demo in, starts the dashboard and waits until the board fragment has a view and none of
 * the six loading indicators is visible; board looks the fragment up again from the dashboard
 * field on every call. The tests cover the first lists and opening a product, paging on scroll and
 * an empty answer, failures on every route, and the drawer boxes that filter the board and, after
 * a logout on the server, send the member to login.
 */
package com.talvatec.ngr.bottom_tabs;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.google.gson.JsonParser;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.ViewProduct;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.ReferralProductsResponse;
import com.talvatec.ngr.stub.ProductEndpoints;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.AppGlobal;
import com.talvatec.ngr.utils.MyFunctions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;

public class WinnableProductsTest extends AppTest {
    /**
     * Set by open and read by board, so each lookup targets the dashboard this test started.
     */
    private Main2Activity dashboard;

    /** Signs demo in and opens the dashboard, whose default tab is the board; waits for its six lists. */
    private WinnableProducts open() throws Exception {
        // The list is static, so without this clear its entries from an earlier test in the same
        // process would carry over.
        WinnableProducts.list.clear();
        signIn("demo");
        dashboard = start(Main2Activity.class, new Intent().putExtra("Name", ""));
        // The board counts as ready only once all six loading indicators are hidden, whatever each
        // list's outcome.
        waitFor("the six lists", () -> board() != null && board().getView() != null && !loading(board()));
        return board();
    }

    private WinnableProducts board() {
        return (WinnableProducts) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static boolean loading(WinnableProducts b) {
        // Returns true as soon as one indicator is visible, and false only when all six are
        // hidden.
        for (View v : new View[]{b.sweep_loading, b.pre_sweep_loading, b.auction_loading, b.risk_auction_loading, b.sales_loading, b.ref_loading})
            if (v.getVisibility() == View.VISIBLE) return true;
        return false;
    }

    public static List<String> titles(List<ReferralProductsResponse.Refsalesproductlist> l) {
        List<String> out = new ArrayList<>();
        // Maps the products to their titles, in order, so that lists can be compared with asList.
        for (ReferralProductsResponse.Refsalesproductlist p : l) out.add(p.getTitle());
        return out;
    }


    @Test
    public void boardListsTheSixKindsAndOpensAProduct() throws Exception {
        WinnableProducts b = open();
        assertEquals(asList("Wireless Earbuds", "Coffee Maker"), titles(b.sweepstakeproductlist));
        assertEquals(asList("Smart Watch", "Designer Handbag"), titles(b.premiumSweepStacklist));
        assertEquals(asList("Bluetooth Speaker", "Cookware Set"), titles(b.productArray));
        assertEquals(asList("Tablet"), titles(b.riskyproductArray));
        assertEquals(asList("Gift Card $10", "Cotton T-Shirt", "Kitchen Knife Set"), titles(b.salesproductArray));
        assertEquals(asList("Platinum Headphones", "Gold Blender", "Silver Mug Set"), titles(b.refsalesproductArray));
        assertEquals(View.VISIBLE, Main2Activity.imgRightMenu.getVisibility());

        View sweep = b.sweepRecycler.getChildAt(0);
        assertEquals("Wireless Earbuds", text(sweep, R.id.prod_title));
        assertEquals("No.of participants so far : 0", text(sweep, R.id.begin_date));
        View auction = b.auctionRecycler.getChildAt(0);
        assertEquals("NORMAL AUCTION", text(auction, R.id.prod_type));
        assertEquals("200 Points", text(auction, R.id.prod_points));
        assertEquals("BID", text(auction, R.id.prod_bid));
        assertEquals("BUY", text(b.salesRecycler.getChildAt(0), R.id.prod_bid));
        // Tapping BID on the first auction row opens the product detail with its type and id as
        // string extras, here type 3 and id 301.
        auction.findViewById(R.id.prod_bid).performClick();
        Intent detail = nextStarted();
        assertEquals(ViewProduct.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("type"));
        assertEquals("301", detail.getStringExtra("productid"));
    }

    @Test
    public void listsPageOnScrollAndShowTheServersEmptyAnswer() throws Exception {
        // Adds twelve sweepstakes of type 1 and seven sales of type 5 to the stub, and ends
        // product 401.
        ProductEndpoints st = ProductEndpoints.of(server);
        for (int i = 1; i <= 12; i++)
            st.add(JsonParser.parseString("{productid: '9" + i + "', type: '1', title: 'Extra " + i + "', requiredpoints: 10}").getAsJsonObject());
        for (int i = 1; i <= 7; i++)
            st.add(JsonParser.parseString("{productid: '95" + i + "', type: '5', title: 'Sale " + i + "'}").getAsJsonObject());
        st.endProduct("401");
        WinnableProducts b = open();
        // The 2 seeded sweepstakes plus the 12 added make 14, but only the first page of 10 is
        // loaded.
        assertEquals(10, b.sweepstakeproductlist.size());
        // Ending product 401 leaves the risky auction list empty, and the board shows the empty
        // message in its place.
        assertEquals(View.VISIBLE, b.risk_auction_nodata.getVisibility());
        assertEquals("No products found", b.risk_auction_nodata.getText().toString());
        assertEquals(0, b.riskyproductArray.size());

        b.salesRecycler.scrollToPosition(9); // the end of the one page of sales: no call, and the other rows still page
        waitFor("the last sales row", () -> b.salesRecycler.findViewHolderForAdapterPosition(9) != null);
        b.sweepRecycler.scrollToPosition(9);
        // Reaching row 9 of the sweepstakes loads page 2, the remaining 14 - 10 = 4 products,
        // ending with Extra 12.
        waitFor("page 2 of the sweepstakes", () -> b.sweepstakeproductlist.size() == 14);
        assertEquals("Extra 12", b.sweepstakeproductlist.get(13).getTitle());
        b.sweepRecycler.scrollToPosition(13);
        waitFor("the last row", () -> b.sweepRecycler.findViewHolderForAdapterPosition(13) != null);
        // Row 13 is the last row of a short page, so scrolling to it loads nothing more and the
        // size stays at 14.
        assertEquals(14, b.sweepstakeproductlist.size());

        b.sweepRecycler.scrollToPosition(0);
        // Tapping the sweepstakes drawer box reloads the list from page 1, back to 10 rows, and
        // paging works again from there.
        AppGlobal.sweep_stack.performClick();
        waitFor("the sweepstakes box's answer", () -> !loading(b));
        assertEquals(10, b.sweepstakeproductlist.size());
        b.sweepRecycler.scrollToPosition(9);
        waitFor("page 2 once more", () -> b.sweepstakeproductlist.size() == 14);
    }

    @Test
    public void failedAnswersLeaveTheBoardUsable() throws Exception {
        for (String r : new String[]{"listallsweepstakeproducts", "listallpremiumsweepstakeproducts", "listallauctionproducts", "listallriskyauctionproducts", "listallsalesproducts"})
            breakRoute(r);
        // This route answers with an empty map, so its reply carries no status field.
        server.route("listallrefsalesproducts", f -> new HashMap<String, Object>()); // no status
        WinnableProducts b = open();
        // Even after every list has failed, a drawer box still sends a request whose end hides the
        // loading indicators.
        AppGlobal.gold.performClick();
        waitFor("the elite answer", () -> !loading(b));
    }

    @Test
    public void drawerBoxesFilterTheBoard() throws Exception {
        WinnableProducts b = open();
        AppGlobal.gold.performClick();
        // Gold alone leaves only the gold elite product and hides the five other lists.
        waitFor("gold elite products", () -> titles(b.refsalesproductArray).equals(asList("Gold Blender")));
        for (View l : new View[]{b.sweepRecycler, b.premiumSweepRecycler, b.auctionRecycler, b.riskyAuctionRecycler, b.salesRecycler})
            assertEquals(View.GONE, l.getVisibility());
        AppGlobal.silver.performClick();
        waitFor("gold and silver", () -> titles(b.refsalesproductArray).equals(asList("Gold Blender", "Silver Mug Set")));
        // A second tap on gold takes it back out of the filter, so each box toggles.
        AppGlobal.gold.performClick();
        waitFor("silver only", () -> titles(b.refsalesproductArray).equals(asList("Silver Mug Set")));

        // The normal auction box swaps the elite list out for the auctions and reloads them.
        AppGlobal.normal_auction.performClick();
        assertEquals(View.VISIBLE, b.auctionRecycler.getVisibility());
        assertEquals(View.GONE, b.referralRecycler.getVisibility());
        waitFor("the auctions again", () -> !loading(b));
        assertEquals(asList("Bluetooth Speaker", "Cookware Set"), titles(b.productArray));

        // With the session ended on the server, the next box tap leads to the login screen.
        server.accounts.logout(MyFunctions.getSharedPrefs(app, "Token", ""));
        AppGlobal.platinum.performClick();
        waitFor("the login screen", () -> { Intent i = nextStarted(); return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(LoginScreen.class.getName()); });
        // The default of "x" lets this pass only when an empty token is stored, and not when the
        // key is absent.
        assertEquals("", MyFunctions.getSharedPrefs(app, "Token", "x"));
    }
}
