/*
 * Turns a completed Firebase read into a map of cage models keyed by child key, then resumes the
 * waiting fetch with a successful Result. The data source passes itself in so the listener can
 * reach its mapper.
 */
package remoteconfig

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.database.DataSnapshot
import com.cyroro.data.model.CageDataModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CagesSuccessListener(
    private val dataSource: ConfigurationRemoteDataSource,
    private val continuation: Continuation<Result<Map<String, CageDataModel>>>
): OnSuccessListener<Any> {
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(cages: Any) {
        // Children whose value deserializes to null or whose key is null are skipped, so a partial
        // or empty map can still be returned as success.
        val result =  buildMap {
            (cages as DataSnapshot).children.forEach { child ->
                child.getValue(CageTypeIndicator())?.let { serverCage ->
                    child.key?.let { key ->
                        put(
                            key,
                            with(dataSource.serviceMapper) {
                                CageDataModel(serverCage.title, serverCage.subtitle, serverCage.order, serverCage.link)
                            }
                        )
                    }
                }
            }
        }
        continuation.resume(Result.success(result))

    }


}
