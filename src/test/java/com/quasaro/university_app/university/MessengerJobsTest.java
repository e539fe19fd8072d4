package com.quasaro.university_app.university;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.activities.notification.NotificationsActivity;
import com.quasaro.university_app.university.db.DBInitializer;
import com.quasaro.university_app.university.db.Notifications;
import com.quasaro.university_app.university.db.table.NotificationTable;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.services.FirebaseMessageService;
import com.quasaro.university_app.university.services.FirebaseSubscribeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessengerJobsTest extends JobTestBase {

    private static final String TOKEN = FirebaseInstanceId.getInstance().getToken();
    private static final List<String> TOPICS = Arrays.asList("all", "events", "mensa", "sport");

    private final Application app = RuntimeEnvironment.getApplication();

    private static void receive(String title, String body) {
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage("/topics/all", title == null && body == null ? null : new RemoteMessage.Notification(title, body)));
    }

    private static NotificationsActivity openMessenger(Intent intent) throws Exception {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return activity;
    }

    private static CheckBox topic(NotificationsActivity activity, String name) {
        ListView list = activity.findViewById(R.id.subscriptionsList);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.topicCheckBox);
            if (box.getText().toString().equals(name)) {
                return box;
            }
        }
        return null;
    }

    private static boolean bold(TextView view) {
        return view.getTypeface() != null && view.getTypeface().getStyle() == Typeface.BOLD;
    }

    private static TextView title(ListView list, int position) {
        return list.getChildAt(position).findViewById(R.id.titleTextView);
    }

    @Test
    public void messengerListsNotificationsAndTogglesTopics() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> server.subscribedTopics(TOKEN).contains("all"));
        receive("Mensa", "Heute Pizza");
        receive("Sport", "Kurs fällt aus");
        main.findViewById(R.id.messenger).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        NotificationsActivity activity = openMessenger(intent);

        ListView list = activity.findViewById(android.R.id.list);
        assertEquals(2, list.getChildCount());
        assertEquals("Mensa", title(list, 0).getText().toString());
        assertEquals("Kurs fällt aus", ((TextView) list.getChildAt(1).findViewById(R.id.bodyTextView)).getText().toString());
        assertTrue(bold(title(list, 0)));
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(((Notifications) list.getAdapter().getItem(0)).isRead());
        assertFalse(bold(title(list, 0)));
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals("Sport", title(list, 0).getText().toString());

        assertEquals(View.GONE, activity.findViewById(R.id.subscriptionsListEmpty).getVisibility());
        assertEquals(4, ((ListView) activity.findViewById(R.id.subscriptionsList)).getChildCount());
        CheckBox all = topic(activity, "all");
        assertTrue(all.isChecked());
        assertFalse(all.isEnabled());
        CheckBox mensa = topic(activity, "mensa");
        assertFalse(mensa.isChecked());
        assertTrue(mensa.isEnabled());
        mensa.performClick();
        waitFor(() -> server.subscribedTopics(TOKEN).contains("mensa"));

        NotificationsActivity again = openMessenger(intent);
        mensa = topic(again, "mensa");
        assertTrue(mensa.isChecked());
        mensa.performClick();
        waitFor(() -> !server.subscribedTopics(TOKEN).contains("mensa"));
        assertEquals(new TreeSet<>(Arrays.asList("all")), server.subscribedTopics(TOKEN));
    }

    @Test
    public void messengerShowsEmptyTextWhenTopicsFail() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
        NotificationsActivity activity = openMessenger(new Intent(app, NotificationsActivity.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subscriptionsListEmpty).getVisibility());
        assertEquals(0, ((ListView) activity.findViewById(R.id.subscriptionsList)).getAdapter().getCount());
    }

    @Test
    public void pushMessagePostsAndStoresOnlyWithTitleAndBody() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationTable table = new NotificationTable(new DBInitializer(app));
        receive(null, null);
        receive("", "Text");
        receive("Titel", null);
        assertEquals(0, shadowOf(manager).size());
        assertEquals(0, table.getCount());

        receive("Titel", "Text");
        Notification posted = shadowOf(manager).getNotification(0);
        assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
        assertEquals("Titel", shadowOf(posted).getContentTitle().toString());
        assertEquals("Text", shadowOf(posted).getContentText().toString());
        assertEquals(NotificationsActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, table.getCount());
        Notifications row = table.getPosition(0);
        assertEquals("Titel", row.getTitle());
        assertEquals("Text", row.getBody());
        assertFalse(row.isRead());
    }

    @Test
    public void subscribeServiceSubscribesEachTopicOnce() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(FirebaseSubscribeService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(FirebaseSubscribeService.class, intent).create().startCommand(0, 1);
        AppConfigOptions conf = new AppConfigOptions(app);
        waitFor(() -> conf.getTopicsSubscribedOnce().size() == 4);
        assertEquals(new TreeSet<>(TOPICS), server.subscribedTopics(TOKEN));
        assertFalse(conf.getTopicsSubscribedOnceFirstTime());

        FirebaseMessaging.getInstance().unsubscribeFromTopic("events");
        waitFor(() -> !server.subscribedTopics(TOKEN).contains("events"));
        Robolectric.buildService(FirebaseSubscribeService.class, intent).create().startCommand(0, 2);
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(new TreeSet<>(Arrays.asList("all", "mensa", "sport")), server.subscribedTopics(TOKEN));
    }

    @Test
    public void notificationTablePositions() {
        NotificationTable table = new NotificationTable(new DBInitializer(app));
        assertNull(table.getPosition(0));
        table.setReadAtPosition(0);
        table.deleteAtPosition(0);
        for (String title : new String[]{"a", "b", "c"}) {
            table.addEntry(title, title, false);
        }
        table.deleteAtPosition(0);
        assertEquals("b", table.getPosition(0).getTitle());
        table.setReadAtPosition(1);
        assertFalse(table.getPosition(0).isRead());
        assertTrue(table.getPosition(1).isRead());
        assertNull(table.getPosition(2));
        table.setReadAtPosition(2);
        table.deleteAtPosition(2);
        assertEquals(2, table.getCount());
        assertFalse(table.getPosition(0).isRead());
        assertEquals("c", table.getPosition(1).getTitle());
    }
}
