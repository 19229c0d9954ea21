// Stand-in for CameraX's Camera2CameraControl: whether the camera control is active; g(control, active) is
// the deferred call that applies a new active state.
package androidx.camera.camera2.interop;

public final class Camera2CameraControl {
    private boolean active;

    public static void g(Camera2CameraControl control, boolean active) {
        control.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
