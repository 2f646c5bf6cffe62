/*
 * Exercises the Firebase messaging service under Robolectric: a new token is saved to shared
 * preferences and leads to a subscription to the global topic, and a data message becomes a toast
 * while the app is in front or a system notification once the process reports cached importance.
 * Each test first starts LoginScreen, builds a service through handler() and idles the main looper
 * so posted work has run before anything is read.
 */
package com.talvatec.ngr.gcm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.user_verification.LoginScreen;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NotificationHandlerTest extends AppTest {

    /**
     * Each call builds and creates a new service instance, so the two calls in the second test
     * share no service state.
     */
    private NotificationHandler handler() {
        return Robolectric.buildService(NotificationHandler.class).create().get();
    }

    @Test
    public void newTokenIsStoredAndLoginScreenSubscribesToGlobal() {
        start(LoginScreen.class, new Intent());
        handler().onNewToken("push-token-1");
        // Idling runs the main-looper work posted by onNewToken, including the topic subscription,
        // before either preference file is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("push-token-1", app.getSharedPreferences("ah_firebase", 0).getString("regId", null));
        // FirebaseMessaging queues the subscription in its own store until the push service answers.
        assertTrue(app.getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "").contains("S!global"));
    }

    @Test
    public void messageInFrontIsShownOnLoginScreenAndInBackgroundPostsANotification() {
        start(LoginScreen.class, new Intent());
        handler().onMessageReceived(new RemoteMessage.Builder("x").addData("message", "Double points today").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Push notification: Double points today", ShadowToast.getTextOfLatestToast());
        // With no process list set, the app counts as in front, which is why the first message
        // went to a toast.
        assertFalse(NotificationHandler.isAppInBackground(app));

        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // Marking the app's own process as IMPORTANCE_CACHED is what makes isAppInBackground
        // return true and switches the handler to posting a notification.
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
        assertTrue(NotificationHandler.isAppInBackground(app));
        handler().onMessageReceived(new RemoteMessage.Builder("x").addData("title", "Forum").addData("message", "New answer")
                .addData("Name", "forum_details").addData("subsid", "42").build());
        // The notification is looked up under id 1.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("New answer", shadowOf(n).getContentText().toString());
        // The content intent targets Main2Activity and copies the Name and subsid values from the
        // message data, here "forum_details" and "42".
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Main2Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("forum_details", open.getStringExtra("Name"));
        assertEquals("42", open.getStringExtra("subsid"));
    }
}
