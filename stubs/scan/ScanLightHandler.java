// Stand-in for the scan library's ambient-light handler: shows its host view (the torch switch) when it is
// dark and hides it when it is bright.
package scan;

import android.view.View;

import app.alert.LightSensorMonitor;

public class ScanLightHandler implements LightSensorMonitor.LightListener {
    public final View host;

    public ScanLightHandler(View host) {
        this.host = host;
    }

    @Override
    public void onLightChanged(boolean dark, float lux) {
        host.setVisibility(dark ? View.VISIBLE : View.GONE);
    }
}
