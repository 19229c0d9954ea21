/*
 * Matches socket factories of one class given at construction and pulls their X509TrustManager out
 * by reflection. It reads the factory's "sslParameters" field, then that object's
 * "x509TrustManager" field, falling back to a "trustManager" field when the first read yields
 * null. The socket class goes to ReflectiveSocketAdapter's constructor.
 */
package tls.platform;

import checks.NullChecks;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import reflection.FieldReader;

public final class LegacySocketAdapter extends ReflectiveSocketAdapter {

    public final Class<? super SSLSocketFactory> sslSocketFactoryClass;
    public final Class<?> sslParametersClass;

    /**
     * The checked NoSuchMethodException can come only from the superclass constructor, since the
     * field assignments cannot throw it.
     */
    public LegacySocketAdapter(Class<? super SSLSocket> sslSocketClass, Class<? super SSLSocketFactory> sslSocketFactoryClass, Class<?> sslParametersClass) throws NoSuchMethodException {
        super(sslSocketClass);
        this.sslSocketFactoryClass = sslSocketFactoryClass;
        this.sslParametersClass = sslParametersClass;
    }

    /**
     * Reads the trust manager out of the factory's SSL parameters by reflection.
     */
    @Override
    public X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        Object sslParameters = FieldReader.readFieldOrNull(sslSocketFactory, this.sslParametersClass, "sslParameters");
        if (sslParameters == null) {
            // throwNpe is expected to throw; the throw null after it keeps the branch from falling
            // through, and would itself raise a NullPointerException.
            NullChecks.throwNpe();
            throw null;
        }
        X509TrustManager manager = FieldReader.readFieldOrNull(sslParameters, X509TrustManager.class, "x509TrustManager");
        return manager == null ? FieldReader.readFieldOrNull(sslParameters, X509TrustManager.class, "trustManager") : manager;
    }

    /**
     * Checks whether this adapter supports the given socket factory.
     */
    @Override
    public boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        // isInstance is false for a null factory and true for subclasses of the configured class.
        return this.sslSocketFactoryClass.isInstance(sslSocketFactory);
    }
}
