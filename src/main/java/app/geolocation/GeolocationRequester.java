/*
 * Consumer that runs when a VelveTec license string arrives and starts one geolocation request for
 * the manager's current player. It stamps the start time, checks for a player id, configures the
 * manager's VelveTecClient with session, id, reason, a ClientListener carrying the retry flag, and
 * the license. It then requests the location and records the request on the VelveTecService. Each
 * exception is logged and turned into an error code: APP_ERR_LOCATION for missing permission,
 * APP_ERR_UNKNOWN for the rest. Only on a failure does it release the manager's two semaphores,
 * report the code and send technical error 9005.
 */
package app.geolocation;


import com.velvetec.client.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.client.CustomFields;
import com.velvetec.client.DependenciesNotFoundException;
import com.velvetec.client.VelveTecClient;
import com.velvetec.client.GeolocationInProgressException;
import com.velvetec.client.InvalidLicenseFormatException;
import com.velvetec.client.IsUpdatingLocationException;
import com.velvetec.client.NetworkConnectionException;
import com.velvetec.client.PermissionNotGrantedException;
import com.cyroro.velvetec.presentation.VelveTecService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.localization.LocalizationKey;
import app.logging.LogLevel2;
import app.logging.LogTag;
import app.logging.Logger;
import app.time2.TimeOffset;

public final class GeolocationRequester implements io.reactivex.rxjava3.functions.Consumer {
    public final GeoLocationManager manager;
    public final String geolocationReason;
    public final boolean isRetry;

    @Override
    public final void accept(Object value) {
        GeoLocationManager manager = this.manager;
        String geolocationReason = this.geolocationReason;
        boolean isRetry = this.isRetry;
        String license = (String) value;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(geolocationReason, "$geolocationReason");
        Intrinsics.checkNotNullParameter(license, "license");
        // stays null when the request was sent; otherwise holds the error code to report
        String errorType;
        try {
            Logger logger = manager.logger;
            LogLevel2 level = LogLevel2.Debug;
            LogTag tag = LogTag.LOCATION;
            Logger.LoggerDefaults.log(logger, level, tag, "Requesting location", null, 24);
            // The start time is stamped before the player id check, so a failed attempt still
            // overwrites startTimeMillis.
            manager.startTimeMillis = TimeOffset.now().getTime();
            String userId = manager.userInfo.getPlayerId();
            // isBlank also rejects ids made only of whitespace, so "  " fails here like null and
            // ends as APP_ERR_UNKNOWN through the MissingUserIdException catch.
            if (userId == null || StringsKt.isBlank(userId)) {
                throw new MissingUserIdException();
            }
            // The client field is read separately for the session id and for the rest of the
            // setup; when it is null nothing is configured and no exception is raised.
            VelveTecClient client = manager.velveTecClient;
            if (client != null) {
                client.setUserSessionID(manager.userInfo.getSessionKey());
            }
            VelveTecClient velveTecClient = manager.velveTecClient;
            if (velveTecClient != null) {
                velveTecClient.setUserId(userId);
                velveTecClient.setGeolocationReason(geolocationReason);
                // A new ClientListener is attached on each call, carrying this attempt's isRetry
                // into the listener.
                velveTecClient.setEventListener(manager.new ClientListener(isRetry));
                velveTecClient.setUserPhoneNumber("");
                velveTecClient.setLicense(license);
                // getCustomFields may return null, in which case the session key is not added but
                // the request still goes out.
                CustomFields customFields = velveTecClient.getCustomFields();
                if (customFields != null) {
                    customFields.put("session_key", manager.userInfo.getSessionKey());
                }
                // recordRequest below runs only if requestGeolocation returns without throwing.
                velveTecClient.requestGeolocation();
                VelveTecService velveTecService = manager.velveTecService;
                if (velveTecService != null) {
                    velveTecService.recordRequest();
                }
            }
            // This is also reached when velveTecClient is null, and then no request was made.
            Logger.LoggerDefaults.log(manager.logger, level, tag, "Location request sent", null, 24);
            errorType = null;
        } catch (PermissionNotGrantedException e) {
            Logger logger = manager.logger;
            LogLevel2 level = LogLevel2.Error;
            LogTag tag = LogTag.LOCATION;
            Logger.LoggerDefaults.log(logger, level, tag, "requestGeoLocation failed (PERMISSIONS): " + e, null, 24);
            Logger.LoggerDefaults.log(manager.logger, LogLevel2.Warning, tag, "Location permissions issue #7", null, 24);
            // The permission popup is shown only if permissionCallback currently yields a
            // callback; the error is reported either way.
            GeoLocationCallback callback = manager.permissionCallback.get();
            if (callback != null) {
                callback.showLocationPermissionPopup(manager.stringRepository.get(LocalizationKey.ANDROID_LOCATION_PERMISSION_DENIED));
            }
            // Permission denial is the only case given its own code; every other catch below uses
            // APP_ERR_UNKNOWN.
            errorType = "APP_ERR_LOCATION";
        } catch (DependenciesNotFoundException e) {
            Logger.LoggerDefaults.log(manager.logger, LogLevel2.Error, LogTag.LOCATION,
                    new StringBuilder("requestGeoLocation failed: ").append(kotlin.ExceptionsKt.stackTraceToString(e)).toString(), null, 24);
            errorType = "APP_ERR_UNKNOWN";
        } catch (InvalidLicenseFormatException e) {
            Logger.LoggerDefaults.log(manager.logger, LogLevel2.Error, LogTag.LOCATION,
                    new StringBuilder("requestGeoLocation failed: ").append(kotlin.ExceptionsKt.stackTraceToString(e)).toString(), null, 24);
            errorType = "APP_ERR_UNKNOWN";
        } catch (ClientDeviceConfigListenerNotFoundException e) {
            Logger.LoggerDefaults.log(manager.logger, LogLevel2.Error, LogTag.LOCATION,
                    new StringBuilder("requestGeoLocation failed: ").append(kotlin.ExceptionsKt.stackTraceToString(e)).toString(), null, 24);
            errorType = "APP_ERR_UNKNOWN";
        } catch (NetworkConnectionException e) {
            Logger.LoggerDefaults.log(manager.logger, LogLevel2.Error, LogTag.LOCATION,
                    new StringBuilder("requestGeoLocation failed: ").append(kotlin.ExceptionsKt.stackTraceToString(e)).toString(), null, 24);
            errorType = "APP_ERR_UNKNOWN";
        } catch (IsUpdatingLocationException e) {
            Logger.LoggerDefaults.log(manager.logger, LogLevel2.Error, LogTag.LOCATION,
                    new StringBuilder("requestGeoLocation failed: ").append(kotlin.ExceptionsKt.stackTraceToString(e)).toString(), null, 24);
            errorType = "APP_ERR_UNKNOWN";
        } catch (GeolocationInProgressException e) {
            Logger.LoggerDefaults.log(manager.logger, LogLevel2.Error, LogTag.LOCATION,
                    new StringBuilder("requestGeoLocation failed: ").append(kotlin.ExceptionsKt.stackTraceToString(e)).toString(), null, 24);
            errorType = "APP_ERR_UNKNOWN";
        } catch (MissingUserIdException e) {
            Logger.LoggerDefaults.log(manager.logger, LogLevel2.Error, LogTag.LOCATION,
                    new StringBuilder("requestGeoLocation failed because login session was no longer active in app: ")
                            .append(kotlin.ExceptionsKt.stackTraceToString(e)).toString(), null, 24);
            errorType = "APP_ERR_UNKNOWN";
        } catch (Exception e) {
            Logger.LoggerDefaults.log(manager.logger, LogLevel2.Error, LogTag.LOCATION,
                    new StringBuilder("unidentified requestGeoLocation failed: ").append(kotlin.ExceptionsKt.stackTraceToString(e)).toString(), null, 24);
            errorType = "APP_ERR_UNKNOWN";
        }

        // A successful request leaves both semaphores held; this method releases them only on
        // failure.
        if (errorType != null) {
            // release the semaphores, report the error and log it as a technical error
            manager.lockSemaphore.release();
            manager.permitSemaphore.release();
            // Example: a PermissionNotGrantedException leads to reportError("APP_ERR_LOCATION",
            // isRetry), then technical error 9005 with a fixed message.
            manager.reportError(errorType, isRetry);
            manager.technicalErrorRepository.reportTechnicalError("9005", "Error requesting geolocation");
        }
    }

    public GeolocationRequester(GeoLocationManager manager, String geolocationReason, boolean isRetry) {
        this.manager = manager;
        this.geolocationReason = geolocationReason;
        this.isRetry = isRetry;
    }
}
