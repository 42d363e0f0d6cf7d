/*
 * Keeps named AES-256 keys in the Android keystore and hands out GCM ciphers bound to them. A
 * caller gets an encryption cipher, passes it to encryptData and stores the ciphertext with its
 * IV. To read the data back, it gets a decryption cipher with that IV and passes it to
 * decryptData. If initialization fails, the key is deleted, onError runs and null is returned.
 */
package com.dalneria.security.cryptography

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag
import app.logging.Logger
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class CryptographyManagerImpl(private val logger: Logger) : CryptographyManager {

    companion object {
        private const val TAG = "CryptographyManager"
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val ENCRYPTION_BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM
        private const val ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_NONE
        private const val ENCRYPTION_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
        /**
         * Key length in bits, so keys are AES-256; getCipher joins the three constants above into
         * the transformation AES/GCM/NoPadding.
         */
        private const val KEY_SIZE = 256
    }

    /**
     * Returns the entry already stored under keyName and generates a new key with that alias only
     * when none exists, so repeated calls share one key; exceptions here are not caught and reach
     * callers of the cipher methods.
     */
    private fun getOrCreateSecretKey(keyName: String): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
        keyStore.getKey(keyName, null)?.let { return it as SecretKey }

        val keyGenParams = KeyGenParameterSpec.Builder(
            keyName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setBlockModes(ENCRYPTION_BLOCK_MODE)
            setEncryptionPaddings(ENCRYPTION_PADDING)
            setKeySize(KEY_SIZE)
            // Operations with the key fail unless the user has authenticated.
            setUserAuthenticationRequired(true)
        }.build()

        val keyGenerator = KeyGenerator.getInstance(ENCRYPTION_ALGORITHM, ANDROID_KEYSTORE).apply {
            init(keyGenParams)
        }
        return keyGenerator.generateKey()
    }

    override fun getInitializedCipherForDecryption(
        keyName: String,
        initializationVector: ByteArray,
        onError: () -> Unit,
    ): Cipher? {
        val cipher = getCipher()
        val secretKey = getOrCreateSecretKey(keyName)
        try {
            // GCM with a 128-bit tag; the IV must be the one saved at encryption, otherwise
            // doFinal fails the tag check and decryptData returns null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, initializationVector))
            return cipher
        } catch (e: KeyPermanentlyInvalidatedException) {
            logger.log(LogLevel.Error, LogTag.CRYPTOGRAPHY_MANAGER, "", e, null)
            // Deleting the key makes the next request generate a fresh one, after which data
            // encrypted under the old key can no longer be decrypted.
            deleteKey(keyName)
            onError()
        } catch (e: Throwable) {
            logger.log(LogLevel.Error, LogTag.CRYPTOGRAPHY_MANAGER, "", e, null)
            deleteKey(keyName)
            onError()
        }
        return null
    }

    override fun getInitializedCipherForEncryption(
        keyName: String,
        onError: () -> Unit,
    ): Cipher? {
        val cipher = getCipher()
        val secretKey = getOrCreateSecretKey(keyName)
        try {
            // No IV is passed, so the keystore generates a random one, read back in encryptData
            // via cipher.iv.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            return cipher
        } catch (e: KeyPermanentlyInvalidatedException) { // Key invalidated due to addition of a new finger print or security lock reset
            logger.log(LogLevel.Error, LogTag.CRYPTOGRAPHY_MANAGER, "", e, null)
            deleteKey(keyName)
            onError()
        } catch (e: Throwable) {
            logger.log(LogLevel.Error, LogTag.CRYPTOGRAPHY_MANAGER, "", e, null)
            deleteKey(keyName)
            onError()
        }
        return null
    }

    private fun getCipher(): Cipher {
        val transformation = "$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING"
        return Cipher.getInstance(transformation)
    }

    override fun encryptData(plaintext: String, cipher: Cipher): EncryptedData? {
        try {
            // Encodes with the platform default charset, and decryptData decodes with the same
            // one, so the round trip depends on both matching.
            val ciphertext = cipher.doFinal(plaintext.toByteArray(Charset.defaultCharset()))
            return EncryptedData(ciphertext, cipher.iv)
        } catch (e: Throwable) {
            logger.log(LogLevel.Error, LogTag.CRYPTOGRAPHY_MANAGER, "", e, null)
            return null
        }
    }

    override fun decryptData(ciphertext: ByteArray, cipher: Cipher): String? {
        try {
            val plaintext = cipher.doFinal(ciphertext)
            return String(plaintext, Charset.defaultCharset())
        } catch (e: Throwable) {
            logger.log(LogLevel.Error, LogTag.CRYPTOGRAPHY_MANAGER, "", e, null)
            return null
        }
    }

    override fun deleteKey(keyName: String) {
        // Removes the entry, so the next getOrCreateSecretKey call for that name creates a new
        // key.
        KeyStore.getInstance(ANDROID_KEYSTORE)
            .apply { load(null) }
            .apply { deleteEntry(keyName) }
    }
}
