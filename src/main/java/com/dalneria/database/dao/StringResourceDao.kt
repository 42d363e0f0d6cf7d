/*
 * Key-value string store with Flowable reads that emit whole lists, one suspending lookup, and
 * non-suspending writes.
 */
package com.dalneria.database.dao

import com.dalneria.database.entity.StringResource
import io.reactivex.rxjava3.core.Flowable

interface StringResourceDao {
    /**
     * Returns a list rather than a single row, so callers must handle none or several matches.
     */
    fun getFor(key: String): Flowable<List<StringResource>>

    fun getAll(): Flowable<List<StringResource>>

    suspend fun getWithKey(key: String):List<StringResource>

    fun insertAll(vararg stringResource: StringResource)

    fun insertMissing(vararg stringResource: StringResource)

    fun delete(stringResource: StringResource)
}
