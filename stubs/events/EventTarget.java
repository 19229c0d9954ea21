// Stand-in for the media library's event target: what an event is sent to.
package events;

public final class EventTarget {
}
