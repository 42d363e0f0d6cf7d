/*
 * Converts a Firebase snapshot of configuration entries into a map of ConfigDataModel keyed by
 * each child key, then resumes the suspended fetch with a successful Result. The nested API and
 * service token objects are rebuilt inside the scopes of the config mapper's sub-mappers. Flat
 * fields are passed straight from the server object.
 */
package remoteconfig

import app.config2.ApiDataModel
import app.config2.CloudflareServiceTokenDataModel
import app.config2.ConfigDataModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.database.DataSnapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConfigsSuccessListener(
    private val dataSource: ConfigurationRemoteDataSource,
    private val continuation: Continuation<Result<Map<String, ConfigDataModel>>>
): OnSuccessListener<Any> {
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(configs: Any) {
        // Entries whose value deserializes to null or whose key is null are left out, and an empty
        // snapshot yields an empty map that is still reported as success.
        val result = buildMap {
            (configs as DataSnapshot).children.forEach { child ->
                child.getValue(ConfigTypeIndicator())?.let { serverConfig ->
                    child.key?.let { key ->
                        put(
                            key, ConfigDataModel(
                                with(dataSource.configMapper.apiMapper) {
                                    // Inside these nested with blocks, PORTAL_BASE_URL and
                                    // LOGGING_BASE_URL resolve against serverConfig.API, because
                                    // it is the innermost receiver.
                                    with(serverConfig.API) {
                                        ApiDataModel(
                                            PORTAL_BASE_URL,
                                            LOGGING_BASE_URL
                                        )
                                    }
                                },
                                serverConfig.BASE_PASS,
                                serverConfig.BASE_USER,
                                serverConfig.BASE_URL,
                                serverConfig.CAGE_ABBREVIATION,
                                serverConfig.CAGE_CODE,
                                with(dataSource.configMapper.cloudflareServiceTokenMapper) {
                                    with(serverConfig.CLOUDFLARE_SERVICE_TOKEN) {
                                        CloudflareServiceTokenDataModel(
                                            ID,
                                            SECRET
                                        )
                                    }
                                },
                                serverConfig.LANGUAGE,
                                serverConfig.PORTAL_URL,
                                serverConfig.VERTICALS,
                                serverConfig.SUPPORT_URL
                            )
                        )
                    }
                }
            }
        }
        continuation.resume(Result.success(result))

    }


}
