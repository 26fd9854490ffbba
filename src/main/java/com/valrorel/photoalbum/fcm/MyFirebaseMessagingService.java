/*
 * Receives Firebase Cloud Messaging messages and device tokens. When a data payload carries a
 * "notificationContext" JSON string, the service parses it with Gson and stores it in the static
 * BaseActivity.notificationMap under a random integer. It then posts a notification whose tap
 * opens MainActivity with that integer and the raw JSON as extras. That one integer is the map
 * key, the PendingIntent request code and the notification id, which ties the three together. A
 * new token is saved under "gcm_token" in the "pref_file_config" preferences, and the app then
 * subscribes to the topic list picked from the app_name resource.
 */
package com.valrorel.photoalbum.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.model.NotificationContext;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Shared by all messages; each message draws one int of any sign, including negative values,
     * and uses it for the map key, the request code and the notification id.
     */
    private static Random random = new Random();

    /**
     * Used when app_name is anything other than "valrorel", ignoring case.
     */
    private static final String[] TOPICS_S = {
            "globalstaging"
    };
    /**
     * Topic list used when app_name equals "valrorel", ignoring case; see subscribeTopics.
     */
    private static final String[] TOPICS = {
            "global"
    };

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Drawn once per message so the stored context, the PendingIntent and the notification all
        // carry the same value.
        final Integer rand = random.nextInt();
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Log.d("Thread_GCM", String.valueOf(Thread.currentThread().getId()));
            Log.d("Bundle_pre_parsing", remoteMessage.getData().toString());
            String message = remoteMessage.getData().get("message");
            Gson gson = new Gson();
            // Messages without a "notificationContext" entry are only logged and show no
            // notification, even when they have a "message" entry.
            if (remoteMessage.getData().get("notificationContext")!=null) {
                Log.d("Bundle", "context - " + remoteMessage.getData().get("notificationContext"));
                // The parsed object goes into the map, while the raw JSON string itself is passed
                // to sendNotification so MainActivity also gets it as the "nc" extra.
                final NotificationContext notificationContext = gson.fromJson(remoteMessage.getData().get("notificationContext"), NotificationContext.class);
                Log.d("Bundle_post_parsing", notificationContext.toString());
                Log.d("Bundle", "rand - " + rand);
                // Must come before sendNotification, which reads the context back from the map by
                // rand.
                BaseActivity.notificationMap.put(rand, notificationContext);
                sendNotification(message, rand, remoteMessage.getData().get("notificationContext"));
            }
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // A notification payload is only logged here; no local notification is built for it.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String token) {
        PreferenceManager.getDefaultSharedPreferences(this);
        // Stored under "gcm_token" in "pref_file_config", the same file that getFromPreferences
        // reads.
        this.saveToPreferences("gcm_token", token);

        System.out.println("gcm token - " + token);

        try {

            // The IOException is printed and swallowed, and the token stays saved even if
            // subscribing throws.
            subscribeTopics(token);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a tappable notification for one message; the extras "rand", "nc" and launch_mode
     * "notification" let MainActivity tell a notification launch apart and find its context.
     */
    private void sendNotification(String messageBody, Integer rand, String notificationContextStr) {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed and it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        NotificationContext notificationContext;

        notificationContext = BaseActivity.notificationMap.get(rand);

        intent.putExtra("rand", rand);
        intent.putExtra("nc", notificationContextStr);

        intent.putExtra("launch_mode", "notification");

        // FLAG_ONE_SHOT lets this intent be sent only once. The request code is the notification's
        // own rand, so each notification keeps its own intent and extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, rand /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        // The same channel id is used by the builder and, on Oreo and later, by the channel
        // created below.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(messageBody))
                        .setContentTitle("Valrorel")
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        // Lollipop and later use R.drawable.noti as the small icon; older versions fall back to
        // the app icon mipmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.noti);
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.icn_appicon);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Called for every notification; for an id that already exists, the system keeps the
            // channel's existing importance.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Using rand as the id means a repeated rand replaces the earlier notification instead of
        // adding a new one.
        notificationManager.notify(rand/* ID of notification */, notificationBuilder.build());
    }

    /**
     * Returns the stored string, or "" when the key is missing; a stored empty string also yields
     * "".
     */
    public String getFromPreferences(String key) {
        SharedPreferences pref = getSharedPreferences("pref_file_config", 0);
        String value = pref.getString(key, "");
        if (!value.isEmpty()) {
            return value;
        }
        return "";
    }

    public void saveToPreferences(final String key, final String value) {
        final SharedPreferences sharedPref = getSharedPreferences("pref_file_config", 0);
        final SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // apply() commits asynchronously to disk, but the new value is visible to readers of these
        // preferences at once.
        editor.apply();
    }

    /**
     * If app_name equals "valrorel" (any case), the app subscribes to TOPICS; otherwise it
     * subscribes to TOPICS_S.
     */
    private void subscribeTopics(String token) throws IOException {
        // Compares the app_name string resource, so each build's resources decide which topic list
        // is used.
        if(getResources().getString(R.string.app_name).equalsIgnoreCase("valrorel")) {
            for (String topic : TOPICS) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic);
            }
        }else{
            for (String topic : TOPICS_S) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic);
            }
        }
    }
    private void scheduleJob() {

    }

}
