// Stand-in for the maker's EventStatProxy: the ad/statistics service is not rebuilt; the screens hand it
// their ad containers (kind 1: first slot, kind 5: second slot) and it leaves them empty.
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

public class EventStatProxy implements IEventStat {
    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    @Override
    public void statEvent1(Activity activity, ViewGroup container) {
    }

    @Override
    public void statEvent5(Activity activity, ViewGroup container) {
    }
}
