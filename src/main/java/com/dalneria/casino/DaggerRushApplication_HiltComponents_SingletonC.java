/*
 * Builds and holds the application's dependency graph for Hilt. It has one singleton component and
 * child components for retained activity state, activities, fragments, views, views inside
 * fragments, view models and services, and each child is created by a small builder that records
 * the components above it. Builder.build() creates SingletonCImpl, whose initialize() assigns
 * every provider field before any get() can run; child components are then made on demand through
 * retainedComponentBuilder(), activityComponentBuilder(), fragmentComponentBuilder() and the
 * others. Scoped objects come from SwitchingProvider instances keyed by an int id and wrapped in
 * DoubleCheck or SingleCheck, so later calls on the same component return a cached instance, while
 * unscoped objects come from private methods that construct a new instance on every call. The
 * inject methods write dependencies into objects the framework creates itself: the application,
 * activities, fragments, views and services.
 */
package com.dalneria.casino;

import com.squareup.moshi.Moshi;

import app.analytics.AnalyticsController;
import app.analytics2.FirstOpenEvents;
import app.analytics2.BiometricsEvents;
import app.analytics2.WidgetEvents;
import app.analytics2.ErrorScreenAnalytics;
import app.analytics2.GameEvents;
import app.analytics2.GeoLocationEvents;
import app.analytics2.JurisdictionEvents;
import app.analytics2.UserLoginTracker;
import app.analytics2.SideMenuEvents;
import app.analytics2.DefaultParamsTracker;
import app.analytics2.BetslipShareEvents;
import app.analytics2.NavigationBarEvents;
import app.analytics3.AnalyticsHolder;
import app.analytics3.RemoteConfigHolder;
import app.config.AppConfig;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import appmodules.MoshiModule;
import appmodules.NetworkModule;
import app.config4.AssetConfigSource;
import app.cache.CacheStore;
import cachestore.InMemoryCacheStore;
import app.config3.RemoteConfigReader;
import app.configuration.ConfigurationRepository;
import app.datasource.CageSource;
import app.datasource.InitialConfigDataSource;
import configusecases.FetchCagesUseCase;
import configusecases.GetBaseUrlUseCase;
import configusecases.GetCageAbbreviationUseCaseImpl;
import configusecases.GetCageKeyUseCase;
import configusecases.GetCageSupportUrlUseCase;
import configusecases.GetPortalUrlUseCase;
import configusecases.IsCasinoJurisdictionUseCase;
import configusecases.NeedToSelectCageUseCase;
import configusecases.RollbackCageKeyUseCase;
import configusecases.SupportsGoogleSignInUseCase;
import app.connection.ConnectionMonitor;
import app.network2.ConnectionChecker;
import app.network2.ConnectivityInterceptor;
import app.deeplink.DeeplinkListener;
import enums.Level;
import notification.Position;
import notification.Priority;
import gameusecases.GetGameImageUrlUseCase;
import gameusecases.GetNewGamesUseCase;
import app.technicalerror.VelveTecErrorReporter;
import app.technicalerror.LicenseRepository;
import app.geolocation.GeoLocationCallback;
import app.geolocation.GeoLocationManager;
import net.quameren.CloudAccessHeadersInterceptor;
import net.quameren.HttpLoggingInterceptor;
import net.quameren.SessionExpiryInterceptor;
import app.logging.Logger;
import app.logging.LoggerRepository;
import app.mapping.DomainMapper;
import util.CoroutineUtilsKt;
import app.mapping.LogoFileMapper;
import app.mapping.LogoFilesMapper;
import app.mapping.MenuConfigMapper;
import app.mapping.NavigationBaseMapper;
import app.mapping.NavigationDataMapper;
import app.notification.NotificationQueue;
import app.notification.AlertUseCase;
import app.notification.AlertNotificationUseCase;
import app.notification.NotificationUseCase;
import app.config4.PrefsConfigSource;
import app.bridge.BaseModel;
import app.portal.EventSerializer;
import app.portal.PortalEventSender;
import app.prefs2.EncryptedPrefs;
import app.prefs2.PlainPrefs;
import app.prefs2.PrefsBase;
import app.prefs.SharedPrefsCache;
import app.configmapper.ConfigMapper;
import remoteconfig.ConfigurationRemoteDataSource;
import app.repository.ConfigurationRepositoryImpl;
import app.repository.NotificationQueueImpl;
import app.network3.BasicAuthAuthenticator;
import app.network3.RetrofitProvider;
import app.gameservice.ConfigurationServiceImpl;
import app.gameservice.GamesServiceImpl;
import app.gameservice.GameServiceProvider;
import app.gameservice.ConfigServiceFactory;
import app.session.UserSessionDataSource;
import app.session.WebSessionStateDataCache;
import sessioncacheimpl.UserSessionDataCacheImpl;
import sessioncacheimpl.WebSessionStateDataCacheImpl;
import storagemodules.KeyValueStorageModule;
import app.strings.StringRepository;
import timeprovider.TimeProvider;
import timeprovider.TimeProviderImpl;
import app.commands.UiCommandsRepository;
import app.uicommand.SendUiCommandUseCase;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import java.util.HashMap;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.FirebaseDatabase;
import com.cyroro.data.network.model.GamesImagesInfoListResponse;
import com.cyroro.domain.model.AppEvent;
import com.cyroro.domain.model.NavigationEvent;
import com.cyroro.domain.model.PublishRSIEventNew;
import com.cyroro.domain.model.RSIEvent;
import com.cyroro.domain.model.notification.Action;
import com.cyroro.velvetec.presentation.VelveTecService;
import com.dalneria.buildconfig.BuildConfigProvider;
import com.dalneria.casino.databinding.FragmentHomeBinding;
import com.dalneria.component.BonusButton;
import com.dalneria.component.BonusButton_MembersInjector;
import com.dalneria.component.CashierButton;
import com.dalneria.component.CashierButton_MembersInjector;
import com.dalneria.configuration.FirebaseConfiguration;
import com.dalneria.crash.MonitoringAttributeManager;
import com.dalneria.data.account.service.AccountServiceFactoryImpl;
import com.dalneria.data.repository.PrefillParamsRepositoryImpl;
import com.dalneria.data.repository.UiCommandsRepositoryImpl;
import com.dalneria.data.session.repository.SessionServiceFactoryImpl;
import com.dalneria.database.AppDatabase;
import com.dalneria.database.dao.VelveTecTechnicalErrorDao;
import com.dalneria.database.dao.PortalLogsDao;
import com.dalneria.database.dao.StringResourceDao;
import com.dalneria.database.di.DbModule;
import com.dalneria.database.di.DbModule_ProvideAppDatabaseFactory;
import com.dalneria.database.di.DbModule_ProvideVelveTecTechnicalErrorDaoFactory;
import com.dalneria.database.di.DbModule_ProvidePortalLogsDaoFactory;
import com.dalneria.database.di.DbModule_ProvideStringResourceDaoFactory;
import com.dalneria.deeplink.DeepLinkHandlerImpl;
import com.dalneria.di.AppModule;
import com.dalneria.di.AppModule_ProvideAppBrandFactory;
import com.dalneria.di.CoilModule;
import com.dalneria.di.CoilModule_ProvideCoilLoaderFactory;
import com.dalneria.di.FirebaseModule;
import com.dalneria.di.FirebaseModule_ProvideFirebaseAppFactory;
import com.dalneria.di.FirebaseModule_ProvideFirebaseDatabaseFactory;
import com.dalneria.di.FirebaseModule_ProvideFirebaseOptionsFactory;
import com.dalneria.di.UtilsModule;
import com.dalneria.di.UtilsModule_ProvideAdjustHelperFactory;
import com.dalneria.di.UtilsModule_ProvideAppDeviceProviderFactory;
import com.dalneria.di.UtilsModule_ProvideCustomImageHelperFactory;
import com.dalneria.di.UtilsModule_ProvideDatadogInterceptorFactory;
import com.dalneria.di.UtilsModule_ProvideLoggerFactory;
import com.dalneria.di.UtilsModule_ProvideResourceManagerFactory;
import com.dalneria.domain.appdeviceprovider.AppDeviceProvider;
import com.dalneria.domain.configuration.usecases.GetSystemUpdateUseCase;
import com.dalneria.domain.contracts.PrefillParamsRepository;
import com.dalneria.domain.manager.ResourceManager;
import com.dalneria.domain.prefill.ClearPrefillParamsUseCase;
import com.dalneria.domain.prefill.InjectPrefillParamsUseCase;
import com.dalneria.domain.rsieventbus.HandleRSIEventUseCase;
import com.dalneria.domain.usecases.GetUiCommandUseCase;
import com.dalneria.domain.usecases.LoadImageUseCase;
import com.dalneria.domain.usecases.SaveImageIntoDirUseCase;
import com.dalneria.error.presentation.ErrorFragment;
import com.dalneria.error.presentation.ErrorFragment_MembersInjector;
import com.dalneria.error.presentation.ErrorReasonDelegate;
import com.dalneria.error.presentation.ErrorScreenArgs;
import com.dalneria.error.presentation.ErrorScreenDecorator;
import com.dalneria.error.presentation.ErrorViewModel;
import com.dalneria.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalneria.handler.WebViewHandler;
import com.dalneria.logging.data.LoggerRepositoryImpl;
import com.dalneria.mapper.NavigationItemMapper;
import com.dalneria.mapper.NavigationUiMapper;
import com.dalneria.navigation.datasource.NavigationItemsDataSource;
import com.dalneria.navigation.datasource.local.NavigationItemsLocalDataSource;
import com.dalneria.navigation.datasource.remote.NavigationItemRemoteDataSource;
import com.dalneria.navigation.repository.NavigationRepository;
import com.dalneria.navigation.service.ConfigurationServiceFactoryCoroutine;
import com.dalneria.navigation.service.ConfigurationServiceFactoryCoroutineImpl;
import com.dalneria.navigation.usecases.ClearNavigationItemsCacheUseCase;
import com.dalneria.navigation.usecases.GetNavigationItemsUseCase;
import com.dalneria.network.state.ConnectionCheckerImpl;
import com.dalneria.network.state.SingleCallbackConnectionStateTracker;
import com.dalneria.notification.RSINotificationManager;
import com.dalneria.persistent.BiometricDataStorage;
import com.dalneria.portallogs.data.repository.PortalLogsServiceFactoryImpl;
import com.dalneria.portallogs.domain.usecases.CheckPortalLogsUseCase;
import com.dalneria.portallogs.domain.usecases.SaveLogsToDBUseCase;
import com.dalneria.portallogs.domain.usecases.SendLogsToThePortalUseCase;
import com.dalneria.portallogs.domain.usecases.UpdateDBLogsCageUseCase;
import com.dalneria.presentation.common.WebBottomSheetViewModel;
import com.dalneria.presentation.common.WebViewBottomSheet;
import com.dalneria.presentation.common.WebViewBottomSheet_MembersInjector;
import com.dalneria.presentation.drawermenu.DrawerMenuRecyclerViewAdapter;
import com.dalneria.security.authentication.Authenticator;
import com.dalneria.security.biometrics.BiometricProvider;
import com.dalneria.security.cryptography.CryptographyManagerImpl;
import com.dalneria.selectcage.domain.UpdateCageCodeUseCase;
import com.dalneria.selectcage.presentation.SelectCageFragment;
import com.dalneria.selectcage.presentation.SelectCageFragment_MembersInjector;
import com.dalneria.selectcage.presentation.SelectCageViewModel;
import com.dalneria.service.keepalive.KeepAliveService;
import com.dalneria.service.keepalive.KeepAliveService_MembersInjector;
import com.dalneria.session.UserLogoutUseCase;
import com.dalneria.session.UserTryLogoutUseCase;
import com.dalneria.stringresource.repository.StringResourceRepositoryImpl;
import com.dalneria.utils.AdjustHelper;
import com.dalneria.utils.CustomImageUrlHelper;
import com.dalneria.verification.GarsavexBranding;
import com.dalneria.verification.VerificationWrapper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.lang.ref.WeakReference;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.TimeUnit;

import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Outer holder for the root Builder, the child builders and the component classes. The private
 * constructor means it is never instantiated, so builder() is the only way in.
 */
public final class DaggerRushApplication_HiltComponents_SingletonC {
    private DaggerRushApplication_HiltComponents_SingletonC() {
    }

    /**
     * A new Builder on each call. Builders share nothing, so two calls can produce two independent
     * singleton graphs, each with its own cached instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Required input. build() refuses to continue while this is still null, and every
         * provision that needs a Context reads it through this module.
         */
        private ApplicationContextModule applicationContextModule;

        /**
         * Optional input. If it is left unset, build() fills in a default instance, and every
         * UtilsModule provision in SingletonCImpl receives this exact object.
         */
        private UtilsModule utilsModule;

        private Builder() {
        }

        /**
         * A null argument fails at once with NullPointerException from Objects.requireNonNull,
         * instead of surfacing later as a missing-requirement error in build().
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
            return this;
        }

        /**
         * The module is null-checked and then dropped: nothing in this file keeps an AppModule,
         * and its only provision used here, provideAppBrand(), is called statically. Passing a
         * module therefore has no effect on the graph.
         */
        @Deprecated
        public Builder appModule(AppModule appModule) {
            Objects.requireNonNull(appModule);
            return this;
        }

        /**
         * Checked and discarded in the same way. The Coil loader is obtained through the static
         * CoilModule_ProvideCoilLoaderFactory call in id 31, so no module instance is needed.
         */
        @Deprecated
        public Builder coilModule(CoilModule coilModule) {
            Objects.requireNonNull(coilModule);
            return this;
        }

        /**
         * Two overloads share this name because two DataCacheModule classes exist in different
         * packages, appmodules and storagemodules. Both overloads only null-check their argument,
         * and neither keeps it.
         */
        @Deprecated
        public Builder dataCacheModule(appmodules.DataCacheModule dataCacheModule) {
            Objects.requireNonNull(dataCacheModule);
            return this;
        }

        @Deprecated
        public Builder dataCacheModule(storagemodules.DataCacheModule dataCacheModule) {
            Objects.requireNonNull(dataCacheModule);
            return this;
        }

        /**
         * Discarded after the null check. The database and its DAO provisions (ids 14, 15, 20 and
         * 32) are reached through static factory calls.
         */
        @Deprecated
        public Builder dbModule(DbModule dbModule) {
            Objects.requireNonNull(dbModule);
            return this;
        }

        /**
         * Discarded after the null check. The Firebase options, app and database (ids 3 and 4 and
         * the firebaseOptions() method) are built through static factory calls.
         */
        @Deprecated
        public Builder firebaseModule(FirebaseModule firebaseModule) {
            Objects.requireNonNull(firebaseModule);
            return this;
        }

        /**
         * Discarded after the null check. Nothing in this file reads a KeyValueStorageModule
         * instance.
         */
        @Deprecated
        public Builder keyValueStorageModule(KeyValueStorageModule keyValueStorageModule) {
            Objects.requireNonNull(keyValueStorageModule);
            return this;
        }

        /**
         * Discarded after the null check. Moshi itself is assembled inline in SwitchingProvider id
         * 8, not through a module instance.
         */
        @Deprecated
        public Builder moshiModule(MoshiModule moshiModule) {
            Objects.requireNonNull(moshiModule);
            return this;
        }

        /**
         * Discarded after the null check. The HTTP clients, converters and call adapters are
         * assembled inline in ids 17 and 25 to 29.
         */
        @Deprecated
        public Builder networkModule(NetworkModule networkModule) {
            Objects.requireNonNull(networkModule);
            return this;
        }

        /**
         * Unlike the deprecated setters, this one keeps its argument. Every UtilsModule provision,
         * such as provideLogger, provideAppDeviceProvider and provideResourceManager, is called
         * with this instance, so a caller-supplied module changes what those provisions return.
         */
        public Builder utilsModule(UtilsModule utilsModule) {
            this.utilsModule = Objects.requireNonNull(utilsModule);
            return this;
        }

        /**
         * Any call, even one with a non-null argument, throws NullPointerException because of
         * throw null, so this module can never be passed to the builder.
         */
        @Deprecated
        public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
                HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapperFragmentGetContextFixModule) {
            throw null;
        }

        /**
         * Before anything is built, the context module and its class go to Preconditions.checkBuilderRequirement. The
         * UtilsModule default is filled in first, so SingletonCImpl never receives a null
         * utilsModule.
         */
        public RushApplication_HiltComponents.SingletonC build() {
            // If the context module was never set, checkBuilderRequirement throws
            // IllegalStateException naming ApplicationContextModule. Calling build() twice on one
            // Builder reuses the same UtilsModule but produces two separate SingletonCImpl graphs
            // with separate caches.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            if (utilsModule == null) {
                this.utilsModule = new UtilsModule();
            }
            return new SingletonCImpl(applicationContextModule, utilsModule);
        }
    }

    /**
     * Creates the retained-activity component. It carries only the singleton, because
     * ActivityRetainedCImpl needs nothing else from above.
     */
    public static final class ActivityRetainedCBuilder implements RushApplication_HiltComponents.ActivityRetainedC.Builder {
        private final SingletonCImpl singletonCImpl;

        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * The holder is null-checked but not stored, and ActivityRetainedCImpl never receives it.
         * The return of this makes the call chainable.
         */
        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
            Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        /**
         * Each call yields a new ActivityRetainedCImpl with its own lifecycle provider, so two
         * builds never share retained state.
         */
        @Override
        public RushApplication_HiltComponents.ActivityRetainedC build() {
            return new ActivityRetainedCImpl(singletonCImpl);
        }
    }

    public static final class ActivityCBuilder implements RushApplication_HiltComponents.ActivityC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Set through activity() and required by build(). ActivityCImpl keeps it, and
         * FragmentCImpl later reads it directly to construct the biometric classes.
         */
        private Activity activity;

        private ActivityCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Objects.requireNonNull(activity);
            return this;
        }

        @Override
        public RushApplication_HiltComponents.ActivityC build() {
            // A missing activity fails here with IllegalStateException, before any component
            // exists.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Keeps the whole ancestor chain, so fragment bindings can reach singleton, retained and
     * activity-scoped objects alike.
     */
    public static final class FragmentCBuilder implements RushApplication_HiltComponents.FragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Objects.requireNonNull(fragment);
            return this;
        }

        @Override
        public RushApplication_HiltComponents.FragmentC build() {
            // The fragment is required but FragmentCImpl does not keep it. It is only forwarded to
            // initialize(), which does not read it.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Built from inside FragmentCImpl, so it carries four ancestors: the singleton, retained,
     * activity and fragment components.
     */
    public static final class ViewWithFragmentCBuilder implements RushApplication_HiltComponents.ViewWithFragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private View view;

        private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentCImpl fragmentCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            this.view = Objects.requireNonNull(view);
            return this;
        }

        @Override
        public RushApplication_HiltComponents.ViewWithFragmentC build() {
            // The view must be set, but ViewWithFragmentCImpl ignores its viewParam once the null
            // check has passed.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
    }

    /**
     * Like ViewWithFragmentCBuilder but with no fragment ancestor. Views created this way can
     * reach activity-level bindings but not fragment-level ones.
     */
    public static final class ViewCBuilder implements RushApplication_HiltComponents.ViewC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private View view;

        private ViewCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(View view) {
            this.view = Objects.requireNonNull(view);
            return this;
        }

        @Override
        public RushApplication_HiltComponents.ViewC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
    }

    /**
     * Needs two inputs, and build() checks the SavedStateHandle first, so when both are missing
     * the error names SavedStateHandle.
     */
    public static final class ViewModelCBuilder implements RushApplication_HiltComponents.ViewModelC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * The handle stored here becomes the one that ErrorViewModel, HomeViewModel and
         * WebBottomSheetViewModel receive from this component.
         */
        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Objects.requireNonNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
            return this;
        }

        @Override
        public RushApplication_HiltComponents.ViewModelC build() {
            // Both requirements are checked before construction, so a ViewModelCImpl never exists
            // with a null handle or a null lifecycle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Services hang directly off the singleton, so the service component cannot reach activity,
     * retained or fragment bindings.
     */
    public static final class ServiceCBuilder implements RushApplication_HiltComponents.ServiceC.Builder {
        private final SingletonCImpl singletonCImpl;

        private Service service;

        private ServiceCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Objects.requireNonNull(service);
            return this;
        }

        @Override
        public RushApplication_HiltComponents.ServiceC build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singletonCImpl, service);
        }
    }

    /**
     * Holds only its ancestor references. Its viewWithFragmentCImpl self-reference is set by a
     * field initializer, which runs before the constructor body.
     */
    public static final class ViewWithFragmentCImpl extends RushApplication_HiltComponents.ViewWithFragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentCImpl fragmentCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }
    }

    /**
     * Fragment-level component. Three factory providers are memoized per instance; everything else
     * is assembled fresh by private methods from singleton providers and from the activity's
     * helpers.
     */
    public static final class FragmentCImpl extends RushApplication_HiltComponents.FragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl = this;

        /**
         * Despite the name, this holds the GeoLocationManagerFactory produced by SwitchingProvider
         * id 0.
         */
        private Provider<GeoLocationManager.GeoLocationManagerFactory> velveTecBridgeFactoryProvider;

        /**
         * Holds the WebViewHandlerFactory from id 1. Each create() call builds a new handler with
         * its own unscoped collaborators.
         */
        private Provider<WebViewHandler.WebViewHandlerFactory> webViewHandlerFactoryProvider;

        /**
         * Holds the VerificationWrapperFactory from id 2. The factory supplies only the branding
         * object; every other constructor argument comes from the caller.
         */
        private Provider<VerificationWrapper.VerificationWrapperFactory> verificationWrapperFactoryProvider;

        private FragmentCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;

            // Runs after the ancestor fields are assigned. The fragmentCImpl = this initializer
            // has already run, so the SwitchingProviders created in initialize() capture a
            // non-null fragment component.
            initialize(fragmentParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final Fragment fragmentParam) {
            // SingleCheck caches each factory for the life of this fragment component. The
            // factories hold no state of their own beyond component references, and each create()
            // call still builds new objects.
            this.velveTecBridgeFactoryProvider = SingleCheck.provider(new SwitchingProvider<GeoLocationManager.GeoLocationManagerFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
            this.webViewHandlerFactoryProvider = SingleCheck.provider(new SwitchingProvider<WebViewHandler.WebViewHandlerFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1));
            this.verificationWrapperFactoryProvider = SingleCheck.provider(new SwitchingProvider<VerificationWrapper.VerificationWrapperFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 2));
        }

        @Override
        public void injectErrorFragment(ErrorFragment errorFragment) {
            injectErrorFragment2(errorFragment);
        }

        @Override
        public void injectHomeFragment(HomeFragment homeFragment) {
            injectHomeFragment2(homeFragment);
        }

        @Override
        public void injectRouteFragment(RouteFragment routeFragment) {
            injectRouteFragment2(routeFragment);
        }

        @Override
        public void injectSelectCageFragment(SelectCageFragment selectCageFragment) {
            injectSelectCageFragment2(selectCageFragment);
        }

        @Override
        public void injectWebViewBottomSheet(WebViewBottomSheet webViewBottomSheet) {
            injectWebViewBottomSheet2(webViewBottomSheet);
        }

        /**
         * Passes all four references, including this fragment component, so views built under it
         * can use fragment-level bindings.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }

        /**
         * Delegates to the activity, so view models requested from a fragment use the same
         * six-class key map and the same kind of ViewModelCBuilder as the activity.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @CanIgnoreReturnValue
        private ErrorFragment injectErrorFragment2(ErrorFragment instance) {
            // A new ErrorReasonDelegate per injection, while the string repository is the single
            // instance cached by DoubleCheck id 0.
            ErrorFragment_MembersInjector.injectErrorReasonDelegate(instance, new ErrorReasonDelegate());
            ErrorFragment_MembersInjector.injectStringRepository(instance, (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private HomeFragment injectHomeFragment2(HomeFragment instance) {
            // The injected objects fall into three groups. Moshi, the string repository,
            // connection tracker, configuration repository, logger, session caches and
            // ApplicationScopedWebView are singletons shared by every HomeFragment. The three
            // factories are cached per fragment component. The adapter, analytics, auth manager,
            // monitoring manager and service factory are new on each injection.
            HomeFragment_MembersInjector.injectDrawerMenuAdapter(instance, new DrawerMenuRecyclerViewAdapter());
            HomeFragment_MembersInjector.injectVelveTecBridgeFactory(instance, velveTecBridgeFactoryProvider.get());
            HomeFragment_MembersInjector.injectMainAnalytics(instance, activityCImpl.mainAnalytics());
            HomeFragment_MembersInjector.injectAppEventsAnalytics(instance, singletonCImpl.appEventsAnalytics());
            HomeFragment_MembersInjector.injectMoshi(instance, (Moshi) singletonCImpl.provideMoshiProvider.get());
            HomeFragment_MembersInjector.injectStringRepository(instance, (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get());
            // The object passed here is a ConfigServiceFactory, built per call from the singleton
            // Retrofit factory and configuration repository.
            HomeFragment_MembersInjector.injectMitekServiceFactory(instance, mitekServiceFactory());
            // One authManager() call constructs a sizeable tree. A BiometricManager, an
            // Authenticator and two BiometricProviders are built, one of the providers inside
            // authenticator() and one passed directly. There are also three BiometricsEvents
            // objects, one per BiometricProvider plus one passed to BiometricManager, each over
            // its own new AnalyticsController.
            HomeFragment_MembersInjector.injectAuthManager(instance, authManager());
            HomeFragment_MembersInjector.injectWebViewHandlerFactory(instance, webViewHandlerFactoryProvider.get());
            HomeFragment_MembersInjector.injectConnectionStateTracker(instance, (ConnectionMonitor) singletonCImpl.singleCallbackConnectionStateTrackerProvider.get());
            HomeFragment_MembersInjector.injectConfigurationRepository(instance, (ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
            HomeFragment_MembersInjector.injectLogger(instance, (Logger) singletonCImpl.provideLoggerProvider.get());
            HomeFragment_MembersInjector.injectUserInfo(instance, (UserSessionDataSource) singletonCImpl.bindUserInfoDataCacheProvider.get());
            HomeFragment_MembersInjector.injectWebPageState(instance, (WebSessionStateDataCache) singletonCImpl.bindWebSessionDataCacheProvider.get());
            HomeFragment_MembersInjector.injectMonitoringAttributeManager(instance, activityCImpl.monitoringAttributeManager());
            // provideAppBrand() is static and takes no module, which is why no AppModule instance
            // is needed anywhere in this graph.
            HomeFragment_MembersInjector.injectAppBrand(instance, AppModule_ProvideAppBrandFactory.provideAppBrand());
            HomeFragment_MembersInjector.injectVerificationWrapperFactory(instance, verificationWrapperFactoryProvider.get());
            // DoubleCheck id 38 means every HomeFragment, across activities and recreations,
            // receives the same WebView object, which was built on the application context.
            HomeFragment_MembersInjector.injectApplicationScopedWebView(instance, (ApplicationScopedWebView) singletonCImpl.applicationScopedWebViewProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private RouteFragment injectRouteFragment2(RouteFragment instance) {
            RouteFragment_MembersInjector.injectLogger(instance, (Logger) singletonCImpl.provideLoggerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private SelectCageFragment injectSelectCageFragment2(SelectCageFragment instance) {
            SelectCageFragment_MembersInjector.injectStringRepository(instance, (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private WebViewBottomSheet injectWebViewBottomSheet2(WebViewBottomSheet instance) {
            WebViewBottomSheet_MembersInjector.injectMonitoringAttributeManager(instance, activityCImpl.monitoringAttributeManager());
            return instance;
        }

        /**
         * A new FirstOpenEvents over a new AnalyticsController on every call. The WebViewHandler
         * factory in id 1 calls this once per handler it creates.
         */
        private FirstOpenEvents appStartAnalytics() {
            return new FirstOpenEvents(singletonCImpl.analyticsController());
        }

        /**
         * PortalEventSender, SupportsGoogleSignInUseCase and the logger are combined with the
         * biometric chain. Only the logger is shared; the other arguments are built for this
         * AuthManager alone.
         */
        private AuthManager authManager() {
            return new AuthManager(biometricManager(), publishEventUseCase(), supportsGoogleSignInUseCase(), (Logger) singletonCImpl.provideLoggerProvider.get());
        }

        /**
         * Reads the encrypted preferences (id 34), whereas biometricDataStorage() reads the plain
         * ones (id 10). Both have the type PrefsBase, so only the provider field chosen here
         * decides which store is used.
         */
        private Authenticator authenticator() {
            return new Authenticator((Moshi) singletonCImpl.provideMoshiProvider.get(), biometricProvider(), activityCImpl.cryptographyManagerImpl(), (PrefsBase) singletonCImpl.provideEncryptedSharedPrefsProvider.get());
        }

        private BiometricsEvents biometricAnalytics() {
            return new BiometricsEvents(singletonCImpl.analyticsController());
        }

        /**
         * Stores its data through the plain preferences and the shared Moshi instance, so what it
         * can read and write depends on the adapters registered in id 8.
         */
        private BiometricDataStorage biometricDataStorage() {
            return new BiometricDataStorage((PrefsBase) singletonCImpl.provideSharedPrefsProvider.get(), (Moshi) singletonCImpl.provideMoshiProvider.get());
        }

        /**
         * Uses the raw Activity held by the parent ActivityCImpl, so a fragment component must be
         * built from the activity component of the activity that hosts it.
         */
        private BiometricManager biometricManager() {
            return new BiometricManager(activityCImpl.activity, authenticator(), biometricProvider(), biometricDataStorage(), (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get(), biometricAnalytics(), getCageKeyUseCase());
        }

        private BiometricProvider biometricProvider() {
            // A new provider on each call, also tied to the activity instance. It receives its own
            // BiometricsEvents rather than sharing one with the BiometricManager.
            return new BiometricProvider(activityCImpl.activity, biometricAnalytics());
        }

        /**
         * Named velveTecLicenseRepository but returns LicenseRepository. Each call also builds a
         * new GeolocationServiceFactory.
         */
        private LicenseRepository velveTecLicenseRepository() {
            return new LicenseRepository(geolocationServiceFactory(), (UserSessionDataSource) singletonCImpl.bindUserInfoDataCacheProvider.get());
        }

        /**
         * Returns a GameServiceProvider built from the singleton Retrofit factory and
         * configuration repository. It is new on every call, so the LicenseRepository and the
         * VelveTecErrorReporter inside one GeoLocationManager each hold a separate instance.
         */
        private GameServiceProvider geolocationServiceFactory() {
            return new GameServiceProvider((RetrofitProvider.RetrofitProviderFactory) singletonCImpl.retrofitHelperFactoryProvider.get(), (ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        /**
         * Wraps the singleton configuration repository. It is passed only into the WebViewHandler
         * that id 1 builds.
         */
        private GetBaseUrlUseCase getBaseUrlUseCase() {
            return new GetBaseUrlUseCase((ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        private GetCageKeyUseCase getCageKeyUseCase() {
            return new GetCageKeyUseCase((ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        /**
         * Collects singleton Moshi, the UI-command repository, notification queue, prefill
         * repository and both session caches, together with a new delegate object and the
         * activity's UserLoginTracker. The stores it reads and writes are therefore the same ones
         * the view models use.
         */
        private HandleRSIEventUseCase handleRSIEventUseCase() {
            return new HandleRSIEventUseCase((Moshi) singletonCImpl.provideMoshiProvider.get(), (UiCommandsRepository) singletonCImpl.provideUiCommandsRepositoryProvider.get(), (NotificationQueue) singletonCImpl.bindNotificationsRepositoryProvider.get(), (PrefillParamsRepository) singletonCImpl.providePrefillParamsRepositoryProvider.get(), (UserSessionDataSource) singletonCImpl.bindUserInfoDataCacheProvider.get(), new AdjustDelegate(), activityCImpl.mainAnalytics(), (WebSessionStateDataCache) singletonCImpl.bindWebSessionDataCacheProvider.get());
        }

        /**
         * Named for a service factory but returns a ConfigServiceFactory; it is rebuilt on each
         * call from the same two singletons.
         */
        private ConfigServiceFactory mitekServiceFactory() {
            return new ConfigServiceFactory((RetrofitProvider.RetrofitProviderFactory) singletonCImpl.retrofitHelperFactoryProvider.get(), (ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        /**
         * The serializer uses the singleton Moshi, so events are written with the polymorphic
         * adapters registered in id 8, BaseModel labelled by PortalEventLabel among them.
         */
        private EventSerializer portalEventScriptGenerator() {
            return new EventSerializer((Moshi) singletonCImpl.provideMoshiProvider.get());
        }

        /**
         * Each PortalEventSender gets its own serializer and SendUiCommandUseCase. Commands go
         * to the repository read from provideUiCommandsRepositoryProvider.
         */
        private PortalEventSender publishEventUseCase() {
            return new PortalEventSender(portalEventScriptGenerator(), (Logger) singletonCImpl.provideLoggerProvider.get(), sendUiCommandUseCase());
        }

        /**
         * New per call, but every instance writes to the one UiCommandsRepositoryImpl (id 33), the
         * same instance GetUiCommandUseCase reads from.
         */
        private SendUiCommandUseCase sendUiCommandUseCase() {
            return new SendUiCommandUseCase((UiCommandsRepository) singletonCImpl.provideUiCommandsRepositoryProvider.get());
        }

        /**
         * Reads the singleton configuration repository. Only authManager() calls it.
         */
        private SupportsGoogleSignInUseCase supportsGoogleSignInUseCase() {
            return new SupportsGoogleSignInUseCase((ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        /**
         * Named technicalErrorRepository but returns VelveTecErrorReporter. It writes through the
         * provider-backed VelveTecTechnicalErrorDao.
         */
        private VelveTecErrorReporter technicalErrorRepository() {
            return new VelveTecErrorReporter(geolocationServiceFactory(), (VelveTecTechnicalErrorDao) singletonCImpl.provideVelveTecTechnicalErrorDaoProvider.get(), (UserSessionDataSource) singletonCImpl.bindUserInfoDataCacheProvider.get());
        }

        /**
         * A NavigationBarEvents over a fresh AnalyticsController. It is used only by the
         * WebViewHandler built in id 1.
         */
        private NavigationBarEvents topBarAnalytics() {
            return new NavigationBarEvents(singletonCImpl.analyticsController());
        }

        /**
         * Combines a new PortalLogsServiceFactoryImpl, which reaches the repository through the
         * lazy proxy, with a direct reference to the singleton repository. Both paths therefore
         * end at the same repository once it exists.
         */
        private UpdateDBLogsCageUseCase updateDBLogsCageUseCase() {
            return new UpdateDBLogsCageUseCase(singletonCImpl.portalLogsServiceFactoryImpl(), (ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        private GarsavexBranding garsavexBranding() {
            // Takes only the application context, not the activity, so the branding object does
            // not hold the activity.
            return new GarsavexBranding(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }

        /**
         * One class serves all three fragment-level factories; the id given in initialize()
         * selects what get() builds. Adding a binding requires a new case and a matching id,
         * otherwise get() throws AssertionError.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ActivityCImpl activityCImpl;

            private final FragmentCImpl fragmentCImpl;

            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                    FragmentCImpl fragmentCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.activityCImpl = activityCImpl;
                this.fragmentCImpl = fragmentCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                    // Each create() call builds a GeoLocationManager with a new license
                    // repository, error reporter and event sender. The Lifecycle, Context and
                    // callback come from the caller, and the callback arrives as a WeakReference,
                    // so holding the manager does not by itself keep the callback reachable.
                    return (T) new GeoLocationManager.GeoLocationManagerFactory() {
                        @Override
                        public GeoLocationManager create(androidx.lifecycle.Lifecycle lifecycle,
                                Context context, WeakReference<GeoLocationCallback> geoLocationCallback) {
                            return new GeoLocationManager((Moshi) singletonCImpl.provideMoshiProvider.get(), (Logger) singletonCImpl.provideLoggerProvider.get(), fragmentCImpl.velveTecLicenseRepository(), fragmentCImpl.technicalErrorRepository(), fragmentCImpl.publishEventUseCase(), (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get(), (UserSessionDataSource) singletonCImpl.bindUserInfoDataCacheProvider.get(), activityCImpl.mainAnalytics(), lifecycle, context, geoLocationCallback);
                        }
                    };

                    case 1:
                    // Every handler gets 22 graph-supplied collaborators on top of the three
                    // caller arguments. The fragment and its binding come in as WeakReferences, so
                    // the handler does not keep a destroyed fragment reachable through them.
                    return (T) new WebViewHandler.WebViewHandlerFactory() {
                        @Override
                        public WebViewHandler create(WeakReference<HomeFragment> homeFragment,
                                WeakReference<FragmentHomeBinding> binding, WebView baseWebView) {
                            // The argument order must match the WebViewHandler constructor
                            // exactly. Several neighbours have unrelated types, but the two
                            // analytics built from analyticsController() and the two session
                            // caches could be swapped by mistake only if their types matched,
                            // which they do not here.
                            return new WebViewHandler(homeFragment, binding, baseWebView, (Logger) singletonCImpl.provideLoggerProvider.get(), (PrefsBase) singletonCImpl.provideSharedPrefsProvider.get(), (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get(), (ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get(), fragmentCImpl.getBaseUrlUseCase(), fragmentCImpl.appStartAnalytics(), singletonCImpl.appEventsAnalytics(), activityCImpl.mainAnalytics(), fragmentCImpl.biometricAnalytics(), fragmentCImpl.handleRSIEventUseCase(), fragmentCImpl.updateDBLogsCageUseCase(), fragmentCImpl.publishEventUseCase(), activityCImpl.monitoringAttributeManager(), singletonCImpl.datadogConfigurator(), (UserSessionDataSource) singletonCImpl.bindUserInfoDataCacheProvider.get(), (WebSessionStateDataCache) singletonCImpl.bindWebSessionDataCacheProvider.get(), singletonCImpl.appDeviceProvider(), fragmentCImpl.topBarAnalytics(), fragmentCImpl.sendUiCommandUseCase());
                        }
                    };

                    case 2:
                    // The only graph-supplied argument is the branding from garsavexBranding().
                    // The token, environment, language, locale, the two ints and the activity
                    // typed as Object are all passed straight through from the caller.
                    return (T) new VerificationWrapper.VerificationWrapperFactory() {
                        @Override
                        public VerificationWrapper create(String sessionToken, String environment,
                                String defaultLanguage, Locale locale, int mediaResults,
                                int vendorData, Object activity) {
                            return new VerificationWrapper(fragmentCImpl.garsavexBranding(), sessionToken, environment, defaultLanguage, locale, mediaResults, vendorData, activity);
                        }
                    };

                    // Only ids 0, 1 and 2 are ever assigned in initialize(), so this branch is
                    // reached only if a provider is created with an id that has no case.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Activity-level component. It keeps the Activity and offers builders for fragments, views and
     * view models, plus a few helpers that FragmentCImpl calls through activityCImpl.
     */
    public static final class ActivityCImpl extends RushApplication_HiltComponents.ActivityC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl = this;

        private final Activity activity;

        private ActivityCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activity = activityParam;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // A new key map and a new ViewModelCBuilder are produced on each call. No
            // ViewModelCImpl exists until the returned factory uses the builder to create one for
            // a view model request.
            Map<Class<?>, Boolean> viewModelKeys = getViewModelKeys();
            ViewModelCBuilder builder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, builder);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Passes this activity component down, so fragments built from it read
            // activityCImpl.activity for their biometric classes.
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectMainActivity2(mainActivity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // An initial capacity of 6 makes HashMap allocate 8 buckets with a resize threshold of
            // 8 × 0.75 = 6, so the six puts below never trigger a resize.
            Map<Class<?>, Boolean> keys = new HashMap<Class<?>, Boolean>(6);
            keys.put(ErrorViewModel.class, true);
            keys.put(HomeViewModel.class, true);
            keys.put(MainViewModel.class, true);
            keys.put(RouteViewModel.class, true);
            keys.put(SelectCageViewModel.class, true);
            keys.put(WebBottomSheetViewModel.class, true);
            // Hilt looks the view models up by class; the key modules name the same six classes.
            return Collections.unmodifiableMap(keys);
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Returns a new builder each time, like the one made inside
            // getHiltInternalFactoryFactory(). The two share nothing.
            return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @CanIgnoreReturnValue
        private MainActivity injectMainActivity2(MainActivity instance) {
            // The string repository is resolved first. On a cold graph that get() builds the
            // configuration repository and its whole chain before the other fields are set.
            MainActivity_MembersInjector.injectStringRepository(instance, (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get());
            MainActivity_MembersInjector.injectMainAnalytics(instance, mainAnalytics());
            MainActivity_MembersInjector.injectMonitoringAttributeManager(instance, monitoringAttributeManager());
            MainActivity_MembersInjector.injectAdjustHelper(instance, singletonCImpl.adjustHelper());
            MainActivity_MembersInjector.injectLogger(instance, (Logger) singletonCImpl.provideLoggerProvider.get());
            return instance;
        }

        /**
         * A new cryptography manager on each call, holding only the singleton logger. Only the
         * Authenticator in FragmentCImpl uses it.
         */
        private CryptographyManagerImpl cryptographyManagerImpl() {
            return new CryptographyManagerImpl((Logger) singletonCImpl.provideLoggerProvider.get());
        }

        /**
         * Returns a UserLoginTracker over a new AnalyticsController. SingletonCImpl has a method
         * of the same name with the same construction, so trackers from the two places are
         * separate objects.
         */
        private UserLoginTracker mainAnalytics() {
            return new UserLoginTracker(singletonCImpl.analyticsController());
        }

        /**
         * Uses the application context and a new device provider rather than the activity. The
         * activity, its fragments and WebViewBottomSheet each receive their own instance.
         */
        private MonitoringAttributeManager monitoringAttributeManager() {
            return new MonitoringAttributeManager(singletonCImpl.appDeviceProvider(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }
    }

    /**
     * View-model-level component. The six view-model providers are unscoped, so any caching of
     * view models is left to the framework's store; only the error decorator factory is cached
     * here.
     */
    public static final class ViewModelCImpl extends RushApplication_HiltComponents.ViewModelC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        private final SavedStateHandle savedStateHandle;

        private Provider<ErrorScreenDecorator.ErrorScreenDecoratorFactory> errorScreenDecoratorFactoryProvider;

        private Provider<ErrorViewModel> errorViewModelProvider;

        private Provider<HomeViewModel> homeViewModelProvider;

        private Provider<MainViewModel> mainViewModelProvider;

        private Provider<RouteViewModel> routeViewModelProvider;

        private Provider<SelectCageViewModel> selectCageViewModelProvider;

        private Provider<WebBottomSheetViewModel> webBottomSheetViewModelProvider;

        private ViewModelCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
                ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            // Kept because three view models receive this handle and the switching provider reads
            // it through viewModelCImpl. The lifecycle parameter is not stored.
            this.savedStateHandle = savedStateHandleParam;

            initialize(savedStateHandleParam, viewModelLifecycleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle viewModelLifecycleParam) {
            // The decorator factory is set up before ErrorViewModel's provider, but the order has
            // no effect: id 0 reads this field only when get() runs, which is always after
            // initialize() has returned.
            this.errorScreenDecoratorFactoryProvider = SingleCheck.provider(new SwitchingProvider<ErrorScreenDecorator.ErrorScreenDecoratorFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1));
            // Bare SwitchingProviders with no DoubleCheck, so each get() constructs a new view
            // model together with all its unscoped use cases.
            this.errorViewModelProvider = new SwitchingProvider<ErrorViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.homeViewModelProvider = new SwitchingProvider<HomeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.routeViewModelProvider = new SwitchingProvider<RouteViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.selectCageViewModelProvider = new SwitchingProvider<SelectCageViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.webBottomSheetViewModelProvider = new SwitchingProvider<WebBottomSheetViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // Raw HashMap because a Provider<ErrorViewModel> is not a Provider<ViewModel> under
            // Java generics; the raw type lets the six typed providers share one map, which is why
            // the method suppresses "unchecked".
            Map viewModels = new HashMap(6);
            viewModels.put(ErrorViewModel.class, errorViewModelProvider);
            viewModels.put(HomeViewModel.class, homeViewModelProvider);
            viewModels.put(MainViewModel.class, mainViewModelProvider);
            viewModels.put(RouteViewModel.class, routeViewModelProvider);
            viewModels.put(SelectCageViewModel.class, selectCageViewModelProvider);
            viewModels.put(WebBottomSheetViewModel.class, webBottomSheetViewModelProvider);
            // Collections.unmodifiableMap returns a read-only view of viewModels, not a copy.
            return Collections.unmodifiableMap(viewModels);
        }

        /**
         * None of the view models is built through an assisted factory.
         */
        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.<Class<?>, Object>emptyMap();
        }

        /**
         * The helpers below build a new object per call over singleton stores. The same store can
         * sit under many short-lived use cases: for example, five use cases here wrap the one
         * ConfigurationRepository behind bindConfigurationRepositoryProvider.
         */
        private FirstOpenEvents appStartAnalytics() {
            return new FirstOpenEvents(singletonCImpl.analyticsController());
        }

        /**
         * Wraps the same NavigationRepository (id 39) as getNavigationItemsUseCase(), so the cache
         * cleared by one is the cache the other reads.
         */
        private ClearNavigationItemsCacheUseCase clearNavigationItemsCacheUseCase() {
            return new ClearNavigationItemsCacheUseCase((NavigationRepository) singletonCImpl.navigationRepositoryProvider.get());
        }

        /**
         * Clear and inject operate on the single PrefillParamsRepositoryImpl (id 36), which
         * HandleRSIEventUseCase also holds.
         */
        private ClearPrefillParamsUseCase clearPrefillParamsUseCase() {
            return new ClearPrefillParamsUseCase((PrefillParamsRepository) singletonCImpl.providePrefillParamsRepositoryProvider.get());
        }

        private ErrorScreenAnalytics errorAnalytics() {
            return new ErrorScreenAnalytics(singletonCImpl.analyticsController());
        }

        private FetchCagesUseCase fetchCagesUseCase() {
            return new FetchCagesUseCase((ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        private GetCageKeyUseCase getCageKeyUseCase() {
            return new GetCageKeyUseCase((ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        private GetCageSupportUrlUseCase getCageSupportUrlUseCase() {
            return new GetCageSupportUrlUseCase((ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        private GetNavigationItemsUseCase getNavigationItemsUseCase() {
            return new GetNavigationItemsUseCase((NavigationRepository) singletonCImpl.navigationRepositoryProvider.get());
        }

        /**
         * AlertUseCase, NotificationUseCase and the singleton's AlertNotificationUseCase all wrap
         * the one NotificationQueueImpl (id 35). Items put there by DeepLinkHandlerImpl are
         * therefore what HomeViewModel's two notification use cases see.
         */
        private AlertUseCase getNotificationToDisplayUseCase() {
            return new AlertUseCase((NotificationQueue) singletonCImpl.bindNotificationsRepositoryProvider.get());
        }

        /**
         * Each call builds a fresh ConfigurationServiceImpl through singletonCImpl, together with
         * its own LogoFileMapper.
         */
        private GetSystemUpdateUseCase getSystemUpdateUseCase() {
            return new GetSystemUpdateUseCase(singletonCImpl.configurationServiceFactoryImpl());
        }

        private GetUiCommandUseCase getUiCommandUseCase() {
            return new GetUiCommandUseCase((UiCommandsRepository) singletonCImpl.provideUiCommandsRepositoryProvider.get());
        }

        /**
         * Same inputs as FragmentCImpl's version, except the tracker comes from
         * singletonCImpl.mainAnalytics(); view models have no activity component to ask.
         */
        private HandleRSIEventUseCase handleRSIEventUseCase() {
            return new HandleRSIEventUseCase((Moshi) singletonCImpl.provideMoshiProvider.get(), (UiCommandsRepository) singletonCImpl.provideUiCommandsRepositoryProvider.get(), (NotificationQueue) singletonCImpl.bindNotificationsRepositoryProvider.get(), (PrefillParamsRepository) singletonCImpl.providePrefillParamsRepositoryProvider.get(), (UserSessionDataSource) singletonCImpl.bindUserInfoDataCacheProvider.get(), new AdjustDelegate(), singletonCImpl.mainAnalytics(), (WebSessionStateDataCache) singletonCImpl.bindWebSessionDataCacheProvider.get());
        }

        private InjectPrefillParamsUseCase injectPrefillParamsUseCase() {
            return new InjectPrefillParamsUseCase((PrefillParamsRepository) singletonCImpl.providePrefillParamsRepositoryProvider.get());
        }

        private JurisdictionEvents jurisdictionAnalytics() {
            return new JurisdictionEvents(singletonCImpl.analyticsController());
        }

        /**
         * Same construction as ActivityCImpl's method. View models cannot reach the activity
         * component, so the helper is repeated here.
         */
        private MonitoringAttributeManager monitoringAttributeManager() {
            return new MonitoringAttributeManager(singletonCImpl.appDeviceProvider(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }

        /**
         * A new mapper pair per call. Only HomeViewModel receives one.
         */
        private NavigationUiMapper navigationUiMapper() {
            return new NavigationUiMapper(new NavigationItemMapper());
        }

        private NeedToSelectCageUseCase needToSelectCageUseCase() {
            return new NeedToSelectCageUseCase((ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        private EventSerializer portalEventScriptGenerator() {
            return new EventSerializer((Moshi) singletonCImpl.provideMoshiProvider.get());
        }

        private PortalEventSender publishEventUseCase() {
            return new PortalEventSender(portalEventScriptGenerator(), (Logger) singletonCImpl.provideLoggerProvider.get(), sendUiCommandUseCase());
        }

        private NotificationUseCase removeShownNotificationUseCase() {
            return new NotificationUseCase((NotificationQueue) singletonCImpl.bindNotificationsRepositoryProvider.get());
        }

        private RollbackCageKeyUseCase rollbackCageKeyUseCase() {
            return new RollbackCageKeyUseCase((ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        /**
         * Receives the application context from the context module, so saving images does not
         * depend on any activity.
         */
        private SaveImageIntoDirUseCase saveImageIntoDirUseCase() {
            return new SaveImageIntoDirUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }

        private SendUiCommandUseCase sendUiCommandUseCase() {
            return new SendUiCommandUseCase((UiCommandsRepository) singletonCImpl.provideUiCommandsRepositoryProvider.get());
        }

        private SideMenuEvents sideMenuAnalytics() {
            return new SideMenuEvents(singletonCImpl.analyticsController());
        }

        /**
         * Returns a DefaultParamsTracker. HomeViewModel and SelectCageViewModel each receive their
         * own tracker, each over a separate AnalyticsController.
         */
        private DefaultParamsTracker singleAppAnalytics() {
            return new DefaultParamsTracker(singletonCImpl.analyticsController());
        }

        private BetslipShareEvents socialMediaAnalytics() {
            return new BetslipShareEvents(singletonCImpl.analyticsController());
        }

        /**
         * Takes the basic-auth client from id 17 directly, in addition to the repository, strings,
         * logger and a new UserLogoutUseCase built for this call.
         */
        private UpdateCageCodeUseCase updateCageCodeUseCase() {
            return new UpdateCageCodeUseCase((ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get(), (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get(), (Logger) singletonCImpl.provideLoggerProvider.get(), userLogoutUseCase(), (OkHttpClient) singletonCImpl.provideHttpClientWithBasicAuthProvider.get());
        }

        private UpdateDBLogsCageUseCase updateDBLogsCageUseCase() {
            return new UpdateDBLogsCageUseCase(singletonCImpl.portalLogsServiceFactoryImpl(), (ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        /**
         * Combines a new SessionServiceFactoryImpl with the singleton user-session cache and
         * configuration repository. UserTryLogoutUseCase in ServiceCImpl takes the same three
         * inputs.
         */
        private UserLogoutUseCase userLogoutUseCase() {
            return new UserLogoutUseCase(singletonCImpl.sessionServiceFactoryImpl(), (UserSessionDataSource) singletonCImpl.bindUserInfoDataCacheProvider.get(), (ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        /**
         * Ids 0 and 2 to 6 are view models and id 1 is the decorator factory; the ids must agree
         * with those passed in initialize().
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                    // The decorator factory comes from the SingleCheck provider, so every
                    // ErrorViewModel built by this component shares one factory, while each gets a
                    // new ErrorReasonDelegate.
                    return (T) new ErrorViewModel(viewModelCImpl.getCageSupportUrlUseCase(), viewModelCImpl.sendUiCommandUseCase(), (ConnectionMonitor) singletonCImpl.singleCallbackConnectionStateTrackerProvider.get(), viewModelCImpl.errorAnalytics(), (WebSessionStateDataCache) singletonCImpl.bindWebSessionDataCacheProvider.get(), (ErrorScreenDecorator.ErrorScreenDecoratorFactory) viewModelCImpl.errorScreenDecoratorFactoryProvider.get(), new ErrorReasonDelegate(), (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get(), viewModelCImpl.savedStateHandle);

                    case 1:
                    // Each create() builds a new decorator from caller-supplied args. The
                    // AppConfig is the BuildConfigProvider cached behind
                    // bindBuildConfigFacadeProvider (id 6).
                    return (T) new ErrorScreenDecorator.ErrorScreenDecoratorFactory() {
                        @Override
                        public ErrorScreenDecorator create(ErrorScreenArgs args) {
                            return new ErrorScreenDecorator((StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get(), (AppConfig) singletonCImpl.bindBuildConfigFacadeProvider.get(), args);
                        }
                    };

                    case 2:
                    // 26 constructor arguments whose order must match HomeViewModel's constructor.
                    // The FirebaseRemoteConfig and BuildConfigProvider passed here are fresh
                    // objects, separate from the singleton AppConfig in id 6.
                    return (T) new HomeViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.accountServiceFactoryImpl(), viewModelCImpl.removeShownNotificationUseCase(), viewModelCImpl.getNotificationToDisplayUseCase(), viewModelCImpl.getSystemUpdateUseCase(), viewModelCImpl.getNavigationItemsUseCase(), singletonCImpl.getPortalUrlUseCase(), singletonCImpl.loadImageUseCase(), viewModelCImpl.saveImageIntoDirUseCase(), viewModelCImpl.getUiCommandUseCase(), viewModelCImpl.injectPrefillParamsUseCase(), singletonCImpl.mainAnalytics(), viewModelCImpl.socialMediaAnalytics(), viewModelCImpl.sendUiCommandUseCase(), (Logger) singletonCImpl.provideLoggerProvider.get(), (UserSessionDataSource) singletonCImpl.bindUserInfoDataCacheProvider.get(), (WebSessionStateDataCache) singletonCImpl.bindWebSessionDataCacheProvider.get(), singletonCImpl.configurationServiceFactoryImpl(), new FirebaseRemoteConfig(), new BuildConfigProvider(), viewModelCImpl.navigationUiMapper(), viewModelCImpl.sideMenuAnalytics(), viewModelCImpl.singleAppAnalytics(), viewModelCImpl.getCageKeyUseCase(), viewModelCImpl.publishEventUseCase(), (DeeplinkListener) singletonCImpl.bindDeepLinkHandlerProvider.get());

                    case 3:
                    // Needs only a SendUiCommandUseCase, which writes to the shared
                    // UiCommandsRepositoryImpl.
                    return (T) new MainViewModel(viewModelCImpl.sendUiCommandUseCase());

                    case 4:
                    // Reads the plain preferences (id 10), not the encrypted ones, and gets a new
                    // FirstOpenEvents and a new device provider.
                    return (T) new RouteViewModel(viewModelCImpl.needToSelectCageUseCase(), (PrefsBase) singletonCImpl.provideSharedPrefsProvider.get(), viewModelCImpl.appStartAnalytics(), singletonCImpl.appDeviceProvider());

                    case 5:
                    // 15 arguments, among them a new UpdateCageCodeUseCase that carries its own
                    // UserLogoutUseCase and the basic-auth HTTP client. The brand comes from the
                    // static provideAppBrand().
                    return (T) new SelectCageViewModel(viewModelCImpl.updateCageCodeUseCase(), viewModelCImpl.clearNavigationItemsCacheUseCase(), viewModelCImpl.getCageKeyUseCase(), viewModelCImpl.rollbackCageKeyUseCase(), viewModelCImpl.clearPrefillParamsUseCase(), (ConnectionMonitor) singletonCImpl.singleCallbackConnectionStateTrackerProvider.get(), viewModelCImpl.getUiCommandUseCase(), viewModelCImpl.updateDBLogsCageUseCase(), viewModelCImpl.jurisdictionAnalytics(), viewModelCImpl.monitoringAttributeManager(), (Logger) singletonCImpl.provideLoggerProvider.get(), viewModelCImpl.fetchCagesUseCase(), (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get(), viewModelCImpl.singleAppAnalytics(), AppModule_ProvideAppBrandFactory.provideAppBrand());

                    case 6:
                    // Shares this component's SavedStateHandle and receives its own new
                    // HandleRSIEventUseCase and PortalEventSender.
                    return (T) new WebBottomSheetViewModel(viewModelCImpl.getUiCommandUseCase(), viewModelCImpl.handleRSIEventUseCase(), (Logger) singletonCImpl.provideLoggerProvider.get(), viewModelCImpl.publishEventUseCase(), viewModelCImpl.savedStateHandle);

                    // Ids 0 to 6 are all handled, so this branch only fires for an id with no
                    // case.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Service-level component that holds only the singleton. The Service argument is accepted but
     * not stored.
     */
    public static final class ServiceCImpl extends RushApplication_HiltComponents.ServiceC {
        private final SingletonCImpl singletonCImpl;

        private final ServiceCImpl serviceCImpl = this;

        private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public void injectVelveTecService(VelveTecService velveTecService) {
            injectVelveTecService2(velveTecService);
        }

        @Override
        public void injectKeepAliveService(KeepAliveService keepAliveService) {
            injectKeepAliveService2(keepAliveService);
        }

        /**
         * Dependencies are assigned directly to fields instead of through a MembersInjector.
         * VelveTecService is in another package, so these fields must stay public.
         */
        @CanIgnoreReturnValue
        private VelveTecService injectVelveTecService2(VelveTecService instance) {
            instance.velveTecAnalytics = velveTecAnalytics();
            // geolocationServiceFactory() runs once here and again inside
            // technicalErrorRepository(), so the service field and the error reporter hold
            // different GameServiceProvider instances.
            instance.geolocationServiceFactory = geolocationServiceFactory();
            instance.configurationServiceFactory = singletonCImpl.configurationServiceFactoryImpl();
            instance.technicalErrorRepository = technicalErrorRepository();
            instance.stringRepository = (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get();
            instance.connectionStateTracker = (ConnectionMonitor) singletonCImpl.singleCallbackConnectionStateTrackerProvider.get();
            instance.userInfo = (UserSessionDataSource) singletonCImpl.bindUserInfoDataCacheProvider.get();
            return instance;
        }

        @CanIgnoreReturnValue
        private KeepAliveService injectKeepAliveService2(KeepAliveService instance) {
            // A new notification manager per injection, and a UserTryLogoutUseCase over singleton
            // session and configuration stores.
            KeepAliveService_MembersInjector.injectRsiNotificationManager(instance, new RSINotificationManager());
            KeepAliveService_MembersInjector.injectUserTryLogoutUseCase(instance, userTryLogoutUseCase());
            return instance;
        }

        /**
         * A GeoLocationEvents over a new AnalyticsController. It is assigned straight to the
         * service's velveTecAnalytics field.
         */
        private GeoLocationEvents velveTecAnalytics() {
            return new GeoLocationEvents(singletonCImpl.analyticsController());
        }

        private GameServiceProvider geolocationServiceFactory() {
            return new GameServiceProvider((RetrofitProvider.RetrofitProviderFactory) singletonCImpl.retrofitHelperFactoryProvider.get(), (ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }

        private VelveTecErrorReporter technicalErrorRepository() {
            return new VelveTecErrorReporter(geolocationServiceFactory(), (VelveTecTechnicalErrorDao) singletonCImpl.provideVelveTecTechnicalErrorDaoProvider.get(), (UserSessionDataSource) singletonCImpl.bindUserInfoDataCacheProvider.get());
        }

        /**
         * Built with the same inputs as UserLogoutUseCase. Both therefore act on the same
         * singleton session cache and configuration repository.
         */
        private UserTryLogoutUseCase userTryLogoutUseCase() {
            return new UserTryLogoutUseCase(singletonCImpl.sessionServiceFactoryImpl(), (UserSessionDataSource) singletonCImpl.bindUserInfoDataCacheProvider.get(), (ConfigurationRepository) singletonCImpl.bindConfigurationRepositoryProvider.get());
        }
    }

    /**
     * View-level component. The view argument is not stored, and each custom view receives only
     * the singleton string repository.
     */
    public static final class ViewCImpl extends RushApplication_HiltComponents.ViewC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final ViewCImpl viewCImpl = this;

        private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public void injectBonusButton(BonusButton bonusButton) {
            injectBonusButton2(bonusButton);
        }

        @Override
        public void injectCashierButton(CashierButton cashierButton) {
            injectCashierButton2(cashierButton);
        }

        @CanIgnoreReturnValue
        private BonusButton injectBonusButton2(BonusButton instance) {
            BonusButton_MembersInjector.injectStringRepository(instance, (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private CashierButton injectCashierButton2(CashierButton instance) {
            CashierButton_MembersInjector.injectStringRepository(instance, (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get());
            return instance;
        }
    }

    /**
     * Retained-activity component. It owns one ActivityRetainedLifecycle and hands itself to every
     * activity component it builds.
     */
    public static final class ActivityRetainedCImpl extends RushApplication_HiltComponents.ActivityRetainedC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;

            initialize();

        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck keeps one RetainedLifecycleImpl for this component, so every caller of
            // getActivityRetainedLifecycle() observes the same lifecycle.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
        }

        /**
         * Returns the value through the DoubleCheck.provider wrapper set in initialize().
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return provideActivityRetainedLifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Activities built from the same retained component share its lifecycle and therefore
            // its retained scope.
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        public static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                    // The only binding owned at this level, and id 0 is the only id assigned.
                    return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();

                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Root component. It holds the two modules and about fifty provider fields; other components
     * reach shared objects only through these fields and a few package-visible helpers.
     */
    public static final class SingletonCImpl extends RushApplication_HiltComponents.SingletonC {
        private final ApplicationContextModule applicationContextModule;

        private final UtilsModule utilsModule;

        private final SingletonCImpl singletonCImpl = this;

        /**
         * Interface bindings come in pairs: a bare SwitchingProvider for the implementation (e.g.
         * configurationRepositoryImplProvider) and a DoubleCheck.provider wrapper over it under the interface
         * name (bindConfigurationRepositoryProvider). Consumers in this class read only the
         * wrapper; the bare provider builds a new object on every get().
         */
        private Provider<AppWorkerFactory> appWorkerFactoryProvider;

        /**
         * Cached by DoubleCheck id 38, so HomeFragment injections across all activities receive
         * this one WebView.
         */
        private Provider<ApplicationScopedWebView> applicationScopedWebViewProvider;

        private Provider<AppConfig> bindBuildConfigFacadeProvider;

        /**
         * Two fields with the same CageSource type, persistent (asset, id 7) and remote (Firebase,
         * id 2). Only the field name tells them apart when they are passed to
         * ConfigurationRepositoryImpl.
         */
        private Provider<CageSource> bindConfigurationPersistentDataSourceProvider;

        private Provider<CageSource> bindConfigurationRemoteDataSourceProvider;

        /**
         * The wrapper most consumers read. Its first get() builds the full configuration chain
         * traced at configurationRepositoryImplProvider.
         */
        private Provider<ConfigurationRepository> bindConfigurationRepositoryProvider;

        private Provider<ConnectionChecker> bindConnectionCheckerProvider;

        private Provider<DeeplinkListener> bindDeepLinkHandlerProvider;

        private Provider<FirebaseConfiguration> bindFirebaseConfigurationProvider;

        private Provider<InitialConfigDataSource> bindInitConfigPersistentDataSourceProvider;

        private Provider<NotificationQueue> bindNotificationsRepositoryProvider;

        private Provider<TimeProvider> bindTimeProvider;

        /**
         * Wraps UserSessionDataCacheImpl (id 21). Every consumer shares the one instance:
         * fragments, view models, services, interceptors and the application.
         */
        private Provider<UserSessionDataSource> bindUserInfoDataCacheProvider;

        private Provider<WebSessionStateDataCache> bindWebSessionDataCacheProvider;

        private Provider<BuildConfigProvider> buildConfigProvider;

        private Provider<AssetConfigSource> configurationPersistentDataSourceProvider;

        private Provider<ConfigurationRemoteDataSource> configurationRemoteDataSourceProvider;

        private Provider<ConfigurationRepositoryImpl> configurationRepositoryImplProvider;

        private Provider<ConfigurationServiceFactoryCoroutineImpl> configurationServiceFactoryCoroutineImplProvider;

        private Provider<ConnectionCheckerImpl> connectionCheckerImplProvider;

        private Provider<DeepLinkHandlerImpl> deepLinkHandlerImplProvider;

        private Provider<FirebaseConfigurationImpl> firebaseConfigurationImplProvider;

        private Provider<PrefsConfigSource> initialConfigPersistentDataSourceProvider;

        private Provider<LoggerRepositoryImpl> loggerRepositoryImplProvider;

        private Provider<NavigationItemRemoteDataSource> navigationItemRemoteDataSourceProvider;

        private Provider<NavigationRepository> navigationRepositoryProvider;

        private Provider<NotificationQueueImpl> notificationsRepositoryImplProvider;

        private Provider<PrefillParamsRepositoryImpl> prefillParamsRepositoryImplProvider;

        private Provider<AppDatabase> provideAppDatabaseProvider;

        private Provider<coil.ImageLoader> provideCoilLoaderProvider;

        /**
         * Same type as provideRxJava3CallAdapterFactoryProvider. RetrofitProvider receives the
         * RxJava 3 factory before the coroutine one, and only the field names keep them apart.
         */
        private Provider<retrofit2.CallAdapter.Factory> provideCoroutineCallAdapterFactoryProvider;

        private Provider<Interceptor> provideDatadogInterceptorProvider;

        private Provider<PrefsBase> provideEncryptedSharedPrefsProvider;

        private Provider<FirebaseApp> provideFirebaseAppProvider;

        private Provider<FirebaseDatabase> provideFirebaseDatabaseProvider;

        private Provider<VelveTecTechnicalErrorDao> provideVelveTecTechnicalErrorDaoProvider;

        /**
         * Client from id 25, without an authenticator. provideHttpClientWithBasicAuthProvider (id
         * 17) is identical except that it adds the BasicAuthAuthenticator.
         */
        private Provider<OkHttpClient> provideHttpClientProvider;

        private Provider<OkHttpClient> provideHttpClientWithBasicAuthProvider;

        /**
         * Two CacheStore fields, in-memory (id 11) and preference-backed (id 13), passed in that
         * order to ConfigurationRepositoryImpl.
         */
        private Provider<CacheStore> provideInMemoryDataCacheProvider;

        private Provider<Logger> provideLoggerProvider;

        private Provider<LoggerRepository> provideLoggerRepositoryProvider;

        private Provider<retrofit2.converter.moshi.MoshiConverterFactory> provideMoshiConverterFactoryProvider;

        private Provider<Moshi> provideMoshiProvider;

        private Provider<PortalLogsDao> providePortalLogsDaoProvider;

        private Provider<PrefillParamsRepository> providePrefillParamsRepositoryProvider;

        private Provider<retrofit2.CallAdapter.Factory> provideRxJava3CallAdapterFactoryProvider;

        private Provider<ScalarsConverterFactory> provideScalarsConverterFactoryProvider;

        private Provider<CacheStore> provideSharedPrefsDataCacheProvider;

        private Provider<PrefsBase> provideSharedPrefsProvider;

        private Provider<StringResourceDao> provideStringResourceDaoProvider;

        private Provider<UiCommandsRepository> provideUiCommandsRepositoryProvider;

        private Provider<RetrofitProvider.RetrofitProviderFactory> retrofitHelperFactoryProvider;

        /**
         * Consumers cast the tracker to ConnectionMonitor. DoubleCheck keeps one tracker for the
         * whole application.
         */
        private Provider<SingleCallbackConnectionStateTracker> singleCallbackConnectionStateTrackerProvider;

        private Provider<StringResourceRepositoryImpl> stringResourceRepositoryImplProvider;

        private Provider<TimeProviderImpl> timeProviderImplProvider;

        private Provider<UiCommandsRepositoryImpl> uiCommandsRepositoryImplProvider;

        private Provider<UserSessionDataCacheImpl> userSessionDataCacheImplProvider;

        private Provider<WebSessionStateDataCacheImpl> webSessionStateDataCacheImplProvider;

        private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
                UtilsModule utilsModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            this.utilsModule = utilsModuleParam;

            // Runs once the modules are stored. It only assigns fields and never calls get(), so
            // the order of the assignments inside it does not matter for correctness.
            initialize(applicationContextModuleParam, utilsModuleParam);

        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(final ApplicationContextModule applicationContextModuleParam,
                final UtilsModule utilsModuleParam) {
            // The bare provider for id 5, kept only so the wrapper on the next line can cache it.
            // Its own get() would build a new configuration every time.
            this.firebaseConfigurationImplProvider = new SwitchingProvider<FirebaseConfigurationImpl>(singletonCImpl, 5);
            // The raw (Provider) cast lets a provider of FirebaseConfigurationImpl stand in for one
            // of FirebaseConfiguration. This is why initialize() suppresses "rawtypes". The same
            // cast is used for every bind/provide wrapper below.
            this.bindFirebaseConfigurationProvider = DoubleCheck.provider((Provider) firebaseConfigurationImplProvider);
            // The Firebase chain: the first get() on the database provider (id 3) pulls the app
            // (id 4), which calls firebaseOptions(), which reads the configuration (id 5). All
            // three are then cached.
            this.provideFirebaseAppProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseApp>(singletonCImpl, 4));
            this.provideFirebaseDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseDatabase>(singletonCImpl, 3));
            this.buildConfigProvider = new SwitchingProvider<BuildConfigProvider>(singletonCImpl, 6);
            this.bindBuildConfigFacadeProvider = DoubleCheck.provider((Provider) buildConfigProvider);
            // The remote data source (id 2) pulls the Firebase database, so the first read of the
            // remote CageSource also initializes the Firebase app.
            this.configurationRemoteDataSourceProvider = new SwitchingProvider<ConfigurationRemoteDataSource>(singletonCImpl, 2);
            this.bindConfigurationRemoteDataSourceProvider = DoubleCheck.provider((Provider) configurationRemoteDataSourceProvider);
            // Moshi with every custom adapter from id 8. A single instance serves serializers,
            // preference readers, the Retrofit converter and the biometric storage.
            this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 8));
            this.configurationPersistentDataSourceProvider = new SwitchingProvider<AssetConfigSource>(singletonCImpl, 7);
            this.bindConfigurationPersistentDataSourceProvider = DoubleCheck.provider((Provider) configurationPersistentDataSourceProvider);
            // Plain preferences (id 10). The encrypted ones (id 34) share the type
            // PrefsBase, so only the field name picks which store a consumer gets.
            this.provideSharedPrefsProvider = DoubleCheck.provider(new SwitchingProvider<PrefsBase>(singletonCImpl, 10));
            this.initialConfigPersistentDataSourceProvider = new SwitchingProvider<PrefsConfigSource>(singletonCImpl, 9);
            this.bindInitConfigPersistentDataSourceProvider = DoubleCheck.provider((Provider) initialConfigPersistentDataSourceProvider);
            this.timeProviderImplProvider = new SwitchingProvider<TimeProviderImpl>(singletonCImpl, 12);
            this.bindTimeProvider = DoubleCheck.provider((Provider) timeProviderImplProvider);
            // The in-memory cache (id 11) pulls the time provider (id 12); the preference-backed
            // cache (id 13) pulls the plain preferences (id 10).
            this.provideInMemoryDataCacheProvider = DoubleCheck.provider(new SwitchingProvider<CacheStore>(singletonCImpl, 11));
            this.provideSharedPrefsDataCacheProvider = DoubleCheck.provider(new SwitchingProvider<CacheStore>(singletonCImpl, 13));
            // Tracing the first bindConfigurationRepositoryProvider.get(): it builds the remote
            // source (2, with Firebase 3, 4 and 5), the asset source (7, which needs the logger 18
            // and so the logger repository 19), the preference source (9), the domain mapper, both
            // caches (11, 13) and AppConfig (6).
            this.configurationRepositoryImplProvider = new SwitchingProvider<ConfigurationRepositoryImpl>(singletonCImpl, 1);
            this.bindConfigurationRepositoryProvider = DoubleCheck.provider((Provider) configurationRepositoryImplProvider);
            // The string-resource, portal-log and technical-error DAOs (ids 14, 20, 32) all draw
            // on this one AppDatabase instance.
            this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 15));
            this.provideStringResourceDaoProvider = DoubleCheck.provider(new SwitchingProvider<StringResourceDao>(singletonCImpl, 14));
            this.providePortalLogsDaoProvider = DoubleCheck.provider(new SwitchingProvider<PortalLogsDao>(singletonCImpl, 20));
            this.userSessionDataCacheImplProvider = new SwitchingProvider<UserSessionDataCacheImpl>(singletonCImpl, 21);
            this.bindUserInfoDataCacheProvider = DoubleCheck.provider((Provider) userSessionDataCacheImplProvider);
            this.webSessionStateDataCacheImplProvider = new SwitchingProvider<WebSessionStateDataCacheImpl>(singletonCImpl, 22);
            this.bindWebSessionDataCacheProvider = DoubleCheck.provider((Provider) webSessionStateDataCacheImplProvider);
            this.loggerRepositoryImplProvider = new SwitchingProvider<LoggerRepositoryImpl>(singletonCImpl, 19);
            this.provideLoggerRepositoryProvider = DoubleCheck.provider((Provider) loggerRepositoryImplProvider);
            // The logger (id 18) is built from the logger repository (id 19) through the
            // UtilsModule instance. Since id 19 builds log-saving use cases, the first logger
            // request also creates a PortalLogsServiceFactoryImpl.
            this.provideLoggerProvider = DoubleCheck.provider(new SwitchingProvider<Logger>(singletonCImpl, 18));
            this.connectionCheckerImplProvider = new SwitchingProvider<ConnectionCheckerImpl>(singletonCImpl, 23);
            this.bindConnectionCheckerProvider = DoubleCheck.provider((Provider) connectionCheckerImplProvider);
            this.provideDatadogInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Interceptor>(singletonCImpl, 24));
            // Two singleton clients, each with its own interceptor instances. Only the one on this
            // line answers authentication challenges.
            this.provideHttpClientWithBasicAuthProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 17));
            this.provideHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 25));
            this.provideScalarsConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ScalarsConverterFactory>(singletonCImpl, 26));
            this.provideMoshiConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<retrofit2.converter.moshi.MoshiConverterFactory>(singletonCImpl, 27));
            this.provideRxJava3CallAdapterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<retrofit2.CallAdapter.Factory>(singletonCImpl, 28));
            this.provideCoroutineCallAdapterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<retrofit2.CallAdapter.Factory>(singletonCImpl, 29));
            // The Retrofit factory is wrapped with SingleCheck.provider, the same call used for the fragment
            // and view model factories, not DoubleCheck.provider.
            this.retrofitHelperFactoryProvider = SingleCheck.provider(new SwitchingProvider<RetrofitProvider.RetrofitProviderFactory>(singletonCImpl, 16));
            // Building the string repository (id 0) first resolves the configuration repository.
            // On a cold graph this single get() therefore brings up Firebase, the database, Moshi
            // and the logger.
            this.stringResourceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<StringResourceRepositoryImpl>(singletonCImpl, 0));
            this.provideCoilLoaderProvider = DoubleCheck.provider(new SwitchingProvider<coil.ImageLoader>(singletonCImpl, 31));
            // The worker factory (id 30) creates six use cases once, because DoubleCheck keeps the
            // factory for the whole application.
            this.appWorkerFactoryProvider = DoubleCheck.provider(new SwitchingProvider<AppWorkerFactory>(singletonCImpl, 30));
            this.provideVelveTecTechnicalErrorDaoProvider = DoubleCheck.provider(new SwitchingProvider<VelveTecTechnicalErrorDao>(singletonCImpl, 32));
            this.uiCommandsRepositoryImplProvider = new SwitchingProvider<UiCommandsRepositoryImpl>(singletonCImpl, 33);
            this.provideUiCommandsRepositoryProvider = DoubleCheck.provider((Provider) uiCommandsRepositoryImplProvider);
            this.provideEncryptedSharedPrefsProvider = DoubleCheck.provider(new SwitchingProvider<PrefsBase>(singletonCImpl, 34));
            this.notificationsRepositoryImplProvider = new SwitchingProvider<NotificationQueueImpl>(singletonCImpl, 35);
            this.bindNotificationsRepositoryProvider = DoubleCheck.provider((Provider) notificationsRepositoryImplProvider);
            this.prefillParamsRepositoryImplProvider = new SwitchingProvider<PrefillParamsRepositoryImpl>(singletonCImpl, 36);
            this.providePrefillParamsRepositoryProvider = DoubleCheck.provider((Provider) prefillParamsRepositoryImplProvider);
            this.singleCallbackConnectionStateTrackerProvider = DoubleCheck.provider(new SwitchingProvider<SingleCallbackConnectionStateTracker>(singletonCImpl, 37));
            this.applicationScopedWebViewProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationScopedWebView>(singletonCImpl, 38));
            // Navigation chain: the repository (39) needs the remote source (40), which needs the
            // coroutine service factory (41), which needs the Retrofit factory and the
            // configuration repository.
            this.configurationServiceFactoryCoroutineImplProvider = DoubleCheck.provider(new SwitchingProvider<ConfigurationServiceFactoryCoroutineImpl>(singletonCImpl, 41));
            this.navigationItemRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<NavigationItemRemoteDataSource>(singletonCImpl, 40));
            this.navigationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NavigationRepository>(singletonCImpl, 39));
            // The deep-link handler (id 42) is bound through a DoubleCheck wrapper under the
            // DeeplinkListener type, so every HomeViewModel gets the same handler.
            this.deepLinkHandlerImplProvider = new SwitchingProvider<DeepLinkHandlerImpl>(singletonCImpl, 42);
            this.bindDeepLinkHandlerProvider = DoubleCheck.provider((Provider) deepLinkHandlerImplProvider);
        }

        /**
         * An entry point that returns a new WidgetEvents over a new AnalyticsController on each
         * call, so callers should keep what they get if they need one object.
         */
        @Override
        public WidgetEvents casinoWidgetAnalytics() {
            return new WidgetEvents(analyticsController());
        }

        /**
         * New on each call; it wraps the singleton configuration repository.
         */
        @Override
        public GetCageAbbreviationUseCaseImpl getCageAbbreviationUseCase() {
            return new GetCageAbbreviationUseCaseImpl((ConfigurationRepository) bindConfigurationRepositoryProvider.get());
        }

        @Override
        public void injectRushApplication(RushApplication rushApplication) {
            injectRushApplication2(rushApplication);
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Returns an empty set, so no value is contributed for this flag from this graph.
            return Collections.<Boolean>emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new retained builder per call; each one it builds gets its own lifecycle.
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceCBuilder(singletonCImpl);
        }

        @CanIgnoreReturnValue
        private RushApplication injectRushApplication2(RushApplication instance) {
            // Order matters on a cold start. The string repository is resolved first and brings up
            // configuration, Firebase, database and logger, so the logger requested a few lines
            // later is already cached.
            RushApplication_MembersInjector.injectStringRepository(instance, (StringRepository) stringResourceRepositoryImplProvider.get());
            // A configurator is constructed directly here with no graph dependencies.
            RushApplication_MembersInjector.injectXtremepushConfigurator(instance, new XtremepushConfigurator());
            // The DoubleCheck-cached worker factory. Its six use cases were created when this
            // get() first ran.
            RushApplication_MembersInjector.injectWorkerFactory(instance, appWorkerFactoryProvider.get());
            RushApplication_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
            RushApplication_MembersInjector.injectDatadogConfigurator(instance, datadogConfigurator());
            RushApplication_MembersInjector.injectAdjustConfigurator(instance, adjustConfigurator());
            RushApplication_MembersInjector.injectFirebaseRemoteConfig(instance, new FirebaseRemoteConfig());
            // The application receives the plain preferences (id 10), the same object the caches,
            // navigation source and logger repository use.
            RushApplication_MembersInjector.injectKeyValueStorage(instance, provideSharedPrefsProvider.get());
            RushApplication_MembersInjector.injectUserSessionDataCache(instance, (UserSessionDataSource) bindUserInfoDataCacheProvider.get());
            return instance;
        }

        /**
         * Named as a factory implementation; it is rebuilt per call from the Retrofit factory and
         * repository, and only HomeViewModel receives one.
         */
        private AccountServiceFactoryImpl accountServiceFactoryImpl() {
            return new AccountServiceFactoryImpl((RetrofitProvider.RetrofitProviderFactory) retrofitHelperFactoryProvider.get(), (ConfigurationRepository) bindConfigurationRepositoryProvider.get());
        }

        private AdjustConfigurator adjustConfigurator() {
            return new AdjustConfigurator(adjustHelper());
        }

        /**
         * Produced by the UtilsModule provision from the module instance held here and a new
         * ResourceManager, so a UtilsModule passed to the Builder can change what it returns.
         */
        private AdjustHelper adjustHelper() {
            return UtilsModule_ProvideAdjustHelperFactory.provideAdjustHelper(utilsModule, resourceManager());
        }

        /**
         * Every analytics class in this file is constructed over a call to this method, so each
         * analytics object holds its own AnalyticsController with new RemoteConfigHolder and
         * AnalyticsHolder objects.
         */
        private AnalyticsController analyticsController() {
            return new AnalyticsController(new RemoteConfigHolder(), new AnalyticsHolder());
        }

        /**
         * A new device provider on each call, from the UtilsModule instance and the application
         * context.
         */
        private AppDeviceProvider appDeviceProvider() {
            return UtilsModule_ProvideAppDeviceProviderFactory.provideAppDeviceProvider(utilsModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        private GameEvents appEventsAnalytics() {
            return new GameEvents(analyticsController());
        }

        /**
         * Returns a RemoteConfigReader on the application context. Only the asset configuration
         * source in id 7 uses it.
         */
        private RemoteConfigReader assetReader() {
            return new RemoteConfigReader(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Reads the configuration repository. Only the client in id 17 installs it, as the
         * client's authenticator.
         */
        private BasicAuthAuthenticator basicAuthenticator() {
            return new BasicAuthAuthenticator((ConfigurationRepository) bindConfigurationRepositoryProvider.get());
        }

        /**
         * Takes only the application context. It is used solely by the logger repository in id 19,
         * so in practice it is built once per graph.
         */
        private CheckPortalLogsUseCase checkPortalLogsUseCase() {
            return new CheckPortalLogsUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * A header interceptor that reads the configuration repository. Each client (ids 17 and
         * 25) gets its own instance.
         */
        private CloudAccessHeadersInterceptor cloudflareInterceptor() {
            return new CloudAccessHeadersInterceptor((ConfigurationRepository) bindConfigurationRepositoryProvider.get());
        }

        /**
         * Used only by the remote source in id 2. configMapper2() builds a separate ConfigMapper
         * of the same class for ids 7 and 9, so no mapper object is shared.
         */
        private ConfigMapper configMapper() {
            return new ConfigMapper();
        }

        private ConfigMapper configMapper2() {
            return new ConfigMapper();
        }

        /**
         * Used only by ConfigurationRepositoryImpl in id 1.
         */
        private DomainMapper configMapper3() {
            return new DomainMapper(new Object(), new Object());
        }

        /**
         * Named configurationServiceFactoryImpl but returns ConfigurationServiceImpl, new on each
         * call. Used by the string repository, GetSystemUpdateUseCase, HomeViewModel and
         * VelveTecService.
         */
        private ConfigurationServiceImpl configurationServiceFactoryImpl() {
            return new ConfigurationServiceImpl((RetrofitProvider.RetrofitProviderFactory) retrofitHelperFactoryProvider.get(), (ConfigurationRepository) bindConfigurationRepositoryProvider.get(), new Object(), new Object(), geoLocationConfigurationMapper());
        }

        /**
         * Wraps the singleton connection checker (id 23). It is added last in both clients, so it
         * runs after every other interceptor on the way out.
         */
        private ConnectivityInterceptor connectionInterceptor() {
            return new ConnectivityInterceptor((ConnectionChecker) bindConnectionCheckerProvider.get());
        }

        /**
         * Built through UtilsModule from the configuration repository. Only NavigationRepository
         * (id 39) receives it.
         */
        private CustomImageUrlHelper customImageUrlHelper() {
            return UtilsModule_ProvideCustomImageHelperFactory.provideCustomImageHelper(utilsModule, (ConfigurationRepository) bindConfigurationRepositoryProvider.get());
        }

        /**
         * A configurator assembled from the application context, a new FirebaseRemoteConfig, a new
         * device provider and a new BuildConfigProvider. It is built per call, so the application
         * and each WebViewHandler hold separate instances.
         */
        private DatadogConfigurator datadogConfigurator() {
            return new DatadogConfigurator(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), new FirebaseRemoteConfig(), appDeviceProvider(), new BuildConfigProvider());
        }

        /**
         * Not cached itself, but its only caller is id 4, which DoubleCheck caches, so options are
         * built once per graph.
         */
        private FirebaseOptions firebaseOptions() {
            return FirebaseModule_ProvideFirebaseOptionsFactory.provideFirebaseOptions((FirebaseConfiguration) bindFirebaseConfigurationProvider.get());
        }

        /**
         * A GamesServiceImpl over the Retrofit factory and repository. The image-URL and new-games
         * use cases each get their own.
         */
        private GamesServiceImpl gameServiceFactoryImpl() {
            return new GamesServiceImpl((RetrofitProvider.RetrofitProviderFactory) retrofitHelperFactoryProvider.get(), (ConfigurationRepository) bindConfigurationRepositoryProvider.get(), new Object(), new Object());
        }

        /**
         * Returns a LogoFileMapper. Only configurationServiceFactoryImpl() calls it, once for each
         * service it builds.
         */
        private LogoFileMapper geoLocationConfigurationMapper() {
            return new LogoFileMapper(new Object());
        }

        private GetCageKeyUseCase getCageKeyUseCase() {
            return new GetCageKeyUseCase((ConfigurationRepository) bindConfigurationRepositoryProvider.get());
        }

        private GetGameImageUrlUseCase getGameImageUrlUseCase() {
            return new GetGameImageUrlUseCase((ConfigurationRepository) bindConfigurationRepositoryProvider.get(), gameServiceFactoryImpl());
        }

        private GetNewGamesUseCase getNewGamesUseCase() {
            return new GetNewGamesUseCase(gameServiceFactoryImpl());
        }

        private GetPortalUrlUseCase getPortalUrlUseCase() {
            return new GetPortalUrlUseCase((ConfigurationRepository) bindConfigurationRepositoryProvider.get());
        }

        private IsCasinoJurisdictionUseCase isCasinoJurisdictionUseCase() {
            return new IsCasinoJurisdictionUseCase((ConfigurationRepository) bindConfigurationRepositoryProvider.get());
        }

        /**
         * The Coil loader (id 31) was built with the basic-auth client, so image loads pass
         * through the same interceptor chain as API calls.
         */
        private LoadImageUseCase loadImageUseCase() {
            return new LoadImageUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideCoilLoaderProvider.get());
        }

        /**
         * Writes through the singleton logger. Both clients add it only when
         * AppConfig.isDebuggingEnabled() returns true.
         */
        private HttpLoggingInterceptor loggingInterceptor() {
            return new HttpLoggingInterceptor((Logger) provideLoggerProvider.get());
        }

        /**
         * Part of the nested mapper tree: NavigationBaseMapper holds a MenuConfigMapper, which
         * holds a LogoFilesMapper holding a LogoFileMapper, plus a NavigationDataMapper. All are
         * new per call.
         */
        private LogoFilesMapper logoFilesMapper() {
            return new LogoFilesMapper(new LogoFileMapper(new Object()));
        }

        private UserLoginTracker mainAnalytics() {
            return new UserLoginTracker(analyticsController());
        }

        private MenuConfigMapper menuConfigMapper() {
            return new MenuConfigMapper(logoFilesMapper());
        }

        private NavigationBaseMapper navigationBaseResponseMapper() {
            return new NavigationBaseMapper(menuConfigMapper(), navigationMapper());
        }

        /**
         * Unscoped, but called only from id 39, which is cached, so one local source exists per
         * graph. It reads the plain preferences and Moshi.
         */
        private NavigationItemsLocalDataSource navigationItemsLocalDataSource() {
            return new NavigationItemsLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideSharedPrefsProvider.get(), resourceManager(), provideMoshiProvider.get());
        }

        private NavigationDataMapper navigationMapper() {
            return new NavigationDataMapper(new Object());
        }

        private EventSerializer portalEventScriptGenerator() {
            return new EventSerializer((Moshi) provideMoshiProvider.get());
        }

        /**
         * The configuration repository, looked up on each call. The logger's log saving (id 19)
         * needs it while the repository itself is being built (its asset source takes the logger),
         * so the two log classes get this instead of the instance.
         */
        private ConfigurationRepository lazyConfigurationRepository() {
            // Each method call on the proxy, equals, hashCode and toString included, is forwarded
            // to whatever bindConfigurationRepositoryProvider returns at that moment. After the
            // repository is built, every call reaches the cached instance.
            return (ConfigurationRepository) java.lang.reflect.Proxy.newProxyInstance(ConfigurationRepository.class.getClassLoader(), new Class<?>[] {ConfigurationRepository.class}, (proxy, method, args) -> {
                try {
                    return method.invoke(bindConfigurationRepositoryProvider.get(), args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // Unwrapping passes the repository's own exception to the caller; without it,
                    // callers would see InvocationTargetException or UndeclaredThrowableException
                    // instead.
                    throw e.getCause();
                }
            });
        }

        /**
         * New per call, so the update, save and send use cases each hold their own service factory
         * while sharing the portal-logs DAO and Moshi.
         */
        private PortalLogsServiceFactoryImpl portalLogsServiceFactoryImpl() {
            return new PortalLogsServiceFactoryImpl((RetrofitProvider.RetrofitProviderFactory) retrofitHelperFactoryProvider.get(), lazyConfigurationRepository(), providePortalLogsDaoProvider.get(), appEventsAnalytics(), (Moshi) provideMoshiProvider.get());
        }

        private PortalEventSender publishEventUseCase() {
            return new PortalEventSender(portalEventScriptGenerator(), (Logger) provideLoggerProvider.get(), sendUiCommandUseCase());
        }

        /**
         * Writes into the same NotificationQueueImpl (id 35) that the view models' AlertUseCase
         * and NotificationUseCase wrap.
         */
        private AlertNotificationUseCase putNotificationToDisplayUseCase() {
            return new AlertNotificationUseCase((NotificationQueue) bindNotificationsRepositoryProvider.get());
        }

        private ResourceManager resourceManager() {
            return UtilsModule_ProvideResourceManagerFactory.provideResourceManager(utilsModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Called only from the logger repository in id 19. It takes the lazy proxy because the
         * repository may still be under construction at that point.
         */
        private SaveLogsToDBUseCase saveLogsToDBUseCase() {
            return new SaveLogsToDBUseCase(portalLogsServiceFactoryImpl(), appDeviceProvider(), lazyConfigurationRepository(), (UserSessionDataSource) bindUserInfoDataCacheProvider.get());
        }

        private SendLogsToThePortalUseCase sendLogsToThePortalUseCase() {
            return new SendLogsToThePortalUseCase(portalLogsServiceFactoryImpl());
        }

        private SendUiCommandUseCase sendUiCommandUseCase() {
            return new SendUiCommandUseCase((UiCommandsRepository) provideUiCommandsRepositoryProvider.get());
        }

        /**
         * A SessionServiceFactoryImpl over the Retrofit factory. Both logout use cases get their
         * own.
         */
        private SessionServiceFactoryImpl sessionServiceFactoryImpl() {
            return new SessionServiceFactoryImpl((RetrofitProvider.RetrofitProviderFactory) retrofitHelperFactoryProvider.get());
        }

        /**
         * Reads the singleton user-session cache. Both clients install their own instance third in
         * the interceptor order.
         */
        private SessionExpiryInterceptor unauthorisedInterceptor() {
            return new SessionExpiryInterceptor((UserSessionDataSource) bindUserInfoDataCacheProvider.get());
        }

        /**
         * Root switching provider with ids 0 to 42. Each id must match the one chosen in
         * initialize(), otherwise get() throws AssertionError.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public T get() {
                switch (id) {
                    case 0: {
                        // The repository is resolved before the other arguments.
                        // checkNotNullFromProvides throws if the context module returns null, so a
                        // null context never reaches the constructor.
                        ConfigurationRepository configurationRepository = singletonCImpl.bindConfigurationRepositoryProvider.get();
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        Moshi moshi = singletonCImpl.provideMoshiProvider.get();
                        StringResourceDao stringResourceDao = singletonCImpl.provideStringResourceDaoProvider.get();
                        // A fresh ConfigurationServiceImpl for the string repository. Since id 0
                        // is cached, this happens once per graph.
                        ConfigurationServiceImpl configurationService = singletonCImpl.configurationServiceFactoryImpl();
                        Logger logger = singletonCImpl.provideLoggerProvider.get();
                        PrefsBase keyValueStorage = singletonCImpl.provideSharedPrefsProvider.get();
                        return (T) new StringResourceRepositoryImpl(configurationRepository, context, moshi, stringResourceDao, configurationService, logger, keyValueStorage);
                    }

                    case 1:
                    // Argument order is remote source, asset source, initial-config source, domain
                    // mapper, a plain Object, in-memory cache, preference cache, AppConfig. The
                    // two CageSource and two CacheStore pairs share types, so swapping either pair
                    // would still compile.
                    return (T) new ConfigurationRepositoryImpl((CageSource) singletonCImpl.bindConfigurationRemoteDataSourceProvider.get(), (CageSource) singletonCImpl.bindConfigurationPersistentDataSourceProvider.get(), (InitialConfigDataSource) singletonCImpl.bindInitConfigPersistentDataSourceProvider.get(), singletonCImpl.configMapper3(), new Object(), (CacheStore) singletonCImpl.provideInMemoryDataCacheProvider.get(), (CacheStore) singletonCImpl.provideSharedPrefsDataCacheProvider.get(), (AppConfig) singletonCImpl.bindBuildConfigFacadeProvider.get());

                    case 2:
                    // Built on the cached FirebaseDatabase, so the first read of this source is
                    // what initializes Firebase.
                    return (T) new ConfigurationRemoteDataSource((FirebaseDatabase) singletonCImpl.provideFirebaseDatabaseProvider.get(), singletonCImpl.configMapper(), new CoroutineUtilsKt(), (AppConfig) singletonCImpl.bindBuildConfigFacadeProvider.get());

                    case 3:
                    // Cached by DoubleCheck, so FirebaseModule's provideFirebaseDatabase runs once
                    // per graph.
                    return (T) FirebaseModule_ProvideFirebaseDatabaseFactory.provideFirebaseDatabase(singletonCImpl.provideFirebaseAppProvider.get());

                    case 4: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        // Uses options built from the FirebaseConfiguration in id 5. It is cached,
                        // so the app is created once per graph.
                        return (T) FirebaseModule_ProvideFirebaseAppFactory.provideFirebaseApp(context, singletonCImpl.firebaseOptions());
                    }

                    case 5:
                    return (T) new FirebaseConfigurationImpl();

                    case 6:
                    return (T) new BuildConfigProvider();

                    case 7:
                    // Reads configuration from app assets through RemoteConfigReader, mapped by a
                    // ConfigMapper of its own. It also asks for the logger.
                    return (T) new AssetConfigSource(singletonCImpl.assetReader(), singletonCImpl.configMapper2(), (Logger) singletonCImpl.provideLoggerProvider.get(), singletonCImpl.provideMoshiProvider.get());

                    case 8: {
                        // Enum adapters fall back to a default constant; polymorphic adapters pick the subtype by label
                        Moshi.Builder builder = new Moshi.Builder();
                        // Date fields are read and written as RFC 3339 strings rather than with
                        // Moshi's default handling.
                        builder.add(Date.class, new com.squareup.moshi.adapters.Rfc3339DateJsonAdapter());
                        Class<Position> positionClass = Position.class;
                        // Each enum adapter reads an unknown name as its fallback: Position.TOP, Level.INFO,
                        // Priority.LOW and StorageType.S3.
                        com.squareup.moshi.adapters.EnumJsonAdapter<Position> positionAdapter = com.squareup.moshi.adapters.EnumJsonAdapter.create(Position.class);
                        Position positionFallback = Position.TOP;
                        builder.add(positionClass, positionAdapter.withUnknownFallback(positionFallback));
                        Class<Level> levelClass = Level.class;
                        com.squareup.moshi.adapters.EnumJsonAdapter<Level> levelAdapter = com.squareup.moshi.adapters.EnumJsonAdapter.create(Level.class);
                        Level levelFallback = Level.INFO;
                        builder.add(levelClass, levelAdapter.withUnknownFallback(levelFallback));
                        Class<Priority> priorityClass = Priority.class;
                        com.squareup.moshi.adapters.EnumJsonAdapter<Priority> priorityAdapter = com.squareup.moshi.adapters.EnumJsonAdapter.create(Priority.class);
                        Priority priorityFallback = Priority.LOW;
                        builder.add(priorityClass, priorityAdapter.withUnknownFallback(priorityFallback));
                        Class<GamesImagesInfoListResponse.ImageSource> storageTypeClass = GamesImagesInfoListResponse.ImageSource.class;
                        com.squareup.moshi.adapters.EnumJsonAdapter<GamesImagesInfoListResponse.ImageSource> storageTypeAdapter = com.squareup.moshi.adapters.EnumJsonAdapter.create(GamesImagesInfoListResponse.ImageSource.class);
                        GamesImagesInfoListResponse.ImageSource storageTypeFallback = GamesImagesInfoListResponse.ImageSource.S3;
                        builder.add(storageTypeClass, storageTypeAdapter.withUnknownFallback(storageTypeFallback));
                        // Action subtypes are chosen by the "type" field: "forward" gives Forward,
                        // "openGame" gives Game and "close" gives Close. A new Action subtype
                        // needs its own .withSubtype(...) entry here.
                        com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory<Action> actionFactory = com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory.of(Action.class, "type").withSubtype(Action.Forward.class, "forward")
                                .withSubtype(Action.Game.class, "openGame").withSubtype(Action.Close.class, "close");
                        // An unknown Action label reads as null.
                        builder.add(actionFactory.withDefaultValue(null));
                        // RSIEvent subtypes are chosen by "type". Unlike Action, no default value
                        // is set, so an unlisted type label fails the parse with a
                        // JsonDataException instead of yielding null.
                        builder.add(com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory.of(RSIEvent.class, "type")
                                .withSubtype(RSIEvent.TournamentInvite.class, "RSIEventBus/NOTIFY_SLOT_TOURNAMENT_COUNTDOWN")
                                .withSubtype(RSIEvent.OpenJurisdictionSelection.class, "RSIEventBus/OPEN_JURISDICTION_SELECTION")
                                .withSubtype(RSIEvent.ShareBetslip.class, "RSIEventBus/SPORTSBOOK_BETSLIP_SHARE_REQUESTED")
                                .withSubtype(RSIEvent.OpenPromoModal.class, "RSIEventBus/OPEN_PROMO_LOBBY")
                                .withSubtype(RSIEvent.OpenBottomSheetModal.class, "RSIEventBus/OPEN_BOTTOM_SHEET_MODAL")
                                .withSubtype(RSIEvent.CloseBottomSheetModal.class, "RSIEventBus/CLOSE_BOTTOM_SHEET_MODAL")
                                .withSubtype(RSIEvent.OpenGarsavex.class, "RSIEventBus/VERIFICATION_NATIVE_INIT")
                                .withSubtype(RSIEvent.DisplayNotification.class, "RSIEventBus/DISPLAY_NOTIFICATION")
                                .withSubtype(RSIEvent.SetAdjustSessionCallback.class, "RSIEventBus/SET_ADJUST_SESSION_CALLBACK")
                                .withSubtype(RSIEvent.ResetAdjustSessionCallback.class, "RSIEventBus/RESET_ADJUST_SESSION_CALLBACK")
                                .withSubtype(RSIEvent.AdjustEvent.class, "RSIEventBus/ADJUST_EVENT")
                                .withSubtype(RSIEvent.VenmoStart.class, "RSIEventBus/VENMO_START")
                                .withSubtype(RSIEvent.OpenSupportChatWindow.class, "RSIEventBus/OPEN_SUPPORT_CHAT_WINDOW"));
                        // Notification payloads are also keyed by "type": "alert" reads as
                        // AlertPayload and "toast" as ToastPayload. Any other label fails to
                        // parse.
                        builder.add(com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory.of(RSIEvent.DisplayNotification.NotificationPayload.class, "type")
                                .withSubtype(RSIEvent.DisplayNotification.AlertPayload.class, "alert")
                                .withSubtype(RSIEvent.DisplayNotification.ToastPayload.class, "toast"));
                        // Keyed by "PortalEventLabel". When writing, the label is looked up by the
                        // exact runtime class, so a BaseModel subclass not listed here cannot be
                        // serialized through this adapter.
                        builder.add(com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory.of(BaseModel.class, "PortalEventLabel").withSubtype(AppEvent.class, "AppEvent")
                                .withSubtype(AppEvent.SendForwardAction.class, "notificationAction")
                                .withSubtype(AppEvent.GeoLocate.class, "geoLocate")
                                .withSubtype(AppEvent.LoginWithCredentials.class, "loginWithCredentials")
                                .withSubtype(NavigationEvent.class, "RSINavigationHandler.performNavigation")
                                .withSubtype(PublishRSIEventNew.class, "RSIEventBus.publish")
                                .withSubtype(PublishRSIEventNew.BottomSheetModalClosed.class, "RSIEventBus.eventTypes.BOTTOM_SHEET_MODAL_CLOSED")
                                .withSubtype(PublishRSIEventNew.BottomSheetModalOpened.class, "RSIEventBus.eventTypes.BOTTOM_SHEET_MODAL_OPENED")
                                .withSubtype(PublishRSIEventNew.TogglePlayerChatWindow.class, "RSIEventBus.eventTypes.TOGGLE_PLAYER_CHAT_WINDOW")
                                .withSubtype(PublishRSIEventNew.VenmoSuccess.class, "RSIEventBus.eventTypes.VENMO_SUCCESS")
                                .withSubtype(PublishRSIEventNew.VenmoError.class, "RSIEventBus.eventTypes.VENMO_ERROR")
                                .withSubtype(PublishRSIEventNew.VenmoCancel.class, "RSIEventBus.eventTypes.VENMO_CANCEL"));
                        // The built Moshi is cached by DoubleCheck id 8, so adapters cannot be
                        // added later. A new adapter must be registered above before build().
                        return (T) builder.build();
                    }

                    case 9:
                    // Reads the initial configuration from the plain preferences, using the second
                    // ConfigMapper instance and the shared Moshi.
                    return (T) new PrefsConfigSource(singletonCImpl.provideSharedPrefsProvider.get(), singletonCImpl.configMapper2(), singletonCImpl.provideMoshiProvider.get());

                    case 10: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        // Plain, unencrypted preferences on the application context. Ids 9, 13,
                        // 19, 39, the fragment biometric storage, RouteViewModel and the
                        // application all read this instance.
                        return (T) new PlainPrefs(context);
                    }

                    case 11: {
                        // The time provider is fetched through its DoubleCheck wrapper, and
                        // checkNotNullParameter fails at once if it is null.
                        TimeProvider timeProvider = singletonCImpl.bindTimeProvider.get();
                        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
                        return (T) new InMemoryCacheStore(timeProvider);
                    }

                    case 12:
                    return (T) new TimeProviderImpl();

                    case 13: {
                        PrefsBase keyValueStorage = singletonCImpl.provideSharedPrefsProvider.get();
                        Intrinsics.checkNotNullParameter(keyValueStorage, "keyValueStorage");
                        // A cache backed by the plain preferences, so its entries live in the same
                        // store as ids 9 and 10.
                        return (T) new SharedPrefsCache(keyValueStorage);
                    }

                    case 14:
                    // Obtained from the cached AppDatabase. Like the other DAOs, this one is
                    // cached by its own DoubleCheck.
                    return (T) DbModule_ProvideStringResourceDaoFactory.provideStringResourceDao(singletonCImpl.provideAppDatabaseProvider.get());

                    case 15: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        // The database is built on the application context, and being
                        // DoubleCheck-cached it is opened once per graph.
                        return (T) DbModule_ProvideAppDatabaseFactory.provideAppDatabase(context);
                    }

                    case 16:
                    // The factory is cached by SingleCheck, but each create() returns a new
                    // RetrofitProvider for the given base URL. All of them share the two singleton
                    // clients, both converters and both call adapters.
                    return (T) new RetrofitProvider.RetrofitProviderFactory() {
                        @Override
                        public RetrofitProvider create(String baseUrl) {
                            // The argument order is basic-auth client, plain client, scalars,
                            // Moshi converter, RxJava 3 adapter, coroutine adapter and base URL,
                            // and it must match the RetrofitProvider constructor.
                            return new RetrofitProvider(singletonCImpl.provideHttpClientWithBasicAuthProvider.get(), singletonCImpl.provideHttpClientProvider.get(), singletonCImpl.provideScalarsConverterFactoryProvider.get(), singletonCImpl.provideMoshiConverterFactoryProvider.get(), singletonCImpl.provideRxJava3CallAdapterFactoryProvider.get(), singletonCImpl.provideCoroutineCallAdapterFactoryProvider.get(), baseUrl);
                        }
                    };

                    // Every interceptor is fetched and null-checked before the builder is created,
                    // so a null dependency fails before any client exists.
                    case 17: {
                        HttpLoggingInterceptor loggingInterceptor = singletonCImpl.loggingInterceptor();
                        SessionExpiryInterceptor unauthorisedInterceptor = singletonCImpl.unauthorisedInterceptor();
                        ConnectivityInterceptor connectionInterceptor = singletonCImpl.connectionInterceptor();
                        CloudAccessHeadersInterceptor cloudflareInterceptor = singletonCImpl.cloudflareInterceptor();
                        BasicAuthAuthenticator basicAuthenticator = singletonCImpl.basicAuthenticator();
                        AppConfig buildConfigFacade = singletonCImpl.bindBuildConfigFacadeProvider.get();
                        Interceptor datadogInterceptor = singletonCImpl.provideDatadogInterceptorProvider.get();
                        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
                        Intrinsics.checkNotNullParameter(unauthorisedInterceptor, "unauthorisedInterceptor");
                        Intrinsics.checkNotNullParameter(connectionInterceptor, "connectionInterceptor");
                        Intrinsics.checkNotNullParameter(cloudflareInterceptor, "cloudflareInterceptor");
                        Intrinsics.checkNotNullParameter(basicAuthenticator, "basicAuthenticator");
                        Intrinsics.checkNotNullParameter(buildConfigFacade, "buildConfigFacade");
                        Intrinsics.checkNotNullParameter(datadogInterceptor, "datadogInterceptor");
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        // OkHttp runs application interceptors in the order they are added, so a
                        // request passes through the id 24 interceptor, then the access headers
                        // and then session expiry, then logging in debug builds, and finally the
                        // connectivity check.
                        clientBuilder.addInterceptor(datadogInterceptor);
                        clientBuilder.addInterceptor(cloudflareInterceptor);
                        clientBuilder.addInterceptor(unauthorisedInterceptor);
                        TimeUnit unit = TimeUnit.SECONDS;
                        Intrinsics.checkNotNullParameter(unit, "unit");
                        // Read, write and connect timeouts are each 60 seconds, against OkHttp's
                        // default of 10 seconds, so a single stalled call can take up to a minute
                        // per phase.
                        clientBuilder.readTimeout(60L, unit);
                        clientBuilder.writeTimeout(60L, unit);
                        clientBuilder.connectTimeout(60L, unit);
                        // A debug build gets five interceptors and any other build four. Logging
                        // always sits between the session-expiry interceptor and the connectivity
                        // interceptor.
                        if (buildConfigFacade.isDebuggingEnabled()) {
                            clientBuilder.addInterceptor(loggingInterceptor);
                        }
                        clientBuilder.addInterceptor(connectionInterceptor);
                        // OkHttp consults the authenticator when a response comes back 401. This
                        // is the only difference from the client in id 25.
                        clientBuilder.authenticator(basicAuthenticator);
                        return (T) clientBuilder.build();
                    }

                    case 18:
                    // Built through the UtilsModule instance from the cached logger repository (id
                    // 19).
                    return (T) UtilsModule_ProvideLoggerFactory.provideLogger(singletonCImpl.utilsModule, singletonCImpl.provideLoggerRepositoryProvider.get());

                    case 19: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        // Receives the plain preferences, a new BuildConfigProvider separate from
                        // the id 6 instance, Moshi, two log use cases built here and the
                        // web-session cache.
                        return (T) new LoggerRepositoryImpl(context, singletonCImpl.provideSharedPrefsProvider.get(), new BuildConfigProvider(), singletonCImpl.provideMoshiProvider.get(), singletonCImpl.saveLogsToDBUseCase(), singletonCImpl.checkPortalLogsUseCase(), singletonCImpl.bindWebSessionDataCacheProvider.get());
                    }

                    case 20:
                    // Shares the one AppDatabase, so portal logs and string resources live in the
                    // same database.
                    return (T) DbModule_ProvidePortalLogsDaoFactory.providePortalLogsDao(singletonCImpl.provideAppDatabaseProvider.get());

                    case 21:
                    // The single user-session cache. It is read by session-expiry interceptors,
                    // services, view models, fragments and the application.
                    return (T) new UserSessionDataCacheImpl();

                    case 22:
                    return (T) new WebSessionStateDataCacheImpl();

                    case 23: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        return (T) new ConnectionCheckerImpl(context);
                    }

                    case 24:
                    // Built through UtilsModule from the module instance. Both clients share this
                    // single interceptor object.
                    return (T) UtilsModule_ProvideDatadogInterceptorFactory.provideDatadogInterceptor(singletonCImpl.utilsModule);

                    // Same assembly as id 17 but with no authenticator, so a 401 response on this
                    // client is returned to the caller as-is.
                    case 25: {
                        HttpLoggingInterceptor loggingInterceptor = singletonCImpl.loggingInterceptor();
                        SessionExpiryInterceptor unauthorisedInterceptor = singletonCImpl.unauthorisedInterceptor();
                        ConnectivityInterceptor connectionInterceptor = singletonCImpl.connectionInterceptor();
                        CloudAccessHeadersInterceptor cloudflareInterceptor = singletonCImpl.cloudflareInterceptor();
                        AppConfig buildConfigFacade = singletonCImpl.bindBuildConfigFacadeProvider.get();
                        Interceptor datadogInterceptor = singletonCImpl.provideDatadogInterceptorProvider.get();
                        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
                        Intrinsics.checkNotNullParameter(unauthorisedInterceptor, "unauthorisedInterceptor");
                        Intrinsics.checkNotNullParameter(connectionInterceptor, "connectionInterceptor");
                        Intrinsics.checkNotNullParameter(cloudflareInterceptor, "cloudflareInterceptor");
                        Intrinsics.checkNotNullParameter(buildConfigFacade, "buildConfigFacade");
                        Intrinsics.checkNotNullParameter(datadogInterceptor, "datadogInterceptor");
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        clientBuilder.addInterceptor(datadogInterceptor);
                        clientBuilder.addInterceptor(cloudflareInterceptor);
                        clientBuilder.addInterceptor(unauthorisedInterceptor);
                        TimeUnit unit = TimeUnit.SECONDS;
                        Intrinsics.checkNotNullParameter(unit, "unit");
                        clientBuilder.readTimeout(60L, unit);
                        clientBuilder.writeTimeout(60L, unit);
                        clientBuilder.connectTimeout(60L, unit);
                        if (buildConfigFacade.isDebuggingEnabled()) {
                            clientBuilder.addInterceptor(loggingInterceptor);
                        }
                        clientBuilder.addInterceptor(connectionInterceptor);
                        return (T) clientBuilder.build();
                    }

                    case 26:
                    // Cached, so both singleton clients' RetrofitProviders share one scalars
                    // converter factory.
                    return (T) ScalarsConverterFactory.create();

                    case 27: {
                        Moshi moshi = singletonCImpl.provideMoshiProvider.get();
                        Intrinsics.checkNotNullParameter(moshi, "moshi");
                        // Uses the singleton Moshi, so the enum fallbacks and polymorphic adapters
                        // from id 8 also apply to Retrofit request and response bodies.
                        return (T) retrofit2.converter.moshi.MoshiConverterFactory.create(moshi);
                    }

                    case 28:
                    return (T) retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create();

                    case 29:
                    return (T) com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory.create();

                    case 30:
                    // Its six use cases are built once, because this provider is
                    // DoubleCheck-cached; three of them hold their own GamesServiceImpl or
                    // PortalLogsServiceFactoryImpl.
                    return (T) new AppWorkerFactory(singletonCImpl.sendLogsToThePortalUseCase(), singletonCImpl.getNewGamesUseCase(), singletonCImpl.getGameImageUrlUseCase(), singletonCImpl.isCasinoJurisdictionUseCase(), singletonCImpl.loadImageUseCase(), singletonCImpl.getPortalUrlUseCase());

                    case 31: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        // The image loader uses the basic-auth client, so images get the same
                        // headers, session handling and authentication retry as API calls.
                        return (T) CoilModule_ProvideCoilLoaderFactory.provideCoilLoader(context, singletonCImpl.provideHttpClientWithBasicAuthProvider.get());
                    }

                    case 32:
                    return (T) DbModule_ProvideVelveTecTechnicalErrorDaoFactory.provideVelveTecTechnicalErrorDao(singletonCImpl.provideAppDatabaseProvider.get());

                    case 33:
                    // A single instance: each SendUiCommandUseCase writes here and each
                    // GetUiCommandUseCase reads here, which is how commands pass between
                    // fragments, view models and the deep-link handler.
                    return (T) new UiCommandsRepositoryImpl();

                    case 34: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        // Encrypted preferences on the application context. Only Authenticator
                        // reads this store.
                        return (T) new EncryptedPrefs(context);
                    }

                    case 35:
                    return (T) new NotificationQueueImpl();

                    case 36:
                    return (T) new PrefillParamsRepositoryImpl();

                    case 37: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        // One tracker per application, cached by DoubleCheck and handed out as
                        // ConnectionMonitor.
                        return (T) new SingleCallbackConnectionStateTracker(context);
                    }

                    case 38: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        Preconditions.checkNotNullFromProvides(context);
                        // The WebView is constructed on the application context, not on an
                        // activity, so it can outlive any activity that displays it.
                        return (T) new ApplicationScopedWebView(context);
                    }

                    case 39:
                    // Combines the local source, the cached remote source (id 40), an image URL
                    // helper, a UserLoginTracker and the nested mapper tree. It is cached, so
                    // navigation data is shared app-wide.
                    return (T) new NavigationRepository(singletonCImpl.navigationItemsLocalDataSource(), (NavigationItemsDataSource) singletonCImpl.navigationItemRemoteDataSourceProvider.get(), singletonCImpl.customImageUrlHelper(), singletonCImpl.mainAnalytics(), singletonCImpl.navigationBaseResponseMapper());

                    case 40:
                    return (T) new NavigationItemRemoteDataSource((ConfigurationServiceFactoryCoroutine) singletonCImpl.configurationServiceFactoryCoroutineImplProvider.get());

                    case 41:
                    // Both arguments are singletons here, so this coroutine service factory shares
                    // the Retrofit factory and the repository with the rest of the graph.
                    return (T) new ConfigurationServiceFactoryCoroutineImpl(singletonCImpl.retrofitHelperFactoryProvider.get(), singletonCImpl.bindConfigurationRepositoryProvider.get());

                    case 42:
                    // The handler's event sender writes through SendUiCommandUseCase into the
                    // shared UiCommandsRepositoryImpl, and its notification use case writes into
                    // the shared queue.
                    return (T) new DeepLinkHandlerImpl(singletonCImpl.getCageKeyUseCase(), singletonCImpl.publishEventUseCase(), singletonCImpl.putNotificationToDisplayUseCase(), singletonCImpl.resourceManager(), (StringRepository) singletonCImpl.stringResourceRepositoryImplProvider.get());

                    // Every id from 0 to 42 has a case, so this fires only for an id that
                    // initialize() never assigns.
                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
