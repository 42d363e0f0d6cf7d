/*
 * SocketAdapter for Conscrypt sockets, recognised through Conscrypt.isConscrypt. It turns on
 * session tickets and sets ALPN protocol names directly through Conscrypt's static helpers, and it
 * reads the negotiated protocol back the same way. Sockets of other implementations are ignored,
 * and for them the selected protocol is null. The nested factory checks platform support and the
 * socket type before creating an adapter.
 */
package tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

/**
 * A [SocketAdapter] that uses Conscrypt. This code will only be used if the Conscrypt
 * implementation is included.
 */
internal class ConscryptSocketAdapter : SocketAdapter {
  override fun isSupported(): Boolean = ConscryptPlatform.isSupported

  override fun matchesSocket(sslSocket: SSLSocket): Boolean =
    Conscrypt.isConscrypt(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    if (matchesSocket(sslSocket)) {
      // Returns Conscrypt's value as is, with no mapping of an empty string to null.
      Conscrypt.getApplicationProtocol(sslSocket)
    } else {
      null
    }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // A non-Conscrypt socket is left unchanged rather than passed to the Conscrypt calls below.
    if (!matchesSocket(sslSocket)) return

    // Session tickets are enabled before the ALPN list is set.
    Conscrypt.setUseSessionTickets(sslSocket, true)
    Conscrypt.setApplicationProtocols(
      sslSocket,
      Platform.alpnProtocolNames(protocols).toTypedArray<String>()
    )
  }

  class ConscryptFactory : DeferredSocketAdapter.Factory {
    /**
     * Both conditions must hold before DeferredSocketAdapter asks for an instance.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
      ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

    override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
  }

  companion object {
    /**
     * Single shared factory for callers that register deferred adapters.
     */
    val factory = ConscryptFactory()
  }
}
