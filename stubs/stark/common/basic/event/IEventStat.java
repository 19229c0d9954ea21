// Stand-in for the maker's statistics/ad event interface (stark.common.basic.event).
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

public interface IEventStat {
    /** Told when a statistics event let an action through. */
    interface IStatEventCallback {
        void onStatOKCb();
    }

    void statEvent1(Activity activity, ViewGroup container);

    void statEvent5(Activity activity, ViewGroup container);
}
