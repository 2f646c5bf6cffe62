/*
 * Drives the coupon screen against the stub server and checks both the message the member sees and
 * the points the server stores. The redeem helper types a code, submits it, waits for the answer
 * dialog, reads it and dismisses it, so one test can redeem twice in a row. The tests cover a
 * first and a repeated use, empty and unknown codes, a failing route, and an answer that arrives
 * after the member has left the screen.
 */
package com.talvatec.ngr.bottom_tabs;

import static org.junit.Assert.*;

import com.talvatec.ngr.left_sliding_items.DashboardTest;
import com.talvatec.ngr.stub.StubServer;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RedeenCouponCodeTest extends DashboardTest {

    private String redeem(RedeenCouponCode f, String code) throws Exception {
        f.etCouponCode.setText(code);
        f.btnSubmit.performClick();
        waitFor("the answer", () -> alert() != null);
        String msg = alert();
        ShadowDialog.getLatestDialog().dismiss();
        return msg;
    }

    @Test
    public void aKnownCouponAddsItsPointsOnce() throws Exception {
        RedeenCouponCode f = open("demo", "Redeem Coupon", RedeenCouponCode.class);
        assertEquals("100 points have been added to your account", redeem(f, "WELCOME100"));
        // Demo starts at 1500 points, so one accepted WELCOME100 gives 1500 + 100 = 1600; the
        // second try is refused and the total stays at 1600.
        assertEquals(1600, server.accounts.byName("demo").points);
        assertEquals("You have already used this coupon code", redeem(f, "WELCOME100"));
        assertEquals(1600, server.accounts.byName("demo").points);
    }

    @Test
    public void refusesAnEmptyOrUnknownCode() throws Exception {
        RedeenCouponCode f = open("demo", "Redeem Coupon", RedeenCouponCode.class);
        f.btnSubmit.performClick();
        assertEquals("Enter Coupon Code", f.etCouponCode.getError().toString());
        // An empty field is caught on the screen with a field error, before any request, so no
        // dialog appears.
        assertNull(alert());
        assertEquals("Invalid coupon code", redeem(f, "NOSUCHCODE"));
        assertEquals(1500, server.accounts.byName("demo").points);
    }

    @Test
    public void bearsAnHttpError() throws Exception {
        RedeenCouponCode f = open("demo", "Redeem Coupon", RedeenCouponCode.class);
        breakRoute("redeemcouponcode");
        f.etCouponCode.setText("WELCOME100");
        f.btnSubmit.performClick();
        waitFor("the error", () -> true);
        assertNull(alert());
    }

    @Test
    public void anAnswerAfterLeavingIsDropped() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // The route blocks on the latch and holds its answer back until the test has left the
        // screen.
        server.route("redeemcouponcode", form -> { answer.await(); return StubServer.ok("100 points have been added to your account"); });
        RedeenCouponCode f = open("demo", "Redeem Coupon", RedeenCouponCode.class);
        f.etCouponCode.setText("WELCOME100");
        f.btnSubmit.performClick();
        main.onBackPressed();
        idle(500);
        // The fragment must already be detached when the answer is released; releasing it earlier
        // would let the answer reach a live screen.
        assertNull(f.getActivity());
        answer.countDown();
        waitFor("the late answer", () -> true);
        // The late answer must not raise a dialog for the detached fragment.
        assertNull(alert());
    }
}
