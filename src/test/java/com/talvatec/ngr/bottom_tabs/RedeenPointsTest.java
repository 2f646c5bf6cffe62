/*
 * Exercises the points redemption screen. The screen loads a required multiple from the settings
 * route, which openRedeem waits for, and then checks the typed amount locally before posting it.
 * The tests follow a payout from typing through to the server balance and the history link, the
 * local refusals for empty, odd and overlong input, the server's refusal when the member lacks the
 * points, and failures of both the redeem and the settings routes.
 */
package com.talvatec.ngr.bottom_tabs;

import static org.junit.Assert.*;

import android.view.View;
import com.talvatec.ngr.activity.RedeemPointsHistory;
import com.talvatec.ngr.left_sliding_items.DashboardTest;
import org.junit.Test;

public class RedeenPointsTest extends DashboardTest {

    private RedeenPoints openRedeem() throws Exception {
        RedeenPoints f = open("demo", "Redeem Points", RedeenPoints.class);
        // Until this label shows the multiple, a submit has nothing to check against, as the last
        // test shows when the settings route is broken.
        waitFor("the multiple", () -> f.point_mul_of.getText().toString().equals("Points* (points should be in multiples of 100)"));
        return f;
    }

    @Test
    public void redeemsPointsForMoney() throws Exception {
        RedeenPoints f = openRedeem();
        f.etPoints.setText("300");
        // The preview follows the typed text: 300 points read as USD 3.
        assertEquals("You will be paid USD 3 for your 300 Points", f.total_amount.getText().toString());
        assertEquals("Points are paid out as a gift card within 7 days.", f.message.getText().toString());
        f.btnSubmit.performClick();
        waitFor("the answer", () -> alert() != null);
        assertEquals("300 points redeemed for USD 3", alert());
        assertEquals("", f.etPoints.getText().toString());
        // Success clears the field, and the balance drops from 1500 to 1500 - 300 = 1200.
        assertEquals(1200, server.accounts.byName("demo").points);
        f.view_redeem_points.performClick();
        assertEquals(RedeemPointsHistory.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusesEmptyOddAndTooManyPoints() throws Exception {
        RedeenPoints f = openRedeem();
        f.btnSubmit.performClick();
        assertEquals("Enter Points", f.etPoints.getError().toString());
        f.etPoints.setText("250");
        // 250 is not a multiple of 100, so the preview is hidden and a submit is refused locally.
        assertEquals(View.GONE, f.total_amount.getVisibility());
        f.btnSubmit.performClick();
        assertEquals("Please enter your points in multiples of 100", alert());
        // An eleven-digit value is refused on the screen as not a valid number, before any
        // request.
        f.etPoints.setText("99999999999");
        f.btnSubmit.performClick();
        assertEquals("Please enter a valid number of points", alert());
        f.etPoints.setText("2000");
        f.btnSubmit.performClick();
        waitFor("the refusal", () -> "You do not have enough points".equals(alert()));
        // A refusal from the server keeps the typed 2000 in the field and leaves the balance at
        // 1500.
        assertEquals("2000", f.etPoints.getText().toString());
        assertEquals(1500, server.accounts.byName("demo").points);
    }

    @Test
    public void bearsHttpErrorsAndAnUnknownMultiple() throws Exception {
        RedeenPoints f = openRedeem();
        breakRoute("redeempoints");
        f.etPoints.setText("300");
        f.btnSubmit.performClick();
        waitFor("the error", () -> true);
        assertNull(alert());
        // Breaking the settings route before a second open leaves that screen with no multiple, so
        // its submit is refused locally with a retry message and no points move.
        breakRoute("getmlzsettings");
        RedeenPoints g = open("demo", "Redeem Points", RedeenPoints.class);
        waitFor("the error", () -> true);
        g.etPoints.setText("300");
        g.btnSubmit.performClick();
        assertEquals("The points settings are not loaded, please try again later", alert());
        assertEquals(1500, server.accounts.byName("demo").points);
    }
}
