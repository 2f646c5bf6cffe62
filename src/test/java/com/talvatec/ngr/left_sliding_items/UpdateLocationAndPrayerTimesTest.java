package com.talvatec.ngr.left_sliding_items;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.stub.Accounts.Account;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;

public class UpdateLocationAndPrayerTimesTest extends AppTest {

    private UpdateLocationAndPrayerTimes startService() {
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
        assertNull("no timer in the background", startService().timer);

        self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        UpdateLocationAndPrayerTimes service = startService();
        try {
            waitFor("the first app-open report", () -> demo.lastOpen > 0);
            assertEquals("1", demo.openStatus);
            long first = demo.lastOpen;
            waitFor("the next second's report", () -> demo.lastOpen > first);
        } finally {
            service.timer.cancel();
        }
    }
}
