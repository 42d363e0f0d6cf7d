/*
 * Converts the app config between its data-layer model and its domain form, copying each field
 * across one to one in both directions. The nested api and service-token objects are rebuilt field
 * by field, so the two sides must keep the same field set. A field added to one model but not
 * passed in these constructor calls is not carried over.
 */
package app.mapping;

import app.bridge.Api;
import app.bridge.CloudflareServiceToken;
import app.bridge.Config2;

import app.config2.ApiDataModel;
import app.config2.CloudflareServiceTokenDataModel;
import app.config2.ConfigDataModel;

import kotlin.jvm.internal.Intrinsics;

public final class DomainMapper {
    public final Object entityMapper;
    public final Object itemMapper;

    public DomainMapper(Object entityMapper, Object itemMapper) {
        this.entityMapper = entityMapper;
        this.itemMapper = itemMapper;
    }

    /**
     * The api and cloudflareServiceToken parts are flattened inline, so the two sub-mapper fields are
     * touched only by getClass here.
     */
    public final Config2 map(ConfigDataModel configDataModel) {
        Intrinsics.checkNotNullParameter(configDataModel, "entity");
        ApiDataModel apiDataModel = configDataModel.api;
        // getClass on the sub-mapper acts as a null check, so a null entityMapper throws
        // NullPointerException here before any field is read.
        this.entityMapper.getClass();
        // A config whose api part is null fails here, reported under the parameter name "entity".
        Intrinsics.checkNotNullParameter(apiDataModel, "entity");
        Api api = new Api(apiDataModel.portalBaseUrl, apiDataModel.loggingBaseUrl);
        CloudflareServiceTokenDataModel tokenDataModel = configDataModel.cloudflareServiceToken;
        this.itemMapper.getClass();
        Intrinsics.checkNotNullParameter(tokenDataModel, "entity");
        // Argument order must match the Config2 constructor exactly, since positional arguments of
        // the same type could be swapped without a compile error.
        return new Config2(api, configDataModel.basePassword, configDataModel.baseUser, configDataModel.baseUrl, configDataModel.cageAbbreviation, configDataModel.cageCode, new CloudflareServiceToken(tokenDataModel.id, tokenDataModel.secret), configDataModel.language, configDataModel.portalUrl, configDataModel.verticals, configDataModel.supportUrl);
    }

    /**
     * The way back, for storing the published config: the domain config as the data layer's model.
     */
    public final ConfigDataModel map(Config2 config) {
        // Unlike the other direction, this one uses neither sub-mapper and builds the nested api
        // and token models directly.
        Intrinsics.checkNotNullParameter(config, "config");
        Api api = config.api;
        CloudflareServiceToken token = config.cloudflareServiceToken;
        // The token's id and secret are copied into the data model as they are, so the stored form
        // holds the same secret value as the domain config.
        return new ConfigDataModel(new ApiDataModel(api.portalBaseUrl, api.loggingBaseUrl), config.basePassword, config.baseUser, config.baseUrl, config.cageAbbreviation, config.cageCode, new CloudflareServiceTokenDataModel(token.id, token.secret), config.language, config.portalUrl, config.verticals, config.supportUrl);
    }
}
