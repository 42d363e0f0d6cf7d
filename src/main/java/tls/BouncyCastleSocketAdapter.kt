/*
 * SocketAdapter for Bouncy Castle JSSE sockets. It acts only on BCSSLSocket instances, setting
 * ALPN protocol names through the socket's parameters and reading the negotiated protocol back.
 * The nested factory lets a DeferredSocketAdapter build the adapter once a matching socket shows
 * up, and it checks both that the platform is supported and the socket type.
 */
package tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

/**
 * Supports Bouncy Castle TLS library. This code will only be used if the implementation is included.
 */
internal class BouncyCastleSocketAdapter : SocketAdapter {

  override fun isSupported(): Boolean {
    return BouncyCastlePlatform.isSupported
  }

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return sslSocket is BCSSLSocket
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    (sslSocket as BCSSLSocket).applicationProtocol.let {
      if (it == null || it == "") {
        null
      } else {
        it
      }
    }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Sockets of other implementations are left unconfigured.
    if (!matchesSocket(sslSocket)) return

    (sslSocket as BCSSLSocket).apply {
      // The parameters are read, changed and assigned back, so the new ALPN list takes effect on
      // the socket.
      val sslParameters = parameters
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray<String>()
      parameters = sslParameters
    }
  }

  class BouncyCastleFactory : DeferredSocketAdapter.Factory {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
      // Requires platform support as well as the socket type before the deferred adapter creates
      // an instance.
      return BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket
    }

    override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
  }

  companion object {

    /**
     * Single shared factory for callers that register deferred adapters.
     */
    val factory = BouncyCastleFactory()
  }
}
