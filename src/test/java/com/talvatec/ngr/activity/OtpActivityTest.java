/*
 * Walks a pending member from login, through the choice of channel, to the code screen, then
 * checks the code form. codeScreen drives LoginScreen and its channel dialog and starts whatever
 * screen the app launches next, and submit types a code and taps submit. Codes come from
 * AuthEndpoints.lastCode for the member's refid, and the server's account flag confirms
 * verification. Idling the main looper past the resend countdown brings up the resend button.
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
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.stub.AuthEndpoints;
import com.talvatec.ngr.user_verification.LoginScreen;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OtpActivityTest extends AppTest {

    /** The pending member logs in, picks the channel in LoginScreen's dialog and lands on the code screen. */
    private OtpActivity codeScreen(int channel) throws InterruptedException {
        LoginScreen login = start(LoginScreen.class, new Intent());
        ((EditText) login.findViewById(R.id.etUserName)).setText("pending");
        ((EditText) login.findViewById(R.id.etPassword)).setText("pending123");
        login.findViewById(R.id.btnSubmit).performClick();
        // The dialog appears once the login answer arrives; the radio id that is checked picks SMS
        // or email.
        waitFor("the channel dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog channels = ShadowDialog.getLatestDialog();
        ((RadioButton) channels.findViewById(channel)).setChecked(true);
        channels.findViewById(R.id.submit).performClick();
        Intent[] next = new Intent[1];
        waitFor("the code screen", () -> (next[0] = nextStarted()) != null);
        // The started intent's target is not checked; it is passed to start as an OtpActivity.
        return start(OtpActivity.class, next[0]);
    }

    private static String alertText() {
        // Assumes the latest dialog has a message view; callers wait for one first, because
        // otherwise findViewById returns null and getText throws.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void submit(OtpActivity o, String code) {
        o.etOtp.setText(code);
        o.findViewById(R.id.btnSubmitt).performClick();
    }

    @Test
    public void theSmsCodeVerifiesTheAccount() throws Exception {
        OtpActivity o = codeScreen(R.id.type_sms);
        String refid = server.accounts.byName("pending").refid;
        // Reads the code the stub server issued for this member's refid.
        submit(o, AuthEndpoints.lastCode(refid));
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Your account has been verified. Please log in.", alertText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dismissal, so the activity has set its result and finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(o.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(o).getResultCode());
        assertTrue(server.accounts.byName("pending").verified);
    }

    @Test
    public void wrongOrMalformedCodesAreRefused() throws Exception {
        OtpActivity o = codeScreen(R.id.type_sms);
        // An empty code and an eight-digit code are both refused on the screen with a field error;
        // the error is cleared between them so the second check stands on its own.
        submit(o, "");
        assertEquals("Enter Correct OTP", o.etOtp.getError().toString());
        o.etOtp.setError(null);
        submit(o, "12345678");
        assertEquals("Enter Correct OTP", o.etOtp.getError().toString());
        // The latest dialog is still the channel dialog, which has no message view, so no request
        // was sent.
        assertNull(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
        // Seven digits pass the screen's check and reach the server, which rejects the code.
        submit(o, "1234567");
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Invalid OTP", alertText());
        assertFalse(o.isFinishing());
        assertFalse(server.accounts.byName("pending").verified);
    }

    @Test
    public void emailCodeCanBeResentWhenTheCountdownEnds() throws Exception {
        OtpActivity o = codeScreen(R.id.type_email);
        assertEquals("Email Verification", o.verify_text.getText().toString());
        // The countdown starts at 1:59, so 121 idle seconds run it past zero.
        assertEquals("You can resend OTP after 1:59 Minutes", o.tvResendTimer.getText().toString());
        assertEquals(View.GONE, o.btnResend.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(View.GONE, o.tvResendTimer.getVisibility());
        assertEquals(View.VISIBLE, o.btnResend.getVisibility());

        String refid = server.accounts.byName("pending").refid;
        String first = AuthEndpoints.lastCode(refid);
        o.btnResend.performClick();
        // The resend hides the button again and restarts the countdown.
        waitFor("the new code", () -> o.btnResend.getVisibility() == View.GONE);
        assertEquals("A new verification code has been sent", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, o.tvResendTimer.getVisibility());
        // Only the newest code is submitted.
        submit(o, AuthEndpoints.lastCode(refid));
        waitFor("the server's answer", () -> server.accounts.byName("pending").verified);
    }

    @Test
    public void serverErrorsLeaveTheCodeScreenUsable() throws Exception {
        OtpActivity o = codeScreen(R.id.type_sms);
        // With both routes broken each request fails, yet the loading bar must clear and the
        // screen must stay open.
        breakRoute("verifyotp");
        breakRoute("resendotp");
        submit(o, "1234567");
        waitFor("the failed check", () -> o.loading_bar.getVisibility() == View.GONE);
        // Runs the resend countdown out so the resend button can be tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        o.btnResend.performClick();
        waitFor("the failed resend", () -> o.loading_bar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, o.btnResend.getVisibility());
        assertFalse(o.isFinishing());
    }
}
