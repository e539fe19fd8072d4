/*
 * Fetches the server's list of topics and subscribes this device to each Firebase messaging topic
 * it has not already recorded. A topic is remembered only after Firebase reports that subscribing
 * succeeded. start hands the work to the service as an intent. onCreate must inject conf, firebase
 * and client before onHandleIntent uses them. Because the API call is queued with enqueue,
 * onHandleIntent returns before the reply arrives, and subscribeToMissing runs later in the
 * callback.
 */
package com.quasaro.university_app.university.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.network.ApiClient;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseSubscribeService extends IntentService {

    @Inject
    AppConfigOptions conf;
    @Inject
    FirebaseMessaging firebase;
    @Inject
    ApiClient client;

    private final String TAG = "SubscribeService";

    public FirebaseSubscribeService() {
        super("FirebaseSubscribeService");
    }

    public static void start(Context context) {
        Intent i = new Intent(context, FirebaseSubscribeService.class);
        context.startService(i);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "Checking new topics...");
        client.getTopics().enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                // This runs for any HTTP reply, including an error status whose body is null. So
                // the first-time flag is set even when no topic list arrives.
                conf.updateTopicsSubscribedOnceFirstTime();
                subscribeToMissing(response.body());
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                //ignore the error
            }
        });
    }

    public void subscribeToMissing(List<String> topics) {
        if (topics == null || topics.isEmpty()) {
            return;
        }

        // The stored set is read once, before the loop starts. A topic joins it only inside the
        // success listener, so a subscription that fails is not recorded and is tried again on the
        // next run.
        Set<String> already = conf.getTopicsSubscribedOnce();
        for (String topic : topics) {

            boolean subscribedToThisTopicAlready = already.contains(topic);
            if (subscribedToThisTopicAlready) {
                continue;
            }

            firebase.subscribeToTopic(topic).addOnSuccessListener(aVoid -> {
                Log.d(TAG, "First time subscribed to: " + topic);
                conf.addTopicsSubscribedOnce(topic);
            });
        }
    }

}
