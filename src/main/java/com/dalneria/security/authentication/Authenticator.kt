/*
 * Stores a player's username and password encrypted under a biometric-gated key, kept separately
 * for each cage code, and reads them back after a biometric prompt. authenticateToEncrypt gets an
 * encryption cipher and has the biometric provider unlock it. saveEncryptedData then turns the
 * credentials into JSON, encrypts them and stores the Base64 ciphertext and IV in preferences,
 * under keys built from the lowercased cage code. authenticateToDecrypt needs that stored IV to
 * build its cipher, so encryption must have run first for the same cage code. Whenever the key is
 * found invalid, deleteData removes the key and the stored entries of every cage code.
 */
package com.dalneria.security.authentication

import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.squareup.moshi.Moshi
import com.dalneria.security.biometrics.BiometricProvider
import com.dalneria.security.cryptography.CryptographyManager
import javax.crypto.IllegalBlockSizeException
import errorlogging.ErrorLogger
import app.prefs2.PrefsBase

class Authenticator(
        moshi: Moshi,
        private val biometricProvider: BiometricProvider,
        private val cryptographyManager: CryptographyManager,
        private val keyValueStorage: PrefsBase
) {

    /**
     * Turns credentials into the JSON text that is encrypted, and parses the decrypted text back.
     */
    private val playerCredentialsAdapter = moshi.adapter(PlayerCredentials::class.java)

    /**
     * The cipher is used only if getInitializedCipherForEncryption returns one. It is wrapped in a
     * CryptoObject so the provider can hand back the authenticated cipher for saveEncryptedData to
     * use.
     */
    fun authenticateToEncrypt(
            activity: FragmentActivity,
            dialogTitle: String,
            dialogSubTitle: String,
            dialogNegativeButtonText: String,
            playerCredentials: PlayerCredentials,
            cageCode: String?,
            onResult: (AuthenticatorResult) -> Unit
    ) {
        // onError wipes the key and all saved credentials before reporting, so a later
        // decrypt finds no vector and reports no credentials.
        cryptographyManager.getInitializedCipherForEncryption(
                keyName = KEY_NAME_LOGIN,
                onError = {
                    deleteData()
                    onResult(Failure(
                            errorCode = ERROR_CODE_KEY_INVALIDATED,
                            errorMessage = ERROR_MESSAGE_KEY_INVALIDATED
                    ))
                }
        )?.also {
            // The callback maps each biometric outcome to an AuthenticatorResult. Only a
            // successful authentication writes to storage; cancel and failure pass the provider's
            // outcome and error through.
            biometricProvider.authenticate(
                    activity = activity,
                    dialogTitle = dialogTitle,
                    dialogSubTitle = dialogSubTitle,
                    dialogNegativeButtonText = dialogNegativeButtonText,
                    crypto = BiometricPrompt.CryptoObject(it)
            ) { result ->
                val authResult = when (result) {
                    is com.dalneria.security.biometrics.Success -> saveEncryptedData(playerCredentials, result.cryptoObject, cageCode)
                    com.dalneria.security.biometrics.Cancelled -> Cancelled
                    is com.dalneria.security.biometrics.Failure -> Failure(result.errorCode, result.errorMessage)
                }
                onResult(authResult)
            }
        }
    }

    /**
     * Checks for a stored IV before prompting, since the decryption cipher must be initialized
     * with the IV saved at encryption time. A missing IV reports ERROR_CODE_NO_CREDENTIALS and
     * shows no prompt.
     */
    fun authenticateToDecrypt(
            activity: FragmentActivity,
            cageCode: String?,
            dialogTitle: String,
            dialogSubTitle: String,
            dialogNegativeButtonText: String,
            onResult: (AuthenticatorResult) -> Unit
    ) {
        if (!keyValueStorage.preferences.contains(getVectorByCageCode(cageCode))) {
            onResult(Failure(errorCode = ERROR_CODE_NO_CREDENTIALS, errorMessage = ERROR_MESSAGE_NO_CREDENTIALS))
            return
        }
        val base64String = keyValueStorage.preferences.getString(getVectorByCageCode(cageCode), null)
        // The IV is Base64-decoded back to the bytes saveEncryptedData stored. If key setup fails,
        // onError wipes all stored data and reports the key as invalidated.
        val cipher = if (base64String != null) cryptographyManager.getInitializedCipherForDecryption(
                keyName = KEY_NAME_LOGIN,
                initializationVector = decode(base64String),
                onError = {
                    deleteData()
                    onResult(Failure(errorCode = ERROR_CODE_KEY_INVALIDATED, errorMessage = ERROR_MESSAGE_KEY_INVALIDATED))
                }
        ) else null
        cipher?.also {
            val encryptedPlayerCredentials = keyValueStorage.preferences.getString(getCredentialKeyCode(cageCode), null)
            // An IV stored without ciphertext is reported as an invalidated key, not as missing
            // credentials, and no prompt is shown.
            if (encryptedPlayerCredentials.isNullOrBlank()) {
                onResult(Failure(errorCode = ERROR_CODE_KEY_INVALIDATED, errorMessage = ERROR_MESSAGE_KEY_INVALIDATED))
                // Because also is inline, this return leaves authenticateToDecrypt itself.
                return
            }
            biometricProvider.authenticate(
                    activity = activity,
                    dialogTitle = dialogTitle,
                    dialogSubTitle = dialogSubTitle,
                    dialogNegativeButtonText = dialogNegativeButtonText,
                    crypto = BiometricPrompt.CryptoObject(it)
            ) { result ->
                val authResult = when (result) {
                    is com.dalneria.security.biometrics.Success -> {
                        // An IllegalBlockSizeException from the cipher is treated as an unusable
                        // key. All stored data is wiped, so the next decrypt attempt reports no
                        // credentials.
                        try {
                            Success(decryptData(result.cryptoObject, cageCode))
                        } catch (e: IllegalBlockSizeException) {
                            deleteData()
                            Failure(errorCode = ERROR_CODE_KEY_INVALIDATED, errorMessage = ERROR_MESSAGE_KEY_INVALIDATED)
                        }
                    }
                    com.dalneria.security.biometrics.Cancelled -> Cancelled
                    is com.dalneria.security.biometrics.Failure -> Failure(result.errorCode, result.errorMessage)
                }
                onResult(authResult)
            }
        }
    }

    /**
     * Looks only for this cage code's ciphertext entry; the IV entry is not checked.
     */
    fun hasUserCredentials(cageCode: String?): Boolean {
        val encryptedOldUserNamePw = getCredentialKeyCode(cageCode)
        return keyValueStorage.preferences.contains(encryptedOldUserNamePw)
    }

    /**
     * The IV is read from the cipher after authentication. Ciphertext and IV are both stored as
     * Base64 strings under keys for this cage code. If there is no cipher or encryption returns
     * null, the result is a Failure with no code or message and nothing is written.
     */
    internal fun saveEncryptedData(playerCredentials: PlayerCredentials, cryptoObject: BiometricPrompt.CryptoObject, cageCode: String?): AuthenticatorResult {
        return cryptoObject.cipher?.let { cipher ->
            val vector = encode(cipher.iv)
            val playerCredentialsJson = playerCredentialsAdapter.toJson(playerCredentials)
            val encryptedData = cryptographyManager.encryptData(playerCredentialsJson, cipher)
            if (encryptedData == null) {
                Failure()
            } else {
                keyValueStorage.put(getCredentialKeyCode(cageCode), encode(encryptedData.ciphertext))
                keyValueStorage.put(getVectorByCageCode(cageCode), vector)
                Success(playerCredentials)
            }
        } ?: Failure()
    }

    /**
     * Returns null when no ciphertext is stored. If decryption gives empty or blank text, all
     * stored data is wiped and credentials with empty username and password are returned.
     * Otherwise the decrypted JSON is parsed.
     */
    internal fun decryptData(cryptoObject: BiometricPrompt.CryptoObject, cageCode: String?): PlayerCredentials? {
        val holder = keyValueStorage.preferences.getString(getCredentialKeyCode(cageCode), null) ?: return null

        val decrypted = cryptographyManager.decryptData(decode(holder), cryptoObject.cipher!!)

        return if (decrypted.isNullOrBlank()) {
            deleteData()
            PlayerCredentials("", "")
        } else playerCredentialsAdapter.fromJson(decrypted)
    }

    /**
     * Clears the login key and the saved entries of every cage code, not only the current one.
     */
    internal fun deleteData() {
        cryptographyManager.deleteKey(KEY_NAME_LOGIN)
        deleteSavedData()
    }

    private fun deleteSavedData() {
        val prefs = keyValueStorage
        val all = try {
            prefs.preferences.all
        } catch (e: NullPointerException) {
            // Fall back to no keys if the shared preferences can't be read
            ErrorLogger.d(e)
            emptyMap<String, Any?>()
        }
        // The key set is taken once from the snapshot above, and removals go through prefs.remove.
        val keys = all.keys
        if (keys.isEmpty()) {
            return
        }
        for (key in keys) {
            // For cage code "AB12", both pref_key_player_credentials_ab12 and
            // pref_key_player_credentials_initialization_vector_ab12 match and are removed.
            if (key.startsWith(PREF_KEY_PLAYER_CREDENTIALS) || key.startsWith(PREF_KEY_PLAYER_CREDENTIALS_INITIALIZATION_VECTOR)) {
                prefs.remove(key)
            }
        }
    }

    /**
     * Cage codes are lowercased, so "AB12" and "ab12" share one entry. A null cage code adds the
     * text "null", giving pref_key_player_credentials_null.
     */
    private fun getCredentialKeyCode(cageCode: String?) = PREF_KEY_PLAYER_CREDENTIALS + cageCode?.lowercase()


    private fun getVectorByCageCode(cageCode: String?) = PREF_KEY_PLAYER_CREDENTIALS_INITIALIZATION_VECTOR + cageCode?.lowercase()

    /**
     * Base64.DEFAULT decoding accepts the line breaks that the DEFAULT encoding below inserts.
     */
    private fun decode(data: String) = Base64.decode(data, Base64.DEFAULT)

    private fun encode(data: ByteArray) = Base64.encodeToString(data, Base64.DEFAULT)

    companion object {
        private const val KEY_NAME_LOGIN = "key_login"
        private const val PREF_KEY_PLAYER_CREDENTIALS = "pref_key_player_credentials_"
        private const val PREF_KEY_PLAYER_CREDENTIALS_INITIALIZATION_VECTOR = "pref_key_player_credentials_initialization_vector_"

        private const val ERROR_CODE_NO_CREDENTIALS = 20
        private const val ERROR_CODE_KEY_INVALIDATED = 21

        private const val ERROR_MESSAGE_NO_CREDENTIALS = "No saved credentials"
        private const val ERROR_MESSAGE_KEY_INVALIDATED = "Key permanently invalidated"
    }
}
