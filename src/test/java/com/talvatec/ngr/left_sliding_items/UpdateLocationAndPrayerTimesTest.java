/*
 * Tests the UpdateLocationAndPrayerTimes service: started while the app's process is cached it
 * creates no timer, and started in front its timer keeps sending app-open reports with status "1"
 * to the stub server. A second start replaces the timer and cancels the old one, and destroying
 * the service cancels the current one.
 */
package com.talvatec.ngr.left_sliding_items;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.stub.Accounts.Account;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class UpdateLocationAndPrayerTimesTest extends AppTest {

    private UpdateLocationAndPrayerTimes startService() {
        // Builds, creates and sends one start command, the same sequence the second part repeats
        // through a kept controller.
        return Robolectric.buildService(UpdateLocationAndPrayerTimes.class).create().startCommand(0, 1).get();
    }

    @Test
    public void reportsTheAppOpenEverySecondOnlyWhileInFront() throws Exception {
        signIn("demo");
        Account demo = server.accounts.byName("demo");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(self));
        // The process importance is read when the command arrives, so cached importance leaves
        // timer null.
        assertNull("no timer in the background", startService().timer);

        self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ServiceController<UpdateLocationAndPrayerTimes> controller =
                Robolectric.buildService(UpdateLocationAndPrayerTimes.class).create().startCommand(0, 1);
        UpdateLocationAndPrayerTimes service = controller.get();
        try {
            waitFor("the first app-open report", () -> demo.lastOpen > 0);
            assertEquals("1", demo.openStatus);
            long first = demo.lastOpen;
            // A second, later lastOpen shows the timer repeats rather than reporting once.
            waitFor("the next second's report", () -> demo.lastOpen > first);
            // A second start replaces the timer and stops the old one; destroying stops the new one.
            Timer old = service.timer;
            controller.startCommand(0, 2);
            assertCancelled(old);
            controller.destroy();
            assertCancelled(service.timer);
        } finally {
            // Cancelling in finally stops the timer thread even when an assertion above fails.
            service.timer.cancel();
        }
    }

    /**
     * A java.util.Timer throws IllegalStateException from schedule once cancelled, so trying to
     * schedule shows cancellation without waiting.
     */
    private static void assertCancelled(Timer timer) {
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 1000));
    }
}
