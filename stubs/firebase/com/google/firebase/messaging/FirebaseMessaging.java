// Stand-in for Firebase Cloud Messaging (not available here): reports topic subscriptions to the stub server.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final OkHttpClient client = new OkHttpClient();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return report("fcm/subscribe", topic);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return report("fcm/unsubscribe", topic);
    }

    /**
     * Sends token and topic to the server; the task succeeds on a 2xx answer and fails otherwise.
     */
    private Task<Void> report(String path, String topic) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        HttpUrl url = HttpUrl.parse(System.getProperty("api.base.url", "https://api.university-app.example/"))
                .newBuilder()
                .addPathSegments(path)
                .addQueryParameter("token", FirebaseInstanceId.getInstance().getToken())
                .addQueryParameter("topic", topic)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .header("X-App-Token", "university-app-android")
                .post(RequestBody.create(null, new byte[0]))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (response.isSuccessful()) {
                    source.setResult(null);
                } else {
                    source.setException(new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
