/*
 * Builds a ConfigDataModel field by field from a ConfigPersistentModel, handing the nested api
 * block and the service token to two small mappers. Both mappers default to fresh instances, and
 * @JvmOverloads also gives Java constructors that leave them out.
 */
package app.configmapper

import app.config2.ApiDataModel
import app.config2.CloudflareServiceTokenDataModel
import app.config2.ConfigDataModel
import com.cyroro.persistent.model.ApiPersistentModel
import com.cyroro.persistent.model.CloudflareServiceTokenPersistentModel
import com.cyroro.persistent.model.ConfigPersistentModel

/**
 * Maps a stored or bundled config (ConfigPersistentModel) to the data layer's ConfigDataModel.
 */
class ConfigMapper @JvmOverloads constructor(
    val apiMapper: ApiMapper = ApiMapper(),
    val cloudflareServiceTokenMapper: CloudflareServiceTokenMapper = CloudflareServiceTokenMapper(),
) {
    class ApiMapper {
        fun toDataModel(model: ApiPersistentModel) = ApiDataModel(model.portalBaseUrl, model.loggingBaseUrl)
    }

    class CloudflareServiceTokenMapper {
        fun toDataModel(model: CloudflareServiceTokenPersistentModel) =
            CloudflareServiceTokenDataModel(model.id, model.secret)
    }

    /**
     * The arguments are positional, so their order must follow ConfigDataModel's constructor;
     * swapping two fields of the same type would still compile.
     */
    fun toDataModel(model: ConfigPersistentModel) = ConfigDataModel(
        apiMapper.toDataModel(model.api),
        model.basePassword,
        model.baseUser,
        model.baseUrl,
        model.cageAbbreviation,
        model.cageCode,
        cloudflareServiceTokenMapper.toDataModel(model.cloudflareServiceToken),
        model.language,
        model.portalUrl,
        model.verticals,
        model.supportUrl,
    )
}
