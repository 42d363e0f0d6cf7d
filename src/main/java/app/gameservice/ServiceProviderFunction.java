/*
 * RxJava mapper whose kind selects a step in ConfigurationServiceImpl's configuration chain. Kind
 * 0 calls regions on a ConfigService and maps the result list into NavLoyaltyLevelColors with
 * MappingFunction kind 1. Any other kind turns a Config2 into the ConfigService for that
 * configuration, cached on the outer object.
 */
package app.gameservice;

import app.api.ConfigService;
import app.bridge.Config2;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.internal.Intrinsics;


public final class ServiceProviderFunction implements io.reactivex.rxjava3.functions.Function<Object, Object> {
    public final int kind;
    public final ConfigurationServiceImpl outer;

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0: {
                ConfigurationServiceImpl this$0 =
                        (ConfigurationServiceImpl) outer;
                ConfigService configurationServiceProvider = (ConfigService) value;
                Intrinsics.checkNotNullParameter(
                        this$0, "this$0");
                Observable getNavLoyaltyColors = configurationServiceProvider.regions().toObservable();
                MappingFunction mappingFunction = new MappingFunction(
                        this$0, 1);
                return getNavLoyaltyColors.map(mappingFunction);
            }
            default: {
                ConfigurationServiceImpl this$0 =
                        (ConfigurationServiceImpl) outer;
                Config2 it = (Config2) value;
                Intrinsics.checkNotNullParameter(
                        this$0, "this$0");
                String baseUrl = it.baseUrl;
                // Locking on the outer instance keeps the check and the update of cachedBaseUrl
                // and cachedConfig as one step when several threads map configurations.
                synchronized (this$0) {
                    // The cache key is the raw base URL, while the service is built with /conf/
                    // appended, so a base b is compared as b but served from b/conf/.
                    String configUrl = baseUrl + "/conf/";
                    // the config API is rebuilt only when missing or when the base URL changed
                    if (this$0.cachedConfig == null || !Intrinsics.areEqual(this$0.cachedBaseUrl, baseUrl)) {
                        this$0.cachedBaseUrl = baseUrl;
                        this$0.cachedConfig = this$0.getRetrofitHelperFactory().create(configUrl).buildRxJava3Retrofit(true).create(ConfigService.class);
                    }
                    ConfigService configService = this$0.cachedConfig;
                    // cachedConfig is non-null at this point because the branch above assigns it
                    // whenever it was null.
                    Intrinsics.checkNotNull(configService);
                    return configService;
                }
            }
        }
    }

    public ServiceProviderFunction(ConfigurationServiceImpl outer, int kind) {
        this.kind = kind;
        this.outer = outer;
    }

}
