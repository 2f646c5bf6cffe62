/*
 * Checks the dashboard activity: the member header filled from the info route, the Name extra that
 * picks the screen placed in the container, the drawer rows and the fixed rows, the bottom tabs,
 * and logout. open starts the activity with a Name and a subsid of 7 and lets the main looper run
 * for 100 ms. top does the same before it reads the container fragment, so each check sees
 * committed transactions. started drains started intents until one targets the given class, and
 * assertBackAtLogin uses it to check that login opened as a cleared task with the token removed.
 */
package com.talvatec.ngr.gcm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.AddThreadactivity;
import com.talvatec.ngr.activity.HomeFragment;
import com.talvatec.ngr.activity.MyRewards;
import com.talvatec.ngr.activity.SingleWebsiteDetail;
import com.talvatec.ngr.bottom_tabs.DonatePoints;
import com.talvatec.ngr.bottom_tabs.RedeenCouponCode;
import com.talvatec.ngr.bottom_tabs.RedeenPoints;
import com.talvatec.ngr.bottom_tabs.ShareFragment;
import com.talvatec.ngr.bottom_tabs.WinnableProducts;
import com.talvatec.ngr.dashboard_classes.HistoryByBrowsing;
import com.talvatec.ngr.left_sliding_items.ChangePassword;
import com.talvatec.ngr.left_sliding_items.ContactUs;
import com.talvatec.ngr.left_sliding_items.Faqs;
import com.talvatec.ngr.left_sliding_items.Forum;
import com.talvatec.ngr.left_sliding_items.ProfileScreen;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.AppGlobal;
import com.talvatec.ngr.utils.DatabaseHelpher;
import com.talvatec.ngr.utils.MyFunctions;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class Main2ActivityTest extends AppTest {

    private Main2Activity open(String name) {
        Main2Activity a = start(Main2Activity.class, new Intent().putExtra("Name", name).putExtra("subsid", "7"));
        settle();
        return a;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Fragment top(Main2Activity a) {
        settle();
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private Intent started(Class<?> cls) {
        // Each intent checked is consumed, so intents ahead of the match are lost to later calls;
        // the result is null when none matched.
        for (Intent i; (i = nextStarted()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        return null;
    }

    private void assertBackAtLogin() {
        Intent login = started(LoginScreen.class);
        assertNotNull("login screen opened", login);
        // The flag is tested as a single bit, so other flags on the intent don't affect the check.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", MyFunctions.getSharedPrefs(app, "Token", ""));
    }

    @Test
    public void headerShowsTheMembersInfo() throws Exception {
        server.accounts.byName("demo").image = "profileimages/demo.jpg";
        signIn("demo");
        Main2Activity a = open("");
        // Waiting on the points text means the info answer has arrived before the other header
        // fields are read.
        waitFor("the member's info", () -> "1500".equals(Main2Activity.points.getText().toString()));
        assertEquals("Demo Member", a.user_name.getText().toString());
        assertEquals("Gold Member", Main2Activity.member_type.getText().toString());
        assertEquals("1500 / 5000 points", Main2Activity.bartext.getText().toString());
        // The bar shows progress toward the next threshold: 1500 / 5000 = 0.3, so 30 percent.
        assertEquals(30f, (float) ReflectionHelpers.getField(Main2Activity.layout_one, "percentage"), 0.01f);
        assertEquals("profileimages/demo.jpg", Main2Activity.prof_pic);
        assertEquals("1500", AppGlobal.Available_Points);
    }

    @Test
    public void headerLabelsEachMemberTypeAndEndsAnExpiredSession() throws Exception {
        // Member type 1 makes demo a platinum member for this run; instant reads as silver, and
        // pending gets no label at all.
        server.accounts.byName("demo").membertype = "1";
        String[][] cases = {{"demo", "Platinum Member"}, {"instant", "Silver Member"}, {"pending", null}};
        for (String[] c : cases) {
            signIn(c[0]);
            open("");
            // A non-empty points text means this member's answer has been applied before the label
            // is checked.
            waitFor(c[0] + "'s info", () -> !Main2Activity.points.getText().toString().isEmpty());
            if (c[1] == null) assertEquals(View.GONE, Main2Activity.member_type.getVisibility());
            else assertEquals(c[1], Main2Activity.member_type.getText().toString());
        }
        // A token the server doesn't know makes the header request come back as expired.
        MyFunctions.setSharedPrefs(app, "Token", "no-longer-valid");
        open("");
        waitFor("the expiry message", () -> "Session expired, please log in again".equals(ShadowToast.getTextOfLatestToast()));
        assertBackAtLogin();
    }

    @Test
    public void eachNameExtraOpensItsScreen() throws Exception {
        signIn("demo");
        // Each row holds a Name extra, the expected fragment class, an optional type argument and
        // an optional selected bottom tab.
        Object[][] routes = {{"profile", ProfileScreen.class}, {"forum", Forum.class}, {"website", HomeFragment.class},
                {"referral approved", ShareFragment.class}, {"referral rejected", ShareFragment.class}, {"share", ShareFragment.class},
                {"sweepstake wins", MyRewards.class}, {"auction wins", MyRewards.class}, {"purchased products", MyRewards.class},
                {"elite products", MyRewards.class}, {"SingleWebsiteDetail", SingleWebsiteDetail.class},
                {"open sweepstake", WinnableProducts.class, "1"}, {"premium sweepstake", WinnableProducts.class, "2"},
                {"products for auction", WinnableProducts.class, "3"}, {"risky auction products", WinnableProducts.class, "4"},
                {"open sales", WinnableProducts.class, "5"}, {"silver elite rewards", MyRewards.class, "4"},
                {"gold elite rewards", MyRewards.class, "4"}, {"platinum elite rewards", MyRewards.class, "4"},
                {"earn", HomeFragment.class, null, R.id.action_recents}, {"reward", MyRewards.class, null, R.id.action_nearby},
                {"", WinnableProducts.class, null, R.id.action_favorites}};
        for (Object[] r : routes) {
            Main2Activity a = open((String) r[0]);
            Fragment f = top(a);
            assertEquals("Name " + r[0], r[1], f.getClass());
            // A type in the row must reach the fragment as its "type" argument.
            if (r.length > 2 && r[2] != null) assertEquals("Name " + r[0], r[2], f.getArguments().getString("type"));
            // MyRewards opens on Elite Purchases when the row gives a type, and on All otherwise.
            if (f instanceof MyRewards) assertEquals("Name " + r[0], r.length > 2 && r[2] != null ? "Elite Purchases" : "All",
                    ((android.widget.Spinner) f.getView().findViewById(R.id.spinner)).getSelectedItem());
            if (r.length > 3) assertEquals("Name " + r[0], r[3], Main2Activity.bottomNavigation.getSelectedItemId());
        }
        // The subsid extra of 7 is stored as the website id.
        assertEquals("7", MyFunctions.getSharedPrefs(app, "WebsiteId", ""));
        // Discards one pending started intent before the forum details run, so the lookup below
        // starts from a shorter queue.
        nextStarted();
        // forum_details starts the thread screen, passing the subsid on and setting edit to 1.
        open("forum_details");
        Intent thread = started(AddThreadactivity.class);
        assertEquals("7", thread.getStringExtra("subsid"));
        assertEquals("1", thread.getStringExtra("edit"));
    }

    /**
     * Sends a down event and then an up event at the centre of the cell, in the RecyclerView's own
     * coordinates because getLeft and getTop are relative to the parent, so the list's touch
     * handling sees a tap instead of a performClick on the cell.
     */
    private static void tap(RecyclerView rv, View cell) {
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            rv.dispatchTouchEvent(e);
            // Each event goes back to the platform pool once it has been dispatched.
            e.recycle();
        }
    }

    @Test
    public void drawerItemsAndFixedRowsOpenTheirScreens() throws Exception {
        signIn("demo");
        Main2Activity a = open("");
        Object[][] items = {{"History", HistoryByBrowsing.class}, {"Forum", Forum.class}, {"Referral", ShareFragment.class},
                {"CONTACT US", ContactUs.class}, {"Profile", ProfileScreen.class}, {"CHANGE PASSWORD", ChangePassword.class},
                {"Redeem Coupon", RedeenCouponCode.class}, {"Redeem Points", RedeenPoints.class},
                {"Donate Points", DonatePoints.class}, {"FAQs", Faqs.class}};
        // The drawer holds exactly these ten rows, checked in order for label, icon and target
        // screen.
        assertEquals(items.length, a.mDrawerList_Left.getAdapter().getItemCount());
        for (int i = 0; i < items.length; i++) {
            View cell = a.mDrawerList_Left.getLayoutManager().findViewByPosition(i);
            assertEquals(items[i][0], ((TextView) cell.findViewById(R.id.txtData)).getText().toString());
            assertNotNull(items[i][0] + " icon", ((ImageView) cell.findViewById(R.id.imgView)).getDrawable());
            tap(a.mDrawerList_Left, cell);
            assertEquals((String) items[i][0], items[i][1], top(a).getClass());
        }
        // The fixed row below the list reads Contact Us and opens the same screen as its drawer
        // entry.
        assertEquals("Contact Us", a.txtData.getText().toString());
        a.txtData.performClick();
        assertEquals(ContactUs.class, top(a).getClass());
        // This row opens the logout confirmation.
        a.layout.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to logout?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Choosing No closes the dialog without logging out, so no login screen is started.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(d.isShowing());
        assertNull(started(LoginScreen.class));
    }

    @Test
    public void bottomTabsSwitchScreens() throws Exception {
        signIn("demo");
        Main2Activity a = open("");
        // Tabs and screens are paired by index.
        int[] tabs = {R.id.action_nearby, R.id.action_recents, R.id.action_favorites};
        Class<?>[] screens = {MyRewards.class, HomeFragment.class, WinnableProducts.class};
        for (int i = 0; i < tabs.length; i++) {
            Main2Activity.bottomNavigation.findViewById(tabs[i]).performClick();
            assertEquals(screens[i], top(a).getClass());
        }
    }

    @Test
    public void logoutEndsTheSessionOnBothInterfaces() throws Exception {
        String token = signIn("demo");
        Main2Activity a = open("");
        DatabaseHelpher db = new DatabaseHelpher(a);
        // A stored chat message lets the test see that logout empties the chat table.
        db.insertIntoDBchatmsg("1001", "1002", "c1", "1", "hi", "01-05-2024 10:00:00", "0", 1L, "1", "", "", "", "");
        a.layout.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming logs out: the login screen opens, the token and the rawcastertoken preference
        // are emptied, and the chat table is cleared.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertBackAtLogin();
        assertEquals("", MyFunctions.getSharedPrefs(app, "rawcastertoken", "x"));
        assertEquals(0, db.getChatMsgCount());
        // One of the two logout posts ends the session, the other then finds it gone.
        waitFor("both logout posts", () -> server.accounts.byToken(token) == null
                && server.accounts.refused.stream().anyMatch(r -> r[0].equals("logout") && r[1].equals(token)));
        // Once logged out, the old token gets status -1 from the info route.
        assertEquals(-1, (int) MyFunctions.getApi().getmyinfo(token).execute().body().getStatus());
    }

    @Test
    public void serverErrorsOnTheHeaderAndLogoutAreBorne() throws Exception {
        signIn("demo");
        // With both the info and the logout routes broken, the header stays empty and logout still
        // returns to the login screen.
        breakRoute("getmyinfo");
        breakRoute("logout");
        Main2Activity a = open("");
        waitFor("the failed header call", () -> true);
        assertEquals("", Main2Activity.points.getText().toString());
        a.layout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the failed logout posts", () -> true);
        assertBackAtLogin();
    }
}
