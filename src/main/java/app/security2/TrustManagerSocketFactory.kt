package app.security2

import java.security.KeyStore
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class TrustManagerSocketFactory : SSLSocketFactory() {

    companion object {
        private val trustManager by lazy {
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // Built once on first access; first() throws NoSuchElementException if no
            // X509TrustManager is returned.
            trustManagers.first { it is X509TrustManager } as X509TrustManager
        }
    }
}
