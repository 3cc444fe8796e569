/*
 * Receives Firebase Cloud Messaging pushes and turns them into one system notification that opens
 * SplashScreen when tapped. onMessageReceived takes text from the data payload's "body" key and
 * from the notification payload's body, and passes each present one to showNotification.
 * onNewToken keeps each refreshed token in Prefs. showNotification builds the notification,
 * registers a high-importance channel on Android O and later, and posts it under a fixed id.
 */
package com.belratra.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belratra.R;
import com.belratra.activities.SplashScreen;
import com.belratra.util.AppUtil;
import com.belratra.util.Const;
import com.belratra.util.Prefs;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "mytag";
    public static final String NOTIFICATION_CHANNEL_ID = "playerNotification";

    /**
     * Firebase calls this for notification-payload messages only while the app is in the
     * foreground; data payloads arrive here in either state.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        //Check if the message contains data
        if (remoteMessage.getData().size() > 0) {
            AppUtil.d("data" + remoteMessage.getData());
            //Read the notification type
            if (remoteMessage.getData().size() > 0) {
                String notiType = remoteMessage.getData().get("notiType");
                // A data payload without a "body" key posts a notification with no body text.
                showNotification(remoteMessage.getData().get("body"));
            }
        }

        //Check if the message contains notification
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // A message carrying both payloads reaches showNotification twice; both use the same
            // id, so this notification-payload text is the one left showing.
            showNotification(remoteMessage.getNotification().getBody());
        }
    }

    /** The push host hands over a new token; it is kept where the sign-in requests read it. */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Prefs.getPrefInstance().setValue(this, Const.FCM_ID, token);
    }

    private void showNotification(String message) {
        NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder(this);

        // If SplashScreen is already in the task, the activities above it are closed and the
        // existing instance receives the intent in onNewIntent instead of a new one being created.
        Intent mNotificationIntent = new Intent(getApplicationContext(), SplashScreen.class);
        mNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mNotificationIntent.addFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
        PendingIntent mContentIntent = PendingIntent.getActivity(getApplicationContext(),
                0, mNotificationIntent,
                0);
        mNotificationBuilder.setSmallIcon(R.drawable.app_logo); //notification icon
        mNotificationBuilder.setContentTitle(getResources().getString(R.string.app_name)); //title of notification
        mNotificationBuilder.setContentText(message); //msg of notification
        mNotificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo));
        mNotificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        mNotificationBuilder.setAutoCancel(true);
        mNotificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        mNotificationBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        mNotificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        // KITKAT is API 19, so the category is set from API 20 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mNotificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        }
        mNotificationBuilder.setContentIntent(mContentIntent);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //Notification channel for Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
            // Registering a channel whose id already exists keeps its earlier importance, lights
            // and vibration, so edits to these settings reach only installs where the channel does
            // not exist yet.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(false);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});


            mNotificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Id 1 is shared by every message, so each post replaces the previous notification from
        // this service.
        mNotificationManager.notify(1, mNotificationBuilder.build());
    }
}
