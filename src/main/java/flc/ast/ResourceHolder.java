package flc.ast;

import java.util.List;

import model.MediaFileItem;

/**
 * Hands a picking screen's choice back to the send screen. The value is taken by the first read, so the next
 * picking screen starts from the list the send screen gives it.
 */
public class ResourceHolder {
    public static final ResourceHolder INSTANCE = new ResourceHolder();

    public List<MediaFileItem> selected;

    public static boolean hasSelected() {
        return INSTANCE.selected != null;
    }

    public static List<MediaFileItem> getSelected() {
        List<MediaFileItem> list = INSTANCE.selected;
        INSTANCE.selected = null;
        return list;
    }
}
