/*
 * Tests the registration screen, reached from the login screen's register link, against AppTest's
 * test server. A full sign-up fills the form, picks a birth month, a place and a known referrer,
 * and expects the account stored with those values and the code screen opened for the e-mail
 * channel. The other tests follow the terms and privacy links into TermsDialog, the referrer
 * lookup's refusals and failure, and the order of the form's checks before the server refuses a
 * taken e-mail. MobileVerificationTest also uses the static pickFirst.
 */
package com.talvatec.ngr.user_verification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.OtpActivity;
import com.talvatec.ngr.dialog.TermsDialog;
import com.talvatec.ngr.stub.Accounts.Account;
import com.talvatec.ngr.stub.AuthEndpoints;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class RegisterScreenTest extends AppTest {

    /** Taps the first suggestion in the field's drop-down, as a user picks a place. */
    static void pickFirst(AutoCompleteTextView field) {
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // mPopup is AutoCompleteTextView's private ListPopupWindow, read by reflection; showing
        // the drop-down and idling the main looper first leaves its list ready for the click on
        // row 0.
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        popup.performItemClick(0);
    }

    private RegisterScreen fromLogin() {
        LoginScreen login = start(LoginScreen.class, new Intent());
        login.tvRegister.performClick();
        // The intent is taken without waiting, so the register link must start the screen during
        // the click.
        return start(RegisterScreen.class, nextStarted());
    }

    private static String alertText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The mobile number is fixed; the last three arguments vary, so a test can pass an empty
     * repeat to reach that field's check.
     */
    private static void fill(RegisterScreen r, String email, String password, String repeat) {
        r.etFirstName.setText("Rita");
        r.etLastName.setText("Reyes");
        r.etEmail.setText(email);
        r.mobile.setText("08011112222");
        r.etPassword.setText(password);
        r.etRePassword.setText(repeat);
    }

    private static void pickBirthMonth(RegisterScreen r) {
        r.dob.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Only the year and month of this date are kept: the field shows them as year/Month, and
        // the account stores the month name in capitals and the year.
        picker.updateDate(1990, Calendar.MAY, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickPlace(RegisterScreen r) throws InterruptedException {
        r.autocompleteView.setText("Springfield");
        waitFor("place suggestions", () -> r.autocompleteView.getAdapter().getCount() == 2);
        pickFirst(r.autocompleteView);
        assertEquals("geocoded off the main thread", "", r.lat);
        waitFor("the place's coordinates", () -> !r.lat.isEmpty());
    }

    /** Opens the referrer dialog from its check box and submits the e-mail. */
    private static AlertDialog checkReferrer(RegisterScreen r, String email) {
        // Clicking an already checked box would uncheck it, so the box is clicked only when
        // unchecked; a later call then reuses the dialog still on screen.
        if (!r.referredIdcheckBox.isChecked()) r.referredIdcheckBox.performClick();
        ((EditText) r.alertDialog.findViewById(R.id.etEmail)).setText(email);
        r.alertDialog.findViewById(R.id.btnSubmitt).performClick();
        return r.alertDialog;
    }

    @Test
    public void newMemberRegistersAndGetsAnEmailCode() throws Exception {
        RegisterScreen r = fromLogin();
        fill(r, "rita@example.com", "rita123", "rita123");
        r.radioF.performClick();
        pickBirthMonth(r);
        assertEquals("1990/May", r.dob.getText().toString());
        pickPlace(r);
        AlertDialog referrer = checkReferrer(r, "demo@example.com");
        waitFor("the referrer", () -> !referrer.isShowing());
        assertEquals("Referrer_name : Demo Member", r.refText.getText().toString());
        r.chkTermsConditions.performClick();
        r.btnSubmit.performClick();

        // Registration first asks for a code channel; e-mail gives type "2" and act "signup",
        // where SMS after login in LoginScreenTest gives "1" and "login".
        waitFor("the channel dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.type_email) != null);
        Dialog channels = ShadowDialog.getLatestDialog();
        ((RadioButton) channels.findViewById(R.id.type_email)).setChecked(true);
        channels.findViewById(R.id.submit).performClick();
        Intent[] otp = new Intent[1];
        waitFor("the code screen", () -> (otp[0] = nextStarted()) != null);
        assertEquals(OtpActivity.class.getName(), otp[0].getComponent().getClassName());
        assertEquals("2", otp[0].getStringExtra("type"));
        assertEquals("signup", otp[0].getStringExtra("act"));
        assertTrue(r.isFinishing());

        Account a = server.accounts.byName("rita@example.com");
        assertEquals("Rita Reyes", a.name());
        // The account is keyed by its e-mail, and gender "2" comes from the radioF button.
        assertEquals("2", a.gender);
        assertEquals("MAY", a.birthmonth);
        assertEquals("1990", a.birthyear);
        assertEquals("Springfield, Ohio, USA", a.geolocation);
        assertEquals("39.92", a.latitude);
        assertEquals("demo@example.com", a.referrer);
        assertEquals(a.refid, otp[0].getStringExtra("refid"));
        assertNotNull(AuthEndpoints.lastCode(a.refid));
    }

    @Test
    public void termsAndPrivacyFromTheServerOpenInTermsDialog() throws Exception {
        RegisterScreen r = fromLogin();
        Spanned agreement = (Spanned) r.chkTermsConditions.getText();
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        // The agreement carries one ClickableSpan per link; the first must cover exactly "Terms of
        // Service", and the second opens the privacy policy.
        assertEquals("Terms of Service", agreement.subSequence(agreement.getSpanStart(links[0]), agreement.getSpanEnd(links[0])).toString());
        // The texts come from the server, so the links are used only once r.terms is filled.
        waitFor("the terms", () -> !r.terms.isEmpty());
        links[0].onClick(r.chkTermsConditions);
        assertTrue(termsShown("Terms of Service").startsWith("By using this app you agree to earn and spend points"));
        links[1].onClick(r.chkTermsConditions);
        assertTrue(termsShown("Privacy Policy").startsWith("We keep your name, contact details and activity"));
    }

    /** The body of the TermsDialog on screen, after checking its title. */
    private static String termsShown(String title) {
        TermsDialog d = (TermsDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(title, ((TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        ViewGroup custom = d.findViewById(android.support.v7.appcompat.R.id.custom);
        // The body sits in the AlertDialog's custom frame, as the first child of the ScrollView
        // that is that frame's first child.
        return ((TextView) ((ScrollView) custom.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void referrerMustBeAKnownEmail() throws Exception {
        RegisterScreen r = fromLogin();
        AlertDialog referrer = checkReferrer(r, "demo");
        // A value that is not an e-mail gets a field error on the device.
        assertEquals("Enter valid Emailid", ((EditText) referrer.findViewById(R.id.etEmail)).getError().toString());
        checkReferrer(r, "nobody@example.com");
        // An unknown e-mail brings up an alert over the referrer dialog, which stays open for
        // another try.
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog() != referrer);
        assertEquals("Referrer not found", alertText());
        assertTrue(referrer.isShowing());
        referrer.findViewById(R.id.cancel).performClick();
        assertFalse(referrer.isShowing());
        assertFalse(r.referredIdcheckBox.isChecked());
        assertEquals("", r.etRefererId.getText().toString());
        // With the checkreferrer route broken the lookup fails; the dialog must stay open and no
        // referrer be filled in.
        breakRoute("checkreferrer");
        checkReferrer(r, "demo@example.com");
        waitFor("the failed lookup", () -> true);
        assertTrue(referrer.isShowing());
        assertEquals("", r.etRefererId.getText().toString());
    }

    @Test
    public void fieldsAreCheckedInOrderAndTheServerRefusesATakenEmail() throws Exception {
        RegisterScreen r = fromLogin();
        // The checks stop at the first failure and run in this order: first name, repeated
        // password, place, terms, and only then whether the passwords match.
        r.btnSubmit.performClick();
        assertEquals("Enter First Name", r.etFirstName.getError().toString());
        fill(r, "demo@example.com", "rita123", "");
        r.btnSubmit.performClick();
        assertEquals("Enter Password", r.etRePassword.getError().toString());
        // The mismatch is set here but reported last, after the place and terms checks pass.
        r.etRePassword.setText("rita124");
        r.btnSubmit.performClick();
        assertEquals("Select Location", r.autocompleteView.getError().toString());
        pickPlace(r);
        r.btnSubmit.performClick();
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());
        r.chkTermsConditions.performClick();
        r.btnSubmit.performClick();
        assertEquals("Password not matched", r.etRePassword.getError().toString());
        // The count taken here shows that the refused e-mail adds no account.
        int members = server.accounts.all().size();

        // The birth date is optional: none is picked here.
        r.etRePassword.setText("rita123");
        r.btnSubmit.performClick();
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("This email id is already registered", alertText());
        assertEquals(members, server.accounts.all().size());
        assertFalse(r.isFinishing());
        r.etEmail.setText("rita@example.com");
        r.btnSubmit.performClick();
        // The new e-mail gets past the server to the channel dialog, and its account has an empty
        // birth year.
        waitFor("the channel dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.type_email) != null);
        assertEquals("", server.accounts.byName("rita@example.com").birthyear);
    }
}
