/*
 * Tests the screen that asks a member with no mobile number for one and for a place, reached by
 * logging in as the seeded "nomobile" account. A valid number and a picked place are stored on the
 * account and lead to the code screen with a code issued. The second test checks the order in
 * which missing or bad input is refused.
 */
package com.talvatec.ngr.user_verification;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.OtpActivity;
import com.talvatec.ngr.stub.Accounts.Account;
import com.talvatec.ngr.stub.AuthEndpoints;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MobileVerificationTest extends AppTest {

    private Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /**
     * Login must route this account here and hand over the account's refid.
     */
    private MobileVerification fromLogin() throws InterruptedException {
        LoginScreen login = start(LoginScreen.class, new Intent());
        login.etUserName.setText("nomobile");
        login.etPassword.setText("nomobile123");
        login.btnSubmit.performClick();
        Intent next = started();
        assertEquals(MobileVerification.class.getName(), next.getComponent().getClassName());
        assertEquals(server.accounts.byName("nomobile").refid, next.getStringExtra("refid"));
        return start(MobileVerification.class, next);
    }

    private void pickPlace(MobileVerification m) throws InterruptedException {
        m.autocompleteView.setText("Springfield");
        // The test waits until the adapter holds the two suggestions the test server gives for
        // this text.
        waitFor("place suggestions", () -> m.autocompleteView.getAdapter().getCount() == 2);
        RegisterScreenTest.pickFirst(m.autocompleteView);
        // Right after the pick, lat is still empty because the coordinates are looked up off the
        // main thread; the wait below then sees them filled in.
        assertEquals("geocoded off the main thread", "", m.lat);
        waitFor("the place's coordinates", () -> !m.lat.isEmpty());
    }

    @Test
    public void memberWithoutMobileGivesANumberAndGetsAnSmsCode() throws Exception {
        MobileVerification m = fromLogin();
        m.mob_no.setText("08012345678");
        pickPlace(m);
        assertEquals("Springfield, Ohio, USA", m.autocompleteView.getText().toString());
        m.btnSubmit.performClick();
        Intent otp = started();
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        assertTrue(m.isFinishing());
        Account a = server.accounts.byName("nomobile");
        assertEquals("08012345678", a.mobile);
        assertEquals("Springfield, Ohio, USA", a.geolocation);
        assertEquals("39.92", a.latitude);
        assertEquals("-83.81", a.longitude);
        assertNotNull(AuthEndpoints.lastCode(a.refid));
        OtpActivity o = start(OtpActivity.class, otp);
        assertFalse(o.isFinishing());
        // The code screen starts its resend countdown at once; only the leading minute digit is
        // checked, since the seconds depend on timing.
        assertTrue(((TextView) o.findViewById(R.id.time_bending)).getText().toString().startsWith("You can resend OTP after 1:"));
    }

    @Test
    public void numberAndLocationAreChecked() throws Exception {
        MobileVerification m = fromLogin();
        m.btnSubmit.performClick();
        assertEquals("Enter Mobile Number", m.mob_no.getError().toString());
        m.mob_no.setText("0801234567");
        m.btnSubmit.performClick();
        // An empty field gets a field error, but a ten-digit number is refused by toast; the
        // eleven-digit number below passes that check.
        assertEquals("Invalid Mobile Number", ShadowToast.getTextOfLatestToast());
        m.mob_no.setText("08012345678");
        m.btnSubmit.performClick();
        assertEquals("Select Location", ShadowToast.getTextOfLatestToast());
        // With no place chosen, nothing is stored, so the account's mobile stays empty.
        assertEquals("", server.accounts.byName("nomobile").mobile);
    }
}
