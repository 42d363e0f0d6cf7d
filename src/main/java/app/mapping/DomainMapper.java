package app.mapping;

import a7.d_2;

import app.bridge.Api;
import app.bridge.CloudflareServiceToken;
import app.bridge.Config2;

import app.config2.ApiDataModel;
import app.config2.CloudflareServiceTokenDataModel;
import app.config2.ConfigDataModel;

import he.h_2;

public final class DomainMapper {
    public final d_2 entityMapper;
    public final d_2 itemMapper;

    public DomainMapper(d_2 entityMapper, d_2 itemMapper) {
        this.entityMapper = entityMapper;
        this.itemMapper = itemMapper;
    }

    /**
     * The api and cloudflareServiceToken parts are flattened inline, so the two d_2 fields are
     * touched only by getClass here.
     */
    public final Config2 map(ConfigDataModel configDataModel) {
        h_2.f(configDataModel, "entity");
        ApiDataModel apiDataModel = configDataModel.api;
        this.entityMapper.getClass();
        h_2.f(apiDataModel, "entity");
        Api api = new Api(apiDataModel.portalBaseUrl, apiDataModel.loggingBaseUrl);
        CloudflareServiceTokenDataModel tokenDataModel = configDataModel.cloudflareServiceToken;
        this.itemMapper.getClass();
        h_2.f(tokenDataModel, "entity");
        // Config2 takes its arguments by position. Swapping two same-typed fields, such as the
        // strings, would still compile.
        return new Config2(api, configDataModel.basePassword, configDataModel.baseUser, configDataModel.baseUrl, configDataModel.cageAbbreviation, configDataModel.cageCode, new CloudflareServiceToken(tokenDataModel.accessId, tokenDataModel.accessSecret), configDataModel.language, configDataModel.portalUrl, configDataModel.verticals, configDataModel.supportUrl);
    }
}
