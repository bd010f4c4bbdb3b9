/*
 * Every socket from the SSLContext's own factory passes through enableTls, which limits SSL
 * sockets to TLS 1.2. Cipher suites come straight from that factory. The trust manager that init
 * finds is both exposed and given to the context.
 */
package com.norlanex.utils

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Socket factory over the platform's default trust store that enables TLS 1.2 on every socket it
 * makes. trustManager is the one it trusts, for OkHttp's sslSocketFactory.
 */
class TLSSocketFactory : SSLSocketFactory() {
    val trustManager: X509TrustManager?
    private val delegate: SSLSocketFactory

    init {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        // This is null when the factory yields no X509TrustManager. init then passes null to the
        // SSLContext, which falls back to its default trust managers.
        trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
        val context = SSLContext.getInstance("TLS")
        context.init(null, trustManager?.let { arrayOf(it) }, null)
        delegate = context.socketFactory
    }

    private fun enableTls(socket: Socket): Socket {
        // The enabled list is replaced, not extended, so these sockets offer TLS 1.2 alone. A
        // socket that is not an SSLSocket is returned as it is.
        if (socket is SSLSocket) socket.enabledProtocols = arrayOf("TLSv1.2")
        return socket
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket = enableTls(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket = enableTls(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket = enableTls(delegate.createSocket(address, port, localAddress, localPort))
}
