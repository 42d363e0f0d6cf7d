/*
 * Adds downloaded images to a push notification and posts it again. PushNotificationHelper only
 * carries the builder, message, intent and alert-only flag. BitmapLoadTask copies these and
 * downloads the icon, picture and wear background on a background thread. Back on the main thread
 * it checks that a notification with the message's id is still active, applies the images and
 * hands the builder to PushNotifier.postNotification.
 */
package app.push2;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import ie.imobile.extremepush.api.model.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PushNotificationHelper {
    public static final int DEFAULT_ID = 0;
    public NotificationCompat.Builder builder;
    public boolean alertOnly;
    public Intent intent;
    public Message message;

    public PushNotificationHelper(NotificationCompat.Builder builder, Message message, Intent intent, boolean alertOnly) {
        this.builder = builder;
        this.message = message;
        this.intent = intent;
        this.alertOnly = alertOnly;
    }

    public static final class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
        public NotificationCompat.Builder builder = null;
        /**
         * The Context is held weakly so a pending download does not keep it alive. If it has been
         * collected, the post step finds no active notification and does nothing.
         */
        public WeakReference<Context> contextRef = null;
        public boolean alertOnly;
        public Message message = null;

        public BitmapLoadTask(PushNotificationHelper helper, Context context) {
            this.builder = helper.builder;
            this.message = helper.message;
            this.contextRef = new WeakReference<>(context);
            Intent intent = helper.intent;
            this.alertOnly = helper.alertOnly;
        }

        /**
         * Returns null for a null or empty URL, on IOException, or when BitmapFactory cannot
         * decode the stream. Try-with-resources closes the stream, and the finally block
         * disconnects the connection.
         */
        public static Bitmap downloadBitmap(String url) {
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(url)) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (IOException e) {
                    PushLogger.logException("g", e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
            return bitmap;
        }

        public Bitmap iconBitmap;
        public Bitmap pictureBitmap;
        public Bitmap wearBackground;

        @Override
        public final Bitmap doInBackground(Void... voidArr) {
            // The three downloads run one after another, and their results go into fields; the
            // return value is always null. A missing wearBackground entry gives a null URL and so
            // a null bitmap.
            this.iconBitmap = downloadBitmap(this.message.icon);
            this.pictureBitmap = downloadBitmap(this.message.picture);
            this.wearBackground = downloadBitmap(this.message.data.get("wearBackground"));
            return null;
        }


        @Override
        @TargetApi(16)
        public final void onPostExecute(Bitmap bitmap) {
            boolean found = false;
            super.onPostExecute(bitmap);
            if (this.contextRef != null) {
                Context context = this.contextRef.get();
                Message message_ = this.message;
                // Only update the notification if it is still showing
                try {
                    // found stays false when no notifications are active, or when a collected
                    // Context causes a NullPointerException here.
                    StatusBarNotification[] notifications = context.getSystemService(NotificationManager.class).getActiveNotifications();
                    for (StatusBarNotification n : notifications) {
                        int rawid;
                        // Ids of nine or more characters use their last nine, so 12345678901
                        // becomes 345678901, which fits in an int. Shorter ids are parsed whole.
                        if (message_.id.length() >= 9) {
                            rawid = Integer.parseInt(message_.id.substring(message_.id.length() - 9));
                        } else {
                            rawid = Integer.parseInt(message_.id);
                        }
                        if (n.getId() == rawid) {
                            found = true;
                            break;
                        }
                    }
                } catch (NullPointerException ignore) {
                }
                // Nothing is reposted when the notification was dismissed while the images loaded,
                // so a dismissed notification is not brought back.
                if (found) {
                    if (this.iconBitmap != null) {
                        this.builder.setLargeIcon(this.iconBitmap);
                    }
                    // A picture gives a big-picture style with the text as its summary; without
                    // one, the text is shown as expandable big text.
                    if (this.pictureBitmap != null) {
                        NotificationCompat.Builder notificationBuilder = this.builder;
                        NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                        pictureStyle.bigPicture(this.pictureBitmap);
                        pictureStyle.setSummaryText(this.message.text);
                        notificationBuilder.setStyle(pictureStyle);
                    } else {
                        NotificationCompat.Builder notificationBuilder = this.builder;
                        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
                        textStyle.bigText(this.message.text);
                        notificationBuilder.setStyle(textStyle);
                    }
                    if (this.wearBackground != null) {
                        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
                        wearableExtender.setBackground(this.wearBackground);
                        this.builder.extend(wearableExtender);
                    }
                    PushNotifier.postNotification(this.builder, this.message, contextRef.get(), this.alertOnly);
                }
            }
        }
    }
}
