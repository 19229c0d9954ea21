// Stand-in for Glide (why: ../shared/BUILD.md): with(..).load(..).into(imageView) decodes a file path,
// a content/file uri or a resource id into the ImageView, scaled down to at most 1080 px (a video: its first frame).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

public class Glide {
    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public static Glide with(View view) {
        return new Glide(view.getContext());
    }

    public Request load(Object model) {
        return new Request(context, model);
    }

    public static class Request {
        private final Context context;
        private final Object model;

        Request(Context context, Object model) {
            this.context = context;
            this.model = model;
        }

        public void into(ImageView view) {
            if (model instanceof Integer) {
                view.setImageResource((Integer) model);
                return;
            }
            // Glide decodes off the main thread and caches results; this stub decodes
            // synchronously on the calling thread, with no cache.
            view.setImageBitmap(model == null ? null : decode(model.toString()));
        }

        private Bitmap decode(String source) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            read(source, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Glide sizes to the target view; here inSampleSize doubles until the longer side fits
            // 1080: 4000 px takes 2 (2000), then 4 (1000).
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize == 0 ? 1 : options.inSampleSize) > 1080) {
                options.inSampleSize = options.inSampleSize == 0 ? 2 : options.inSampleSize * 2;
            }
            Bitmap bitmap = read(source, options);
            return bitmap != null ? bitmap : videoFrame(source);
        }

        /** A video's first frame (what Glide shows for a video file). */
        private Bitmap videoFrame(String source) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (source.contains("://")) {
                    retriever.setDataSource(context, Uri.parse(source));
                } else {
                    retriever.setDataSource(source);
                }
                return retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                return null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        private Bitmap read(String source, BitmapFactory.Options options) {
            if (!source.contains("://")) {
                return BitmapFactory.decodeFile(source, options);
            }
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(source))) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
