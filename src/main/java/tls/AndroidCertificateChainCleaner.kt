/*
 * Cleans a server certificate chain through Android's X509TrustManagerExtensions, which checks the
 * chain against the trust manager and returns the chain it verified. A check failure becomes
 * SSLPeerUnverifiedException. Two cleaners are equal when they wrap the very same trust manager
 * instance.
 */
package tls

import android.net.http.X509TrustManagerExtensions
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * A chain cleaner that uses `android.net.http.X509TrustManagerExtensions` to perform built-in
 * verification.
 */
internal class AndroidCertificateChainCleaner(
  private val trustManager: X509TrustManager,
  private val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

  @Suppress("UNCHECKED_CAST")
  override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
    val certificates = (chain as List<X509Certificate>).toTypedArray()
    try {
      // The auth type is always passed as "RSA", and the verified chain the extensions return
      // replaces the input chain.
      return extensions.checkServerTrusted(certificates, "RSA", hostname)
    } catch (e: CertificateException) {
      // Keeps the original exception as the cause while callers see a peer-verification failure.
      throw SSLPeerUnverifiedException(e.message).apply { initCause(e) }
    }
  }

  override fun equals(other: Any?): Boolean = other is AndroidCertificateChainCleaner &&
      other.trustManager === trustManager

  /**
   * Uses the trust manager's identity hash, matching the reference equality used in equals.
   */
  override fun hashCode(): Int = System.identityHashCode(trustManager)
}
