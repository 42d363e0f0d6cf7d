package com.dalneria.database.dao

import com.dalneria.database.entity.StringResource
import io.reactivex.rxjava3.core.Flowable as e_2

interface StringResourceDao {
    /**
     * getFor and getWithKey take the same key. Results are lists, so one key may yield several
     * rows.
     */
    fun getFor(key: String): e_2<List<StringResource>>

    fun getAll(): e_2<List<StringResource>>

    suspend fun getWithKey(key: String):List<StringResource>

    fun insertAll(vararg stringResource: StringResource)

    fun insertMissing(vararg stringResource: StringResource)

    fun delete(stringResource: StringResource)
}
