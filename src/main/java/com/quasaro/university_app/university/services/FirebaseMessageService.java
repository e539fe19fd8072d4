package com.quasaro.university_app.university.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.common.base.Strings;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.notification.NotificationsActivity;
import com.quasaro.university_app.university.db.table.NotificationTable;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;

import javax.inject.Inject;

/**
 * Service that handles incoming firebase push messages.
 */
public class FirebaseMessageService extends FirebaseMessagingService {

    private final static String TAG = "FirebaseMessageService";
    @Inject
    AppConfigOptions config;
    @Inject
    NotificationManager manager;
    @Inject
    NotificationTable db;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any message is handled, since notify reads manager and db. It follows
        // super.onCreate so the application context is available.
        UniApp.instanceDBComponent(getApplicationContext()).inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Received message form: " + remoteMessage.getFrom());
        // getNotification returns null for data-only messages, and notify then does nothing.
        notify(remoteMessage.getNotification());
    }

    /**
     * Sends a new notification to the user in the status bar and
     * stores it in the notification table.
     */
    private void notify(final RemoteMessage.Notification notification) {
        if (notification == null) {
            return;
        }

        String title = notification.getTitle();
        String body = notification.getBody();
        // Both title and body are required. A message missing either one is neither shown nor
        // stored.
        if (Strings.isNullOrEmpty(title) || Strings.isNullOrEmpty(body)) {
            return;
        }

        // The table write comes after the notification is posted, so without a manager the message
        // is not stored either.
        if (manager == null) {
            return;
        }

        Log.d(TAG, "Received notification: " + title + "body: " + body);

        int requestCode = 40;
        Intent intent = new Intent(this, NotificationsActivity.class);
        // The request code and the intent are the same for every message. FLAG_ONE_SHOT lets
        // the intent be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Every message is posted under notification id 0, so a new one replaces the one still
        // shown, while the table keeps an entry for each message.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "studiplus")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent);

        //show it to the user
        manager.notify(0 /* ID of notification */, notificationBuilder.build());

        //add it to db
        db.addEntry(title, body, false);
    }

}
