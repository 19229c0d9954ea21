// Stand-in for the media library's task queue (tasks): Callback is told of its tasks.
package tasks;

public final class TaskQueue {
    public interface Callback {
    }
}
