@file:JvmName("Results")

package app.datasource

/*
 * For CageSource's Java implementations: Kotlin takes the Result of a suspend function declared in
 * Java boxed, and Java cannot box a Result itself.
 */

fun boxedSuccess(value: Any?): Any = Result.success(value)

fun boxedFailure(exception: Throwable): Any = Result.failure<Any?>(exception)
