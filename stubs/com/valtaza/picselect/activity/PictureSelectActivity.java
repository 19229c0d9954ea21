// Stand-in for the maker's picture-select screen: subscribePictures emits the device's pictures (MediaStore),
// newest first, then completes.
package com.valtaza.picselect.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;

import com.valtaza.picselect.constants.MediaType;
import com.valtaza.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;

public class PictureSelectActivity extends Activity {
    @SuppressWarnings("unchecked")
    public static void subscribePictures(PictureSelectActivity activity, ObservableEmitter emitter) {
        List<SelectMediaEntity> pictures = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString();
                SelectMediaEntity entity = new SelectMediaEntity(uri, null, cursor.getString(1), cursor.getString(2), 0,
                        cursor.getString(3), cursor.getLong(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7));
                entity.setType(MediaType.Type.IMAGE);
                pictures.add(entity);
            }
        }
        emitter.onNext(pictures);
        emitter.onComplete();
    }
}
