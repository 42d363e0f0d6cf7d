/*
 * Declares the contract for named, keystore-backed ciphers: initialize one for encryption or,
 * given the stored IV, for decryption, then encrypt or decrypt strings, or delete keys.
 */
package com.dalneria.security.cryptography

import javax.crypto.Cipher

interface CryptographyManager {
    fun getInitializedCipherForEncryption(keyName: String, onError: () -> Unit): Cipher?

    fun getInitializedCipherForDecryption(
        keyName: String,
        initializationVector: ByteArray,
        onError: () -> Unit
    ): Cipher?

    fun encryptData(plaintext: String, cipher: Cipher): EncryptedData?

    fun decryptData(ciphertext: ByteArray, cipher: Cipher): String?

    fun deleteKey(keyName: String)
}
