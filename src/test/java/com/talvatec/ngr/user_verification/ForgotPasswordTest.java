/*
 * Drives the forgot-password screen, opened from the login screen's link, against the test server
 * that AppTest holds. One test mails a new password and checks that the screen closes once its
 * alert is confirmed. The other checks that an empty address is stopped on the device and that the
 * server refuses an unknown one without closing the screen.
 */
package com.talvatec.ngr.user_verification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.stub.AuthEndpoints;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ForgotPasswordTest extends AppTest {

    private ForgotPassword fromLogin() {
        LoginScreen login = start(LoginScreen.class, new Intent());
        login.tvForgot.performClick();
        // The intent is read at once, with no wait, so tapping the link must start the screen
        // while the click runs.
        return start(ForgotPassword.class, nextStarted());
    }

    private static String alertText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void memberGetsANewPasswordByEmail() throws Exception {
        ForgotPassword f = fromLogin();
        f.etEmail.setText("demo@example.com");
        f.btnSubmit.performClick();
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("A new password has been sent to your email id", alertText());
        String mailed = AuthEndpoints.lastPassword("demo@example.com");
        // The mailed password must be the one now stored for the account and must differ from the
        // seeded "demo123", so the reset really replaced it.
        assertEquals(mailed, server.accounts.byName("demo").password);
        assertNotEquals("demo123", mailed);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the OK click run before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(f.isFinishing());
    }

    @Test
    public void emptyOrUnknownEmailIsRefused() throws Exception {
        ForgotPassword f = fromLogin();
        f.btnSubmit.performClick();
        assertEquals("Enter Email", f.etEmail.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        f.etEmail.setText("nobody@example.com");
        f.btnSubmit.performClick();
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("This email id is not registered", alertText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike a success, confirming the refusal leaves the screen open for another try.
        assertFalse(f.isFinishing());
    }
}
