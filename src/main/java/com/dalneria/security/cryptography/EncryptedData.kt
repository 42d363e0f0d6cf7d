/*
 * Holds GCM output: the ciphertext plus the IV needed to initialize decryption.
 */
package com.dalneria.security.cryptography

data class EncryptedData(val ciphertext: ByteArray, val initializationVector: ByteArray)
