/*
 * Stores one ConfigDataModel as JSON in preferences and reads it back. saveConfig flattens the
 * data model into a ConfigPersistentModel and writes its JSON under a fixed key. getConfig reads
 * that same key, parses it and converts it back through the ConfigMapper, returning null when
 * nothing usable is stored.
 */
package app.config4;

import app.config2.ApiDataModel;
import app.config2.CloudflareServiceTokenDataModel;
import app.config2.ConfigDataModel;
import app.prefs2.PrefsBase;

import com.cyroro.persistent.model.ApiPersistentModel;
import com.cyroro.persistent.model.CloudflareServiceTokenPersistentModel;
import com.cyroro.persistent.model.ConfigPersistentModel;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.datasource.InitialConfigDataSource;

import kotlin.jvm.internal.Intrinsics;

import app.configmapper.ConfigMapper;

public final class PrefsConfigSource implements InitialConfigDataSource {
    public final ConfigMapper configMapper;
    public final PrefsBase prefs;
    public final JsonAdapter<ConfigPersistentModel> configAdapter;

    public PrefsConfigSource(PrefsBase prefs, ConfigMapper configMapper, Moshi moshi) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(configMapper, "configMapper");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.prefs = prefs;
        this.configMapper = configMapper;
        this.configAdapter = moshi.adapter(ConfigPersistentModel.class);
    }

    @Override
    public void saveConfig(ConfigDataModel config) {
        ApiDataModel api = config.api;
        ApiPersistentModel apiModel = new ApiPersistentModel(api.portalBaseUrl, api.loggingBaseUrl);
        CloudflareServiceTokenDataModel token = config.cloudflareServiceToken;
        CloudflareServiceTokenPersistentModel tokenModel = new CloudflareServiceTokenPersistentModel(token.id, token.secret);
        // The nested api and token objects are rebuilt as persistent models first; the final
        // argument is always false on save, whatever the data model holds.
        ConfigPersistentModel persistentModel = new ConfigPersistentModel(apiModel, config.basePassword, config.baseUser,
                config.baseUrl, config.cageAbbreviation, config.cageCode, tokenModel, config.language, config.portalUrl,
                config.verticals, config.supportUrl, false);
        String configPersStr = this.configAdapter.toJson(persistentModel);
        PrefsBase prefsBase = this.prefs;
        // The serializer output must be non-null before anything is written, so a failed toJson
        // leaves the stored value untouched.
        Intrinsics.checkNotNullExpressionValue(configPersStr, "configPersStr");
        // This key must match the one getConfig reads, or saved configs are never found.
        prefsBase.put("pref_key_configuration", configPersStr);
    }

    @Override
    public ConfigDataModel getConfig() {
        // Stays null unless mapping completes, so every failure path below ends in a null return.
        ConfigDataModel config = null;
        try {
            String json = PrefsBase.getString(this.prefs, "pref_key_configuration");
            // Nothing has been saved yet under this key.
            if (json == null) {
                return null;
            }
            ConfigPersistentModel model = this.configAdapter.fromJson(json);
            // The stored text was a JSON null literal.
            if (model == null) {
                return null;
            }
            config = this.configMapper.toDataModel(model);
        } catch (Exception e) {
            // an unreadable stored configuration is treated as missing
        }
        return config;
    }
}
