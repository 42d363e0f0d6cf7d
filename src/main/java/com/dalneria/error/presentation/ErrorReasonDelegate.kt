/*
 * Maps each ErrorScreenArgs case to an ErrorScreenAnalytics.ErrorType, and getReasonName turns
 * that result into the enum constant's name.
 */
package com.dalneria.error.presentation

import app.analytics2.ErrorScreenAnalytics

class ErrorReasonDelegate {

    /**
     * The when is an expression over a sealed class with no else branch, so a new ErrorScreenArgs
     * subclass will not compile until it is mapped here.
     */
    fun getReason(args: ErrorScreenArgs): ErrorScreenAnalytics.ErrorType {
        return when (args) {
            is ErrorScreenArgs.NetworkError -> ErrorScreenAnalytics.ErrorType.NO_NETWORK
            is ErrorScreenArgs.UnavailableJurisdiction -> ErrorScreenAnalytics.ErrorType.UNAVAILABLE_JURISDICTION
            is ErrorScreenArgs.LoadingError -> ErrorScreenAnalytics.ErrorType.LOADING_ERROR
            is ErrorScreenArgs.UnavailableContent -> ErrorScreenAnalytics.ErrorType.UNAVAILABLE_CONTENT
            is ErrorScreenArgs.Maintenance -> ErrorScreenAnalytics.ErrorType.MAINTENANCE
            is ErrorScreenArgs.ForceUpgrade -> ErrorScreenAnalytics.ErrorType.FORCE_UPGRADE
        }
    }

    /**
     * For example, a NetworkError argument yields the string "NO_NETWORK".
     */
    fun getReasonName(args: ErrorScreenArgs): String = getReason(args).name

}
