/*
 * Gives the platform's default X509 trust manager, built once on first use and cached for later
 * calls.
 */
package classifieds.yalla.shared.glide

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class Tls12SocketFactory {

    companion object {

        private val defaultTrustManager: X509TrustManager by lazy {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system default trust store.
            trustManagerFactory.init(null as KeyStore?)
            trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

        fun getTrustManager() = defaultTrustManager
    }
}
