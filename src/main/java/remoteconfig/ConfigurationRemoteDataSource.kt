/*
 * Fetches configuration and cage maps from Firebase Realtime Database by turning each
 * callback-based get() into a suspend function. Each call suspends the coroutine and lets the
 * success or failure listener resume it with a Result. If no reply arrives within ten seconds, the
 * call returns a TimeoutException failure instead.
 */
package remoteconfig

import kotlin.Any as CoroutineUtilsKt
import app.config.AppConfig
import app.config2.ConfigDataModel
import com.google.firebase.database.FirebaseDatabase
import com.cyroro.data.model.CageDataModel
import app.datasource.CageSource
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.configmapper.ConfigMapper
import java.util.concurrent.TimeoutException

class ConfigurationRemoteDataSource(
    val firebaseDatabase: FirebaseDatabase,
    val configMapper: ConfigMapper,
    val serviceMapper: CoroutineUtilsKt,
    val buildConfigFacade: AppConfig
): CageSource {
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchConfigurations(): Result<Map<String, ConfigDataModel>> {
        // The inner block always resumes with a non-null Result, so withTimeoutOrNull returns null
        // only when the 10_000 ms limit expires; the elvis operator then supplies the failure.
        return withTimeoutOrNull(10_000L) {
            suspendCancellableCoroutine { continuation ->
                firebaseDatabase.getReference("configs")
                    .get()
                    .addOnSuccessListener(ConfigsSuccessListener(this@ConfigurationRemoteDataSource, continuation))
                    .addOnFailureListener(ConfigsFailureListener(continuation))
            }
        } ?: Result.failure(TimeoutException("Didn't receive configs"))
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchCages(): Result<Map<String, CageDataModel>> {
        return withTimeoutOrNull(10_000L) {
            suspendCancellableCoroutine { continuation ->
                firebaseDatabase.getReference(buildConfigFacade.jurisdiction)
                    .get()
                    .addOnSuccessListener(CagesSuccessListener(this@ConfigurationRemoteDataSource, continuation))
                    .addOnFailureListener(CagesFailureListener(continuation))
            }
        } ?: Result.failure(TimeoutException("Didn't receive cages"))
    }
}
