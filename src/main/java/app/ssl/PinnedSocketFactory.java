/*
 * Supplies TLS sockets for the httpclient library whose server certificates must pass both the
 * platform's default trust checks and a public-key pin. Sockets come from a TLS context whose only
 * trust manager is the nested pinning manager. That manager validates the chain with the default
 * trust managers and then requires the leaf key's hex form to be in the pinned set. Layered
 * sockets are also hostname-checked before being returned.
 */
package app.ssl;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;

import app.push2.PushLogger;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.security.Key;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PinnedSocketFactory extends SSLSocketFactory {
    public SSLContext sslContext;

    public PinnedSocketFactory(KeyStore keyStore, Set<String> publicKeysHex) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(keyStore);
        // The key store only configures the base class; every socket returned here comes from this
        // context, and the null key managers and null random select the provider defaults.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        this.sslContext = sslContext;
        sslContext.init(null, new TrustManager[]{new PinningTrustManager(publicKeysHex)}, null);
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        try {
            // On a hostname mismatch the socket is closed and the original exception rethrown,
            // with close errors ignored, so no unverified socket is returned.
            getHostnameVerifier().verify(host, sslSocket);
        } catch (IOException e) {
            try {
                sslSocket.close();
            } catch (Exception ignored) {
            }
            throw e;
        }
        return sslSocket;
    }

    @Override
    public final Socket createSocket() throws IOException {
        // Unconnected sockets get no hostname check here.
        return this.sslContext.getSocketFactory().createSocket();
    }

    public static final class PinningTrustManager implements X509TrustManager {
        public Set pinnedPublicKeys;

        public PinningTrustManager(Set set) {
            this.pinnedPublicKeys = set;
        }

        @Override
        public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Checks run in this order: a non-empty chain, then auth type RSA or ECDHE_RSA
            // ignoring case, then platform chain validation, then the pin. Any failure throws.
            if (chain == null) {
                throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
            } else if (chain.length <= 0) {
                throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
            } else if (authType != null && (authType.equalsIgnoreCase("RSA") || authType.equalsIgnoreCase("ECDHE_RSA"))) {
                try {
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
                    trustManagerFactory.init((KeyStore) null);
                    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                    // From API 24 each default trust manager validates through
                    // X509TrustManagerExtensions, and earlier releases call it directly. Every
                    // manager must accept the chain, and any exception becomes a
                    // CertificateException.
                    int i = Build.VERSION.SDK_INT;
                    for (TrustManager trustManager : trustManagers) {
                        if (i >= 24) {
                            new X509TrustManagerExtensions((X509TrustManager) trustManager).checkServerTrusted(chain, authType, "");
                        } else {
                            ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                        }
                    }
                } catch (Exception exception) {
                    throw new CertificateException(exception);
                }
                // Pin on the hex form of the leaf certificate's public key
                Key publicKey = (RSAPublicKey) chain[0].getPublicKey();
                // Signum 1 reads the encoded key as a positive number, so the hex has no sign or
                // leading zeros. It is upper-cased before lookup, so pinned entries must be
                // upper-case hex of the encoded key. The leaf key must also be RSA for the cast to
                // succeed.
                String hexString = new BigInteger(1, publicKey.getEncoded()).toString(16);
                Set set = this.pinnedPublicKeys;
                if (set != null) {
                    if (!set.contains(hexString.toUpperCase())) {
                        throw new CertificateException("checkServerTrusted: Expected public key: " + this.pinnedPublicKeys + ", got public key:" + hexString);
                    }
                } else {
                    // With no pinned set, only the platform checks apply, and the absent pin is
                    // logged.
                    PushLogger.logError(PinnedSocketFactory.class.getSimpleName(), "Public key set as null, so public key checking is disabled!");
                }
            } else {
                throw new CertificateException("checkServerTrusted: AuthType is not RSA");
            }
        }

        @Override
        public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}
