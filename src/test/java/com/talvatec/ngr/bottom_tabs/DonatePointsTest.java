/*
 * Tests the Donate Points tab for the demo member, opened through DashboardTest's open() helper
 * against the stub server. openDonate waits until the charity spinner has three entries and the
 * points-multiple label is filled from the server's settings. The tests cover a successful
 * donation, the validation order of points, charity, multiple and range, and what happens when the
 * donate or settings route fails.
 */
package com.talvatec.ngr.bottom_tabs;

import static org.junit.Assert.*;

import com.talvatec.ngr.activity.DonatePointsHistory;
import com.talvatec.ngr.left_sliding_items.DashboardTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DonatePointsTest extends DashboardTest {

    private DonatePoints openDonate() throws Exception {
        DonatePoints f = open("demo", "Donate Points", DonatePoints.class);
        // Both the charity list and the multiple come from separate calls, so the form is only
        // used once both have arrived.
        waitFor("the charities and the multiple", () -> f.charity.getCount() == 3
                && f.point_mul_of.getText().toString().equals("Points* (points should be in multiples of 50)"));
        return f;
    }

    @Test
    public void donatesPointsToTheChosenCharity() throws Exception {
        DonatePoints f = openDonate();
        assertEquals("Children's Books Trust", f.charity.getItemAtPosition(1));
        f.charity.setSelection(1);
        f.etPoints.setText("100");
        // 100 points are shown as USD 2 before submitting.
        assertEquals("You will be paid USD 2 for your 100 Points", f.total_amount.getText().toString());
        f.btnSubmit.performClick();
        waitFor("the thanks", () -> alert() != null);
        assertEquals("Thank you for donating 100 points to Children's Books Trust", alert());
        assertEquals("", f.etPoints.getText().toString());
        // The donation takes 100 of demo's 1500 points and records the chosen charity's name on
        // the account.
        assertEquals(1400, server.accounts.byName("demo").points);
        assertEquals("Children's Books Trust", server.accounts.byName("demo").donations.get(0).get("charityname"));
        f.view_redeem_points.performClick();
        assertEquals(DonatePointsHistory.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void asksForPointsACharityAndAMultiple() throws Exception {
        DonatePoints f = openDonate();
        f.btnSubmit.performClick();
        assertEquals("Enter Points", f.etPoints.getError().toString());
        f.etPoints.setText("100");
        f.btnSubmit.performClick();
        // Before any charity is selected, valid points still stop at the charity check with a
        // toast.
        assertEquals("Select Charity", ShadowToast.getTextOfLatestToast());
        f.charity.setSelection(0);
        f.etPoints.setText("120");
        f.btnSubmit.performClick();
        assertEquals("Please enter your points in multiples of 50", alert());
        // A number this large is rejected as invalid rather than checked as a multiple, and no
        // points are spent.
        f.etPoints.setText("99999999999");
        f.btnSubmit.performClick();
        assertEquals("Please enter a valid number of points", alert());
        assertEquals(1500, server.accounts.byName("demo").points);
    }

    @Test
    public void bearsHttpErrorsAndAnUnknownMultiple() throws Exception {
        DonatePoints f = openDonate();
        f.charity.setSelection(1);
        // The donation call fails over HTTP, so no thanks alert may appear.
        breakRoute("donatepoints");
        f.etPoints.setText("100");
        f.btnSubmit.performClick();
        waitFor("the error", () -> true);
        assertNull(alert());
        // Without the settings the form cannot check the multiple, so submitting reports that the
        // settings are not loaded and spends nothing.
        breakRoute("getmlzsettings");
        DonatePoints g = open("demo", "Donate Points", DonatePoints.class);
        waitFor("the charities", () -> g.charity.getCount() == 3);
        g.charity.setSelection(1);
        g.etPoints.setText("100");
        g.btnSubmit.performClick();
        assertEquals("The points settings are not loaded, please try again later", alert());
        assertEquals(1500, server.accounts.byName("demo").points);
    }
}
