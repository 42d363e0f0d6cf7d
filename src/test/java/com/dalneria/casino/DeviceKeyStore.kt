/*
 * Registers a JCA Provider named "AndroidKeyStore" whose KeyStore and AES KeyGenerator services
 * are the nested Store and Generator. Both work on the one in-memory JCEKS store held in keys.
 * Generator makes an ordinary AES key and files it under the spec's alias, and Store reads, lists
 * and deletes those entries. install must run before the app asks for the provider;
 * AppLauncher.Host calls it at the start of its setup. Each install begins with a new empty store,
 * so keys do not carry over from an earlier start.
 */
package com.dalneria.casino

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The device's "AndroidKeyStore" for runs under Robolectric, which has none: AES keys made by
 * KeyGenerator("AES", "AndroidKeyStore") from a KeyGenParameterSpec are kept in memory under
 * their alias and read back through KeyStore("AndroidKeyStore").
 */
object DeviceKeyStore {
    private const val NAME = "AndroidKeyStore"
    /**
     * One protection object is used for every entry, on write and on read; a password passed in by
     * a caller of Store is ignored.
     */
    private val password = PasswordProtectionHolder.password
    private var keys: KeyStore = newStore()

    /**
     * A KeyStore must be loaded before use; load(null, null) makes an empty one.
     */
    private fun newStore(): KeyStore = KeyStore.getInstance("JCEKS").apply { load(null, null) }

    /** Registers the provider (again: each Robolectric sandbox has its own classes). */
    fun install() {
        keys = newStore()
        // addProvider does nothing when a provider of that name is already registered, so the old
        // one is removed first.
        Security.removeProvider(NAME)
        Security.addProvider(object : Provider(NAME, "1.0", "keys in memory") {
            init {
                // JCA creates the services from these class names by reflection, so Store and
                // Generator need public no-argument constructors.
                put("KeyStore.$NAME", Store::class.java.name)
                put("KeyGenerator.AES", Generator::class.java.name)
            }
        })
    }

    private object PasswordProtectionHolder {
        /**
         * An empty password protects every entry of the in-memory store.
         */
        val password = KeyStore.PasswordProtection(CharArray(0))
    }

    class Store : KeyStoreSpi() {
        /**
         * A missing alias, or one that holds no secret key, gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = (keys.getEntry(alias, DeviceKeyStore.password) as? KeyStore.SecretKeyEntry)?.secretKey
        /**
         * Only secret keys are kept, so there are never certificates.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = keys.getCreationDate(alias)
        /**
         * Only SecretKey values are accepted; any other key fails the cast.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            keys.setEntry(alias, KeyStore.SecretKeyEntry(key as SecretKey), DeviceKeyStore.password)
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) = keys.deleteEntry(alias)
        override fun engineAliases(): Enumeration<String> = keys.aliases()
        override fun engineContainsAlias(alias: String): Boolean = keys.containsAlias(alias)
        override fun engineSize(): Int = keys.size()
        override fun engineIsKeyEntry(alias: String): Boolean = keys.isKeyEntry(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Storing and loading do nothing: the entries live only in memory, so a load(null) call
         * from the app still succeeds.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        /**
         * Any parameters other than a KeyGenParameterSpec fail the cast here.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec)
            // A spec with keySize 128 gives a 128-bit key; a spec whose keySize is not positive
            // gets 256. getInstance("AES") without a provider name uses the first registered
            // provider that offers AES. addProvider appends at the end, so a provider ahead of
            // this one answers, and the call does not come back into Generator.
            val key = KeyGenerator.getInstance("AES").apply { init(if (spec.keySize > 0) spec.keySize else 256) }.generateKey()
            // Filed under the spec's alias with the shared password, so Store.engineGetKey finds
            // it under that alias.
            keys.setEntry(spec.keystoreAlias, KeyStore.SecretKeyEntry(key), password)
            return key
        }
    }
}
