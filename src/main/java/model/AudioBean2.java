package model;

import java.io.Serializable;

/**
 * A cast record: the cast file's path, its duration (audio), whether it is selected, and when it was cast.
 */
public class AudioBean2 implements Serializable {
    public String path;
    public String duration;
    public boolean selected;
    public String time;

    public AudioBean2(String path, String duration, boolean selected, String time) {
        this.path = path;
        this.duration = duration;
        this.selected = selected;
        this.time = time;
    }
}
