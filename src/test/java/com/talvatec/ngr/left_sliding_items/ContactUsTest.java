/*
 * Tests the ContactUs fragment: a complete form is sent to the stub server, thanked in an alert
 * and followed by a return to WinnableProducts, while incomplete forms or a malformed email get
 * field errors and send nothing.
 */
package com.talvatec.ngr.left_sliding_items;

import static org.junit.Assert.*;

import com.talvatec.ngr.R;
import com.talvatec.ngr.bottom_tabs.WinnableProducts;
import java.util.Map;
import org.junit.Test;

public class ContactUsTest extends DashboardTest {

    /**
     * Sets all four fields and submits in one step, so each call replaces the previous input.
     */
    private static void fill(ContactUs f, String name, String email, String subject, String message) {
        f.etName.setText(name);
        f.etEmail.setText(email);
        f.etSubject.setText(subject);
        f.etMessage.setText(message);
        f.btnSubmit.performClick();
    }

    @Test
    public void sendsTheMessageAndCloses() throws Exception {
        ContactUs f = open("demo", "CONTACT US", ContactUs.class);
        fill(f, "Demo Member", "demo@example.com", "Payout", "When is my gift card sent?");
        waitFor("the thanks", () -> alert() != null);
        assertEquals("Thank you, your request has been received. We will contact you soon.", alert());
        // The first request the stub recorded carries the email, subject and message under the
        // keys emailid, subject and message.
        Map<String, String> sent = server.accounts.requests.get(0);
        assertEquals("demo@example.com", sent.get("emailid"));
        assertEquals("Payout", sent.get("subject"));
        assertEquals("When is my gift card sent?", sent.get("message"));
        idle(10);
        shown(WinnableProducts.class);
    }

    @Test
    public void checksEveryFieldAndTheEmail() throws Exception {
        // Opens Contact Us by clicking the txtData view inside layoutDrawers directly, not through
        // the drawer list used by open().
        dashboard("demo").findViewById(R.id.layoutDrawers).findViewById(R.id.txtData).performClick();
        idle(10);
        ContactUs f = shown(ContactUs.class);
        fill(f, "", "", "", "");
        assertEquals("Enter UserName", f.etName.getError().toString());
        fill(f, "Demo", "", "", "");
        assertEquals("Enter Email", f.etEmail.getError().toString());
        // Checks run in the order name, email, message, subject, and the email's format only after
        // those: "demo@example" is accepted as non-empty here and refused only at the last step.
        fill(f, "Demo", "demo@example", "", "");
        assertEquals("Enter Message", f.etMessage.getError().toString());
        fill(f, "Demo", "demo@example", "", "Hello");
        assertEquals("Enter Subject", f.etSubject.getError().toString());
        fill(f, "Demo", "demo@example", "Hi", "Hello");
        assertEquals("Enter Valid Email ID", f.etEmail.getError().toString());
        idle(100);
        // An idle of 100 ms with no recorded request shows that no refusal reached the server.
        assertTrue(server.accounts.requests.isEmpty());
    }
}
