// Stand-in for the maker's MediaLoader: the device's audio files from MediaStore, newest first.
package stark.common.basic.media;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;

public class MediaLoader {
    public static List<AudioBean> loadAudio() {
        List<AudioBean> result = new ArrayList<>();
        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE};
        try (Cursor cursor = Utils.getApp().getContentResolver().query(collection, projection, null, null,
                MediaStore.Audio.Media._ID + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                result.add(new AudioBean(ContentUris.withAppendedId(collection, cursor.getLong(0)).toString(),
                        cursor.getString(1), cursor.getLong(2), cursor.getLong(3)));
            }
        }
        return result;
    }
}
