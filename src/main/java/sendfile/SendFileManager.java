package sendfile;

import java.util.ArrayList;
import java.util.List;

import model.MediaFileItem;

/**
 * The items chosen for sending, kept while the send screens are open.
 */
public class SendFileManager {
    private static SendFileManager instance;

    public final List<MediaFileItem> resultList = new ArrayList<>();

    public static synchronized SendFileManager getInstance() {
        if (instance == null) {
            instance = new SendFileManager();
        }
        return instance;
    }
}
