/*
 * Resumes a suspended configuration fetch with the task's exception as a failed Result, in the
 * same way as the cage failure path.
 */
package remoteconfig

import app.config2.ConfigDataModel
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConfigsFailureListener(
    private val continuation: Continuation<Result<Map<String, ConfigDataModel>>>
): OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(Result.failure(exception))

    }
}
