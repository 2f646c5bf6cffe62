/*
 * Drives the instant sweepstake screens from end to end against the stub server: login, list,
 * detail, join, waiting room, wheel and result. Each test starts an activity, then uses started to
 * take the intent that activity launched and passes it to the next start, so control moves from
 * screen to screen the way the app routes it. Idling the main looper stands in for the grace timer
 * and the countdowns. The tests read or set account points on server.accounts directly to force
 * each branch, and they check MyFunctions' static state between steps.
 */
package com.talvatec.ngr.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.stub.Accounts;
import com.talvatec.ngr.stub.ProductEndpoints;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;
import java.time.Duration;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class InstantSweepstakeTest extends AppTest {

    /**
     * Takes started intents one at a time until one names a component, so intents without a
     * component are used up and skipped. The class-name assertion then fails at once if the app
     * opened a different screen.
     */
    private Intent started(Class<?> cls) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(cls.getSimpleName(), () -> (next[0] = nextStarted()) != null && next[0].getComponent() != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Advances Robolectric's paused main looper, so timer and countdown callbacks posted within
     * that span run at once.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    static String dialogText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog, when the latest one is no longer showing, or when
        // it has no message view, so callers call equals on a constant to stay null-safe.
        android.widget.TextView m = d == null || !d.isShowing() ? null : (android.widget.TextView) d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /** The live threads of java.util.Timer, on which the picture pagers turn. */
    static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        // java.util.Timer names its threads "Timer-" followed by a number, and that prefix is the
        // only mark used here.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("Timer-")) timers.add(t);
        return timers;
    }

    /** The instant list after a fresh login of the instant member. */
    private InstantSweepstackList loginToList() throws InterruptedException {
        LoginScreen login = start(LoginScreen.class, new Intent());
        ((android.widget.EditText) login.findViewById(R.id.etUserName)).setText("instant");
        ((android.widget.EditText) login.findViewById(R.id.etPassword)).setText("instant123");
        login.findViewById(R.id.btnSubmit).performClick();
        InstantSweepstackList list = start(InstantSweepstackList.class, started(InstantSweepstackList.class));
        // Waits for all three conditions together: two rows, the 800 points line and
        // MyFunctions.check_timer set, since they arrive in separate answers.
        waitFor("the products, points and grace timer", () -> list.recyclerView.getAdapter().getItemCount() == 2
                && text(list, R.id.available_point).equals("Available Points : 800") && MyFunctions.check_timer);
        return list;
    }

    private ViewInstantSweepstack openFirst(InstantSweepstackList list) throws InterruptedException {
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.prod_bid).performClick();
        ViewInstantSweepstack detail = start(ViewInstantSweepstack.class, started(ViewInstantSweepstack.class));
        waitFor("the detail", () -> detail.title.getText().toString().equals("Instant Gift Card $5")
                && detail.available_point.getText().toString().startsWith("Available Points"));
        return detail;
    }

    @Test
    public void instantMemberJoinsWaitsAndWins() throws Exception {
        InstantSweepstackList list = loginToList();
        idle(2);
        // Two seconds in, the grace countdown reads 04:58; the pattern accepts 04:50 to 04:59, so
        // a second of slack in the looper does not fail it.
        assertTrue(InstantSweepstackList.timer.getText().toString().matches("04:5\\d"));
        ViewInstantSweepstack detail = openFirst(list);
        assertEquals("20 Points", detail.need_points.getText().toString());
        idle(1);
        assertTrue(ViewInstantSweepstack.end_date.getText().toString().matches("04:5\\d"));
        assertEquals("JOIN THIS SWEEPSTAKE", detail.buy.getText().toString());
        detail.buy.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent joined = started(InstantSweepstackLoading.class);
        // The drop from 800 to 780 points is the 20-point cost shown on the detail.
        assertEquals(780, server.accounts.byName("instant").points);
        // Joining turns off the grace timer flag that loginToList waited for.
        assertFalse(MyFunctions.check_timer);

        InstantSweepstackLoading loading = start(InstantSweepstackLoading.class, joined);
        assertEquals("Instant Gift Card $5", loading.title.getText().toString());
        waitFor("the bidders", () -> loading.recycler_view_list.getAdapter().getItemCount() == 1);
        // Idles one second past the countdown handed over in the join intent, so the loading
        // screen reaches its end and opens the wheel.
        idle(Integer.parseInt(joined.getStringExtra("remainingseconds")) + 1);
        Intent spin = started(SpinWheel.class);
        assertTrue(loading.isFinishing());

        SpinWheel wheel = start(SpinWheel.class, spin);
        // Four idle seconds let the wheel finish and pass the same sweepstake id on to the result
        // screen.
        idle(4);
        Intent result = started(WinnerActivity.class);
        assertEquals(joined.getStringExtra("instantsweepstakeid"), result.getStringExtra("instantsweepstakeid"));
        assertTrue(wheel.isFinishing());

        WinnerActivity winner = start(WinnerActivity.class, result);
        waitFor("the result", () -> winner.winner_win.getVisibility() == View.VISIBLE);
        assertTrue(winner.winner_win.getText().toString().startsWith("Congratulations Ivy Instant!"));
        assertEquals("Go To MyRewards", winner.go_back.getText().toString());
        winner.go_back.performClick();
        // A win sends the dashboard the Name "reward"; a loss sends an empty Name instead.
        assertEquals("reward", started(Main2Activity.class).getStringExtra("Name"));
    }

    @Test
    public void anotherMembersWinShowsAsLost() throws Exception {
        // Because nextInt always returns 0, the draw picks the first entry; demo joins before
        // instant, so the result must name Demo Member.
        ProductEndpoints.of(server).random = new Random() {
            @Override
            public int nextInt(int bound) { return 0; }
        };
        String demo = server.accounts.login(server.accounts.byName("demo"));
        MyFunctions.getApi().participateinstantsweepstake(demo, "901").execute();
        String id = MyFunctions.getApi().participateinstantsweepstake(signIn("instant"), "901").execute().body().getInstantsweepstakeid();
        // The result screen needs only the sweepstake id, so it is opened directly without going
        // through the join flow.
        WinnerActivity winner = start(WinnerActivity.class, new Intent().putExtra("instantsweepstakeid", id));
        waitFor("the result", () -> winner.winner.getVisibility() == View.VISIBLE);
        assertTrue(winner.winner.getText().toString().contains("Demo Member won Instant Gift Card $5"));
        assertEquals(View.GONE, winner.winner_win.getVisibility());
        assertEquals("Go To Dashboard", winner.go_back.getText().toString());
        winner.go_back.performClick();
        assertEquals("", started(Main2Activity.class).getStringExtra("Name"));
    }

    @Test
    public void refusedJoinsAndGraceTimeRunningOut() throws Exception {
        InstantSweepstackList list = loginToList();
        Accounts.Account instant = server.accounts.byName("instant");
        // With 5 points against a 20-point cost, the detail offers GO BACK and reports a shortfall
        // of 20 - 5 = 15.
        instant.points = 5;
        ViewInstantSweepstack detail = openFirst(list);
        assertEquals("GO BACK", detail.buy.getText().toString());
        assertEquals("You need 15 more points to join this sweepstake", detail.already_bit.getText().toString());
        detail.buy.performClick();
        assertTrue(detail.isFinishing());
        assertEquals("1", MyFunctions.s);

        // Points are restored before opening so the detail offers the join, then cut to 10 before
        // confirming, so the server refuses with 20 - 10 = 10 missing and deducts nothing.
        instant.points = 800;
        ViewInstantSweepstack again = openFirst(list);
        instant.points = 10;
        again.buy.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the refusal", () -> "You need 10 more points to join this sweepstake".equals(dialogText()));
        assertFalse(again.isFinishing());
        assertEquals(10, instant.points);

        again.onBackPressed();
        // 301 seconds is one past the five minutes the list timer counts down from, so the list
        // finishes itself and opens the dashboard with an empty Name.
        idle(301);
        assertEquals("", started(Main2Activity.class).getStringExtra("Name"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void errorAnswersAndLeftScreensStopQuietly() throws Exception {
        signIn("instant");
        // With the list, status and info routes broken, the list must come up empty rather than
        // crash.
        for (String path : new String[]{"listallinstantsweepstakeproducts", "checkinstantsweepstakestatus", "getmyinfo"}) breakRoute(path);
        InstantSweepstackList list = start(InstantSweepstackList.class, new Intent());
        // The condition holds at once; this step only separates the broken requests from the
        // empty-list check.
        waitFor("the list's answers", () -> true);
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());

        // Records the Timer threads alive before the detail opens, so that the picture pager's
        // timer can be told apart later.
        Set<Thread> timers = timerThreads();
        Intent product = new Intent().putExtra("productid", "901");
        // The detail is built through a controller so the test can drive pause, stop and destroy
        // itself later.
        ActivityController<ViewInstantSweepstack> shown = Robolectric.buildActivity(ViewInstantSweepstack.class, product).setup();
        ViewInstantSweepstack detail = shown.get();
        waitFor("the detail", () -> detail.title.getText().toString().equals("Instant Gift Card $5"));
        breakRoute("participateinstantsweepstake");
        detail.buy.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the join's answer", () -> true);
        assertFalse(detail.isFinishing());
        shown.pause().stop().destroy();
        // containsAll holds once every live Timer thread was already in the earlier set, which
        // means the detail's own timer has stopped.
        waitFor("the picture timer to end", () -> timers.containsAll(timerThreads()));
        breakRoute("getinstantsweepstakeproductdetail");
        ViewInstantSweepstack broken = start(ViewInstantSweepstack.class, product);
        waitFor("the detail's answer", () -> broken.loading.getVisibility() == View.GONE);

        breakRoute("getinstantsweepstakebidders");
        ActivityController<InstantSweepstackLoading> waiting = Robolectric.buildActivity(InstantSweepstackLoading.class,
                new Intent().putExtra("remainingseconds", "10").putExtra("instantsweepstakeid", "1").putExtra("imgpath", "a.png")).setup();
        // With a 10-second countdown, five seconds pass with the bidders route broken, then the
        // screen is destroyed and six more pass, 11 in all.
        idle(5);
        waitFor("the bidders' answers", () -> true);
        waiting.pause().stop().destroy();
        idle(6);
        // No intent was started, so a destroyed loading screen does not go on to the wheel when
        // its countdown would have run out.
        assertNull(nextStarted());
    }
}
