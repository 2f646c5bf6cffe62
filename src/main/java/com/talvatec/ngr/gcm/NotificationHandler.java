/*
 * Handles two events from the messaging service. A new token is saved to preferences "ah_firebase"
 * under "regId" and announced by local broadcast as "registrationComplete". For a message, the
 * title and text are taken from the data payload first, with the notification part filling any
 * gaps. Which path a message takes depends on whether this app's process currently has foreground
 * importance.
 */
package com.talvatec.ngr.gcm;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvatec.ngr.R;

import java.util.List;
import java.util.Map;

// Receives the push token and messages: in front it tells LoginScreen ("pushNotification"),
// otherwise it posts a notification that opens Main2Activity on the screen named by "Name".
public class NotificationHandler extends FirebaseMessagingService {

    /**
     * The same id is used to create the channel and to build the notification, so the two must
     * match.
     */
    private static final String CHANNEL_ID = "ngr_push";

    @Override
    public void onNewToken(String token) {
        // apply writes the preference in the background, and the broadcast below does not wait for
        // it.
        getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit().putString("regId", token).apply();
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        // LocalBroadcastManager delivers only to receivers registered inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String message = data.get("message");
        // Values from the data payload win, and the notification part only fills what is missing.
        // For example, a data "message" with no data "title" takes its title from the
        // notification.
        if (remoteMessage.getNotification() != null) {
            if (title == null) title = remoteMessage.getNotification().getTitle();
            if (message == null) message = remoteMessage.getNotification().getBody();
        }
        // After this line the message is never null, while the title can still be null.
        if (message == null) message = "";
        // When the app is in the foreground, only the broadcast is sent and no system notification
        // is shown.
        if (!isAppInBackground(getApplicationContext())) {
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
        } else {
            // "Name" and "subsid" may be absent; showNotification replaces a missing value with an
            // empty string.
            showNotification(title, message, data.get("Name"), data.get("subsid"));
        }
    }

    // Id 1, the one Forum clears.
    private void showNotification(String title, String message, String name, String subsid) {
        // Empty strings are put in place of null so Main2Activity always receives both extras.
        Intent intent = new Intent(this, Main2Activity.class);
        intent.putExtra("Name", name == null ? "" : name);
        intent.putExtra("subsid", subsid == null ? "" : subsid);
        // FLAG_ACTIVITY_NEW_TASK is set because the intent is started from outside an activity,
        // and CLEAR_TOP removes any screens above an existing Main2Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one PendingIntent
        // whose extras are replaced by those of the latest message. FLAG_IMMUTABLE is only added
        // from API 23, where it exists.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not make a second channel. The call is
            // needed only on API 26 and above, where notifications require a channel.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title == null ? getString(R.string.app_name) : title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The fixed id 1 means each new notification replaces the one still showing.
        notificationManager.notify(1, builder.build());
    }

    /**
     * Returns false only if a process named after this package has foreground importance. A null
     * process list, or a visible process below foreground importance, returns true.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.processName.equals(context.getPackageName())) {
                    return false;
                }
            }
        }
        return true;
    }
}
