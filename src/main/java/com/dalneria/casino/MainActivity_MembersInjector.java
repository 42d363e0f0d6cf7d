/*
 * Fills five fields of MainActivity from Dagger providers. create wraps the providers, and
 * injectMembers then pulls one value from each provider and assigns it through a static setter for
 * that field. Each setter can also be called directly. Providers are only asked during injection,
 * so whether the activity gets a fresh or a shared object depends on each binding's scope. The
 * order is string repository, analytics, monitoring, Adjust helper, then logger.
 */
package com.dalneria.casino;

import app.analytics2.UserLoginTracker;
import com.dalneria.crash.MonitoringAttributeManager;
import com.dalneria.utils.AdjustHelper;
import dagger.MembersInjector;
import javax.inject.Provider;
import app.logging.Logger;
import app.strings.StringRepository;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * Providers are held instead of values, so nothing is created until injectMembers runs.
     */
    private final Provider<StringRepository> stringRepositoryProvider;
    private final Provider<UserLoginTracker> mainAnalyticsProvider;
    private final Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider;
    private final Provider<AdjustHelper> adjustHelperProvider;
    private final Provider<Logger> loggerProvider;

    public MainActivity_MembersInjector(Provider<StringRepository> stringRepositoryProvider, Provider<UserLoginTracker> mainAnalyticsProvider, Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider, Provider<AdjustHelper> adjustHelperProvider, Provider<Logger> loggerProvider) {
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.mainAnalyticsProvider = mainAnalyticsProvider;
        this.monitoringAttributeManagerProvider = monitoringAttributeManagerProvider;
        this.adjustHelperProvider = adjustHelperProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Calls get on every provider each time, so injecting the same activity twice assigns the
     * fields again. The activity's fields must be visible to this package for the assignments to
     * compile.
     */
    @Override
    public void injectMembers(MainActivity instance) {
        injectStringRepository(instance, stringRepositoryProvider.get());
        injectMainAnalytics(instance, mainAnalyticsProvider.get());
        injectMonitoringAttributeManager(instance, monitoringAttributeManagerProvider.get());
        injectAdjustHelper(instance, adjustHelperProvider.get());
        injectLogger(instance, loggerProvider.get());
    }

    public static MembersInjector<MainActivity> create(Provider<StringRepository> stringRepositoryProvider, Provider<UserLoginTracker> mainAnalyticsProvider, Provider<MonitoringAttributeManager> monitoringAttributeManagerProvider, Provider<AdjustHelper> adjustHelperProvider, Provider<Logger> loggerProvider) {
      return new MainActivity_MembersInjector(stringRepositoryProvider, mainAnalyticsProvider, monitoringAttributeManagerProvider, adjustHelperProvider, loggerProvider);
    }

    /**
     * Plain field assignment with no null check, so a null argument leaves the field null.
     */
    public static void injectAdjustHelper(MainActivity instance, AdjustHelper adjustHelper) {
        instance.adjustHelper = adjustHelper;
    }

    public static void injectLogger(MainActivity instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectMainAnalytics(MainActivity instance, UserLoginTracker mainAnalytics) {
        instance.mainAnalytics = mainAnalytics;
    }

    public static void injectMonitoringAttributeManager(MainActivity instance, MonitoringAttributeManager monitoringAttributeManager) {
        instance.monitoringAttributeManager = monitoringAttributeManager;
    }

    public static void injectStringRepository(MainActivity instance, StringRepository stringRepository) {
        instance.stringRepository = stringRepository;
    }
}
