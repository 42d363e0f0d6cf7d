/*
 * Turns a pushed Message into a posted Android notification, optionally with a swipeable image
 * carousel. showNotification picks the path: plain messages go straight to buildNotification,
 * while carousel messages either go to MessageTask when they carry an icon or have their images
 * fetched one by one by downloadCarouselImages before buildNotification runs. Each image is
 * Base64-encoded by ImageDownloadTask and merged into a JSON cache file in app storage.
 * buildNotification fills a NotificationCompat.Builder and hands it to postNotification, which
 * picks the channel, attaches the carousel view from the cache, sets sound and delete intent, then
 * notifies. The static maps keyed by message id and the two counters are process-wide state shared
 * across these steps.
 */
package app.push2;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.rush.mx.rb.R;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.MessageAction;
import ie.imobile.extremepush.receivers.CoreBroadcastReceiver;
import ie.imobile.extremepush.ui.OnclickPushActivity;
import ie.imobile.extremepush.util.ImageHandlerJobService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushNotifier {

  /**
   * Maps a job id to the helper holding builder, message, intent and silent flag for each
   * scheduled image job; buildNotification creates it lazily on first use.
   */
  public static HashMap<Integer, PushNotificationHelper> pendingJobs;

  /**
   * Current carousel slide per message id; downloadCarouselImages resets it to 0, postNotification
   * wraps it into range and writes it back, and applyCarouselDeeplink reads it to choose the
   * deeplink.
   */
  public static HashMap<String, Integer> carouselPositions = new HashMap<>();

  /**
   * Base64 icon per message id; when present, postNotification decodes it into the carousel layout
   * icon, otherwise the app icon is used.
   */
  public static HashMap<String, String> encodedIcons = new HashMap<>();

  /**
   * Added to the id-derived request code of each tap PendingIntent and incremented afterwards, so
   * two builds of the same message get different request codes.
   */
  public static int requestCodeCounter = 0;

  /**
   * Next JobScheduler id, starting at 1 and incremented once per image job.
   */
  public static int nextJobId = 1;

  /**
   * Determines how to display a Notification. If an image is present it has to be downloaded first.
   * Build Notification is invoked when the image has been downloaded.
   *
   * @param context context
   * @param message message to be displayed
   */
  public static void showNotification(final Context context, final Message message) {
    // A missing carouselIndex defaults to "0" so that later readers of the message data find a
    // starting slide.
    if (message.data.containsKey("carouselImages")) {

      if(!message.data.containsKey("carouselIndex")) {
        message.data.put("carouselIndex", "0");
      }

      if (message.icon != null) {
        new MessageTask(message.icon, message, context).execute();
      } else {
        // Starts at image 0 with no intent and no preloaded JSON, so the cache is read from disk
        // first.
        downloadCarouselImages(message, null, context, 0, null);
      }
    } else {
      buildNotification(context, message, null, false);
    }
  }

  /**
   * Builds and displays a Notification derived from a Message.
   *
   * @param context context
   * @param message message to be displayed
   * @param intent intent kept with the pending image job
   */
  public static void buildNotification(
      final Context context, final Message message, Intent intent, boolean isFirstIcon) {

    // Nothing is shown when both text and title are empty.
    if (TextUtils.isEmpty(message.text)
        && TextUtils.isEmpty(message.title)) {
      return;
    }
    CharSequence title;
    int icon;

    // The launcher icon is the default small icon; a drawable, then a mipmap, named by
    // AppUtils.getIcon replaces it, and a color resource of the same name supplies the tint.
    icon = context.getApplicationContext().getApplicationInfo().icon;
    Resources res = context.getResources();
    
    // White doubles as the "no color found" marker, so a resource that resolves to exactly white
    // is never applied as the tint.
    int color_resource = Color.WHITE;
    if (AppUtils.getIcon(context) != null) {
      int newIcon = res.getIdentifier(AppUtils.getIcon(context), "drawable", context.getPackageName());
      if (newIcon == 0) {
        newIcon = res.getIdentifier(AppUtils.getIcon(context), "mipmap", context.getPackageName());
      }
      if (newIcon != 0) {
        icon = newIcon;
      }

      int color = res.getIdentifier(AppUtils.getIcon(context), "color", context.getPackageName());
      if (color != 0) {
        color_resource = res.getColor(color);
      }
    }

    if (!TextUtils.isEmpty(message.title)) {
      title = message.title;
    } else {
      // Falls back to the app_name string; if that lookup fails the title is left empty.
      try {
        // Title could be empty so set a default.
        title = res.getText(res.getIdentifier("app_name", "string", context.getPackageName()));
      } catch (RuntimeException e) {
        PushLogger.logException("t", e);
        title = "";
      }
    }

    NotificationCompat.Builder builder;
    builder = new NotificationCompat.Builder(context, (String) null);
    builder.setSmallIcon(icon);
    builder.setContentTitle(title);
    builder.setContentText(message.text);
    builder.setAutoCancel(true);

    if (color_resource != Color.WHITE) {
      builder.setColor(color_resource);
    }

    Intent clickIntent = new Intent(context, OnclickPushActivity.class);
    clickIntent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", message);

    // We use this to produce unique request codes:
    int uniqueUndividedId;
    // Example: id "1234567890123" keeps its last nine characters "567890123", giving 567890123;
    // shorter ids are parsed whole. Nine digits stay below the int limit, but a non-numeric id
    // throws NumberFormatException, which is not caught here.
    if (message.id.length() >= 9) {
      uniqueUndividedId = Integer.parseInt(message.id.substring(message.id.length() - 9));
    } else {
      uniqueUndividedId = Integer.parseInt(message.id);
    }

    PendingIntent contentIntent =
        PendingIntent.getActivity(
            context,
            uniqueUndividedId + requestCodeCounter,
            clickIntent,
            PendingIntent.FLAG_IMMUTABLE);

    // this counter ensures that each PendingIntent stored will have a unique request Code
    requestCodeCounter++;
    builder.setContentIntent(contentIntent);

    Intent actionIntent;
    PendingIntent actionPendingIntent;
    if (message.actions != null && !message.actions.isEmpty()) {

      // Each action intent gets its own action string, message id plus action id, so the
      // PendingIntents differ even though they share one request code; FLAG_CANCEL_CURRENT
      // replaces an earlier one with the same action.
      for (MessageAction action : message.actions) {
        actionIntent = new Intent(context, OnclickPushActivity.class);
        actionIntent.setAction(message.id + action.id);
        actionIntent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", message);
        actionIntent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked", action.id);

        int notificationId;
        if (message.id.length() >= 9) {
          notificationId = Integer.parseInt(message.id.substring(message.id.length() - 9));
        } else {
          notificationId = Integer.parseInt(message.id);
        }

        actionPendingIntent =
            PendingIntent.getActivity(
                context,
                notificationId,
                actionIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String actionTitle = action.title;

        int notActionImageIcon = R.drawable.xpush_no_image;

        // Every action button uses the same placeholder drawable.
        builder.mActions.add(new NotificationCompat.Action(
                notActionImageIcon,
                actionTitle,
                actionPendingIntent)
        );
      }
    }

    builder.setAutoCancel(true);

    // An unparsable priority is logged and ignored, leaving the builder's default.
    if (message.data.containsKey("priority")) {
      try {
        builder.setPriority(Integer.parseInt(message.data.get("priority")));
      } catch (NumberFormatException e) {
        PushLogger.logDebug("t", "Error parsing notification priority level");
      }
    }

    // Without images the notification gets a big text style and is posted directly
    if (message.icon == null && message.picture == null && !message.data.containsKey("wearBackground")) {
      // With no icon, picture or wearBackground the builder gets big-text style and is posted at
      // once, with no job scheduled.
      NotificationCompat.BigTextStyle android_wear_background_extension = new NotificationCompat.BigTextStyle();
      android_wear_background_extension.bigText(message.text);

      builder.setStyle(android_wear_background_extension);

      // The wear background resource is looked up as a drawable, then as a mipmap, and is attached
      // only when it decodes to a bitmap.
      if (AppUtils.getWearNotificationBackground(context) != null) {
        int wear_background = res.getIdentifier(AppUtils.getWearNotificationBackground(context), "drawable", context.getPackageName());
        if (wear_background == 0) {
          wear_background = res.getIdentifier(AppUtils.getWearNotificationBackground(context), "mipmap", context.getPackageName());
        }
        if (wear_background != 0) {
          Bitmap wear_background_bmp = BitmapFactory.decodeResource(res, wear_background);
          if (wear_background_bmp != null) {
            NotificationCompat.WearableExtender background = new NotificationCompat.WearableExtender();
            background.setBackground(wear_background_bmp);
            builder.extend(background);
          }

        }
      }
      postNotification(builder, message, context, isFirstIcon);

    } else {
      // The job id doubles as the pendingJobs key, so ImageHandlerJobService can find this builder
      // by its job id; the job waits for any network. The text notification is still posted right
      // away below.
      int jobId = nextJobId;
      nextJobId++;
      if (pendingJobs == null) {
        pendingJobs = new HashMap<>();
      }

      pendingJobs.put(jobId, new PushNotificationHelper(builder, message, intent, isFirstIcon));

      JobScheduler jobScheduler =
              (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

      JobInfo jobInfo =
              new JobInfo.Builder(jobId, new ComponentName(context, ImageHandlerJobService.class))
                      .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                      .build();

      jobScheduler.schedule(jobInfo);

      postNotification(builder, message, context, isFirstIcon);
    }
  }

  /**
   * Finalizes the builder and shows the Notification
   *
   * @param builder aggregates all the Notification components
   * @param message message to be displayed
   * @param context context
   */
  public static void postNotification(
      final NotificationCompat.Builder builder,
      final Message message,
      final Context context,
      boolean isSilent) {

    // Channels exist only from API 26; below that the builder is posted with no channel id.
    if (Build.VERSION.SDK_INT >= 26/*Build.VERSION_CODES.O*/) {

      int priority = 0;

      if (message.data.containsKey("priority")) {
        try {
          priority = Integer.parseInt(message.data.get("priority"));
        } catch (NumberFormatException e) {
          PushLogger.logDebug("t", "Error parsing notification priority level");
        }
      }

      if (!AppUtils.isNotificationDotsEnabled(context)) {
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
      }

      // Channel choice order: the app's own channels from preferences (priority or default), else
      // a sound-named channel when the sound appears in the stored sounds JSON, else the built-in
      // fallbacks below.
      String notChannelId ="";

      boolean isPrefsAvailable = AppUtils.isPrefsAvailable(context);
      boolean isUsingChannels = isPrefsAvailable ? context.getSharedPreferences("gcmlib_pref", 0).getBoolean("SHARED_USING_OWN_NOTIFICATION_CHANNEL", false) : false;
      if (isUsingChannels) {
        if(priority != 0) {
          notChannelId = isPrefsAvailable ? context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_OWN_PRIORITY_CHANNEL", "") : "";
        }
        else {
          notChannelId = isPrefsAvailable ? context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_OWN_DEFAULT_CHANNEL", "") : "";
        }
      }
      else {
        if (null != message.sound && !message.sound.equals("")) {
          try {
            String sound = isPrefsAvailable ? context.getSharedPreferences("gcmlib_pref", 0).getString("SHARED_NOTIFICATION_SOUNDS", null) : null;
            if (sound != null) {

              JSONObject soundsJson = new JSONObject(sound);
              // Example: sound "chime.mp3" gives "chime", and "chimepriority" when priority is
              // nonzero. A sound without a dot makes substring throw, which is caught and leaves
              // the channel id unset.
              String soundName = message.sound.substring(0, message.sound.lastIndexOf('.'));

              if (soundsJson.has(soundName)) {
                notChannelId = soundName;
                if(priority != 0) {
                  notChannelId += "priority";
                }
              }
            }
          } catch (JSONException | StringIndexOutOfBoundsException ignored) { }
        }
      }

      // The chosen id is used only if that channel exists; otherwise one of four built-in ids is
      // picked by the dots setting and whether priority is at least 1.
      if (NotificationChannels.hasNotificationChannel(context, notChannelId)) {
        builder.setChannelId(notChannelId);
      } else if (AppUtils.isNotificationDotsEnabled(context) && priority >= 1) {
        builder.setChannelId("xp_priority_channel");
      } else if (AppUtils.isNotificationDotsEnabled(context)) {
        builder.setChannelId("xp_default_channel");
      } else if (priority >= 1) {
        builder.setChannelId("xp_nd_priority_channel");
      } else {
        builder.setChannelId("xp_nd_channel");
      }
    }

    // A later post under the same notification id, as when the same message is built again,
    // updates the shown notification without alerting again.
    builder.setOnlyAlertOnce(true);

    Notification notification = builder.build();

    if (message.data.containsKey("carouselImages")) {
      try {
        // The path is the files directory string joined directly to the file name, the same way
        // downloadCarouselImages writes it.
        JSONObject carouselImages = readJsonFile(context.getFilesDir().getPath().toString() + "ie.imobile.extremepush.CAROUSEL_IMAGES.json");

          // When no position is stored for this id, unboxing the null throws and the catch below
          // leaves the notification without an expanded view.
          int carouselIndex = carouselPositions.get(message.id);

          JSONObject messageJSONOBject = carouselImages.getJSONObject(message.id);
          // Wraps one step past either end: with 3 cached images, -1 becomes 2 and 3 becomes 0.
          // The wrapped value is stored back for later steps.
          if (carouselIndex < 0) {
            carouselIndex = messageJSONOBject.names().length() - 1;
          }

          if (carouselIndex >= messageJSONOBject.names().length()) {
            carouselIndex = 0;
          }
          carouselPositions.put(message.id, carouselIndex);

          RemoteViews expandedView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.xpush_sample_notification_layout);

          // Cached images are keyed by their index as a string, "0", "1" and so on, as
          // downloadCarouselImages writes them.
          String img = messageJSONOBject.getString(carouselIndex + "");
          byte[] decodedString = Base64.decode(img.getBytes(), Base64.DEFAULT);

          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inPreferredConfig = Bitmap.Config.ALPHA_8;
          Bitmap bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
          expandedView.setImageViewBitmap(R.id.bigPicImage, bm);

          expandedView.setTextViewText(R.id.notificationTitle, message.title);
          expandedView.setTextViewText(R.id.notificationText, message.text);
          if (encodedIcons.containsKey(message.id)) {
            byte[] decodedString2 = Base64.decode(encodedIcons.get(message.id), Base64.NO_WRAP);
            Bitmap bm2 = BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length);
            expandedView.setImageViewBitmap(R.id.iconview, bm2);
          } else {
            expandedView.setImageViewResource(R.id.iconview, context.getApplicationContext().getApplicationInfo().icon);
          }
          // The expanded view is set on the built Notification, after builder.build(), so the
          // builder itself never holds it.
          notification.bigContentView = expandedView;

      } catch (Exception e) {
        // no bigContentView. ImageView wont be displayed. Nothing todo.
      }
    }

    // isSilent skips all sound setup; buildNotification passes its isFirstIcon flag here.
    if (!isSilent) {
      // Example: "alert.wav" plays raw resource "alert"; "silent" sets no sound; null, empty or
      // "default" use the system default sound.
      if (message.sound != null && !message.sound.equals("") && !message.sound.equals("default")) {
        if (!message.sound.equals("silent")) {
          int extensionIndex = message.sound.lastIndexOf('.');
          String sound = extensionIndex >= 0 ? message.sound.substring(0, extensionIndex) : message.sound;
          notification.sound =
              Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + sound);
        }
      } else {
        notification.defaults |= Notification.DEFAULT_SOUND;
      }
    }

    // When the user dismisses the notification, this broadcast carries the message to
    // CoreBroadcastReceiver.
    Intent intent = new Intent(context, CoreBroadcastReceiver.class);
    intent.setAction("ie.imobile.extremepush.NOTIFICATION_CLEARED");
    intent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", message);

    int notificationId;

    // The same id-derived number is the notification id, so posting the same message again
    // replaces the shown notification rather than adding one.
    if (message.id.length() >= 9) {
      notificationId = Integer.parseInt(message.id.substring(message.id.length() - 9));
    } else {
      notificationId = Integer.parseInt(message.id);
    }

    notification.deleteIntent =
        PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);

    NotificationManagerCompat notifyHelper = NotificationManagerCompat.from(context);

    boolean sideChannelArgument = false;
    if (notification.extras != null && notification.extras.getBoolean("android.support.useSideChannel")) {
      sideChannelArgument = true;
    }

    if (sideChannelArgument) {
      notifyHelper.notify(null, notificationId, notification);
    } else {
      notifyHelper.notify(null,notificationId, notification);
    }
  }

  /**
   * Downloads carousel images as a chain: each call fetches the image at index, its onPostExecute
   * stores the result in the in-memory JSON and calls this method again with the next index and
   * that JSON. After the last image the file is rewritten, the deeplink applied and the
   * notification built; an index already past the end builds at once.
   */
  public static void downloadCarouselImages(final Message message, final Intent intent,
                                             final Context context, final int index, JSONObject json) {
    try {
      // The cache is read here. The file is opened for writing, which truncates it, only once the
      // last image is in.
      final JSONObject jsonFromFile = (json == null)? readJsonFile(context.getFilesDir().getPath().toString() + "ie.imobile.extremepush.CAROUSEL_IMAGES.json") : json;

      final File file = new File(context.getFilesDir().getPath().toString() + "ie.imobile.extremepush.CAROUSEL_IMAGES.json");
      // Creates an empty cache file when none exists; the boolean result of createNewFile is not
      // checked.
      if (!file.exists())
        file.createNewFile();

      final JSONArray images = new JSONArray(message.data.get("carouselImages"));

      if (index < images.length()) {
        JSONObject imageMessage = images.getJSONObject(index);

        ImageDownloadTask imageDownloader = new ImageDownloadTask(imageMessage.getString("image")) {
          @Override
          public final void onPostExecute(String encodedImage) {

            int newIndex = index;
            super.onPostExecute(encodedImage);
            // Every finished download resets the position, so a completed carousel always opens on
            // slide 0.
            carouselPositions.put(message.id, 0);

            JSONObject items = new JSONObject();
            try {
              if (jsonFromFile.has(message.id)) {
                items = jsonFromFile.getJSONObject(message.id);
              }
              // A failed download yields null, and org.json's put with a null value removes the
              // key, so that index has no cached image.
              items.put(newIndex + "", encodedImage);

              jsonFromFile.put(message.id, items);
              // The index advances only after a successful put; on a JSONException the same index
              // is requested again.
              newIndex++;
            } catch (JSONException e) {
              e.printStackTrace();
            }
            if (newIndex < images.length()) {
              downloadCarouselImages(message, intent, context, newIndex, jsonFromFile);
            } else {
              // Opening the stream truncates the file, which is then replaced by the merged JSON,
              // keeping other messages' entries read at the start.
              try (FileOutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write((jsonFromFile.toString()).getBytes());
              } catch (IOException e) {
                e.printStackTrace();
              }
              // The deeplink is set before building because buildNotification stores the message
              // in the tap intent at that point.
              applyCarouselDeeplink(message);
                buildNotification(context, message, intent, false);
            }
          }
        };
        imageDownloader.execute();
      } else {
        buildNotification(context, message, intent, false);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }


  /**
   * Reads a Json object of all images cached
   *
   * @param filePath file path
   * @return json object
   */
  public static JSONObject readJsonFile(String filePath) {

    // Returns an empty object when the file is missing, unreadable or not valid JSON; lines are
    // joined without separators before parsing.
    JSONObject jsonFromFile = new JSONObject();
    String fileContents = "";

    File file = new File(filePath);
    if (file.exists()) {
      FileInputStream inputStream = null;
      try {
        inputStream = new FileInputStream(file);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String receiveString;
        while ((receiveString = bufferedReader.readLine()) != null) {
          fileContents += receiveString;
        }

      } catch (Exception e) {
        PushLogger.logError("t", "error reading json from file");
      } finally {
        try {
          if (inputStream != null) {
            inputStream.close();
          }
        } catch (IOException ignored) { }
      }
      try {
        jsonFromFile = new JSONObject(fileContents);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return jsonFromFile;
  }

  /**
   * Copies the deeplink of the image at the stored carousel position into the message, wrapping -1
   * to the last image and the count to 0. Nothing changes when no position is stored; a missing
   * deeplink key throws JSONException, which is caught.
   */
  public static void applyCarouselDeeplink(Message message) {
    try {
      JSONArray images = new JSONArray(message.data.get("carouselImages"));
      if (carouselPositions.containsKey(message.id)) {
        int carouselIndex = carouselPositions.get(message.id);
        if (carouselIndex < 0) {
          carouselIndex = images.length() - 1;
        }

        if (carouselIndex >= images.length()) {
          carouselIndex = 0;
        }

        message.deeplink = images.getJSONObject(carouselIndex).getString("deeplink");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Downloads an image in the background and returns it Base64-encoded.
   */
  public static class ImageDownloadTask extends AsyncTask<Void, Void, String> {
    /**
     * Network fetch runs in doInBackground; the anonymous subclass in downloadCarouselImages
     * receives the encoded string in onPostExecute.
     */
    public String imageUrl;

    /**
     * Constructor.
     *
     * @param imageUrl the url of the image to be downloaded.
     */
    public ImageDownloadTask(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    @Override
    public final String doInBackground(final Void... params) {
      String encodedImage = null;

      if (!TextUtils.isEmpty(imageUrl)) {
        HttpURLConnection connection = null;
        Bitmap myBitmap;
        try {
          URL url = new URL(imageUrl);
          connection = (HttpURLConnection) url.openConnection();
          connection.setDoInput(true);
          connection.connect();
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          BitmapFactory.Options opt = new BitmapFactory.Options();
          opt.inSampleSize = 8;
          try (InputStream inputStream = connection.getInputStream()) {
            myBitmap = BitmapFactory.decodeStream(inputStream);
          }
          if (myBitmap != null) {
            // Every image is re-encoded as PNG at quality 100 whatever its source format, then
            // Base64 without line breaks; Base64.DEFAULT decoding in postNotification accepts this
            // too.
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            encodedImage = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
          }
        } catch (IOException e) {
          PushLogger.logError("t", e.getMessage());
        } finally {
          if (connection != null) {
            connection.disconnect();
          }
        }

      }
      // Null when the URL is empty, the connection fails or the image cannot be decoded.
      return encodedImage;
    }
  }
}
