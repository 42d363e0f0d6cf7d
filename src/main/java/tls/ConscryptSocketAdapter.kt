package tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform

/**
 * A [SocketAdapter] that uses Conscrypt. This code will only be used if the Conscrypt
 * implementation is included.
 */
internal class ConscryptSocketAdapter : SocketAdapter {
  override fun isSupported(): Boolean = ConscryptPlatform.isSupported

  override fun isSocketSupported(sslSocket: SSLSocket): Boolean =
    Conscrypt.isConscrypt(sslSocket)

  /**
   * Other socket types report no protocol instead of throwing.
   */
  override fun selectedProtocol(sslSocket: SSLSocket): String? =
    if (isSocketSupported(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    } else {
      null
    }

  override fun configureProtocols(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Other socket types are left untouched without error.
    if (!isSocketSupported(sslSocket)) return

    // Session tickets are enabled on the same socket whose ALPN list is set below.
    Conscrypt.setUseSessionTickets(sslSocket, true)
    Conscrypt.setApplicationProtocols(
      sslSocket,
      Platform.alpnProtocolNames(protocols).toTypedArray<String>()
    )
  }

  class ConscryptFactory : DeferredSocketAdapter.Factory {
    /**
     * Availability is checked first; isConscrypt is called only when it holds.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
      ConscryptPlatform.isAvailable() && Conscrypt.isConscrypt(sslSocket)

    /**
     * The adapter keeps no state, so one is created per matched socket.
     */
    override fun create(sslSocket: SSLSocket): SocketAdapter? = ConscryptSocketAdapter()
  }

  companion object {
    val factory = ConscryptFactory()
  }
}
