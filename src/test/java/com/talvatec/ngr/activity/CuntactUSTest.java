/*
 * Tests the contact form as opened from the sign-in screen, before any sign-in. A valid message
 * reaches the server as a "contact" request and closes the form behind a thank-you dialog. A
 * failing route leaves the form and its text in place. Invalid input is refused field by field
 * without any request. fromLogin taps the login screen's contact link and starts the intent that
 * tap launched, so each test reaches the screen the way a visitor does.
 */
package com.talvatec.ngr.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.user_verification.LoginScreen;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CuntactUSTest extends AppTest {

    private CuntactUS fromLogin() {
        LoginScreen login = start(LoginScreen.class, new Intent());
        login.findViewById(R.id.contact_us).performClick();
        // nextStarted gives the intent LoginScreen just fired, so the form runs with whatever
        // extras the link put on it.
        return start(CuntactUS.class, nextStarted());
    }

    private static void fill(CuntactUS c, String name, String email, String subject, String message) {
        c.etName.setText(name);
        c.etEmail.setText(email);
        c.etSubject.setText(subject);
        c.etMessage.setText(message);
    }

    @Test
    public void visitorSendsAMessageBeforeSigningIn() throws Exception {
        CuntactUS c = fromLogin();
        fill(c, "Sam Visitor", "sam@example.com", "Joining", "How do I earn points?");
        c.btnSubmit.performClick();
        // The dialog appears only once the server's answer is handled, so it is waited for rather
        // than asserted at once.
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Thank you, your request has been received. We will contact you soon.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(c.isFinishing());
        // The server records each request as a map under its own keys, such as emailid. Index 0 is
        // this message because no other request was made.
        Map<String, String> request = server.accounts.requests.get(0);
        assertEquals("contact", request.get("kind"));
        assertEquals("sam@example.com", request.get("emailid"));
        assertEquals("Joining", request.get("subject"));
        assertEquals("How do I earn points?", request.get("message"));
    }

    @Test
    public void aServerErrorKeepsTheForm() throws Exception {
        CuntactUS c = fromLogin();
        // Breaking contactus makes the submit fail; the hidden spinner marks that the failure was
        // handled, after which the form must still be open with its message.
        breakRoute("contactus");
        fill(c, "Sam Visitor", "sam@example.com", "Joining", "How do I earn points?");
        c.btnSubmit.performClick();
        waitFor("the server's answer", () -> c.loading.getVisibility() == View.GONE);
        assertFalse(c.isFinishing());
        assertEquals("How do I earn points?", c.etMessage.getText().toString());
    }

    @Test
    public void fieldsAndEmailAreChecked() {
        CuntactUS c = fromLogin();
        // Checks run in a fixed order: name, email present, message, subject, then email format.
        // "sam@example" passes the presence check and is refused as invalid only once every other
        // field is filled.
        c.btnSubmit.performClick();
        assertEquals("Enter UserName", c.etName.getError().toString());
        fill(c, "Sam", "", "", "");
        c.btnSubmit.performClick();
        assertEquals("Enter Email", c.etEmail.getError().toString());
        fill(c, "Sam", "sam@example", "", "");
        c.btnSubmit.performClick();
        assertEquals("Enter Message", c.etMessage.getError().toString());
        fill(c, "Sam", "sam@example", "", "Hello");
        c.btnSubmit.performClick();
        assertEquals("Enter Subject", c.etSubject.getError().toString());
        fill(c, "Sam", "sam@example", "Hi", "Hello");
        c.btnSubmit.performClick();
        assertEquals("Enter Valid Email ID", c.etEmail.getError().toString());
        // No dialog and an empty request list show that none of the five refusals reached the
        // server.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(server.accounts.requests.isEmpty());
    }
}
