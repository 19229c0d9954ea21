/*
 * Test helper shared by the screen recording tests. data() builds a consent result holding a
 * binder whose interface is a proxy media projection, and answer() drives the app's transition
 * activity so its consent request gets a chosen result code. runStartedServices delivers each
 * queued service start to a Robolectric controller, keeping one controller per service class so
 * later commands reach the same instance. The services map and the startId counter are the only
 * state, and service() can read an instance only after runStartedServices has created it.
 */
package app.screenrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.valtaza.screenshot.activity.TransitionActivity;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** Test helper: answers the capture consent screen as the system does, and runs the services the app starts. */
public final class ProjectionConsent {
    /**
     * Maps each service class to the controller that created it; runStartedServices fills it and
     * service() reads it.
     */
    public final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    /**
     * Counts up across all starts so each startCommand gets a new start id.
     */
    private int startId;

    /** The consent result data: a media projection token that accepts every call. */
    public static Intent data() {
        // The binder placed in the result; asBinder returns it, and it holds the proxy as its
        // local interface.
        Binder binder = new Binder();
        Object projection = Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    // Default answers: boolean methods return true, int and long methods return
                    // zero, and anything else returns null.
                    Class<?> type = method.getReturnType();
                    if (method.getName().equals("asBinder")) {
                        return binder;
                    }
                    if (type == boolean.class) {
                        return true;
                    }
                    return type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
                });
        // Attaching under the interface descriptor lets a local lookup on this binder return the
        // proxy itself, so calls need no parceling.
        binder.attachInterface((IMediaProjection) projection, IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        // The extra key under which the consent result carries the projection binder.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        return new Intent().putExtras(extras);
    }

    /** Opens the consent screen the app asked for and answers it. */
    public static void answer(int resultCode) {
        Application app = RuntimeEnvironment.getApplication();
        // The app first starts TransitionActivity; building it from that intent lets its own
        // creation issue the consent request.
        Intent next = shadowOf(app).getNextStartedActivity();
        TransitionActivity activity = Robolectric.buildActivity(TransitionActivity.class, next).setup().get();
        // The request the activity made for a result, which the answer below is routed back to.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Pops the same start from the application's queue too, so later reads of started
        // activities see only newer starts.
        shadowOf(app).getNextStartedActivity();
        // Only RESULT_OK comes with projection data; any other code is answered with null data.
        shadowOf(activity).receiveResult(request, resultCode, resultCode == Activity.RESULT_OK ? data() : null);
    }

    /** Delivers every service start the app made, creating each service once. */
    public void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // Loops until the queue is empty, so starts made while handling one command are delivered
        // in the same call.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            Intent intent = next;
            try {
                Class<?> cls = Class.forName(intent.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                ServiceController<?> controller = services.computeIfAbsent(cls,
                        c -> Robolectric.buildService((Class<? extends Service>) c, intent).create());
                controller.withIntent(intent).startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                // A component naming a class that does not load fails the test.
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> cls) {
        // Throws NullPointerException if the class was never started through runStartedServices.
        return (T) services.get(cls).get();
    }
}
