package model;

import java.io.File;
import java.io.Serializable;

/**
 * One transferable item: a picture (type 1), video (2), contact (3), audio (4) or app (5).
 */
public class MediaFileItem implements Serializable {
    public String path;
    public String name;
    public String duration;
    public String phone;
    public int type;
    public long size;
    public boolean selected;

    public MediaFileItem(String path, int type, boolean selected) {
        this.path = path;
        this.name = new File(path).getName();
        this.type = type;
        this.selected = selected;
    }

    public MediaFileItem(String name, String phone, int type, boolean selected) {
        this.name = name;
        this.phone = phone;
        this.type = type;
        this.selected = selected;
    }

    public MediaFileItem(String path, String name, String duration, String phone, int type, long size, boolean selected) {
        this.path = path;
        this.name = name;
        this.duration = duration;
        this.phone = phone;
        this.type = type;
        this.size = size;
        this.selected = selected;
    }
}
