/*
 * Handles the stop-self broadcast for a ScreenShotService. While the service is recording, it
 * returns the service to its start state and calls scheduleAcquire with false and 0; otherwise it
 * stops the service. Other actions are ignored.
 */
package app.screenrecord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtaza.screenshot.ScreenShotService;

public class ScreenShotReceiver extends BroadcastReceiver
{

    public final ScreenShotService service;

    public ScreenShotReceiver(ScreenShotService service)
    {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if (ScreenShotService.ACTION_STOP_SELF.equals(action))
        {
            if (service.recording)
            {
                service.showStartState();
                ScreenShotService.scheduleAcquire(service, false, 0L);
            } else
            {
                service.stopSelf();
            }
        }

    }
}
