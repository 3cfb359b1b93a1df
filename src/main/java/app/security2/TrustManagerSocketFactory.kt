/*
 * Supplies TLS sockets whose certificate checks use the platform's default trust manager. Every
 * socket-creating and cipher-suite method forwards to one lazily built SSLSocketFactory. That
 * factory comes from a TLS SSLContext set up with no key managers, the shared trust manager and
 * the default random source. The trust manager is built once and shared by all instances, while
 * each instance builds its own context on first use.
 */
package app.security2

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class TrustManagerSocketFactory : SSLSocketFactory() {

    // The sockets come from a TLS context that trusts what the trust manager below trusts.
    private val delegate: SSLSocketFactory by lazy {
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        delegate.createSocket(socket, host, port, autoClose)

    override fun createSocket(host: String, port: Int): Socket = delegate.createSocket(host, port)

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        delegate.createSocket(host, port, localHost, localPort)

    override fun createSocket(host: InetAddress, port: Int): Socket = delegate.createSocket(host, port)

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        delegate.createSocket(address, port, localAddress, localPort)

    companion object {
        // Initialising the factory with a null KeyStore makes it use the system's default trusted
        // certificates. first throws NoSuchElementException if none of the returned managers is an
        // X509TrustManager.
        private val trustManager by lazy {
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            trustManagers.first { it is X509TrustManager } as X509TrustManager
        }
    }
}
