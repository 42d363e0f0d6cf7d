/*
 * SocketAdapter for platform TLS sockets on Android API 29 and above, driven through
 * android.net.ssl.SSLSockets. Configuring a socket turns on session tickets and sets the ALPN
 * protocol names from OkHttp's list. After the handshake, getSelectedProtocol reads the negotiated
 * protocol back, treating an empty result as none.
 */
package tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {
  override fun isSupported(): Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= 29

  override fun matchesSocket(sslSocket: SSLSocket) =
    SSLSockets.isSupportedSocket(sslSocket)

  @SuppressLint("NewApi")
  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    try {
      SSLSockets.setUseSessionTickets(sslSocket, true)
      // getSSLParameters hands back a copy, so the change takes effect only once it is written
      // back below.
      val sslParameters = sslSocket.sslParameters

      sslParameters.applicationProtocols =
        Platform.alpnProtocolNames(protocols).toTypedArray<String>()

      sslSocket.sslParameters = sslParameters
    } catch (e: IllegalArgumentException) {
      throw IOException("Android internal error", e) // Internal error in Android's SSL stack.
    }
  }

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    val protocol = sslSocket.applicationProtocol
    // Both null and an empty string mean no protocol was negotiated, and both map to null.
    return if (protocol == null || protocol == "") {
      null
    } else {
      protocol
    }
  }
}
