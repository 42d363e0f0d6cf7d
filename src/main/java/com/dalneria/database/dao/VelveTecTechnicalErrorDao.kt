/*
 * Stores technical error records and streams them as Flowable lists, either all of them or those
 * for one cage player id.
 */
package com.dalneria.database.dao

import com.dalneria.database.entity.VelveTecTechnicalError
import io.reactivex.rxjava3.core.Flowable

interface VelveTecTechnicalErrorDao {

    fun getAllFor(cagePlayerId: String): Flowable<List<VelveTecTechnicalError>>

    fun getAll(): Flowable<List<VelveTecTechnicalError>>

    /**
     * Not suspending, unlike the PortalLogsDao writes.
     */
    fun insertAll(vararg velveTecTechnicalErrors: VelveTecTechnicalError)

    fun delete(velveTecTechnicalError: VelveTecTechnicalError)
}
