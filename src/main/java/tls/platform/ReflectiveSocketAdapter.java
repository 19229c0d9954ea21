package tls.platform;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;

/**
 * Sets TLS extensions on sockets of one platform socket class through that class's own methods,
 * found by reflection. Subclasses that know the matching socket factory override the factory checks.
 */
public class ReflectiveSocketAdapter implements SocketAdapter {

    public final Class<? super SSLSocket> sslSocketClass;
    public final ReflectedMethods methods;

    public ReflectiveSocketAdapter(Class<? super SSLSocket> sslSocketClass) throws NoSuchMethodException {
        this.sslSocketClass = sslSocketClass;
        this.methods = new ReflectedMethods(
                sslSocketClass.getMethod("setUseSessionTickets", boolean.class),
                sslSocketClass.getMethod("getAlpnSelectedProtocol"),
                sslSocketClass.getMethod("setAlpnProtocols", byte[].class));
    }

    /**
     * The socket class and its methods were found when this adapter was built.
     */
    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return sslSocketClass.isInstance(sslSocket);
    }

    @Override
    public boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return false;
    }

    @Override
    public X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        return null;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        if (!matchesSocket(sslSocket)) {
            return;
        }
        // ALPN takes the protocol names, each after a one-byte length.
        ByteArrayOutputStream alpn = new ByteArrayOutputStream();
        for (Protocol protocol : protocols) {
            byte[] name = protocol.toString().getBytes(StandardCharsets.UTF_8);
            alpn.write(name.length);
            alpn.write(name, 0, name.length);
        }
        try {
            methods.sessionTicketSetter.invoke(sslSocket, true);
            methods.alpnProtocolsSetter.invoke(sslSocket, (Object) alpn.toByteArray());
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        if (!matchesSocket(sslSocket)) {
            return null;
        }
        try {
            byte[] selected = (byte[]) methods.alpnSelectedGetter.invoke(sslSocket);
            return selected == null ? null : new String(selected, StandardCharsets.UTF_8);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }
}
