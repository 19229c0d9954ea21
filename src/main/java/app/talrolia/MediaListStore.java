/*
 * Static lists shared across the whole process, holding all media, images, videos and the current
 * selection. Each starts empty and any caller can change it.
 */
package app.talrolia;

import com.valtaza.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

public class   MediaListStore {
    public static List<SelectMediaEntity> mediaList = new ArrayList<>();
    public static List<SelectMediaEntity> imageList = new ArrayList<>();
    public static List<SelectMediaEntity> videoList = new ArrayList<>();
    public static List<SelectMediaEntity> selectedList = new ArrayList<>();
}
