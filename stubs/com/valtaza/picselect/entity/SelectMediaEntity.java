// Stand-in for the picture-select library's media entry: one picture or video from MediaStore (its content
// uri, file path, name, size and duration) and whether it is picked.
package com.valtaza.picselect.entity;

import com.valtaza.picselect.constants.MediaType;

public class SelectMediaEntity {
    private final String uri;
    private final String path;
    private final String mediaName;
    private final long size;
    private final long duration;
    private MediaType.Type type;
    private boolean checked;

    public SelectMediaEntity(String uri, String relativePath, String path, String mimeType, long duration,
            String mediaName, long size, int width, int height, long dateAdded) {
        this.uri = uri;
        this.path = path;
        this.duration = duration;
        this.mediaName = mediaName;
        this.size = size;
    }

    public void setType(MediaType.Type type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }

    public String getMediaName() {
        return mediaName;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
