/*
 * Two Robolectric tests. One checks that AlertFeedback.playAlert starts its player and a 200 ms
 * vibration only when soundEnabled and vibrateEnabled are set. The other feeds light events to
 * LightSensorMonitor and watches a ScanLightHandler show a hidden torch view on dark readings and
 * hide it on bright ones, with readings under 200 ms apart dropped.
 */
package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import scan.ScanLightHandler;

@RunWith(RobolectricTestRunner.class)
public class AlertFeedbackTest {

    @Test
    public void beepsAndVibratesOnlyWhenEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        // Every data source gets 150 ms of media info, so the shadow player can prepare and start
        // rather than reject an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        AlertFeedback feedback = new AlertFeedback(app);

        // Both flags start false, so the first call neither plays nor vibrates.
        feedback.playAlert();
        assertFalse(feedback.player.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());

        feedback.soundEnabled = true;
        feedback.vibrateEnabled = true;
        feedback.playAlert();
        assertTrue(feedback.player.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void darkAndBrightReadingsReachTheListenerAtMostEvery200ms() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        View torch = new View(app);
        // The torch starts hidden, so VISIBLE shows that a dark reading got through.
        torch.setVisibility(View.GONE);
        LightSensorMonitor monitor = new LightSensorMonitor(app);
        monitor.listener = new ScanLightHandler(torch);
        sensors.registerListener(monitor, monitor.lightSensor, SensorManager.SENSOR_DELAY_NORMAL);

        // 10 lux is dark and shows the torch; 500 lux arrives within 200 ms of it and is dropped,
        // so the torch stays up.
        light(sensors, 10f);
        assertEquals(View.VISIBLE, torch.getVisibility());
        light(sensors, 500f);
        assertEquals(View.VISIBLE, torch.getVisibility());

        // Sleeping 220 ms passes the throttle window; 70 lux is still too dim to hide the torch,
        // while 150 lux after another wait hides it.
        Thread.sleep(220);
        light(sensors, 70f);
        assertEquals(View.VISIBLE, torch.getVisibility());
        Thread.sleep(220);
        light(sensors, 150f);
        assertEquals(View.GONE, torch.getVisibility());
    }

    /**
     * Sends a one-value light event synchronously to every listener registered with the shadow
     * manager.
     */
    private static void light(SensorManager sensors, float lux) {
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_LIGHT);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {lux}).build());
    }
}
