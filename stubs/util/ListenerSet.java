// Stand-in for the player library's ListenerSet (util): the callbacks it hands each listener, one event at a time
// and, once a round of events ends, the round's flags together.
package util;

public final class ListenerSet {
    private ListenerSet() {
    }

    public interface Event<T> {
        void invoke(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void notifyEvents(T listener, FlagSet flags);
    }
}
