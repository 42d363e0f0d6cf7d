/*
 * Posts device and location tracking events as JSON to paths under the server URL from AppUtils,
 * through HTTP clients held in static fields shared by every caller. Each send method first calls
 * ensureClients, which builds the clients with a certificate-pinning socket factory whose keys
 * come from shared preferences, then asks RequestBuilder for the body. JSON, encoding and
 * null-pointer exceptions are logged and swallowed, so callers learn of failures only through
 * their handler, and not at all when nothing was sent.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Looper;

import app.beacon.BeaconIdentity;
import app.push2.PushLogger;
import app.push2.AppUtils;
import app.ssl.PinnedSocketFactory;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public final class PushHttpClient {
	public static AsyncHttpClient asyncClient;
	public static SyncHttpClient syncClient;
	public static AsyncHttpClient backgroundClient;

	/**
	 * Computed once per process, so SDK level 30 gives "Android 30 " followed by Build.BRAND.
	 */
	public static String userAgent = "Android " + Build.VERSION.SDK_INT + " " + Build.BRAND;

	public static void sendDeviceCreate(Context context, TextHttpResponseHandler handler) {
		StringBuilder urlString = new StringBuilder(AppUtils.getServerUrl(context));
		urlString.append("/push/api/deviceCreate");

		try {
			ensureClients(context);
			asyncClient.post(null, urlString.toString(), RequestBuilder.createDeviceCreateEntity(context), "application/json", handler);
			// The message is logged once the request is queued, before any response arrives.
			PushLogger.logDebug("a0", "Sent request to: " + urlString.toString());
		} catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
			PushLogger.logDebug("a0", e.toString());
		}
	}

	public static void sendDeviceUpdate(Context context, TextHttpResponseHandler handler, Map tags) {
		StringBuilder urlString = new StringBuilder(AppUtils.getServerUrl(context));
		urlString.append("/push/api/deviceUpdate");

		try {
			ensureClients(context);
			// tags is handed unchanged to RequestBuilder to build the update body.
			StringEntity entity = RequestBuilder.createDeviceUpdateEntity(context, tags);
			// A null entity means there is nothing to send, so the method returns without posting
			// or logging.
			if (entity == null) {
				return;
			}
			asyncClient.post(null, urlString.toString(), entity, "application/json", handler);
			PushLogger.logDebug("a0", "Sent request to: " + urlString.toString());
		} catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
			PushLogger.logDebug("a0", e.toString());
		}
	}

	/**
	 * Location hit and exit always use the async client, whatever thread calls them.
	 */
	public static void sendLocationHit(Context context, TrackingResponseHandler handler,
			String locationIdentifier, Location location) {
		StringBuilder urlString = new StringBuilder(AppUtils.getServerUrl(context));
		urlString.append("/push/api/locationHit");

		try {
			ensureClients(context);
			asyncClient.post(null, urlString.toString(), RequestBuilder.createLocationHitEntity(context, locationIdentifier, location), "application/json", handler);
			PushLogger.logDebug("a0", "Sent request to: " + urlString.toString() + " with locationId: " + locationIdentifier);

		} catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
			PushLogger.logDebug("a0", e.toString());
		}
	}

	public static void sendLocationExit(Context context, TrackingResponseHandler handler,
			String locationIdentifier, Location location) {
		StringBuilder urlString = new StringBuilder(AppUtils.getServerUrl(context));
		urlString.append("/push/api/locationExit");

		try {
			ensureClients(context);
			asyncClient.post(null, urlString.toString(), RequestBuilder.createLocationExitEntity(context, locationIdentifier, location), "application/json", handler);
			PushLogger.logDebug("a0", "Sent request to: " + urlString.toString() + " with locationId: " + locationIdentifier);

		} catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
			PushLogger.logDebug("a0", e.toString());
		}
	}

	public static void sendIbeaconExit(Context context, TrackingResponseHandler responseHandler, BeaconIdentity ibeacon,
			long timestamp) {
		StringBuilder urlString = new StringBuilder(AppUtils.getServerUrl(context));
		urlString.append("/push/api/ibeaconExit");

		try {
			ensureClients(context);
			// On the main thread the async client is used so that thread is not blocked; on other
			// threads the sync client runs the request on the calling thread, so it finishes
			// before this method returns.
			if (Looper.getMainLooper() == Looper.myLooper()) {
				asyncClient.post(null, urlString.toString(), RequestBuilder.createIbeaconExitEntity(context, ibeacon, timestamp), "application/json", responseHandler);
			} else {
				syncClient.post(null, urlString.toString(), RequestBuilder.createIbeaconExitEntity(context, ibeacon, timestamp),"application/json", responseHandler);
			}
			PushLogger.logDebug("a0", "Sent request to: " + urlString.toString() + " with beacon: " + ibeacon.uuid +
				", " + ibeacon.major + ", " + ibeacon.minor);
		} catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
			PushLogger.logDebug("a0", e.toString());
		}
	}

	public static void sendIbeaconHit(Context context, TrackingResponseHandler responseHandler, BeaconIdentity ibeacon,
			long timestamp) {
		StringBuilder urlString = new StringBuilder(AppUtils.getServerUrl(context));
		urlString.append("/push/api/ibeaconHit");

		try {
			ensureClients(context);
			if (Looper.getMainLooper() == Looper.myLooper()) {
				asyncClient.post(null, urlString.toString(), RequestBuilder.createIbeaconHitEntity(context, ibeacon, timestamp),"application/json", responseHandler);
			} else {
				syncClient.post(null, urlString.toString(), RequestBuilder.createIbeaconHitEntity(context, ibeacon, timestamp), "application/json", responseHandler);
			}
			PushLogger.logDebug("a0", "Sent request to: " + urlString.toString() + " with beacon: " + ibeacon.uuid +
				", " + ibeacon.major + ", " + ibeacon.minor);
		} catch (JSONException | UnsupportedEncodingException | NullPointerException e) {
			PushLogger.logDebug("a0", e.toString());
		}
	}

	public static void ensureClients(Context context)
	{
		// Rebuilding happens when either the async or the sync client is missing, and then all
		// three clients are replaced together.
		if(asyncClient == null || syncClient == null)
		{
			Set<String> publicKeys = null;
			// When preferences are unavailable the key set stays null and is passed on to
			// PinnedSocketFactory as null.
			if(AppUtils.isPrefsAvailable(context))
			{
				SharedPreferences sharedPreferences = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
				// An empty set is the default when no keys were saved under SHARED_PUBLIC_KEYS.
				publicKeys = sharedPreferences.getStringSet("SHARED_PUBLIC_KEYS", new HashSet<>());
			}
			createClients(publicKeys);
		}
	}

	public static void createClients(Set<String> publicKeys) {
		asyncClient = new AsyncHttpClient();
		syncClient = new SyncHttpClient();
		// backgroundClient is created here but gets neither the pinned factory nor the user agent.
		backgroundClient = new AsyncHttpClient();

		try {
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null arguments creates an empty key store, which the pinned factory
			// receives together with the saved public keys.
			keyStore.load(null, null);
			cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory sslSocketFactory = new PinnedSocketFactory(keyStore, publicKeys);
			sslSocketFactory.setHostnameVerifier(cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			asyncClient.setSSLSocketFactory(sslSocketFactory);
			syncClient.setSSLSocketFactory(sslSocketFactory);
		} catch (GeneralSecurityException | IOException e) {
			// Logging is the only handling, so the clients keep their default socket factories and
			// still get the user agent below.
			PushLogger.logException("a0", e);
		}

		asyncClient.setUserAgent(userAgent);
		syncClient.setUserAgent(userAgent);
	}
}
