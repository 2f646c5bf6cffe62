/*
 * Tests the ProfileScreen fragment shown by Main2Activity when started with Name "profile".
 * openProfile signs in and waits until the profile fields and the states spinner are filled from
 * the stub server, and each test works from there. The tests cover showing stored values, an
 * update saved on the stub account, field checks and a server refusal, a picture picked through
 * the content resolver and uploaded, and the ChangeNumber screen with its return to the profile.
 */
package com.talvatec.ngr.left_sliding_items;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.stub.Accounts.Account;
import com.talvatec.ngr.user_verification.ChangeNumber;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileScreenTest extends AppTest {

    /**
     * Runs 100 ms of main-looper time so posted layout and spinner work completes.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Both conditions are waited for, since the first name and the states list arrive from
     * separate server answers.
     */
    private ProfileScreen openProfile() throws InterruptedException {
        signIn("demo");
        Main2Activity a = start(Main2Activity.class, new Intent().putExtra("Name", "profile"));
        settle();
        ProfileScreen p = (ProfileScreen) a.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the profile", () -> "Demo".equals(p.etFirstName.getText().toString()) && p.spnStates.getAdapter() != null);
        // A final settle lets the spinner selections posted after loading take effect.
        settle();
        return p;
    }

    private void submitAndWait(ProfileScreen p, String toast) throws InterruptedException {
        // Resetting first keeps an earlier toast with the same text from satisfying the wait.
        ShadowToast.reset();
        p.btnSubmit.performClick();
        waitFor("\"" + toast + "\"", () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheStoredProfile() throws Exception {
        ProfileScreen p = openProfile();
        assertEquals("Member", p.etLastName.getText().toString());
        assertEquals("09876543210", p.etMobile.getText().toString());
        assertEquals("1 Main Street", p.etAddress.getText().toString());
        assertEquals("Springfield", p.etCity.getText().toString());
        assertEquals("United States", p.etCountry.getText().toString());
        assertEquals("12345", p.etPincode.getText().toString());
        assertEquals("12-MAY-1990", p.dob.getText().toString());
        // The stub offers six states, with Ohio selected for the demo member.
        assertEquals(6, p.spnStates.getAdapter().getCount());
        assertEquals("Ohio", p.spnStates.getSelectedItem());
        assertEquals("Male", p.gender.getSelectedItem());
    }

    @Test
    public void updateIsStoredForThePurchaseSheet() throws Exception {
        ProfileScreen p = openProfile();
        p.etCity.setText("Shelbyville");
        p.etProfession.setText("Teacher");
        // States index 4 is stored as "Texas", and gender index 1 is sent as "2".
        p.spnStates.setSelection(4);
        p.gender.setSelection(1);
        settle();
        submitAndWait(p, "Profile updated successfully");
        Account demo = server.accounts.byName("demo");
        assertEquals("Shelbyville", demo.city);
        assertEquals("Teacher", demo.profession);
        assertEquals("Texas", demo.state);
        assertEquals("2", demo.gender);
        // The birth month is sent as "MAY", matching the shown date 12-MAY-1990, and untouched
        // fields such as mobile and address are sent unchanged.
        assertEquals("MAY", demo.birthmonth);
        assertEquals("09876543210", demo.mobile);
        assertEquals("1 Main Street", demo.address);
    }

    @Test
    public void updateChecksItsFieldsAndShowsServerRefusals() throws Exception {
        ProfileScreen p = openProfile();
        // Each row holds a field, a bad value and the error expected on it; "0987654321" has ten
        // digits where eleven are required.
        Object[][] checks = {{p.etFirstName, "", "Enter First name"}, {p.etMobile, "0987654321", "Invalid Mobile number,Please Enter 11 digits"},
                {p.etCity, "", "Enter City"}, {p.etPincode, "", "Enter Pin code"}};
        for (Object[] c : checks) {
            EditText field = (EditText) c[0];
            String before = field.getText().toString();
            field.setText((String) c[1]);
            p.btnSubmit.performClick();
            assertEquals(c[2], String.valueOf(field.getError()));
            // Restoring each field keeps the next row's submit from stopping at an earlier field.
            field.setText(before);
        }
        settle();
        // The stub city is still Springfield, so no refused submit reached the server.
        assertEquals("Springfield", server.accounts.byName("demo").city);
        // An unknown referrer passes the local checks and is refused by the server, whose message
        // is shown in an alert dialog.
        p.etReferrerid.setText("nobody@example.com");
        p.btnSubmit.performClick();
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Referrer not found", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void newPictureIsUploadedAndTheHeaderFollows() throws Exception {
        ProfileScreen p = openProfile();
        Main2Activity a = (Main2Activity) p.getActivity();
        p.profile_pic.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Intent get = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        Uri image = Uri.parse("content://com.example.gallery/images/42");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        // The content resolver serves these eight bytes for the picked URI, and the stub must
        // receive them unchanged.
        shadowOf(a.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(bytes));
        // Returning RESULT_OK with the URI as data is what starts the read and upload.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        Account demo = server.accounts.byName("demo");
        waitFor("the upload", () -> "Profile picture updated".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(bytes, demo.imageBytes);
        // After the upload, the static Main2Activity.prof_pic equals the image value stored on the
        // stub account.
        assertEquals(demo.image, Main2Activity.prof_pic);
    }

    @Test
    public void changeNumberChecksElevenDigitsAndReturnsToTheProfile() throws Exception {
        ProfileScreen p = openProfile();
        p.ph_text.performClick();
        // Tapping the phone text records an intent for ChangeNumber, and the test starts that
        // activity by hand.
        Intent open = nextStarted();
        assertEquals(ChangeNumber.class.getName(), open.getComponent().getClassName());
        ChangeNumber c = start(ChangeNumber.class, open);
        EditText number = c.findViewById(R.id.mobileno), message = c.findViewById(R.id.etDeviceid);
        Button submit = c.findViewById(R.id.btnSubmit);
        submit.performClick();
        // The message is checked before the number, so an empty form reports only the message.
        assertEquals("Enter Message", String.valueOf(message.getError()));
        message.setText("I have a new SIM");
        number.setText("0912345678");
        submit.performClick();
        assertEquals("Invalid Mobile number,Please Enter 11 digits", String.valueOf(number.getError()));
        number.setText("09123456789");
        submit.performClick();
        // The one-element array lets the lambda hand the started intent back.
        Intent[] back = new Intent[1];
        waitFor("the way back", () -> (back[0] = nextStarted()) != null);
        assertEquals(Main2Activity.class.getName(), back[0].getComponent().getClassName());
        assertEquals("profile", back[0].getStringExtra("Name"));
        // The last stub request records the kind "number", the demo member's id 1001, the new
        // number and the message.
        Map<String, String> request = server.accounts.requests.get(server.accounts.requests.size() - 1);
        assertEquals("number", request.get("kind"));
        assertEquals("1001", request.get("member"));
        assertEquals("09123456789", request.get("newnumber"));
        assertEquals("I have a new SIM", request.get("message"));
        // Starting Main2Activity from the returned intent, whose Name is "profile", shows
        // ProfileScreen again.
        Main2Activity a = start(Main2Activity.class, back[0]);
        settle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileScreen);
    }
}
