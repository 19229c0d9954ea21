/*
 * Tests LegacySocketAdapter against fake platform classes: an abstract SSLSocket subclass, and an
 * SSLSocketFactory subclass whose sslParameters field holds a Params object. Each test builds a
 * fresh adapter from those two classes plus Params, then hands it factories made by factory(). One
 * test pins down which Params field trustManager(...) returns, and that a non-Params value in that
 * field gives a NullPointerException. The other test checks that matchesSocketFactory accepts the
 * fake factory class but not the JDK's default factory.
 */
package tls.platform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.Socket;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;

public class LegacySocketAdapterTest {

    /** A platform socket class with the TLS-extension methods the adapter looks up. */
    abstract static class PlatformSocket extends SSLSocket {
        /**
         * Declared abstract only; no test here implements or calls these three methods, because
         * only PlatformSocket.class reaches the adapter.
         */
        public abstract void setUseSessionTickets(boolean use);

        public abstract byte[] getAlpnSelectedProtocol();

        public abstract void setAlpnProtocols(byte[] protocols);
    }

    /**
     * Each test sets none, one or both of these fields to see which one trustManager(...) hands
     * back.
     */
    static class Params {
        Object x509TrustManager;
        Object trustManager;
    }

    /** A platform socket factory carrying its parameters in the field the adapter reads. */
    abstract static class PlatformFactory extends SSLSocketFactory {
        /**
         * Typed Object, so the last check of the trust-manager test can store a String here
         * instead of a Params.
         */
        Object sslParameters;

        PlatformFactory(Object sslParameters) {
            this.sslParameters = sslParameters;
        }
    }

    static final class Trust implements X509TrustManager {
        public void checkClientTrusted(X509Certificate[] chain, String authType) { }
        public void checkServerTrusted(X509Certificate[] chain, String authType) { }
        public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
    }

    /**
     * The anonymous subclass fills each abstract method with an empty array or null; only its
     * class and its sslParameters value matter to the adapter.
     */
    private static PlatformFactory factory(Object params) {
        return new PlatformFactory(params) {
            public String[] getDefaultCipherSuites() { return new String[0]; }
            public String[] getSupportedCipherSuites() { return new String[0]; }
            public Socket createSocket(Socket s, String host, int port, boolean autoClose) { return null; }
            public Socket createSocket(String host, int port) { return null; }
            public Socket createSocket(String host, int port, InetAddress local, int localPort) { return null; }
            public Socket createSocket(InetAddress host, int port) { return null; }
            public Socket createSocket(InetAddress a, int port, InetAddress l, int localPort) { return null; }
        };
    }

    /**
     * The raw casts, with their warnings suppressed, let these nested class literals match the
     * constructor's Class parameters whatever generic bounds those declare.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static LegacySocketAdapter adapter() throws NoSuchMethodException {
        return new LegacySocketAdapter((Class) PlatformSocket.class, (Class) PlatformFactory.class, Params.class);
    }

    @Test
    public void trustManagerComesFromTheFactorysSslParameters() throws NoSuchMethodException {
        LegacySocketAdapter adapter = adapter();
        Trust first = new Trust();
        Trust second = new Trust();

        Params both = new Params();
        both.x509TrustManager = first;
        both.trustManager = second;
        // With both fields set, x509TrustManager wins over trustManager.
        assertSame(first, adapter.trustManager(factory(both)));

        Params onlySecond = new Params();
        onlySecond.trustManager = second;
        // With x509TrustManager left null, the result falls back to trustManager.
        assertSame(second, adapter.trustManager(factory(onlySecond)));

        // The factory's parameters are a String, not a Params, and a NullPointerException is
        // expected.
        assertThrows(NullPointerException.class, () -> adapter.trustManager(factory("not parameters")));
    }

    @Test
    public void matchesOnlyItsFactoryClass() throws NoSuchMethodException {
        LegacySocketAdapter adapter = adapter();
        assertTrue(adapter.matchesSocketFactory(factory(new Params())));
        // The JDK default factory is of a different class, so it must not match.
        assertFalse(adapter.matchesSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault()));
    }
}
