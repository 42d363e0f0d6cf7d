/*
 * Implements ten callback interfaces at once, so one class can stand in for any of them. The
 * creator registers an instance under one interface and passes a matching kind; each method then
 * casts source to the type that kind expects. Kind values are shared across methods but only mean
 * something to the method they were chosen for. A kind that a method does not name falls to that
 * method's default branch, and several methods ignore kind entirely.
 */
package com.dalneria.casino;

import android.content.Context;
import android.os.Bundle;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.cyroro.data.network.model.DynamicNextByResponse;
import com.cyroro.data.network.model.GeoLocationConfigurationResponse;
import com.dalneria.error.presentation.ErrorScreenDecorator;
import com.dalneria.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garsavex.sdk.camera.camera2.interop.Camera2CameraControl;
import com.garsavex.sdk.camera.core.CameraX;
import com.garsavex.sdk.camera.core.impl.utils.futures.Futures;
import com.garsavex.sdk.camera.core.internal.YuvToJpegProcessor;
import com.garsavex.sdk.camera.lifecycle.ProcessCameraProvider;

import app.bridge.DynamicNextBy;
import app.bridge.GeoLocationConfiguration;

import kotlin.jvm.functions.Function0;

import defaults.DefaultValues;
import source.ConfigSource;
import app.api.ConfigService;
import app.gameservice.ConfigurationServiceImpl;
import app.mapping.LogoFileMapper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import wd.r_2;

public final class ServiceCallbackAdapter implements ad.d_2, m.a_2, ad.e_2, SynchronizationGuard.CriticalSection, AnalyticsEventLogger, Deferred.DeferredHandler, Continuation, SuccessContinuation, OnCompleteListener, r0.b_2.c {
    /**
     * Receiver or captured value for whichever method is called; its required type depends on both
     * the method and the kind.
     */
    public final Object source;

    /**
     * The switches name 0, 1, 4, 5, 7, 10, 11, 12, 14 and 15; any other value reaches a default
     * branch.
     */
    public final int kind;

    public ServiceCallbackAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void accept(Object object) {
        // Every kind except 0 and 1, including kinds meant for other methods, casts source to
        // HomeViewModel and the value to a List.
        switch (this.kind) {
            case 0:
                HomeFragment.logMitekPackageError((HomeFragment) this.source, (Throwable) object);
                break;
            case 1:
                HomeFragment.onCheckPackageResult((HomeFragment) this.source, (String) object);
                break;
            default:
                HomeViewModel.onLoyaltyColorsLoaded((HomeViewModel) this.source, (List) object);
                break;
        }
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            // Returns the captured ConfigSource itself and does not use the incoming value.
            case 1: {
                ConfigSource configSource = (ConfigSource) this.source;
                Object defaultValue = DefaultValues.INSTANCE;
                return configSource;
            }
            case 10:
                String string = (String) this.source;
                ConfigService configService = (ConfigService) object;
                Intrinsics.f(string, "$language");
                Intrinsics.e(configService, "configService");
                // The language is spliced into the file name, so "en" requests
                // translations-en.json; the current time in milliseconds is passed as the second
                // argument.
                return configService.fetchFile("translations-" + string + ".json", System.currentTimeMillis()).d();
            case 11:
                ConfigurationServiceImpl configurationServiceImpl = (ConfigurationServiceImpl) this.source;
                GeoLocationConfigurationResponse geoLocationConfigurationResponse = (GeoLocationConfigurationResponse) object;
                Intrinsics.f(configurationServiceImpl, "this$0");
                LogoFileMapper logoFileMapper = configurationServiceImpl.geoLocationMapper;
                Intrinsics.e(geoLocationConfigurationResponse, "it");
                // Calling getClass on a null mapper throws NullPointerException, so the mapper and
                // its logoMapper must both be set before this runs.
                logoFileMapper.getClass();
                // Each response entry becomes one DynamicNextBy holding its minNextBy and
                // minGeoLocationDiff, in list order; an empty response list gives an empty list in
                // the configuration.
                Iterable iterable = geoLocationConfigurationResponse.dynamicNextBy;
                ArrayList arrayList = new ArrayList(r_2.Y0(iterable, 10));
                for (DynamicNextByResponse dynamicNextByResponse : (Iterable<DynamicNextByResponse>) iterable) {
                    logoFileMapper.logoMapper.getClass();
                    Intrinsics.f(dynamicNextByResponse, "entity");
                    arrayList.add(new DynamicNextBy(dynamicNextByResponse.minNextBy, dynamicNextByResponse.minGeoLocationDiff));
                }
                boolean enableDynamicNextBy = geoLocationConfigurationResponse.enableDynamicNextByAndroid;
                return new GeoLocationConfiguration(arrayList, enableDynamicNextBy);
            case 12:
                return ErrorScreenDecorator.formatTitle((ErrorScreenDecorator) this.source, (String) object);
            default:
                // Any kind other than 1, 10, 11 and 12 treats source as a Context and the value as
                // a CameraX.
                return ProcessCameraProvider.b((Context) this.source, (CameraX) object);
        }
    }

    @Override
    public final Object attachCompleter(r0.b_2.a_2 completer) {
        // Kinds 14 and 15 name their own handlers; any other kind expects a YuvToJpegProcessor as
        // source.
        switch (this.kind) {
            case 14:
                return Camera2CameraControl.c((Camera2CameraControl) this.source, completer);
            case 15:
                return Futures.a((ListenableFuture) this.source, completer);
            default:
                return YuvToJpegProcessor.a((YuvToJpegProcessor) this.source, completer);
        }
    }

    @Override
    public final Object execute() {
        // Ignores kind; source must be a ClientHealthMetricsStore, and the loaded metrics are the
        // critical section's result.
        return ((ClientHealthMetricsStore) this.source).loadClientMetrics();
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // Kinds 4 and 7 pick the Crashlytics native component and App Check handlers; any other
        // kind passes the provider to the auth token provider.
        switch (this.kind) {
            case 4:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.source, provider);
                break;
            case 7:
                AndroidAppCheckTokenProvider.d((AndroidAppCheckTokenProvider) this.source, provider);
                break;
            default:
                AndroidAuthTokenProvider.a((AndroidAuthTokenProvider) this.source, provider);
                break;
        }
    }

    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public final void logEvent(String string, Bundle bundle) {
        // Ignores kind and forwards the event name and bundle to the analytics proxy held as
        // source.
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) this.source, string, bundle);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Ignores kind; the Function0 held as source is handed over together with the finished
        // fetch task.
        FirebaseRemoteConfig.onFetchCompleted((Function0) this.source, task);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.kind) {
            // Every kind except 5 treats source as a TaskCompletionSource.
            default:
                return Utils.a((TaskCompletionSource) this.source, task);
            case 5:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) this.source, task);
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object object) {
        // Ignores kind; the fetch response held as source and the incoming ConfigContainer are
        // both passed to ConfigFetchHandler.
        return ConfigFetchHandler.d((ConfigFetchHandler.FetchResponse) this.source, (ConfigContainer) object);
    }
}
