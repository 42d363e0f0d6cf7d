/*
 * Declares a source of the time response as an RxJava Observable, aliased here as
 * DisposableSource.
 */
package com.dalneria.domain.account

import io.reactivex.rxjava3.core.Observable as DisposableSource
import com.dalneria.data.account.entities.TimeResponse

interface AccountServiceFactory {

    /**
     * Get time.
     */
    fun getTime(): DisposableSource<TimeResponse>
}
