/*
 * Exercises the product detail screen: reaching it from the dashboard board, bidding, buying,
 * watching, setting goals, verifying an account and recovering from server errors. open() signs a
 * member in, finds the product's row in the board list for its kind and taps it, then starts
 * ViewProduct with the intent that tap produced. Confirmations are answered through answer(), and
 * the tests check points, entries and stock straight on the stub server's accounts and
 * ProductEndpoints. Countdown text is parsed by secondsLeft, and the main looper is advanced to
 * check that it ticks.
 */
package com.talvatec.ngr.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.stub.Accounts;
import com.talvatec.ngr.stub.AuthEndpoints;
import com.talvatec.ngr.stub.ProductEndpoints;
import com.talvatec.ngr.stub.StubServer;
import com.talvatec.ngr.utils.MyFunctions;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ViewProductTest extends AppTest {
    /**
     * Indexed by a product's kind, 1 to 6, giving the board list that shows that kind; index 0 is
     * a placeholder that no kind uses.
     */
    private static final int[] LISTS = {0, R.id.linear_layout, R.id.linear_layout2, R.id.linear_layout3, R.id.linear_layout4, R.id.linear_layout5, R.id.linear_layout6};

    /** Signs the member in, opens the dashboard, taps the product on the board and opens the detail screen that tap starts. */
    private ViewProduct open(String user, String productid) throws Exception {
        signIn(user);
        start(Main2Activity.class, new Intent().putExtra("Name", ""));
        String points = String.valueOf(server.accounts.byName(user).points);
        // The board is only trusted once it shows the member's points from the server, which means
        // the sign-in has reached the dashboard.
        waitFor("the member's points", () -> points.equals(Main2Activity.points.getText().toString()));
        ProductEndpoints.Product p = ProductEndpoints.of(server).products.get(productid);
        RecyclerView list = Main2Activity.points.getRootView().findViewById(R.id.container).findViewById(LISTS[p.kind()]);
        waitFor("the board's list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Scrolls row by row because a RecyclerView only binds holders near the visible area, so a
        // row further down has no view until it is scrolled to.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int at = i;
            waitFor("row " + i, () -> list.findViewHolderForAdapterPosition(at) != null);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.prod_title)).getText().toString().equals(p.title)) {
                row.findViewById(R.id.prod_bid).performClick();
                // The tap only records a start intent; this starts the screen from that intent, so
                // the extras match what the board really sent.
                ViewProduct a = start(ViewProduct.class, started(ViewProduct.class));
                waitFor("the details", () -> a.title.getText().toString().equals(p.title));
                return a;
            }
        }
        throw new AssertionError(productid + " is not on the board");
    }

    /**
     * Polls started intents until one targets class c; the one-element array lets the lambda hand
     * the matching intent back out.
     */
    private Intent started(Class<?> c) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(c.getSimpleName(), () -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(c.getName()));
        return next[0];
    }

    /** Answers the latest confirmation/alert with its positive button, after checking its message. */
    private static void answer(String message) throws Exception {
        // Waits until the latest dialog is a showing AlertDialog with exactly this message, so a
        // leftover dialog or a different message fails instead of being clicked.
        waitFor("the dialog \"" + message + "\"", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private Accounts.Account member(String name) { return server.accounts.byName(name); }

    /**
     * Returns null for any view that is not visible, so assertNull(shown(v)) checks that a button
     * or message is hidden.
     */
    private static String shown(TextView v) { return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null; }

    /** The countdown shown, "ENDS IN dd Days * hh Hours * mm Minutes * ss Secs", in seconds. */
    private static long secondsLeft(ViewProduct a) {
        // Days must have two or more digits, and each other field exactly two.
        Matcher m = Pattern.compile("ENDS IN (\\d\\d+) Days \\* (\\d\\d) Hours \\* (\\d\\d) Minutes \\* (\\d\\d) Secs").matcher(a.end_date.getText());
        assertTrue(a.end_date.getText().toString(), m.matches());
        // For example "ENDS IN 01 Days * 02 Hours * 03 Minutes * 04 Secs" gives
        // ((1*24+2)*60+3)*60+4 = 93784 seconds.
        return ((Long.parseLong(m.group(1)) * 24 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 60 + Long.parseLong(m.group(4));
    }

    @Test
    public void detailShowsEachKind() throws Exception {
        // Each row holds a product id, the type label, the points label and the buy button's text;
        // ids 101 to 601 are the first product of kinds 1 to 6.
        String[][] kinds = {{"101", "Sweepstacks Products", "50 Points", "BID NOW"}, {"201", "Premium Sweepstacks Products", "100 Points", "BID NOW"},
                {"301", "Auction Products", "200 Points", "BID NOW"}, {"401", "Risky Auction Products", "300 Points", "BID NOW"},
                {"501", "Sales Products", "1000 Points", "Buy Now"}, {"601", "Platinum Elite Product", "900 Points", "Buy Now"}};
        for (String[] k : kinds) {
            ViewProduct a = open("demo", k[0]);
            ProductEndpoints.Product p = ProductEndpoints.of(server).products.get(k[0]);
            assertEquals(k[1], a.prod_type.getText().toString());
            assertEquals(k[2], a.need_points.getText().toString());
            assertEquals(k[3], shown(a.buy));
            assertEquals(p.description, a.prod_desc.getText().toString());
            assertEquals("WATCH", a.set_watch.getText().toString());
            long left = secondsLeft(a);
            // The shown countdown must be within 5 seconds of the server's end time.
            assertEquals((p.end - System.currentTimeMillis()) / 1000, left, 5);
            // Advancing the main looper by one second must lower the countdown by exactly one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(left - 1, secondsLeft(a));
            assertEquals(p.images.size(), a.mPager.getAdapter().getCount());
        }
    }

    @Test
    public void watchAndGoalAreKeptOnTheServer() throws Exception {
        ViewProduct a = open("demo", "101");
        a.watchgoal.performClick();
        answer("Product added to your watch list");
        // Reopening the product from the board reloads it from the server, so WATCHING proves that
        // the watch was stored there.
        ViewProduct again = open("demo", "101");
        assertEquals("WATCHING", again.set_watch.getText().toString());

        ViewProduct g = open("demo", "202");
        assertEquals("SET GOAL", g.set_watch.getText().toString());
        // Product 202 asks for referrals, so its buy button reads Refer Now and the watch button
        // offers a goal instead.
        assertEquals("You need 2 more referrals to bid on this product", shown(g.risky));
        assertEquals("Refer Now", shown(g.buy));
        g.watchgoal.performClick();
        answer("Product set as your goal");
        assertEquals("ON GOAL", open("demo", "202").set_watch.getText().toString());
        g.buy.performClick();
        // Refer Now goes back to the dashboard with Name "share".
        assertEquals("share", started(Main2Activity.class).getStringExtra("Name"));

        server.accounts.logout(g.token);
        // With the server's session gone, the next watch call must send the member to login and
        // leave the token stored as an empty string.
        g.watchgoal.performClick();
        started(com.talvatec.ngr.user_verification.LoginScreen.class);
        assertEquals("", MyFunctions.getSharedPrefs(app, "Token", "x"));
    }

    @Test
    public void sweepstakeBidsSpendPointsShownOnTheDashboard() throws Exception {
        ViewProduct a = open("demo", "101");
        a.buy.performClick();
        answer("Are you sure you want to bid this product?");
        Intent back = started(Main2Activity.class);
        assertTrue(a.isFinishing());
        assertEquals("Your bid has been placed. 50 points used", ShadowToast.getTextOfLatestToast());
        // Demo starts with 1500 points; the sweepstake bid costs 50, leaving 1450.
        assertEquals(1450, member("demo").points);
        start(Main2Activity.class, back);
        // Restarts the dashboard from the intent the bid produced, to check that the board shows
        // the new balance.
        waitFor("the new balance", () -> "1450".equals(Main2Activity.points.getText().toString()));

        ViewProduct premium = open("demo", "201");
        premium.buy.performClick();
        answer("Are you sure you want to bid this product?");
        started(Main2Activity.class);
        // The premium bid costs 100 more, leaving 1350.
        assertEquals(1350, member("demo").points);
        ViewProduct spent = open("demo", "201");
        // On reopening, the buy button is hidden and the used-bids message is shown in its place.
        assertNull(shown(spent.buy));
        assertEquals("You have used all your bids for this product", shown(spent.risky));
    }

    @Test
    public void auctionBidsCheckTheTypedPoints() throws Exception {
        ViewProduct a = open("demo", "301");
        // The bid field starts at the product's minimum of 200 points.
        assertEquals("200", a.buy_points.getText().toString());
        // Typing below the minimum shows a toast at once, and while the field holds 150 or
        // nothing, tapping buy opens no dialog.
        a.buy_points.setText("150");
        assertEquals("Enter above Minimum Required Points", ShadowToast.getTextOfLatestToast());
        Dialog before = ShadowDialog.getLatestDialog();
        a.buy.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        a.buy_points.setText("");
        a.buy.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        a.buy_points.setText("150");
        // Decreasing from an amount under the minimum warns and puts the field back to 200.
        a.decrease.performClick();
        assertEquals("Enter above Highest Bit Points", ShadowToast.getTextOfLatestToast());
        assertEquals("200", a.buy_points.getText().toString());
        // Typing more than the member's 1500 points warns and sets the field to 0.
        a.buy_points.setText("2000");
        assertTrue(ShadowToast.showedToast("Available Points : 1500"));
        assertEquals("0", a.buy_points.getText().toString());
        a.buy_points.setText("250");
        // 250 plus one increase gives a bid of 251, so the member is left with 1500 - 251 = 1249.
        a.increase.performClick();
        a.buy.performClick();
        answer("Are you sure you want to bid this product?");
        started(Main2Activity.class);
        assertEquals(1249, member("demo").points);
        ProductEndpoints.Entry bid = ProductEndpoints.of(server).entries.get(0);
        assertEquals("301", bid.product.id);
        assertEquals(251, bid.points);

        ViewProduct risky = open("demo", "401");
        assertEquals("300", risky.buy_points.getText().toString());
        String rival = server.accounts.login(member("instant"));
        // A rival bids 400 on risky auction 401 through the API, so demo's bid of 300 must be
        // refused after confirming, with no points spent.
        assertEquals(1, (int) MyFunctions.getApi().bidRiskyAuctionProducts(rival, "401", "400").execute().body().getStatus());
        risky.buy.performClick();
        answer("Are you sure you want to bid this product?");
        answer("Enter at least 401 points");
        assertEquals(1249, member("demo").points);
        ViewProduct outbid = open("demo", "401");
        // The reopened screen's minimum becomes the highest bid plus one, 401.
        assertEquals("401", outbid.buy_points.getText().toString());
        assertEquals("Highest Bid point so far : 400", outbid.tvHighestBid.getText().toString());
    }

    @Test
    public void buyingThroughTheAddressSheetSpendsPoints() throws Exception {
        ProductEndpoints st = ProductEndpoints.of(server);
        // Each row holds a sales product, the expected toast and the balance after buying: 1500 -
        // 250 = 1250, then 1250 - 200 = 1050.
        String[][] buys = {{"502", "Your order has been placed. 250 points used", "1250"}, {"603", "Your order has been placed. 200 points used", "1050"}};
        for (String[] b : buys) {
            ViewProduct a = openSheet(b[0]);
            // The quantity cannot go below 1: a decrease from 1 stays at 1, and two ups then two
            // downs come back to it.
            a.decrease.performClick();
            assertEquals("1", a.buy_points.getText().toString());
            a.increase.performClick();
            a.increase.performClick();
            a.decrease.performClick();
            a.decrease.performClick();
            assertEquals("1", a.buy_points.getText().toString());
            assertEquals("Submit Address", a.btnSubmit.getText().toString());
            // The sheet is filled from demo's profile, so the state spinner starts on Ohio.
            assertEquals("Ohio", a.spnStates.getSelectedItem());
            a.btnSubmit.performClick();
            started(Main2Activity.class);
            assertEquals(b[1], ShadowToast.getTextOfLatestToast());
            assertEquals(Integer.parseInt(b[2]), member("demo").points);
            ProductEndpoints.Entry order = st.entries.get(st.entries.size() - 1);
            assertEquals(b[0], order.product.id);
            assertEquals(1, order.qty);
            // The stored address is the sheet's fields joined by commas, from name to mobile
            // number.
            assertEquals("Demo Member,1 Main Street,Springfield,Ohio,United States,12345,09876543210", order.address);
        }
        // Stock is read after one unit of 502 has been bought.
        assertEquals(19, st.products.get("502").stock);
    }

    /** Opens the product for demo, taps Buy Now, confirms and waits for the address sheet filled from the profile. */
    private ViewProduct openSheet(String productid) throws Exception {
        ViewProduct a = open("demo", productid);
        a.buy.performClick();
        answer("Are you sure you want to Purchase this product?");
        // etFirstName stays null until the sheet has been built, so it is checked before its text
        // is read.
        waitFor("the address sheet", () -> a.etFirstName != null && "Demo".equals(a.etFirstName.getText().toString()) && a.spnStates.getAdapter() != null);
        return a;
    }

    @Test
    public void purchaseRulesCheckTheSheetAndTheMembersStanding() throws Exception {
        ViewProduct a = openSheet("501");
        // A first name that is only a space counts as empty.
        a.etFirstName.setText(" ");
        a.btnSubmit.performClick();
        assertEquals("Enter First name", a.etFirstName.getError().toString());
        a.etFirstName.setText("Demo");
        // The ten-digit number is rejected, and the eleven-digit one set next gets past the mobile
        // check.
        a.etMobile.setText("9876543210");
        a.btnSubmit.performClick();
        assertEquals("Invalid Mobile number,Please Enter 10 digits", a.etMobile.getError().toString());
        a.etMobile.setText("09876543210");
        a.etPincode.setText("");
        a.btnSubmit.performClick();
        assertEquals("Enter Pin code", a.etPincode.getError().toString());
        // Failed validation spends no points and records no entry.
        assertEquals(1500, member("demo").points);
        assertTrue(ProductEndpoints.of(server).entries.isEmpty());

        ViewProduct poor = open("instant", "501");
        // A member without enough points sees Earn More Points, which opens the dashboard with
        // Name "earn".
        assertEquals("Earn More Points", shown(poor.buy));
        assertEquals("You need 200 more points to buy this product", shown(poor.risky));
        poor.buy.performClick();
        assertEquals("earn", started(Main2Activity.class).getStringExtra("Name"));
        // For this product instant has no referrals, so the button reads Refer Now and leads to
        // the dashboard's share screen.
        ViewProduct unreferred = open("instant", "602");
        assertEquals("Refer Now", shown(unreferred.buy));
        unreferred.buy.performClick();
        assertEquals("share", started(Main2Activity.class).getStringExtra("Name"));
    }

    @Test
    public void unverifiedMemberVerifiesFromTheDetailScreen() throws Exception {
        // Gives the pending member enough points, so the screen blocks bidding only because the
        // account is unverified.
        member("pending").points = 100;
        ViewProduct a = open("pending", "101");
        assertEquals("Please verify your account to bid or buy products", shown(a.risky));
        assertNull(shown(a.buy));
        a.verify_acc.performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.type_email).performClick();
        choose.findViewById(R.id.submit).performClick();
        answer("A verification code has been sent");
        Intent otp = started(OtpActivity.class);
        // Choosing email verification starts the code screen with type "2".
        assertEquals("2", otp.getStringExtra("type"));
        OtpActivity o = start(OtpActivity.class, otp);
        // Types the code the stub last sent to this member.
        o.etOtp.setText(AuthEndpoints.lastCode(member("pending").refid));
        o.findViewById(R.id.btnSubmitt).performClick();
        answer("Your account has been verified. Please log in.");
        waitFor("the code screen to close", o::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(o).getResultCode());
        // The code screen's result is handed back to the detail screen by hand, the way the system
        // would return it.
        shadowOf(a).receiveResult(otp, shadowOf(o).getResultCode(), shadowOf(o).getResultIntent());
        waitFor("the reloaded details", () -> "BID NOW".equals(shown(a.buy)));
        long left = secondsLeft(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the reload the countdown must still drop by exactly one second per second.
        assertEquals(left - 1, secondsLeft(a));
        assertEquals(View.GONE, a.verify_acc.getVisibility());
        assertTrue(member("pending").verified);
    }

    /** Opens the product's detail screen as a list row's tap does, once its load is answered. */
    private ViewProduct direct(String type, String productid) throws Exception {
        // Starts ViewProduct with the same type and productid extras a list row's tap sends.
        ViewProduct a = start(ViewProduct.class, new Intent().putExtra("type", type).putExtra("productid", productid));
        waitFor("the details' answer", () -> a.loading.getVisibility() == View.GONE);
        return a;
    }

    private static boolean touchable(ViewProduct a) {
        // True when FLAG_NOT_TOUCHABLE is clear, meaning the screen did not stay blocked after its
        // call.
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    @Test
    public void serverErrorsLeaveTheScreenUsable() throws Exception {
        signIn("demo");
        start(Main2Activity.class, new Intent().putExtra("Name", ""));
        waitFor("the member's points", () -> "1500".equals(Main2Activity.points.getText().toString()));
        ViewProduct a = direct("1", "101");
        breakRoute("addtowatch");
        a.watchgoal.performClick();
        waitFor("the watch answer", () -> a.loading.getVisibility() == View.GONE);
        breakRoute("bidforsweepstakeproduct");
        a.buy.performClick();
        answer("Are you sure you want to bid this product?");
        waitFor("the bid answer", () -> a.loading.getVisibility() == View.GONE);
        // A failed bid must leave the detail screen open.
        assertFalse(a.isFinishing());

        // With the states route broken the spinner has no states, so the stored address has an
        // empty state between Springfield and United States.
        breakRoute("listallstates");
        ViewProduct s = direct("5", "502");
        s.buy.performClick();
        answer("Are you sure you want to Purchase this product?");
        waitFor("the address sheet", () -> s.etFirstName != null && "Demo".equals(s.etFirstName.getText().toString()));
        s.btnSubmit.performClick();
        started(Main2Activity.class);
        ProductEndpoints st = ProductEndpoints.of(server);
        assertEquals("Demo Member,1 Main Street,Springfield,,United States,12345,09876543210", st.entries.get(st.entries.size() - 1).address);

        String[] details = {"getsweepstakeproductdetail", "getpremiumsweepstakeproductdetail", "getauctionproductdetail",
                "getriskyauctionproductdetail", "getsalesproductdetail", "getrefsalesproductdetail"};
        // For each kind t, breaks that kind's detail route and opens product t01, which must still
        // leave the window touchable.
        for (int t = 1; t <= 6; t++) {
            breakRoute(details[t - 1]);
            assertTrue(touchable(direct(String.valueOf(t), t + "01")));
        }
        // A body that is not JSON, rather than an HTTP error, must also leave the screen usable.
        server.route("getpremiumsweepstakeproductdetail", f -> "down");
        assertTrue(touchable(direct("2", "201")));
    }

    /** The Earn tab's and a website's product lists open each row's product with that row's own type. */
    @Test
    public void mixedProductListsOpenEachRowsOwnType() throws Exception {
        signIn("demo");
        // The stubbed list mixes an auction row of type 3 with a sales row of type 5, so each row
        // must pass on its own type, not the list's.
        server.route("listproducts", f -> StubServer.ok("Success", "totalpages", 1, "currentpageno", "1", "commonlist", List.of(
                Map.of("productid", "301", "title", "Bluetooth Speaker", "startdate", "2026-01-01", "enddate", "2027-01-01",
                        "type", "3", "producttype", "3", "producttypelabel", "NORMAL AUCTION"),
                Map.of("productid", "502", "title", "Cotton T-Shirt", "startdate", "2026-01-01", "enddate", "2027-01-01", "type", "5"))));
        for (String screen : new String[]{"website", "SingleWebsiteDetail"}) {
            Main2Activity m = start(Main2Activity.class, new Intent().putExtra("Name", screen).putExtra("subsid", "1"));
            RecyclerView[] list = new RecyclerView[1];
            waitFor(screen + "'s products", () -> {
                Fragment f = m.getSupportFragmentManager().findFragmentById(R.id.container);
                // The Earn tab puts a HomeFragment in the container, and the website screen a
                // SingleWebsiteDetail; both expose productsRecyclerView.
                list[0] = f instanceof HomeFragment ? ((HomeFragment) f).productsRecyclerView : f instanceof SingleWebsiteDetail ? ((SingleWebsiteDetail) f).productsRecyclerView : null;
                return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 2;
            });
            // Each row holds the type expected in the started intent and the text its button
            // shows.
            String[][] rows = {{"3", "BID"}, {"5", "BUY"}};
            for (int i = 0; i < rows.length; i++) {
                View row = row(list[0], i);
                assertEquals(screen + " row " + i, rows[i][1], text(row, R.id.prod_bid));
                row.findViewById(R.id.prod_bid).performClick();
                assertEquals(screen + " row " + i, rows[i][0], started(ViewProduct.class).getStringExtra("type"));
            }
        }
    }
}
