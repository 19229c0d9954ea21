/*
 * Implements OneStyleController.Listener and holds the ScreenShotService it was built with; it
 * adds no methods of its own.
 */
package app.screenrecord;

import com.valtaza.screenshot.ScreenShotService;

import floatwindow.OneStyleController;

public class ScreenShotServiceHolder implements OneStyleController.Listener
{
    public final ScreenShotService service;

    public ScreenShotServiceHolder(ScreenShotService service)
    {
        this.service = service;
    }
}
