/*
 * Builds configuration and cage maps from JSON text supplied by a RemoteConfigReader, using Moshi
 * adapters created once in the constructor. Each fetch method reads the text, parses it into a
 * persistent model and copies every entry into a new LinkedHashMap keyed by the same strings.
 * Configs are converted through the ConfigMapper; cages are copied field by field. Any exception,
 * including a null parse result, is caught and returned as a failed Result instead of being
 * thrown.
 */
package app.config4;

import app.config2.ConfigDataModel;
import app.config3.RemoteConfigReader;

import kotlin.collections.CollectionsKt;

import com.cyroro.data.model.CageDataModel;
import com.cyroro.persistent.model.CagePersistentModel;
import com.cyroro.persistent.model.CagesPersistentModel;
import com.cyroro.persistent.model.ConfigPersistentModel;
import com.cyroro.persistent.model.ConfigsPersistentModel;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.logging.Logger;

import kotlin.coroutines.Continuation;

import app.datasource.CageSource;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import app.configmapper.ConfigMapper;

import kotlin.Result;

import app.datasource.Results;
import kotlin.collections.MapsKt;

public final class AssetConfigSource implements CageSource {
    public final ConfigMapper configMapper;
    public final RemoteConfigReader assetReader;
    public final JsonAdapter<ConfigsPersistentModel> configsAdapter;
    public final JsonAdapter<CagesPersistentModel> cagesAdapter;
    public final Logger logger;

    /**
     * Both adapters are built here once and reused by every fetch, so the Moshi instance only
     * needs to hold the persistent model types at construction time.
     */
    public AssetConfigSource(RemoteConfigReader assetReader, ConfigMapper configMapper, Logger logger, Moshi moshi) {
        Intrinsics.checkNotNullParameter(assetReader, "assetReader");
        Intrinsics.checkNotNullParameter(configMapper, "configMapper");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.assetReader = assetReader;
        this.configMapper = configMapper;
        this.logger = logger;
        this.configsAdapter = moshi.adapter(ConfigsPersistentModel.class);
        this.cagesAdapter = moshi.adapter(CagesPersistentModel.class);
    }

    @Override
    public Object fetchConfigurations(Continuation<? super Result<? extends Map<String, ConfigDataModel>>> continuation) {
        Object result;
        try {
            // Both fetch methods read through the same reader and differ only in which adapter
            // parses the text.
            String json = RemoteConfigReader.readRemoteConfig(this.assetReader);
            ConfigsPersistentModel configsConfig = this.configsAdapter.fromJson(json);
            // Moshi's fromJson returns null for a JSON null literal; throwing here sends that case
            // into the catch below, so the caller gets a failure instead of a null map.
            if (configsConfig == null) {
                throw new IllegalStateException("Error parsing fallback config");
            }
            Iterable entries = configsConfig.getConfigs().entrySet();
            // The map is pre-sized from the entry count through Kotlin's mapCapacity, with a floor
            // of 16, so an empty or small config still gets the default 16 buckets.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
            LinkedHashMap<String, ConfigDataModel> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            // Success is set before the loop, but if any entry fails to convert, the catch
            // overwrites it, so a partly filled map is never returned as a success.
            result = Results.boxedSuccess(map);
            for (Map.Entry element : (Iterable<Map.Entry>) entries) {
                String str = (String) element.getKey();
                ConfigPersistentModel configPersistentModel = (ConfigPersistentModel) element.getValue();
                // Keys and iteration order of the parsed map are kept; only each value is
                // converted by the mapper.
                map.put(str, this.configMapper.toDataModel(configPersistentModel));
            }
        } catch (Throwable exception) {
            // failures are returned as a failed result instead of being thrown
            result = Results.boxedFailure(exception);
        }
        return result;
    }

    @Override
    public Object fetchCages(Continuation<? super Result<? extends Map<String, CageDataModel>>> continuation) {
        Object result;
        try {
            String json = RemoteConfigReader.readRemoteConfig(this.assetReader);
            CagesPersistentModel cagesConfig = this.cagesAdapter.fromJson(json);
            if (cagesConfig == null) {
                throw new IllegalStateException("Error parsing fallback config");
            }
            Iterable entries = cagesConfig.getCages().entrySet();
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
            LinkedHashMap<String, CageDataModel> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            result = Results.boxedSuccess(map);
            for (Map.Entry element : (Iterable<Map.Entry>) entries) {
                String str = (String) element.getKey();
                CagePersistentModel cagePersistentModel = (CagePersistentModel) element.getValue();
                // A null cage value throws here, failing the whole call rather than skipping that
                // one cage.
                Intrinsics.checkNotNullParameter(cagePersistentModel, "model");
                // Cages are copied field by field here instead of going through configMapper.
                map.put(str, new CageDataModel(cagePersistentModel.getTitle(), cagePersistentModel.getSubtitle(), cagePersistentModel.getOrder(), cagePersistentModel.getLink()));
            }
        } catch (Throwable exception) {
            // Errors from reading, parsing or copying all end here.
            result = Results.boxedFailure(exception);
        }
        return result;
    }
}
