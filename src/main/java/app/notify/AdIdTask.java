/*
 * Reads the advertising ID on a background thread, but only when attribution is enabled and Google
 * Play services report success. Then, on the main thread, it saves that ID and the default web
 * user agent to the "gcmlib_pref" shared preferences and queues a sync through
 * ApiConnectionManager. doInBackground hands onPostExecute a one-element array, and an empty
 * string in it means no ID was found. onPostExecute does nothing unless PushConnector.instance and
 * its activity are still reachable.
 */
package app.notify;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.push.ApiConnectionManager;
import app.push2.AppUtils;
import app.push2.PushLogger;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.lang.ref.WeakReference;

public final class AdIdTask extends AsyncTask<Void, Void, String[]> {

	/**
	 * Held weakly so a finished or destroyed Activity can be collected while the task runs;
	 * doInBackground casts whatever it holds to Activity.
	 */
	public final WeakReference contextRef;

	public AdIdTask(WeakReference contextWeakReference) {

		contextRef = contextWeakReference;
	}

	/** Retrieve the AdvertisingId.*/
	@Override
	public final String[] doInBackground(Void... voids) {

		// Stays empty if the Activity is gone, attribution is off, Play services are unavailable
		// or the lookup throws; onPostExecute then skips saving an ID.
		String adId = "";

		if (contextRef.get() != null) {

			Context context = ((Activity)contextRef.get()).getApplicationContext();

			try {

				// A result of 0 from isGooglePlayServicesAvailable is the success code.
				if (AppUtils.getAttributionsEnabled(context) && GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == 0) {

					AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
					adId = adInfo.getId().trim();
				}

			} catch (Exception e) {
				// Any failure here, including a null ID from getId, is only logged and leaves adId
				// empty.
				PushLogger.logDebug("e", "Error retrieving Ad ID and User Agent: " + e.getMessage());
			}

		}

		String[] outputAttributes = {adId};

		return outputAttributes;
	}

	/** This is executed after the Ad ID has been collected.*/
	@Override
	public final void onPostExecute(String[] id) {

	try {

		// The SDK instance or its Activity may be gone by the time the background work ends, in
		// which case nothing is saved or synced.
		if (PushConnector.instance == null || PushConnector.instance.activityRef == null || PushConnector.instance.activityRef.get() == null) {

			/** Exit if the SDK instance is not available.*/

			return;
		} else {

			// Only a non-empty ID is written, so an earlier SHARED_ADID value survives a failed
			// lookup.
			if (id[0].length() != 0) {

				/** Save the AdID to preferences.*/
				String adId = id[0];
				Context context = PushConnector.instance.activityRef.get();
				if (AppUtils.isPrefsAvailable(context))
					context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit().putString("SHARED_ADID", adId).apply();
			}

			/** Get the User Agent.*/
			Context context = PushConnector.instance.activityRef.get();

			String userAgent;

			try {
				// If this throws, a throwaway WebView is built to read the same string; if that
				// also fails the agent is empty and not saved.
				userAgent = WebSettings.getDefaultUserAgent(context);
			} catch (Exception e) {
				try {
					userAgent = new WebView(context).getSettings().getUserAgentString();
				} catch (Exception e2) {
					userAgent = "";
				}
			}

			if (userAgent.length() != 0){

				/** Save the UserAgent to preferences.*/
				context = PushConnector.instance.activityRef.get();
				if (AppUtils.isPrefsAvailable(context))
					context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit().putString("SHARED_USERAGENT", userAgent).apply();
			}

			// The sync is queued whether or not an ID or user agent was found.
			ApiConnectionManager.getInstance().enqueueSync(PushConnector.instance.activityRef.get());

			// Only the log text differs here, naming which checks ran.
			if (AppUtils.getAttributionsEnabled(PushConnector.instance.activityRef.get())) {
				PushLogger.logDebug("e", "Attributions checks complete");
			} else {
				PushLogger.logDebug("e", "User Agent check complete");
			}
		}

		} catch (Exception e) {
			// error
		}
	}

}
