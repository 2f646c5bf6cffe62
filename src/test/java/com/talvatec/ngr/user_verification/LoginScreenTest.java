/*
 * Exercises the login screen up to the next screen it opens, against AppTest's test server and
 * shared preferences. The tests cover a token already stored, a full login that saves a token and
 * records the device id, an unverified member's route through the code-channel dialog, and the
 * order of the field checks before a wrong password is refused. Screens are started through
 * AppTest, and each launched intent is taken from nextStarted(), which these tests treat as null
 * once nothing new was started.
 */
package com.talvatec.ngr.user_verification;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.TextView;
import com.talvatec.ngr.activity.InstantSweepstackList;
import com.talvatec.ngr.activity.OtpActivity;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.stub.AuthEndpoints;
import com.talvatec.ngr.utils.MyFunctions;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginScreenTest extends AppTest {

    /**
     * Polls until a screen has been launched and returns its intent; a lambda cannot assign a
     * local variable, so the one-slot array keeps the polled value.
     */
    private Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private LoginScreen logIn(String name, String password) {
        LoginScreen a = start(LoginScreen.class, new Intent());
        a.etUserName.setText(name);
        a.etPassword.setText(password);
        a.btnSubmit.performClick();
        return a;
    }

    private static String alertText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void opensWithItsViewsBound() {
        LoginScreen a = start(LoginScreen.class, new Intent());
        assertNotNull(a.etUserName);
        assertNotNull(a.btnSubmit);
        assertEquals("Login", a.btnSubmit.getText().toString());
    }

    @Test
    public void storedTokenGoesStraightToTheDashboard() {
        signIn("demo");
        LoginScreen a = start(LoginScreen.class, new Intent());
        // The intent is read with no wait, so a stored token must send the screen on while it
        // starts, before any input.
        Intent next = nextStarted();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("Name"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void seededMemberLogsInToTheDashboard() throws Exception {
        // A fixed ANDROID_ID lets the test check that the server records it as the account's
        // device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        LoginScreen a = logIn("demo", "demo123");
        Intent next = started();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("a1b2c3d4e5f60718", server.accounts.byName("demo").deviceid);
        assertNotNull(server.accounts.byToken(MyFunctions.getSharedPrefs(app, "Token", "")));
        Main2Activity dashboard = start(Main2Activity.class, next);
        // The points arrive asynchronously, so the test polls the dashboard's view until it shows
        // the seeded 1500.
        waitFor("the member's points", () -> "1500".equals(Main2Activity.points.getText().toString()));

        while (nextStarted() != null) continue; // the dashboard's location permission request
        // The first login's token is cleared; if it stayed, the next login screen would jump
        // straight to the dashboard, as in storedTokenGoesStraightToTheDashboard.
        MyFunctions.setSharedPrefs(app, "Token", "");
        logIn("instant", "instant123");
        assertEquals(InstantSweepstackList.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void unverifiedMemberChoosesAChannelAndGetsTheCodeScreen() throws Exception {
        logIn("pending", "pending123");
        waitFor("the channel dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog channels = ShadowDialog.getLatestDialog();
        channels.findViewById(R.id.submit).performClick();
        // Submitting with no channel chosen closes the dialog and brings up an alert with the
        // refusal.
        waitFor("the server's refusal", () -> !channels.isShowing());
        assertEquals("Please choose how to receive your code", alertText());

        LoginScreen a = logIn("pending", "pending123");
        // A fresh login screen brings the channel dialog back; the wait is for the latest dialog
        // to be that one and not the earlier alert.
        waitFor("the channel dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.type_sms) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        ((RadioButton) again.findViewById(R.id.type_sms)).setChecked(true);
        again.findViewById(R.id.submit).performClick();
        Intent otp = started();
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        String refid = server.accounts.byName("pending").refid;
        assertEquals(refid, otp.getStringExtra("refid"));
        // Choosing SMS gives type "1"; the e-mail choice in RegisterScreenTest gives "2".
        assertEquals("1", otp.getStringExtra("type"));
        assertEquals("login", otp.getStringExtra("act"));
        assertNotNull(AuthEndpoints.lastCode(refid));
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        LoginScreen a = logIn("", "");
        assertEquals("Enter User Name", a.etUserName.getError().toString());
        // Only the first failing field is marked: while the name is empty, the password gets no
        // error.
        assertNull(a.etPassword.getError());
        a.etUserName.setText("demo");
        a.btnSubmit.performClick();
        assertEquals("Enter Password", a.etPassword.getError().toString());
        // Only with both fields filled does a request go out; the wrong password comes back as an
        // alert, with nothing started and no token saved.
        a.etPassword.setText("wrong");
        a.btnSubmit.performClick();
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Invalid username or password", alertText());
        assertNull(nextStarted());
        assertEquals("", MyFunctions.getSharedPrefs(app, "Token", ""));
    }
}
