/*
 * Groups three Method references, named for a session-ticket setter, a selected-ALPN getter and an
 * ALPN protocol setter, each set once in the constructor.
 */
package tls.platform;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public final Method sessionTicketSetter;
    public final Method alpnSelectedGetter;
    public final Method alpnProtocolsSetter;

    public ReflectedMethods(Method sessionTicketSetter, Method alpnSelectedGetter, Method alpnProtocolsSetter) {
        this.sessionTicketSetter = sessionTicketSetter;
        this.alpnSelectedGetter = alpnSelectedGetter;
        this.alpnProtocolsSetter = alpnProtocolsSetter;
    }
}
