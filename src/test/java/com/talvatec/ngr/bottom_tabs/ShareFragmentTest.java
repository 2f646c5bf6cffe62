/*
 * Checks the referral screen that the dashboard opens for the "share" Name extra. openShare signs
 * a member in, starts the dashboard, lets the main looper run briefly and takes the fragment from
 * the container. The tests follow the share button through a progress dialog to a plain-text send
 * chooser, page through a referral list seeded on the stub server, and show the empty state for a
 * member without referrals and the logout that follows a session ended on the server.
 */
package com.talvatec.ngr.bottom_tabs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.stub.Accounts.Account;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareFragmentTest extends AppTest {

    private ShareFragment openShare(String member) {
        signIn(member);
        Main2Activity a = start(Main2Activity.class, new Intent().putExtra("Name", "share"));
        // Running the main looper for 100 ms lets the fragment transaction commit, so
        // findFragmentById can find the fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Discards one pending started intent, so later nextStarted calls in the test see only
        // what the test itself triggers.
        nextStarted();
        return (ShareFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void sharesMyReferralLink() throws Exception {
        ShareFragment f = openShare("demo");
        f.btnSubmit.performClick();
        assertEquals("Getting share link...", shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // A one-element array lets the lambda store the chooser intent, since a lambda may capture
        // only effectively final locals.
        Intent[] chooser = new Intent[1];
        waitFor("the share chooser", () -> (chooser[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        assertEquals("Share via..", chooser[0].getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://rewards-app.example/ngr/signup?ref=1001", send.getStringExtra(Intent.EXTRA_TEXT));
        // The progress dialog is closed once the link has gone to the chooser.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsMyReferralsPageByPage() throws Exception {
        // Adds twelve referrals of demo, with the even-numbered ones verified, so the list needs
        // more than one page.
        for (int i = 0; i < 12; i++) {
            Account r = new Account();
            r.username = "friend" + i;
            r.email = "friend" + i + "@example.com";
            r.referrer = "demo@example.com";
            r.verified = i % 2 == 0;
            server.accounts.add(r);
        }
        ShareFragment f = openShare("demo");
        f.view_referrals.performClick();
        // The first page brings at least ten rows, the list panel shows and the button that opened
        // it hides.
        waitFor("the first page", () -> f.listAdapter != null && f.listAdapter.getItemCount() >= 10);
        assertEquals(View.VISIBLE, f.layout.getVisibility());
        assertEquals(View.GONE, f.view_referrals.getVisibility());
        // Scrolling to row 9, the last row of the first page, loads the next page; the total of 15
        // means demo has three referrals besides the twelve added here.
        f.recyclerView.scrollToPosition(9);
        waitFor("the second page", () -> f.listAdapter.getItemCount() == 15);
        f.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = f.layoutManager.findViewByPosition(0);
        assertEquals("instant@example.com", ((TextView) first.findViewById(R.id.email)).getText().toString());
        // The first row carries the verified check mark and the second carries the help icon,
        // following each referral's verified flag.
        ImageView active = first.findViewById(R.id.bonus), inactive = f.layoutManager.findViewByPosition(1).findViewById(R.id.bonus);
        assertEquals(R.drawable.checkmark, shadowOf(active.getDrawable()).getCreatedFromResId());
        assertEquals(android.R.drawable.ic_menu_help, shadowOf(inactive.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, f.empty.getVisibility());
    }

    @Test
    public void noReferralsShowsTheEmptyStateAndAnExpiredSessionLogsOut() throws Exception {
        ShareFragment f = openShare("instant");
        f.view_referrals.performClick();
        waitFor("the empty state", () -> f.empty.getVisibility() == View.VISIBLE);
        assertEquals(0, f.listAdapter.getItemCount());
        assertEquals(View.GONE, f.view_referrals.getVisibility());
        ShareFragment g = openShare("instant");
        // Ending the session on the server with the stored token makes the next referral request
        // come back as expired.
        server.accounts.logout(MyFunctions.getSharedPrefs(app, "Token", ""));
        g.view_referrals.performClick();
        waitFor("the expiry message", () -> "Session expired, please log in again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginScreen.class.getName(), nextStarted().getComponent().getClassName());
        // The expiry both opens the login screen and clears the stored token.
        assertEquals("", MyFunctions.getSharedPrefs(app, "Token", ""));
    }
}
