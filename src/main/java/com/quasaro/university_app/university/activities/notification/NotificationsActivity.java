/*
 * Screen listing stored push notifications from NotificationTable and the server's topics as
 * checkboxes. onCreate binds the views, injects from the DB graph and wires both adapters. Tapping
 * a notification marks it read, and a long press deletes it, each followed by a redraw. Each
 * onStart redraws the notification list and fetches the topics for this device's Firebase token
 * into the shared topics list, which TopicAdapter reads directly. Ticking or unticking a box
 * subscribes or unsubscribes through FirebaseMessaging, then updates the Topic and redraws.
 */
package com.quasaro.university_app.university.activities.notification;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.db.Notifications;
import com.quasaro.university_app.university.db.table.NotificationTable;
import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.models.notification.Topic;
import com.quasaro.university_app.university.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the stored push notifications (tap: read, long press: delete) and the server's topics as
 * checkable subscriptions.
 */
public class NotificationsActivity extends BaseActivity {

    private static final String TAG = "NotificationsActivity";

    @BindView(android.R.id.list)
    ListView listView;
    @BindView(R.id.subscriptionsList)
    ListView subscriptionsListView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.subscriptionsListEmpty)
    TextView subscriptionsListEmpty;
    @BindView(R.id.bottomLineView)
    View bottomLineView;

    @Inject
    AppConfigOptions appConfigOptions;
    @Inject
    @Named("date_simple")
    SafeDateFormat dateFormat;
    @Inject
    ApiClient api;
    @Inject
    NotificationTable notificationTable;
    @Inject
    FirebaseMessaging firebaseMessaging;
    @Inject
    FirebaseInstanceId firebaseInstanceId;

    private NotificationAdapter notificationAdapter;
    private TopicAdapter topicAdapter;
    /**
     * Backing list for TopicAdapter. It is cleared and refilled in place, never replaced, because
     * the adapter holds this exact reference.
     */
    private final ArrayList<Topic> topics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        setIcon(R.drawable.mannheim);

        ButterKnife.bind(this);
        // Injects from the DB graph, not the application graph used by CoffeeActivity.
        UniApp.instanceDBComponent(getApplicationContext()).inject(this);

        notificationAdapter = new NotificationAdapter();
        listView.setAdapter(notificationAdapter);
        // The list position goes straight to the table, so the adapter and the table must keep
        // rows in the same order.
        listView.setOnItemClickListener((AdapterView<?> parent, View v, int position, long id) -> {
            notificationTable.setReadAtPosition(position);
            notificationAdapter.notifyDataSetChanged();
        });
        listView.setOnItemLongClickListener((AdapterView<?> parent, View v, int position, long id) -> {
            // Returning true consumes the long press, so the click listener does not also fire.
            notificationTable.deleteAtPosition(position);
            notificationAdapter.notifyDataSetChanged();
            return true;
        });

        topicAdapter = new TopicAdapter();
        subscriptionsListView.setAdapter(topicAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rows stored while the screen was away are shown on return.
        notificationAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        subscriptionsListEmpty.setVisibility(View.GONE);
        // Both outcomes end in showTopics, so the spinner stops whether the request succeeds or
        // fails.
        api.getTopics(firebaseInstanceId.getToken()).enqueue(new Callback<List<Topic>>() {
            @Override
            public void onResponse(Call<List<Topic>> call, Response<List<Topic>> response) {
                topics.clear();
                // A non-2xx reply has no body and leaves the list empty, which brings up the
                // empty-state text.
                if (response.body() != null) {
                    topics.addAll(response.body());
                }
                showTopics();
            }

            @Override
            public void onFailure(Call<List<Topic>> call, Throwable t) {
                Log.e(TAG, "Topics request failed : ", t);
                // A failure also empties the list, so topics from an earlier load are not shown as
                // current.
                topics.clear();
                showTopics();
            }
        });
    }

    private void showTopics() {
        progressBar.setVisibility(View.GONE);
        // The empty text is visible only when no topics are loaded, e.g. after a 200 reply with
        // zero topics or after a network failure.
        subscriptionsListEmpty.setVisibility(topics.isEmpty() ? View.VISIBLE : View.GONE);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Applies a checkbox change: the Firebase subscription first, then the in-memory Topic, then a
     * redraw. Only subscribing is recorded in appConfigOptions; unsubscribing leaves that record
     * as it is.
     */
    private void setSubscribed(Topic topic, boolean subscribe) {
        if (subscribe) {
            firebaseMessaging.subscribeToTopic(topic.getName());
            appConfigOptions.addTopicsSubscribedOnce(topic.getName());
        } else {
            firebaseMessaging.unsubscribeFromTopic(topic.getName());
        }
        topic.setSubscribed(subscribe);
        topicAdapter.notifyDataSetChanged();
    }

    private final class NotificationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the table on every call, so notifyDataSetChanged alone is enough to show rows
            // added or removed elsewhere.
            return notificationTable.getCount();
        }

        @Override
        public Notifications getItem(int position) {
            return notificationTable.getPosition(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids and shift after a delete, so an id does not identify the
            // same row across changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and a new one is inflated only when the list has none to reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_notification, parent, false);
            }
            final TextView title = convertView.findViewById(R.id.titleTextView);
            final TextView body = convertView.findViewById(R.id.bodyTextView);
            final Notifications notification = getItem(position);
            if (notification != null) {
                title.setText(notification.getTitle());
                body.setText(notification.getBody());
                // Unread rows have a bold title.
                title.setTypeface(null, notification.isRead() ? Typeface.NORMAL : Typeface.BOLD);
            }
            return convertView;
        }
    }

    private final class TopicAdapter extends ArrayAdapter<Topic> {

        private TopicAdapter() {
            // Passing topics makes the ArrayAdapter count and index the same list, so clear/addAll
            // plus notifyDataSetChanged is enough to update it.
            super(NotificationsActivity.this, R.layout.list_item_topic, topics);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_topic, parent, false);
            }
            final Topic topic = topics.get(position);
            final CheckBox checkBox = convertView.findViewById(R.id.topicCheckBox);
            // The listener is dropped first, so presetting a recycled row does not (un)subscribe.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setText(topic.getName());
            checkBox.setChecked(topic.isSubscribed());
            // A subscribed topic can be unticked only when isUnSubscribe() is true, while an
            // unsubscribed topic can always be ticked. For example, subscribed=true with
            // unSubscribe=false disables the box.
            checkBox.setEnabled(!topic.isSubscribed() || topic.isUnSubscribe());
            // The listener is attached after setChecked, so only user taps reach setSubscribed;
            // its notifyDataSetChanged then redraws the row with the new enabled state.
            checkBox.setOnCheckedChangeListener((button, isChecked) -> setSubscribed(topic, isChecked));
            return convertView;
        }
    }
}
