/*
 * Drives the ChangePassword fragment opened from the dashboard drawer. A valid change shows a
 * success alert and returns to WinnableProducts, after which a manual login with the new password
 * reaches Main2Activity. The second test walks the client-side checks one field at a time, then a
 * wrong old password refused by the server, then a session logged out on the stub server, which
 * sends the app to LoginScreen and blanks the saved token.
 */
package com.talvatec.ngr.left_sliding_items;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;
import com.talvatec.ngr.R;
import com.talvatec.ngr.bottom_tabs.WinnableProducts;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;
import org.junit.Test;

public class ChangePasswordTest extends DashboardTest {

    /**
     * Writes all three fields and clicks submit, so each call sets every field afresh and the
     * first failing check decides which field gets the error.
     */
    private static void change(ChangePassword f, String old, String now, String confirm) {
        f.etOldPassword.setText(old);
        f.etNewPassword.setText(now);
        f.etConfirmPassword.setText(confirm);
        f.btnSubmit.performClick();
    }

    @Test
    public void theNewPasswordSignsIn() throws Exception {
        ChangePassword f = open("demo", "CHANGE PASSWORD", ChangePassword.class);
        change(f, "demo123", "fresh456", "fresh456");
        waitFor("the answer", () -> "Password changed successfully".equals(alert()));
        // After the success alert, a short idle is enough for the dashboard to show
        // WinnableProducts again.
        idle(10);
        shown(WinnableProducts.class);

        // The saved token is blanked before LoginScreen starts, so reaching Main2Activity depends
        // on the typed name and new password.
        MyFunctions.setSharedPrefs(app, "Token", "");
        LoginScreen login = start(LoginScreen.class, new Intent());
        ((EditText) login.findViewById(R.id.etUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.etPassword)).setText("fresh456");
        login.findViewById(R.id.btnSubmit).performClick();
        waitForStart(Main2Activity.class);
    }

    @Test
    public void checksTheFieldsTheOldPasswordAndTheSession() throws Exception {
        ChangePassword f = open("demo", "CHANGE PASSWORD", ChangePassword.class);
        change(f, "", "", "");
        assertEquals("Old Password cannot be empty", f.etOldPassword.getError().toString());
        change(f, "demo123", "", "");
        assertEquals("New Password cannot be empty", f.etNewPassword.getError().toString());
        change(f, "demo123", "fresh456", "");
        assertEquals("Confirm Password cannot be empty", f.etConfirmPassword.getError().toString());
        // A new password equal to the old one is refused even though the confirmation matches it.
        change(f, "demo123", "demo123", "demo123");
        assertEquals("New password same as old password, try another", f.etNewPassword.getError().toString());
        change(f, "demo123", "fresh456", "fresh457");
        assertEquals("Password not matched", f.etConfirmPassword.getError().toString());
        // None of the checks above reached the server, so no alert dialog is showing.
        assertNull(alert());
        change(f, "wrong1", "fresh456", "fresh456");
        waitFor("the refusal", () -> "Old password is incorrect".equals(alert()));
        // After the refusal, the stub account still holds the old password.
        assertEquals("demo123", server.accounts.byName("demo").password);
        shown(ChangePassword.class);
        // Logging the token out on the stub server makes the next valid submit fail as a lost
        // session.
        server.accounts.logout(token);
        change(f, "demo123", "fresh456", "fresh456");
        waitForStart(LoginScreen.class);
        // The default "x" would be returned if the key were gone, so "" shows the token was
        // overwritten with an empty string.
        assertEquals("", MyFunctions.getSharedPrefs(app, "Token", "x"));
    }
}
