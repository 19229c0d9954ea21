// Stand-in for the camera library's source future: the future whose outcome is passed on.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class SourceFuture {
    public final ListenableFuture<?> future;

    public SourceFuture(ListenableFuture<?> future) {
        this.future = future;
    }
}
