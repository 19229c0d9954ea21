// Stand-in for the player library's analytics collector (analytics): the time of the latest event of each kind.
package analytics;

import android.util.SparseArray;

public final class AnalyticsCollector {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
