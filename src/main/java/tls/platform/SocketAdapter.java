/*
 * Declares what a TLS socket adapter offers: reporting support, matching sockets and factories,
 * extracting a factory's trust manager, configuring extensions for a hostname and protocol list,
 * and reading the selected protocol.
 */
package tls.platform;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;

public interface SocketAdapter {

    boolean isSupported();

    boolean matchesSocket(SSLSocket sslSocket);

    boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory);

    X509TrustManager trustManager(SSLSocketFactory sslSocketFactory);

    void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols);

    String getSelectedProtocol(SSLSocket sslSocket);
}
