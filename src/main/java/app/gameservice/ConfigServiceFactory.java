package app.gameservice;

import service.ScanApi;
import app.configuration.ConfigurationRepository;
import app.network3.RetrofitProvider;

import kotlin.jvm.internal.Intrinsics;

import com.cyroro.data.network.model.CheckScanRequest;
import com.cyroro.data.network.model.PhotoFillRequest;

import io.reactivex.rxjava3.core.Single;

/**
 * Both dependencies are checked for null at construction.
 */
public final class ConfigServiceFactory {
    public final RetrofitProvider.RetrofitProviderFactory retrofitHelperFactory;
    public final ConfigurationRepository configurationRepository;

    public ConfigServiceFactory(RetrofitProvider.RetrofitProviderFactory retrofitHelperFactory, ConfigurationRepository configurationRepository) {
        Intrinsics.checkNotNullParameter(retrofitHelperFactory, "retrofitHelperFactory");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.retrofitHelperFactory = retrofitHelperFactory;
        this.configurationRepository = configurationRepository;
    }

    /**
     * These start null, and nothing in this class assigns them.
     */
    public ScanApi legacyService;
    public String authToken;
    /** The base URL that {@link #legacyService} was built for. */
    public String baseUrl;

    /** The scan API on the current configuration's api base URL, built again when that URL changes. */
    public final synchronized ScanApi getService() {
        String apiBaseUrl = configurationRepository.getCurrentConfig().api.portalBaseUrl;
        if (legacyService == null || !apiBaseUrl.equals(baseUrl)) {
            baseUrl = apiBaseUrl;
            legacyService = retrofitHelperFactory.create(apiBaseUrl).buildRxJava3Retrofit(true).create(ScanApi.class);
        }
        return legacyService;
    }

    /** Sends a captured check image; the answer is the server's JSON text. */
    public final Single<String> sendCheckScan(String authToken, String cageId, CheckScanRequest request) {
        return Single.defer(() -> getService().checkScan(authToken, cageId, request));
    }

    /** Sends the barcode read from the back of an ID; the answer is the server's JSON text. */
    public final Single<String> sendPhotoFill(String cageId, PhotoFillRequest request) {
        return Single.defer(() -> getService().photoFill(cageId, request));
    }
}
