package model;

import android.graphics.drawable.Drawable;

/**
 * One app's foreground use in a period: its icon and name, the time in the foreground (ms) and when it was
 * last used.
 */
public class AppUseItem {
    public Drawable icon;
    public String name;
    public long duration;
    public String usageTime;
}
