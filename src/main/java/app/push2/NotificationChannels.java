/*
 * Creates the app's two notification channels, one at default importance and one at high
 * importance, and checks whether a channel id exists. Ids, display names and descriptions depend
 * on whether AppUtils reports notification dots enabled. Without dots, the ids switch to the "nd"
 * variants, names gain an "_nd" suffix and badges are turned off. The display name comes from
 * preferences, else from the app label, else "default_channel". Both channels get the same lights,
 * red light colour and vibration pattern.
 */
package app.push2;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.O)
public final class NotificationChannels {

    /**
     * Does nothing for a null context.
     */
    public static void createNotificationChannels(Context context) {
        if (context == null)
            return;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = "xp_default_channel";
        String channelPriority = "xp_priority_channel";
        // Separate ids mean each dot setting produces its own pair of channels rather than
        // changing an existing pair.
        if (!AppUtils.isNotificationDotsEnabled(context)) {
            channel = "xp_nd_channel";
            channelPriority = "xp_nd_priority_channel";
        }
        // The name is null when preferences are unavailable and empty when the key is missing;
        // both cases fall through to the fallback below.
        String channelName = AppUtils.isPrefsAvailable(context)
                ? context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_NOTIFICATION_CHANNEL_NAME", "")
                : null;
        if (channelName == null || channelName.equals("")) {
            channelName = "default_channel";
            // prefer the app label when no channel name is configured
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                int stringId = applicationInfo.labelRes;
                // labelRes 0 means the label is a plain string in nonLocalizedLabel. Any exception
                // here, such as a null nonLocalizedLabel, is swallowed, and the name stays
                // "default_channel".
                channelName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
            } catch (Exception e) { }
        }
        // Example: app label "Shop" with dots off gives the names "Shop_nd" and
        // "priority_Shop_nd".
        String prioChannelName = "priority_" + channelName;
        if (!AppUtils.isNotificationDotsEnabled(context)) {
            channelName = channelName + "_nd";
            prioChannelName = prioChannelName + "_nd";
        }
        String description = "The default notification channel used by this app";
        String descriptionPriority = "The priority notification channel used by this app";
        if (!AppUtils.isNotificationDotsEnabled(context)) {
            description = "The default notification channel used by this app, no dots";
            descriptionPriority = "The priority notification channel used by this app, no dots";
        }
        NotificationChannel notificationChannel = new NotificationChannel(channel, channelName, NotificationManager.IMPORTANCE_DEFAULT),
                notificationChannelPriority = new NotificationChannel(channelPriority, prioChannelName, NotificationManager.IMPORTANCE_HIGH);

        notificationChannel.setDescription(description);
        notificationChannelPriority.setDescription(descriptionPriority);

        notificationChannel.enableLights(true);
        notificationChannelPriority.enableLights(true);

        notificationChannel.setLightColor(Color.RED);
        notificationChannelPriority.setLightColor(Color.RED);

        notificationChannel.enableVibration(true);
        notificationChannelPriority.enableVibration(true);

        // Timings in milliseconds, alternating off and on: no delay, 250 on, 250 off, 250 on.
        long[] pattern = new long[]{0L, 250L, 250L, 250L};
        notificationChannel.setVibrationPattern(pattern);
        notificationChannelPriority.setVibrationPattern(pattern);

        // Badges stay at the channel default when dots are enabled and are switched off only in
        // the no-dots variant.
        if (!AppUtils.isNotificationDotsEnabled(context)) {
            notificationChannel.setShowBadge(false);
            notificationChannelPriority.setShowBadge(false);
        }

        notificationManager.createNotificationChannel(notificationChannel);
        notificationManager.createNotificationChannel(notificationChannelPriority);
    }


    /**
     * The string is looked up as a channel id. Returns false for a null context or when no channel
     * with that id exists.
     */
    public static boolean hasNotificationChannel(Context context, String channelName) {
        if (context == null)
            return false;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager.getNotificationChannel(channelName) != null;
    }
}
