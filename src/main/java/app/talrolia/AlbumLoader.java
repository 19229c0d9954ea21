/*
 * Queries MediaStore's external files table for images, videos or both, newest first by _ID, and
 * builds a SelectMediaEntity for each row. Each entity gets an image or video content URI chosen
 * by its mime prefix. On Android Q and later it also reads RELATIVE_PATH. A row that fails to read
 * is skipped. A failed query or column lookup is logged, and the entries collected so far are
 * returned.
 */
package app.talrolia;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.valtaza.picselect.constants.MediaType;
import com.valtaza.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

public class AlbumLoader {
  /**
   * The projection for Q and later: the same columns as projection, plus RELATIVE_PATH at index 9.
   * The column reads below use these positions, so the order must stay fixed.
   */
  public static String[] projectionWithPath = new String[]{
      MediaStore.Files.FileColumns.DATA,
      MediaStore.Files.FileColumns.DURATION,
      MediaStore.Files.FileColumns.DISPLAY_NAME,
      MediaStore.Files.FileColumns.MIME_TYPE,
      MediaStore.Files.FileColumns.WIDTH,
      MediaStore.Files.FileColumns.HEIGHT,
      MediaStore.MediaColumns.SIZE,
      MediaStore.Files.FileColumns._ID,
      MediaStore.Files.FileColumns.DATE_ADDED,
      MediaStore.Files.FileColumns.RELATIVE_PATH
  };
  /**
   * The projection before Q, with indices 0–8 matching projectionWithPath.
   */
  public static String[] projection = new String[]{
      MediaStore.Files.FileColumns.DATA,
      MediaStore.Files.FileColumns.DURATION,
      MediaStore.Files.FileColumns.DISPLAY_NAME,
      MediaStore.Files.FileColumns.MIME_TYPE,
      MediaStore.Files.FileColumns.WIDTH,
      MediaStore.Files.FileColumns.HEIGHT,
      MediaStore.MediaColumns.SIZE,
      MediaStore.Files.FileColumns._ID,
      MediaStore.Files.FileColumns.DATE_ADDED
  };
    /**
     * Gives one argument for each "?" in the combined selection: the image type first, then the
     * video type, in the same order as the selection clauses.
     */
    public static final String[] typesImageAndVideo = new String[]{
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};

    public static final String[] typeVideo = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
    public static final String[] typeImage = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};

  public static List queryMedia(Context context, int startLoader) {

    List<SelectMediaEntity> resultMedia = new ArrayList<>();
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(
              MediaStore.Files.getContentUri("external"),
              Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? projectionWithPath : projection,
              startLoader == 1 ? "(media_type=? AND mime_type!='image/gif' AND mime_type!='image/*') AND _size>0" :
                      startLoader == 2 ? "(media_type=? AND duration>=500 )  AND _size>0" :
                              "((media_type=? AND mime_type!='image/gif' AND mime_type!='image/*') OR  (media_type=? AND duration>=500 ) ) AND _size>0",
              startLoader == 1 ? typeImage : startLoader == 2 ? typeVideo : typesImageAndVideo,
              MediaStore.Files.FileColumns._ID + " DESC");
      if (cursor != null) {

        // Only columnIndexRelativePath is set to -1 here. The other indices are assigned in both
        // branches below.
        int columnIndexPath, columnIndexDuration, columnIndexDisplayName, columnIndexMIMEType, columnIndexWidth, columnIndexHeight,
                columnIndexSize, columnIndexID,columnIndexDateAdded, columnIndexRelativePath = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          // getColumnIndexOrThrow throws if a column is missing. The outer catch takes it, so the
          // scan ends with an empty list.
          columnIndexPath = cursor.getColumnIndexOrThrow(projectionWithPath[0]);
          columnIndexDuration = cursor.getColumnIndexOrThrow(projectionWithPath[1]);
          columnIndexDisplayName = cursor.getColumnIndexOrThrow(projectionWithPath[2]);
          columnIndexMIMEType = cursor.getColumnIndexOrThrow(projectionWithPath[3]);
          columnIndexWidth = cursor.getColumnIndexOrThrow(projectionWithPath[4]);
          columnIndexHeight = cursor.getColumnIndexOrThrow(projectionWithPath[5]);
          columnIndexSize = cursor.getColumnIndexOrThrow(projectionWithPath[6]);
          columnIndexID = cursor.getColumnIndexOrThrow(projectionWithPath[7]);
          columnIndexDateAdded = cursor.getColumnIndexOrThrow(projectionWithPath[8]);
          columnIndexRelativePath = cursor.getColumnIndexOrThrow(projectionWithPath[9]);
        } else {
          columnIndexPath = cursor.getColumnIndexOrThrow(projection[0]);
          columnIndexDuration = cursor.getColumnIndexOrThrow(projection[1]);
          columnIndexDisplayName = cursor.getColumnIndexOrThrow(projection[2]);
          columnIndexMIMEType = cursor.getColumnIndexOrThrow(projection[3]);
          columnIndexWidth = cursor.getColumnIndexOrThrow(projection[4]);
          columnIndexHeight = cursor.getColumnIndexOrThrow(projection[5]);
          columnIndexSize = cursor.getColumnIndexOrThrow(projection[6]);
          columnIndexID = cursor.getColumnIndexOrThrow(projection[7]);
          columnIndexDateAdded = cursor.getColumnIndexOrThrow(projection[8]);
        }
        SelectMediaEntity mediaEntity;
        while (cursor.moveToNext()) {

          try {
            String path = cursor.getString(columnIndexPath);
            String name = cursor.getString(columnIndexDisplayName);
            long duration = cursor.getLong(columnIndexDuration);
            // Before Q, relativePath holds the full DATA path, since no RELATIVE_PATH column is
            // queried.
            String relativePath = path;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
              if(columnIndexRelativePath != -1){
                relativePath = cursor.getString(columnIndexRelativePath);
              }
            }
            String mimeType = cursor.getString(columnIndexMIMEType);
            int width = cursor.getInt(columnIndexWidth);
            int height = cursor.getInt(columnIndexHeight);
            long size = cursor.getLong(columnIndexSize);
            int id = cursor.getInt(columnIndexID);
            int dateMsadded = cursor.getInt(columnIndexDateAdded);
            Uri contentUri;
            // Any mime type starting with "video" gets a Video content URI and the VIDEO type, and
            // every other type is treated as an image. A null mime type throws here, and the
            // per-row catch skips that row.
            if (mimeType.startsWith("video")) {
              contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
              mediaEntity = new SelectMediaEntity(contentUri.toString(), relativePath, path, mimeType, duration, name, size, width, height, dateMsadded);
              mediaEntity.setType(MediaType.Type.VIDEO);

            } else {
              contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
              mediaEntity = new SelectMediaEntity(contentUri.toString(), relativePath, path, mimeType, duration, name, size, width, height, dateMsadded);
              mediaEntity.setType(MediaType.Type.IMAGE);
            }

            resultMedia.add(mediaEntity);
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
      }
    } catch (Exception e) {
      Log.e("AlbumLoader", "扫描异常："+e.toString());
    }
    finally {
      if (cursor != null) {
        // The cursor is closed on every path: on success, on an exception, or when the query
        // returns rows and then fails partway.
        cursor.close();
        cursor = null;
      }
    }
    return resultMedia;
  }
}
