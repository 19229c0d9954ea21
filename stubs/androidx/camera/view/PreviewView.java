// Stand-in for camerax's PreviewView: the camera preview. Its frames come from the image file named by the
// system property "scan.image" (none set: the camera gives no frame); getBitmap() hands the current frame.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class PreviewView extends FrameLayout {
    public static final String IMAGE_PROPERTY = "scan.image";

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    public Bitmap getBitmap() {
        String path = System.getProperty(IMAGE_PROPERTY);
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
