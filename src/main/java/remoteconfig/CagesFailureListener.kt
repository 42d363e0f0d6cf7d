/*
 * Resumes a suspended cage fetch with the task's exception as a failed Result, so the caller gets
 * errors as values rather than throws.
 */
package remoteconfig

import com.google.android.gms.tasks.OnFailureListener
import com.cyroro.data.model.CageDataModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CagesFailureListener(
    private val continuation: Continuation<Result<Map<String, CageDataModel>>>
): OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(Result.failure(exception))

    }


}
