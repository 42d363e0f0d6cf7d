/*
 * Keeps, per cage code, a BiometricJurisdiction record stored as JSON in a key-value store,
 * recording how often the user declined a biometric suggestion and whether they rejected it
 * outright. Each mutator reads the current record, falling back to a default one, copies it with
 * one field changed and writes it back, so updates are unlocked read-modify-write steps.
 * shouldShowSuggestionDialog reads that same record, and reset deletes the key so the next read
 * yields defaults.
 */
package com.dalneria.persistent

import com.squareup.moshi.Moshi
import com.dalneria.security.biometrics.BiometricJurisdiction
import java.io.IOException
import app.prefs2.PrefsBase
import timber.log.Timber

class BiometricDataStorage(
    private val keyValueStorage: PrefsBase,
    moshi: Moshi
) {
    private val biometricAdapter = moshi.adapter(BiometricJurisdiction::class.java)

    /**
     * The code is lowercased, so "ABC" and "abc" share one record; a null code would give the
     * literal suffix "null".
     */
    private fun getPrefKeyCode(cageCode: String?): String = "$PREF_KEY_BIOMETRIC_JURISDICTION${cageCode?.lowercase()}"

    fun shouldShowSuggestionDialog(cageCode: String): Boolean {
        val biometricJurisdiction = getBiometricJurisdiction(cageCode)
        // With a limit of 2, the dialog shows while declineCount is 0 or 1 and stops after the
        // second decline or any rejection.
        return biometricJurisdiction.declineCount < MAXIMUM_BIOMETRIC_DECLINE_COUNT &&
            !biometricJurisdiction.userRejection
    }

    fun increaseBiometricDeclineCount(cageCode: String) {
        val biometricJurisdiction = getBiometricJurisdiction(cageCode)
        val updatedJurisdiction =
            biometricJurisdiction.copy(declineCount = biometricJurisdiction.declineCount + 1)
        keyValueStorage.put(getPrefKeyCode(cageCode), biometricAdapter.toJson(updatedJurisdiction))
    }

    fun setUserRejectBiometrics(cageCode: String) {
        val biometricJurisdiction = getBiometricJurisdiction(cageCode)
        val updatedJurisdiction = biometricJurisdiction.copy(userRejection = true)
        keyValueStorage.put(getPrefKeyCode(cageCode), biometricAdapter.toJson(updatedJurisdiction))
    }

    fun reset(cageCode: String) {
        keyValueStorage.remove(getPrefKeyCode(cageCode))
    }

    private fun getBiometricJurisdiction(cageCode: String): BiometricJurisdiction {
        // A missing value becomes an empty string before parsing; a null parse result or an
        // IOException both yield a default record, the latter also being logged.
        val json = PrefsBase.getString(keyValueStorage, getPrefKeyCode(cageCode)) ?: ""
        return try {
            biometricAdapter.fromJson(json) ?: BiometricJurisdiction()
        } catch (e: IOException) {
            Timber.e(e, "BiometricDataStorage parse exception")
            BiometricJurisdiction()
        }
    }

    companion object {
        private const val PREF_KEY_BIOMETRIC_JURISDICTION = "pref_key_biometric_jurisdiction_"
        private const val MAXIMUM_BIOMETRIC_DECLINE_COUNT = 2
    }
}
